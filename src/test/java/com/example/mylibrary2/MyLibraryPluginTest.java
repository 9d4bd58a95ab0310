/*
 * Tests each JS-facing method of MyLibraryPlugin on a Robolectric page. The plugin gets an SDK
 * instance whose global events go into the events list as name then params, and a callback that
 * adds each answer to received. The tap helper acts out the system and the host: it sends the
 * notification's pending intent, runs the main looper, and, when the page's own class was started,
 * gives the page that intent and calls onActivityResume, where the module answers JS. Other tests
 * check channel settings, permission requests and answers, activity results, and the
 * notification-enabled check.
 */
package com.example.mylibrary2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryPluginTest {
    /**
     * Notification options with id 7 on channel "orders"; importance 4 is expected to map to
     * IMPORTANCE_HIGH.
     */
    private static final String OPTIONS = "{\"title\":\"T\",\"content\":\"C\",\"isCustom\":true,\"notificationId\":7,"
            + "\"channerId\":\"orders\",\"channerName\":\"Orders\",\"description\":\"D\",\"importance\":4}";
    /**
     * Prefix of a raw-resource sound URI for this package; the resource id is appended in the
     * sound tests.
     */
    private static final String SOUND = "android.resource://com.example.mylibrary2/";

    private Application app;
    private Activity page;
    private MyLibraryPlugin plugin;
    private NotificationManager manager;
    /**
     * Alternates event name and params, so one fired event adds two entries.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<Object> received = new ArrayList<>();
    private final UniJSCallback callback = received::add;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new MyLibraryPlugin();
        plugin.mUniSDKInstance = new AbsSDKInstance(page) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                events.add(eventName);
                events.add(params);
            }
        };
        manager = page.getSystemService(NotificationManager.class);
    }

    /** What the system and the host do for a tap: the page gets a start of its class and resumes. */
    private Intent tap(int id) throws Exception {
        Notification notification = shadowOf(manager).getNotification(id);
        (notification.contentIntent != null ? notification.contentIntent : notification.fullScreenIntent).send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // A broadcast or a start of another class is returned without resuming the page.
        if (started != null && started.getComponent().getClassName().equals(Activity.class.getName())) {
            // A copy, so later changes to the page's intent do not alter the returned one.
            page.setIntent(new Intent(started));
            plugin.onActivityResume();
        }
        return started;
    }

    private static String text(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    @Test
    public void getTimeFromNativeGivesNowWithTwoSpaces() {
        String time = plugin.getTimeFromNative();

        // The format has two spaces between the date and the time.
        assertTrue(time, time.matches("get time from native \\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(time.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void showNotificationPostsOnTheUniappChannel() {
        plugin.showNotification("T", "C", 7);

        assertEquals("UniApp Notification Channel",
                manager.getNotificationChannel("uniapp_notification_channel").getName());
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("uniapp_notification_channel", notification.getChannelId());
        assertEquals("T", text(notification, Notification.EXTRA_TITLE));
        assertEquals("C", text(notification, Notification.EXTRA_TEXT));
    }

    @Test
    public void tappingShowNotiBroadcastsToTheReceiver() throws Exception {
        plugin.showNoti(3);
        tap(3);

        assertEquals("通知被点击: 来自通知的额外数据", ShadowToast.getTextOfLatestToast());
        // The first entry under the "weex" tag is the receiver's log of the extra.
        assertEquals("callback notifyClick/test: 来自通知的额外数据", ShadowLog.getLogsForTag("weex").get(0).msg);
    }

    @Test
    public void tappingShowNotiStartActStartsThePage() throws Exception {
        plugin.showNotiStartAct(4);
        Intent started = tap(4);

        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.mylibrary2.NOTIFICATION_CLICK", started.getAction());
        assertEquals("来自通知的额外数据", started.getStringExtra("notification_data"));
    }

    @Test
    public void resumingAfterATapAnswersJs() throws Exception {
        plugin.showNotiStartActInvokeJS(5, callback);
        tap(5);

        // The callback gets exactly one null answer and the event is fired with null params.
        assertEquals(Arrays.asList((Object) null), received);
        assertEquals(Arrays.asList("clickNotify", null), events);
    }

    @Test
    public void addFlagReopensThePageOnTopAndAnswersJs() throws Exception {
        // A second notification is posted first, so the tapped one is not the only one shown.
        plugin.showNotiStartAct(4);
        plugin.showNotiStartActInvokeJSAddFlag(6, callback);
        Intent started = tap(6);

        // The page intent carries only these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals(1, received.size());
        assertEquals("clickNotify", events.get(0));
    }

    @Test
    public void showNotificationFinalHandsTheOptionsBackOnResume() throws Exception {
        JSONObject options = JSON.parseObject(OPTIONS);
        plugin.showNotificationFinal(options, callback);

        NotificationChannel channel = manager.getNotificationChannel("orders");
        assertEquals("Orders", channel.getName());
        assertEquals("D", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("T", text(shadowOf(manager).getNotification(7), Notification.EXTRA_TITLE));

        tap(7);
        assertEquals(options, received.get(0));
        assertEquals(Arrays.asList("clickNotify", options), events);
        // A second resume delivers nothing: the options are handed back once per tap.
        plugin.onActivityResume();
        assertEquals(1, received.size());
        assertEquals(2, events.size());
    }

    @Test
    public void tappingTheOlderOfTwoNotificationsGivesItsOwnOptions() throws Exception {
        JSONObject first = JSON.parseObject(OPTIONS);
        plugin.showNotificationFinal(first, callback);
        // The second post uses id 8 and title "U"; tapping 7 must still give the first options.
        plugin.showNotificationFinal(JSON.parseObject(OPTIONS.replace("\"T\"", "\"U\"").replace(":7", ":8")), callback);

        tap(7);
        assertEquals(first, received.get(0));
    }

    @Test
    public void missingNumbersInTheOptionsGetDefaults() {
        // notificationId and importance are absent, so the notification lands on id 0 and the
        // channel on default importance.
        plugin.showNotificationFinal(JSON.parseObject("{\"title\":\"T\",\"content\":\"C\",\"channerId\":\"orders\",\"channerName\":\"Orders\"}"), callback);

        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("orders").getImportance());
        assertEquals("T", text(shadowOf(manager).getNotification(0), Notification.EXTRA_TITLE));
    }

    @Test
    public void showNotificationLastAsksForThePermissionAndUsesTheDefaultSound() {
        plugin.showNotificationLast(JSON.parseObject(OPTIONS));

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // Without the permission the module asks with request code 1001.
        assertEquals(1001, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        NotificationChannel channel = manager.getNotificationChannel("orders");
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel.getSound());
        assertArrayEquals(new long[]{0, 500, 200, 500}, channel.getVibrationPattern());
        PendingIntent content = shadowOf(manager).getNotification(7).contentIntent;
        // The content intent's request code equals the notification id, which keeps each
        // notification's intent distinct.
        assertEquals(7, shadowOf(content).getRequestCode());
    }

    @Test
    public void showNotificationLastDoesNotAskOnceGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        plugin.showNotificationLast(JSON.parseObject(OPTIONS));

        assertNull(shadowOf(page).getLastRequestedPermission());
    }

    @Test
    public void showNotificationLast1IsFullScreen() {
        plugin.showNotificationLast1(JSON.parseObject(OPTIONS));

        Notification notification = shadowOf(manager).getNotification(7);
        // This variant posts only a full-screen intent, with the notification id as its request
        // code.
        assertNull(notification.contentIntent);
        assertEquals(7, shadowOf(notification.fullScreenIntent).getRequestCode());
        assertArrayEquals(new long[]{0, 500, 200, 500}, manager.getNotificationChannel("orders").getVibrationPattern());
    }

    @Test
    public void showNotificationLast2SoundsPushsound() {
        plugin.showNotificationLast2(JSON.parseObject(OPTIONS));

        // Sound is the pushsound raw resource of this package.
        assertEquals(SOUND + R.raw.pushsound, manager.getNotificationChannel("orders").getSound().toString());
        assertTrue(shadowOf(manager).getNotification(7).fullScreenIntent != null);
    }

    @Test
    public void createChannelOnlyRegistersRingingShort() {
        plugin.createChannel(JSON.parseObject(OPTIONS));

        assertEquals(SOUND + R.raw.ringing_short, manager.getNotificationChannel("orders").getSound().toString());
        // createChannel registers a channel but posts no notification.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void showNotificationLast3SoundsRingingShort() {
        plugin.showNotificationLast3(JSON.parseObject(OPTIONS));

        assertEquals(SOUND + R.raw.ringing_short, manager.getNotificationChannel("orders").getSound().toString());
        assertTrue(shadowOf(manager).getNotification(7).fullScreenIntent != null);
    }

    @Test
    public void asyncFunctionsAnswerSuccessOnlyWithACallback() {
        plugin.testAsyncFunc(new JSONObject(), callback);
        plugin.testAsyncFuncReal("name", callback);
        // A null callback is skipped, so two answers remain.
        plugin.testAsyncFunc(new JSONObject(), null);

        assertEquals(2, received.size());
        assertEquals("{\"code\":\"success\"}", received.get(0).toString());
        assertEquals("{\"code\":\"success\"}", received.get(1).toString());
    }

    @Test
    public void isChineseRomNotificationEnabledAsksTheHuaweiProvider() {
        // The static field from the other test class is reset here, since that class's setUp does
        // not run.
        FactoryUtilsTest.VendorProvider.asked = null;
        Robolectric.setupContentProvider(FactoryUtilsTest.VendorProvider.class, "com.huawei.notificationmanager.provider");
        // An upper-case maker string still reaches the provider.
        ShadowBuild.setManufacturer("HUAWEI");
        plugin.isChineseRomNotificationEnabled();

        // The provider is asked with the method name and this app's package as argument.
        assertEquals("isNotificationEnabled com.example.mylibrary2", FactoryUtilsTest.VendorProvider.asked);
    }

    @Test
    public void openAppDetailSettingsShowsThisApp() {
        plugin.openAppDetailSettings();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.mylibrary2", started.getDataString());
    }

    @Test
    public void logInAndroidLogsAnErrorUnderTheGivenTag() {
        plugin.logInAndroid("FromJS", "hello");

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FromJS").get(0);
        // Logged at error level under the tag JS gave.
        assertEquals(Log.ERROR, item.type);
        assertEquals("hello", item.msg);
    }

    @Test
    public void onActivityCreateAsksForStorage() {
        plugin.onActivityCreate();

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // Request code 1024 covers the two storage permissions.
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
    }

    @Test
    public void permissionAnswersAreToasted() {
        String[] notifications = {Manifest.permission.POST_NOTIFICATIONS};
        plugin.onRequestPermissionsResult(1001, notifications, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("通知栏权限已被用户允许", ShadowToast.getTextOfLatestToast());
        plugin.onRequestPermissionsResult(1001, notifications, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("通知栏权限已被用户拒绝,请开启", ShadowToast.getTextOfLatestToast());
        // An empty result array gets the same toast as a denial.
        plugin.onRequestPermissionsResult(1001, notifications, new int[0]);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("通知栏权限已被用户拒绝,请开启", ShadowToast.getTextOfLatestToast());

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        plugin.onRequestPermissionsResult(1024, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One granted storage permission among two produces no toast; only when both are denied
        // does the toast appear.
        assertEquals(3, ShadowToast.shownToastCount());
        plugin.onRequestPermissionsResult(1024, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("文件权限已被用户拒绝,请开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheNotificationResultIsLogged() {
        Intent data = new Intent().putExtra("notification_data", "back");
        plugin.onActivityResult(1, Activity.RESULT_OK, data);
        plugin.onActivityResult(10086, Activity.RESULT_OK, data);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("showNoti");
        // The two calls leave three entries under the tag, the last one carrying the returned
        // extra.
        assertEquals(3, logs.size());
        assertEquals("原生页面返回----back", logs.get(2).msg);
    }

    @Test
    public void resumingWithoutNotificationDataFiresNothing() {
        plugin.showNotiStartActInvokeJS(5, callback);
        // Resuming without a notification extra on the page intent answers neither callback nor
        // event.
        plugin.onActivityResume();

        assertTrue(received.isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void areNotificationsEnabledNeedsManagerPermissionAndToggle() {
        // False without the permission, true once granted, false again when the manager reports
        // notifications off.
        assertFalse(plugin.areNotificationsEnabled(app));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(plugin.areNotificationsEnabled(app));
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(plugin.areNotificationsEnabled(app));

        Context noManager = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        shadowOf(manager).setNotificationsEnabled(true);
        // A context with no NotificationManager gives false even though notifications are enabled.
        assertFalse(plugin.areNotificationsEnabled(noManager));
    }
}
