/*
 * Handles the com.example.mylibrary2.NOTIFICATION_CLICK broadcast by reading the notification_data
 * extra, passing it to a SimpleJSCallback named notifyClick and showing it in a long toast.
 */
package com.example.mylibrary2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.taobao.weex.bridge.SimpleJSCallback;

public class NotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d("TestModule" , "通知被点击: ");
    String action = intent.getAction();
    // Calling equals on the literal makes a null action fail the test, so other actions are only
    // logged.
    if ("com.example.mylibrary2.NOTIFICATION_CLICK".equals(action)) {
      String notificationData = intent.getStringExtra("notification_data");
      Log.d("Notification", "通知被点击: " + notificationData);

      SimpleJSCallback simpleJSCallback = new SimpleJSCallback("notifyClick" , "test");
      simpleJSCallback.invoke(notificationData);

      Toast.makeText(context, "通知被点击: " + notificationData, Toast.LENGTH_LONG).show();
    }
  }
}
