package com.example.mylibrary2;

import java.io.Serializable;

/**
 * The notification options that JS sends, kept under the same keys so that fastjson reads and
 * writes them as they are.
 */
public class NotifyBean implements Serializable {
    public String title;
    public String content;
    public boolean isCustom;
    public int notificationId;
    public String channerId;
    public String channerName;
    public String description;
    public int importance;
}
