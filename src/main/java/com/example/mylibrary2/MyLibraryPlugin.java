/*
 * Lets uni-app JS post Android notifications, reopen the hosting Activity when one is tapped, and
 * pass the tapped notification's data back to JS. Most notification methods follow one path:
 * confirm the instance context is an Activity, build an Intent, wrap it in a PendingIntent, create
 * a channel on Android 8.0+, then call notify. The Intent is either a broadcast to
 * NotificationReceiver or a launch of the host Activity's own class that carries the
 * notification_data marker and, in the JSON-driven variants, a NotifyBean. Three methods keep
 * their JS callback in a shared field, which onActivityResume later uses to report the tap and
 * also fire a clickNotify global event. The lifecycle hooks request storage permission on create
 * and turn permission answers into toasts.
 */
package com.example.mylibrary2;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MyLibraryPlugin extends UniModule {
    /**
     * This value is the PendingIntent request code in showNoti, whose broadcasts all carry the
     * same extras. The notifications that start the page use their notificationId instead:
     * extras and flags do not count toward PendingIntent identity, so with one fixed code and
     * FLAG_UPDATE_CURRENT they would share one PendingIntent. onActivityResult also compares
     * against this code.
     */
    private int MY_REQUEST_CODE = 10086; // 请求码
    /**
     * Holds the callback from the most recent call to showNotiStartActInvokeJS,
     * showNotiStartActInvokeJSAddFlag or showNotificationFinal; each call overwrites the previous
     * one. onActivityResume invokes it when it finds a tapped-notification marker. Nothing here
     * clears it, so a later tap posted by another method still reports to whichever callback was
     * stored last.
     */
    private UniJSCallback callback; // 回调
    /**
     * Fixed channel id shared by showNotification, showNoti and the showNotiStartAct methods. Each
     * of them recreates the channel, and Android keeps one channel per id, so the most recent call
     * decides its visible name ("UniApp Notification Channel" or "uniapp_no").
     */
    private static final String CHANNEL_ID = "uniapp_notification_channel";
    private static final String TAG = "showNoti";
    private Activity uniAct;
    /**
     * Request code for the storage request made in onActivityCreate; onRequestPermissionsResult
     * uses it to tell that answer apart from the notification request, which uses the literal
     * 1001.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1024;

    /**
     * uiThread = false lets uni-app run this off the UI thread and hand the returned string
     * straight back to the JS caller.
     */
    @UniJSMethod(uiThread = false)
    public String getTimeFromNative() {
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads. The pattern puts two spaces between the date and a 24-hour time, formatted in
        // the device's default time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
        Date date=new Date();
        String str=simpleDateFormat.format(date);
        return "get time from native "+str;
    }

    /**
     * The simplest poster. It sets no content intent and no auto-cancel, so tapping does nothing
     * and the entry stays until the user dismisses it. It also skips the Activity check the other
     * methods make. Calling again with the same notificationId replaces the shown entry instead of
     * adding a second one.
     */
    @UniJSMethod(uiThread = true)
    public void showNotification(String title, String content, int notificationId) {
        Context context = mUniSDKInstance.getContext();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Log.e(TAG, "進來回----");

        // 在 Android 8.0 及以上版本创建 Notification Channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On 8.0+ a notification without a registered channel is not shown, which is why the
            // channel is created before notify. Creating an id that already exists does not
            // duplicate it; the system only updates the name and description.
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "UniApp Notification Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // 创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT); // 设置优先级

        // setPriority only affects devices below 8.0. From 8.0 on, the channel's
        // IMPORTANCE_DEFAULT governs how the notification is shown.
        Log.e(TAG, "显示通知----");

        // 添加通知
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Posts a fixed-text notification whose tap sends a broadcast to NotificationReceiver with
     * action NOTIFICATION_CLICK, instead of opening a page. Nothing from this tap reaches
     * onActivityResume, so JS hears about it only through whatever NotificationReceiver does.
     */
    @UniJSMethod(uiThread = true)
    public void showNoti(int notificationId) {
        // Requiring an Activity context keeps this consistent with the launch-style methods below.
        // When the instance is gone or hosted elsewhere, nothing is posted and the JS call returns
        // silently.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            // 创建一个发往 NotificationReceiver 的 Intent
            Intent intent = new Intent(context, NotificationReceiver.class);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            // Every tap delivers this same constant extra, so the receiver cannot tell two
            // notifications from this method apart by their payload.
            intent.putExtra("notification_data", "来自通知的额外数据");


            // 创建 PendingIntent 用于发送广播
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, MY_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // FLAG_IMMUTABLE in the PendingIntent above is required when targeting Android 12 or
            // later, which reject a PendingIntent that names neither mutability flag.
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                // Same id as CHANNEL_ID in showNotification, but named "uniapp_no" with a
                // description. Whichever method ran last sets the name users see in system
                // settings.
                NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID,
                        "uniapp_no",
                        NotificationManager.IMPORTANCE_DEFAULT); // 设置优先级为默认
                channel.setDescription("Channel for uniapp notifications");
                notificationManager.createNotificationChannel(channel);
            }

            // setAutoCancel(true) removes the entry once the user taps it and the broadcast is
            // sent.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle("通知标题")
                    .setContentText("通知内容")
                    .setContentIntent(pendingIntent) // 设置通知点击后的操作
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            // The same notificationId reused across calls replaces the earlier entry. The
            // PendingIntent uses the fixed request code, so all entries from this method share one
            // broadcast intent.
            notificationManager.notify(notificationId, builder.build());
        }

    }


    /**
     * @param notificationId 通知id
     */
    @UniJSMethod(uiThread = true)
    public void showNotiStartAct(int notificationId) {
        // Like showNoti, but a tap relaunches the host Activity's own class. Because no launch
        // flags are set, the result depends on the host's launch mode. The notification_data extra
        // is what onActivityResume looks for to recognise the tap, although no callback is stored
        // here.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            // 创建一个启动原页面的 Intent
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            // Using the runtime class of the instance context points the tap back at whichever
            // Activity hosts this uni-app page, without naming it.
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");


            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // The PendingIntent above uses notificationId as its request code. For example, ids 1
            // and 2 give two separate PendingIntents, while posting id 1 twice reuses one, with
            // its extras replaced because of FLAG_UPDATE_CURRENT.
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID,
                        "uniapp_no",
                        NotificationManager.IMPORTANCE_DEFAULT); // 设置优先级为默认
                channel.setDescription("Channel for uniapp notifications");
                notificationManager.createNotificationChannel(channel);
            }

            // The builder text is fixed, so only notificationId changes between calls from JS.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle("通知标题")
                    .setContentText("通知内容")
                    .setContentIntent(pendingIntent) // 设置通知点击后的操作
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Identical to showNotiStartAct except that it first stores the JS callback. onActivityResume
     * later sees notification_data and invokes it. No notification_obj is attached, so the
     * NotifyBean read there is null for taps from this method.
     */
    @UniJSMethod(uiThread = true)
    public void showNotiStartActInvokeJS(int notificationId, UniJSCallback callback) {
        // Stored before the Activity check, so the callback is replaced even when no notification
        // ends up posted.
        this.callback=callback;
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            // 创建一个启动原页面的 Intent
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            // Targets the host Activity class exactly as showNotiStartAct does, so taps from
            // either method reach the same onActivityResume handling.
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");


            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // With no launch flags, a tap while the host is already running may not reach the
            // existing instance's getIntent(), so onActivityResume can miss it there.
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID,
                        "uniapp_no",
                        NotificationManager.IMPORTANCE_DEFAULT); // 设置优先级为默认
                channel.setDescription("Channel for uniapp notifications");
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle("通知标题")
                    .setContentText("通知内容")
                    .setContentIntent(pendingIntent) // 设置通知点击后的操作
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            notificationManager.notify(notificationId, builder.build());
        }
    }


    /**
     * Same as showNotiStartActInvokeJS, plus launch flags that route a tap to the running host
     * instance rather than always starting a fresh one.
     */
    @UniJSMethod(uiThread = true)
    public void showNotiStartActInvokeJSAddFlag(int notificationId, UniJSCallback callback) {
        this.callback=callback;
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            // 创建一个启动原页面的 Intent
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            // SINGLE_TOP reuses the host when it is already on top, and CLEAR_TOP finishes
            // activities stacked above it. In both cases the tap arrives through onNewIntent
            // rather than a new onCreate. Intent flags play no part in PendingIntent matching, so
            // they do not split request codes.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");


            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID,
                        "uniapp_no",
                        NotificationManager.IMPORTANCE_DEFAULT); // 设置优先级为默认
                channel.setDescription("Channel for uniapp notifications");
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle("通知标题")
                    .setContentText("通知内容")
                    .setContentIntent(pendingIntent) // 设置通知点击后的操作
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            notificationManager.notify(notificationId, builder.build());
        }
    }

    //可自定义标题和内容，channelId,channelName
    @UniJSMethod(uiThread = true)
    public void showNotificationFinal(JSONObject jsonObject, UniJSCallback callback) {
        // Drives the notification from one JS object: title, content, notificationId, channerId,
        // channerName, description and importance. The callback is stored as in the other InvokeJS
        // methods, and the whole object is also converted into a NotifyBean that rides in the tap
        // intent and comes back to JS in onActivityResume.
        this.callback = callback;
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        // A missing "isCustom" reads as false, "notificationId" as 0, and "importance" as
        // IMPORTANCE_DEFAULT.
        boolean isCustom = jsonObject.getBooleanValue("isCustom");
        int notificationId = jsonObject.getIntValue("notificationId");
        // The channel id and name come from JS with no fallback. Both the channel and the builder
        // use channerId, so a caller must send the same id to reach a channel made earlier.
        String channerId = jsonObject.getString("channerId");
        String channerName = jsonObject.getString("channerName");
        String description = jsonObject.getString("description");
        // The value is passed unchanged to NotificationChannel, so JS sends Android's numbers; for
        // example 4, IMPORTANCE_HIGH, lets an 8.0+ device show a heads-up entry. Once a channel
        // exists, a different value sent later does not raise its importance.
        int importance = jsonObject.getInteger("importance") == null ? NotificationManager.IMPORTANCE_DEFAULT : jsonObject.getInteger("importance");

        Log.e(TAG, "进来showNotification" + jsonObject);

        // fastjson fills the bean from the same object, matching keys to NotifyBean's properties.
        // The bean is built before the Activity check, so it is made even when nothing is posted.
        NotifyBean bean = jsonObject.toJavaObject(NotifyBean.class);
        Log.e(TAG, "转换notifyBean bean类：" + bean);

        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            // 创建一个启动原页面的 Intent
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");
            // The bean travels as a serializable extra under notification_obj. onActivityResume
            // reads it back with getSerializableExtra under this same key, so both names must
            // change together.
            intent.putExtra("notification_obj", bean);

            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                // Built only from JS input. Whichever method first creates a given channerId fixes
                // its sound, vibration and lights; later calls with that id can change only the
                // name and description.
                NotificationChannel channel = new NotificationChannel(
                        channerId,
                        channerName,
                        importance);
                // A missing description skips the setter, so the channel keeps any description it
                // already has.
                if (description != null) {
                    channel.setDescription(description);
                }
                // Lights and vibration are switched on with no pattern or sound set, so the
                // channel uses the system's default notification sound and vibration.
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

            // R here is this package's generated resource class, not android.R used by the earlier
            // methods, so ic_dialog_info must exist among the module's own drawables.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channerId)
                    .setSmallIcon(R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent) // 设置通知点击后的操作
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * 1.创建通知渠道
     * 2.自定义震动策略和声音
     *
     * @param jsonObject
     */
    @UniJSMethod(uiThread = true)
    public void showNotificationLast(JSONObject jsonObject) {
        // Reads the same keys as showNotificationFinal but keeps no callback. A tap still reaches
        // onActivityResume, which fires the clickNotify global event, and invokes the stored
        // callback only if an earlier method set one.
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        boolean isCustom = jsonObject.getBooleanValue("isCustom");
        // The same defaults apply here to a missing "isCustom", "notificationId" or "importance".
        int notificationId = jsonObject.getIntValue("notificationId");
        String channerId = jsonObject.getString("channerId");
        String channerName = jsonObject.getString("channerName");
        String description = jsonObject.getString("description");
        int importance = jsonObject.getInteger("importance") == null ? NotificationManager.IMPORTANCE_DEFAULT : jsonObject.getInteger("importance");

        Log.e(TAG, "进来showNotification" + jsonObject);

        NotifyBean bean = jsonObject.toJavaObject(NotifyBean.class);
        Log.e(TAG, "转换notifyBean bean类：" + bean);

        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            // requestPermissions returns at once and the answer arrives later in
            // onRequestPermissionsResult. The notify below therefore runs before the user decides;
            // on Android 13+ it is shown only if permission was already granted.
            checkAndRequestNotificationPermission(context);
            // 创建一个启动原页面的 Intent
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");
            intent.putExtra("notification_obj", bean);

            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");

                NotificationChannel channel = new NotificationChannel(
                        channerId,
                        channerName,
                        importance);
                //提供默认的声音
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)//这个参数只是控制通知，如果是ALARM闹铃才能控制闹铃的音量大小
                        .build());
                // The pattern alternates wait and vibrate times in milliseconds: no delay, buzz
                // 500, pause 200, buzz 500, about 1.2 seconds in total.
                channel.setVibrationPattern(new long[]{0, 500, 200, 500});
                if (description != null) {
                    channel.setDescription(description);
                }
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

            // PRIORITY_MAX and DEFAULT_ALL only matter below 8.0, where there are no channels. On
            // 8.0+ the channel's importance, sound and vibration decide how it behaves.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channerId)
                    .setSmallIcon(R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent) // 设置通知点击后的操作
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");

            notificationManager.notify(notificationId, builder.build());

        }
    }


    /**
     * Same channel setup as showNotificationLast, but the PendingIntent goes in as a full-screen
     * intent with no content intent. On a locked or idle device the system can launch the host
     * Activity straight away; otherwise it shows a high-priority entry.
     */
    @UniJSMethod(uiThread = true)
    public void showNotificationLast1(JSONObject jsonObject) {
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        boolean isCustom = jsonObject.getBooleanValue("isCustom");
        int notificationId = jsonObject.getIntValue("notificationId");
        String channerId = jsonObject.getString("channerId");
        String channerName = jsonObject.getString("channerName");
        String description = jsonObject.getString("description");
        int importance = jsonObject.getInteger("importance") == null ? NotificationManager.IMPORTANCE_DEFAULT : jsonObject.getInteger("importance");

        Log.e(TAG, "进来showNotification" + jsonObject);

        NotifyBean bean = jsonObject.toJavaObject(NotifyBean.class);
        Log.e(TAG, "转换notifyBean bean类：" + bean);

        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            checkAndRequestNotificationPermission(context);
            // 创建一个启动原页面的 Intent
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");
            intent.putExtra("notification_obj", bean);

            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                NotificationChannel channel = new NotificationChannel(
                        channerId,
                        channerName,
                        importance);
                //提供默认的声音
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)//这个参数只是控制通知，如果是ALARM闹铃才能控制闹铃的音量大小
                        .build());
                channel.setVibrationPattern(new long[]{0, 500, 200, 500});
                if (description != null) {
                    channel.setDescription(description);
                }
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

            // The true flag marks the full-screen intent as high priority. setAutoCancel only acts
            // on a content-intent tap, and none is set here.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channerId)
                    .setSmallIcon(R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setFullScreenIntent(pendingIntent, true)
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");

            notificationManager.notify(notificationId, builder.build());
        }
    }


    /**
     * Same as showNotificationLast1, except the channel gets the bundled pushsound raw resource
     * instead of the default ringtone and no custom vibration pattern.
     */
    @UniJSMethod(uiThread = true)
    public void showNotificationLast2(JSONObject jsonObject) {
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        boolean isCustom = jsonObject.getBooleanValue("isCustom");
        int notificationId = jsonObject.getIntValue("notificationId");
        String channerId = jsonObject.getString("channerId");
        String channerName = jsonObject.getString("channerName");
        String description = jsonObject.getString("description");
        int importance = jsonObject.getInteger("importance") == null ? NotificationManager.IMPORTANCE_DEFAULT : jsonObject.getInteger("importance");
        Log.e(TAG, "进来showNotification" + jsonObject);
        NotifyBean bean = jsonObject.toJavaObject(NotifyBean.class);
        Log.e(TAG, "转换notifyBean bean类：" + bean);

        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            checkAndRequestNotificationPermission(context);
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");
            intent.putExtra("notification_obj", bean);

            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //自定义提示音
                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.pushsound);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                NotificationChannel channel = new NotificationChannel(
                        channerId,
                        channerName,
                        importance);
                //添加音效
                channel.setSound(soundUri, audioAttributes);
                if (description != null) {
                    channel.setDescription(description);
                }
                channel.enableLights(true);
                channel.enableVibration(true);
                // The sound is fixed when this channerId is first created. If createChannel made
                // the same id earlier, ringing_short keeps playing here instead of pushsound.
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channerId)
                    .setSmallIcon(R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setFullScreenIntent(pendingIntent, true)
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Creates a channel from the JS object with the bundled ringing_short sound but posts no
     * notification. Calling it first with a channerId fixes that sound for later
     * showNotificationLast3 calls with the same id. It still asks for notification permission on
     * Android 13+ and builds an Intent and PendingIntent along the way.
     */
    @UniJSMethod(uiThread = true)
    public void createChannel(JSONObject jsonObject) {
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        boolean isCustom = jsonObject.getBooleanValue("isCustom");
        int notificationId = jsonObject.getIntValue("notificationId");
        String channerId = jsonObject.getString("channerId");
        String channerName = jsonObject.getString("channerName");
        String description = jsonObject.getString("description");
        int importance = jsonObject.getInteger("importance") == null ? NotificationManager.IMPORTANCE_DEFAULT : jsonObject.getInteger("importance");
        Log.e(TAG, "进来showNotification" + jsonObject);
        NotifyBean bean = jsonObject.toJavaObject(NotifyBean.class);
        Log.e(TAG, "转换notifyBean bean类：" + bean);
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            checkAndRequestNotificationPermission(context);
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");
            intent.putExtra("notification_obj", bean);

            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //自定义提示音
                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                // The same android.resource URI form as in showNotificationLast2, pointing at
                // ringing_short, which showNotificationLast3 uses as well.
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ringing_short);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                NotificationChannel channel = new NotificationChannel(
                        channerId,
                        channerName,
                        importance);
                //添加音效
                channel.setSound(soundUri, audioAttributes);
                if (description != null) {
                    channel.setDescription(description);
                }
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Same as showNotificationLast2 with ringing_short as the channel sound. That sound matches
     * createChannel, so either method may be the one that creates a given channel id.
     */
    @UniJSMethod(uiThread = true)
    public void showNotificationLast3(JSONObject jsonObject) {
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        boolean isCustom = jsonObject.getBooleanValue("isCustom");
        int notificationId = jsonObject.getIntValue("notificationId");
        String channerId = jsonObject.getString("channerId");
        String channerName = jsonObject.getString("channerName");
        String description = jsonObject.getString("description");
        int importance = jsonObject.getInteger("importance") == null ? NotificationManager.IMPORTANCE_DEFAULT : jsonObject.getInteger("importance");
        Log.e(TAG, "进来showNotification" + jsonObject);
        NotifyBean bean = jsonObject.toJavaObject(NotifyBean.class);
        Log.e(TAG, "转换notifyBean bean类：" + bean);
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.e(TAG, "进来showNoti");
            Context context = mUniSDKInstance.getContext();
            checkAndRequestNotificationPermission(context);
            Log.e(TAG, "类名：" + mUniSDKInstance.getContext().getClass());
            Intent intent = new Intent(context, mUniSDKInstance.getContext().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 设置 Intent 的 Action 为特定字符串，用于唯一标识通知点击事件
            intent.setAction("com.example.mylibrary2.NOTIFICATION_CLICK");
            intent.putExtra("notification_data", "来自通知的额外数据");
            intent.putExtra("notification_obj", bean);

            // 创建 PendingIntent 用于启动 Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 在 Android 8.0 及以上版本创建 Notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //自定义提示音
                Log.e(TAG, "进来Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ringing_short);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                NotificationChannel channel = new NotificationChannel(
                        channerId,
                        channerName,
                        importance);
                //添加音效
                channel.setSound(soundUri, audioAttributes);
                if (description != null) {
                    channel.setDescription(description);
                }
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }

            // Full-screen intent, maximum priority and auto-cancel, as in the other
            // showNotificationLast variants.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channerId)
                    .setSmallIcon(R.drawable.ic_dialog_info) // 设置通知小图标
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setFullScreenIntent(pendingIntent, true)
                    .setAutoCancel(true); // 点击后自动清除通知

            Log.e(TAG, "进来notify");
            notificationManager.notify(notificationId, builder.build());
        }
    }




    /**
     * Not exported to JS. On Android 13+ it returns true only when POST_NOTIFICATIONS is granted
     * and the user has notifications on; on older versions only the user switch counts. A missing
     * NotificationManager yields false.
     */
    public boolean areNotificationsEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }

        // For Android 13 and above, check if the app has the POST_NOTIFICATIONS permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                return manager.areNotificationsEnabled();
            } else {
                return false;
            }
        }

        // For Android 12 and below, directly check if notifications are enabled
        return manager.areNotificationsEnabled();
    }


    /**
     * Echo test: ignores the options object except for logging it, and answers a non-null callback
     * with {code: "success"}. The parameter shadows the field, so the stored callback is
     * untouched.
     */
    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        Log.e(TAG, "testAsyncFunc--" + options);
        // options 为 js 传过来的参数 options = { name: '传递的参数'}

        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            //通过回调函数返回数据到js
            callback.invoke(data);
        }
    }


    /**
     * Same echo as testAsyncFunc, but it takes a plain string from JS instead of an object.
     */
    @UniJSMethod(uiThread = true)
    public void testAsyncFuncReal(String name, UniJSCallback callback) {
        Log.e(TAG, "testAsyncFuncReal--" + name);

        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            //通过回调函数返回数据到js
            callback.invoke(data);
        }
    }

    /**
     * A synchronous JS call that returns FactoryUtils' answer for the host Activity; the cast
     * requires the module to be hosted by an Activity.
     */
    @UniJSMethod(uiThread = false)
    public boolean isChineseRomNotificationEnabled() {
        Activity activity = (Activity) mUniSDKInstance.getContext();
        return FactoryUtils.isChineseRomNotificationEnabled(activity);
    }

    /**
     * Hands the host Activity to FactoryUtils on the UI thread.
     */
    @UniJSMethod(uiThread = true)
    public void openChineseRomNotificationSettings() {
        Activity activity = (Activity) mUniSDKInstance.getContext();
        FactoryUtils.openChineseRomNotificationSettings(activity);
    }

    /**
     * Also delegates to FactoryUtils with the host Activity.
     */
    @UniJSMethod(uiThread = true)
    public void openAppDetailSettings() {
        Activity activity = (Activity) mUniSDKInstance.getContext();
        FactoryUtils.openAppDetailSettings(activity);
    }

    /**
     * The JS title becomes the log tag and content the message, at error level.
     */
    @UniJSMethod(uiThread = true)
    public void logInAndroid(String title, String content) {
        Log.e(title, content);
    }


    @UniJSMethod(uiThread = true)
    public void check(Context context) {
    }

    @UniJSMethod(uiThread = true)
    public void getHWPushToken(UniJSCallback callback) {
        Activity activity = (Activity) mUniSDKInstance.getContext();
    }

    /**
     * Despite its name, it only puts the token on the clipboard under the label "label"; nothing
     * is sent over the network here.
     */
    private void sendRegTokenToServer(String token, Activity activity) {
        Log.i(TAG, "sending token to server.");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", token);
        clipboard.setPrimaryClip(clipData);
    }


    /**
     * Handles only results that carry request code 10086 and a notification_data extra, and only
     * logs the data. Every other result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "点击通知栏后----");
        if (requestCode == MY_REQUEST_CODE && data.hasExtra("notification_data")) {
            String notificationData = data.getStringExtra("notification_data");
            Log.e(TAG, "原生页面返回----" + notificationData);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Runs on every resume of the host Activity and turns a pending notification tap into JS
     * events. It reads the marker and bean from the Activity intent set by the launch methods.
     * When a marker is present, it invokes the stored callback with the bean as JSON and fires the
     * clickNotify global event with the same data.
     */
    @Override
    public void onActivityResume() {
        Log.e(TAG, "onActivityResume----");
        super.onActivityResume();
        Log.e(TAG, "onActivityResume----调用this.callback.invoke");
        Activity activity = (Activity) mUniSDKInstance.getContext();
        Intent intent = activity.getIntent();
        // This reads the Activity's current intent on every resume. With SINGLE_TOP|CLEAR_TOP and
        // the host already running, a tap arrives through onNewIntent instead. getIntent() then
        // still returns the earlier intent unless setIntent is called there. notification_data is
        // removed once handled, so a later resume with this same intent fires nothing.
        String notificationData = intent.getStringExtra("notification_data");
        // The cast needs the notification_obj extra to be a NotifyBean or absent; it is absent for
        // taps from the showNotiStartAct methods, so the bean is null there.
        NotifyBean notifyBean=(NotifyBean)intent.getSerializableExtra("notification_obj");
        // The marker, not the bean, decides whether a tap happened, so ordinary resumes with no
        // notification_data do nothing.
        if (notificationData != null) {
            intent.removeExtra("notification_data");
            Log.e(TAG, "notificationData" + notificationData);
            Log.e(TAG, "获取反序列化后" + notifyBean);

            if (callback != null) {
                // fastjson turns the bean into a JSONObject that uni-app can pass to JS.
                JSONObject data = (JSONObject) JSON.toJSON(notifyBean);
                Log.e(TAG, "toJSON" + data);
                //通过回调函数返回数据到js
                callback.invoke(data);
            }


            // 将Java对象转换为Map
            Map<String, Object> map = (Map<String, Object>) JSON.parse(JSON.toJSONString(notifyBean));
            // The bean is first serialized to a JSON string and parsed back so
            // fireGlobalEventCallback gets a plain Map. This event fires even when no callback is
            // stored, so any page listening for clickNotify is told.
            this.mUniSDKInstance.fireGlobalEventCallback("clickNotify", map);
            Log.e(TAG, "注册clickNotify监听");


        }
    }

    /**
     * Only acts on Android 13+, where POST_NOTIFICATIONS is a runtime permission. Below that,
     * notifications need no runtime grant and nothing is requested. The cast requires an Activity
     * context, which every caller here has already checked.
     */
    private void checkAndRequestNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Code 1001 is the one onRequestPermissionsResult tests for. Changing it here
                // without changing it there would leave the user's answer without a toast.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
            }
        }
    }

    /**
     * Calls super first so uni-app's own handling runs, then shows toasts only for this module's
     * two request codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the rejection toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户已授予权限
                Toast.makeText(activity, "通知栏权限已被用户允许", Toast.LENGTH_LONG).show();
            } else {
                // 用户拒绝了权限请求
                Toast.makeText(activity, "通知栏权限已被用户拒绝,请开启", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // Only the first entry is checked, which is READ_EXTERNAL_STORAGE as listed first in
            // onActivityCreate; a granted read with a denied write shows no toast.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mUniSDKInstance.getContext(), "文件权限已被用户拒绝,请开启", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityCreate() {
        // Asks for read and write storage on every creation of the host Activity. The answer comes
        // back under MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE, and the user sees a toast only
        // when it is denied.
        super.onActivityCreate();
        //申请相关权限
        ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }
}
