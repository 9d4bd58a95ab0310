/*
 * Detects the device maker from Build.MANUFACTURER and uses it to choose how to check notification
 * permission and which settings screen to open. isChineseRomNotificationEnabled tries a Huawei
 * provider query or a Xiaomi app-op check. It falls back to areNotificationsEnabled for other
 * makers or when the vendor call throws. openChineseRomNotificationSettings launches a vendor
 * screen and opens the app details page if that launch throws. All methods are static and share no
 * state.
 */
package com.example.mylibrary2;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class FactoryUtils {

  public static boolean isHuaweiDevice() {
    return Build.MANUFACTURER.equalsIgnoreCase("Huawei");
  }

  public static boolean isXiaomiDevice() {
    return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
  }

  public static boolean isOppoDevice() {
    return Build.MANUFACTURER.equalsIgnoreCase("OPPO");
  }

  public static boolean isVivoDevice() {
    return Build.MANUFACTURER.equalsIgnoreCase("vivo");
  }

  /**
   * 检查系统通知权限
   */
  public static boolean areNotificationsEnabled(Context context) {
    // From Android 13 this checks the runtime POST_NOTIFICATIONS grant instead of the notification
    // switch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Android 13+ 使用新的权限检查方式
      return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
          == PackageManager.PERMISSION_GRANTED;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Android 8.0+ 使用 NotificationManager
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      return notificationManager.areNotificationsEnabled();
    } else {
      // Android 8.0 以下默认返回 true
      return true;
    }
  }

  /**
   * 检查国内ROM通知权限
   */
  public static boolean isChineseRomNotificationEnabled(Context context) {
    try {
      if (isHuaweiDevice()) {
        // The package name is passed as the call argument. A null bundle counts as disabled, while
        // a bundle without isEnable counts as enabled.
        Bundle extras = context.getContentResolver().call(
            Uri.parse("content://com.huawei.notificationmanager.provider"),
            "isNotificationEnabled",
            context.getPackageName(),
            null
        );
        return extras != null && extras.getBoolean("isEnable", true);
      } else if (isXiaomiDevice()) {

        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as enabled, so ignored, errored or default modes return false.
        int result = appOpsManager.checkOpNoThrow(
            "android:post_notification",
            android.os.Process.myUid(),
            context.getPackageName()
        );
        return result == AppOpsManager.MODE_ALLOWED;
      }
    } catch (Exception e) {
      // Any vendor failure, such as a missing provider, is logged, and control falls through to
      // the system check.
      e.printStackTrace();
    }

    // 默认使用系统通知权限检查
    return areNotificationsEnabled(context);
  }

  /**
   * 打开国内ROM特定的通知设置页面
   */
  public static void openChineseRomNotificationSettings(Context context) {
    try {
      Intent intent = new Intent();
      // Only the Huawei, Xiaomi and OPPO branches act. On other makers the method shows nothing
      // and starts nothing.
      if (isHuaweiDevice()) {
          Toast.makeText(context , "华为" , Toast.LENGTH_LONG).show();
          intent.setComponent(new ComponentName(
              "com.huawei.systemmanager",
              "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
          ));
        // startActivity throws when no activity matches, which sends control to the catch block
        // and the app details page.
        context.startActivity(intent);
      } else if (isXiaomiDevice()) {
        Toast.makeText(context , "小米" , Toast.LENGTH_LONG).show();
        intent.setAction("miui.intent.action.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

        context.startActivity(intent);
      } else if (isOppoDevice()) {
        Toast.makeText(context , "OPPO" , Toast.LENGTH_LONG).show();
        intent.setComponent(new ComponentName(
            "com.coloros.notificationmanager",
            "com.coloros.notificationmanager.NotificationCenterActivity"
        ));

        context.startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // 如果打开特定页面失败，打开应用详情页
      openAppDetailSettings(context);
    }
  }

  private static void openNotificationSettings(Context context) {
  }

  /**
   * 打开应用详情页面
   */
  public static void openAppDetailSettings(Context context) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The package: URI selects this app's own details page in system Settings.
    intent.setData(Uri.parse("package:" + context.getPackageName()));
    context.startActivity(intent);
  }


}
