package com.example.mylibrary2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;

import io.dcloud.feature.uniapp.AbsSDKInstance;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryPluginTest {
    private Activity page;
    private MyLibraryPlugin plugin;
    private NotificationManager manager;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new MyLibraryPlugin();
        plugin.mUniSDKInstance = new AbsSDKInstance(page) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
            }
        };
        manager = page.getSystemService(NotificationManager.class);
    }

    @Test
    public void showNotificationPostsOnTheUniappChannel() {
        plugin.showNotification("T", "C", 7);

        assertEquals("UniApp Notification Channel",
                manager.getNotificationChannel("uniapp_notification_channel").getName());
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("uniapp_notification_channel", notification.getChannelId());
        assertEquals("T", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("C", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
