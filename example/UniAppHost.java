/*
 * Runs the plugin inside a Robolectric activity and replays a text file of steps against it,
 * printing what each step leaves behind. play sets up a package manager with a settings page and a
 * permission controller, builds the page, and wires the plugin to an SDK instance that prints
 * global events. It then reads the file line by line. Each line is either a host action (tap,
 * open, grant, deny, manufacturer, result, resume) or the name of a module method with a JSON
 * array of arguments, which call invokes reflectively. After setup and after every step, report
 * prints started activities, new permission requests, channels, notifications, toasts and logs,
 * and its fields remember what was already printed so only changes appear.
 */
package com.example.mylibrary2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the uni-app host's part for the plugin, under Robolectric as the Android host: a page with
 * the module on it, and a file of JS calls, taps, links and permission answers (see README.md).
 * Run it with {@code mvn -q test -Dtest=UniAppHost -Dcalls=FILE}.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHost {
    private Application app;
    private Activity page;
    private MyLibraryPlugin plugin;
    private NotificationManager notificationManager;
    /**
     * Last printed description per channel id, so a channel is printed again only when its
     * description text changes.
     */
    private final Map<String, String> channelsShown = new HashMap<>();
    /**
     * Last printed Notification object per id; a repost under the same id is a new object and is
     * therefore printed again.
     */
    private final Map<Integer, Notification> notificationsShown = new HashMap<>();
    /**
     * The permission request that report last printed, compared by identity so each request
     * appears once.
     */
    private ShadowActivity.PermissionsRequest requestShown;
    /**
     * Toast count already printed; report prints a toast only when the shadow's count has grown
     * past this.
     */
    private int toastsShown;
    /**
     * Index into the shadow log up to which entries were already printed.
     */
    private int logsShown;

    @Test
    public void play() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A stock device: Settings and the permission controller, no vendor apps, and a start that
        // nothing resolves throws.
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addDataScheme("package");
        install(new ComponentName("com.android.settings", "com.android.settings.AppDetails"), details);
        // The package manager's permission-controller package needs an activity for the
        // request-permissions action, otherwise requestPermissions would find nothing to start
        // once activity checks are on.
        install(new ComponentName(app.getPackageManager().getPermissionControllerPackageName(), "GrantPermissions"),
                new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS));
        // Registers the page's own class, so a notification that starts the page resolves instead
        // of throwing.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, Activity.class));
        shadowOf(app).checkActivities(true);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        page = controller.get();
        plugin = new MyLibraryPlugin();
        // The module talks to JS through this instance; global events are printed rather than sent
        // anywhere.
        plugin.mUniSDKInstance = new AbsSDKInstance(page) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                System.out.println("  global event " + eventName + ": " + JSON.toJSONString(params));
            }
        };
        // Called after create but before start and resume, in the order a host gives; the module
        // may ask for permissions here, which the first report shows.
        plugin.onActivityCreate();
        controller.start().resume();
        notificationManager = page.getSystemService(NotificationManager.class);
        report();

        // The file path comes from the system property, with a default relative to the working
        // directory.
        String calls = System.getProperty("calls", "example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Limit 2 keeps spaces inside the argument, so "showNotification ["T", "C", 7]" gives
            // the name and the whole JSON array.
            String[] step = line.split("\\s+", 2);
            String argument = step.length > 1 ? step[1] : "";
            try {
                switch (step[0]) {
                    case "tap": tap(Integer.parseInt(argument)); break;
                    case "open": open(Uri.parse(argument)); break;
                    case "grant": answer(true); break;
                    case "deny": answer(false); break;
                    case "manufacturer": ShadowBuild.setManufacturer(argument); break;
                    case "result": result(argument.split("\\s+", 2)); break;
                    case "resume": plugin.onActivityResume(); break;
                    // Any other word is a module method name; with no argument every parameter
                    // gets null.
                    default: call(step[0], argument.isEmpty() ? new JSONArray() : JSON.parseArray(argument));
                }
            } catch (InvocationTargetException e) {
                System.out.println("  threw " + e.getCause());
            }
            report();
        }
    }

    /**
     * Adds the default category to the filter, which implicit starts need to match; the activity
     * is added before its filter so the filter has an owner.
     */
    private void install(ComponentName activity, IntentFilter filter) {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** Calls a module method as the bridge does: by name, with the JS values converted. */
    private void call(String name, JSONArray args) throws Exception {
        Method method = null;
        // getMethods includes inherited public methods; if several annotated methods share the
        // name, the last one in the returned order is used.
        for (Method candidate : MyLibraryPlugin.class.getMethods()) {
            if (candidate.getName().equals(name) && candidate.isAnnotationPresent(UniJSMethod.class)) {
                method = candidate;
            }
        }
        if (method == null) {
            System.out.println("  refused: " + name + " is no @UniJSMethod of the module");
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // A callback is passed only when JS supplied a value in that position; its content is
            // ignored, and without it the parameter gets null.
            if (types[i] == UniJSCallback.class && i < args.size()) {
                values[i] = (UniJSCallback) data -> System.out.println("  JS callback of " + name + ": " + JSON.toJSONString(data));
            } else {
                // fastjson converts each JSON value to the declared parameter type; trailing
                // missing arguments become null, and a null for a primitive parameter makes invoke
                // throw an IllegalArgumentException, which play does not catch.
                values[i] = i < args.size() ? args.getObject(i, types[i]) : null;
            }
        }
        Object result = method.invoke(plugin, values);
        // Void methods print nothing, while a method returning null prints "returned null".
        if (method.getReturnType() != void.class) {
            System.out.println("  returned " + result);
        }
    }

    /** The system's part for a tap on a posted notification. */
    private void tap(int id) throws Exception {
        Notification notification = shadowOf(notificationManager).getNotification(id);
        if (notification == null) {
            System.out.println("  no notification " + id);
            return;
        }
        // The content intent wins; the full-screen intent is used only for notifications posted
        // without one.
        PendingIntent intent = notification.contentIntent != null ? notification.contentIntent : notification.fullScreenIntent;
        if (intent == null) {
            System.out.println("  notification " + id + " opens nothing");
            return;
        }
        // Any activity this starts is picked up by the next report, not here.
        intent.send();
    }

    /** Android's part for a link: the activity that the manifest registers for a VIEW of it. */
    private void open(Uri uri) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Resolves through the manifest filters; the first match is taken, as if the user chose
        // it.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println("  nothing opens " + uri);
            return;
        }
        String activity = found.get(0).activityInfo.name;
        System.out.println("  started " + activity);
        // Makes the intent explicit so the built activity sees the same intent the system would
        // deliver.
        intent.setClassName(app, activity);
        // setup drives create, start and resume; the resolved class must be loadable and an
        // Activity subclass.
        Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup();
    }

    /** Answers the page's last permission request and hands the answer to the module. */
    private void answer(boolean granted) {
        // Needs a request the page has made; each answer applies to the most recent one.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, e.g. two storage permissions
        // denied give two PERMISSION_DENIED entries.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granting in the shadow application makes later permission checks succeed; a denial
            // leaves the state unchanged.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The page has its answer, so it may ask again.
        ReflectionHelpers.setField(page, "mHasCurrentPermissionsRequest", false);
        // The request code passes through unchanged, so the module can tell which of its requests
        // this answers.
        plugin.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The page gets the result of an activity it started, and the host hands it to the module. */
    private void result(String[] codeAndData) {
        // "result 1 back" gives request code 1 and the extra "back"; "result 1" gives an intent
        // with no extra. The result code is always RESULT_OK.
        Intent data = new Intent();
        if (codeAndData.length > 1) {
            data.putExtra("notification_data", codeAndData[1]);
        }
        plugin.onActivityResult(Integer.parseInt(codeAndData[0]), Activity.RESULT_OK, data);
    }

    /** Prints what the last step produced, and hands a start of the page's class to the page. */
    private void report() {
        // Runs pending main-looper work first, so broadcasts, toasts and starts posted by the last
        // step are visible.
        ShadowLooper.idleMainLooper();
        Intent started;
        // Drains every start recorded since the previous report, in order.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("  started activity: action " + started.getAction() + ", component "
                    + (started.getComponent() == null ? null : started.getComponent().flattenToShortString())
                    + ", data " + started.getData() + ", flags 0x" + Integer.toHexString(started.getFlags()));
            // A start naming the page's class is handed to the page with its intent and a resume,
            // like a running page being reopened.
            if (started.getComponent() != null && started.getComponent().getClassName().equals(page.getClass().getName())) {
                System.out.println("  the page resumes with it");
                page.setIntent(started);
                plugin.onActivityResume();
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        if (request != null && request != requestShown) {
            requestShown = request;
            System.out.println("  permission request " + request.requestCode + ": " + Arrays.toString(request.requestedPermissions));
        }
        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            String described = describe(channel);
            // Map.put returns the previous description, so a channel is printed when it is new or
            // its description differs.
            if (!described.equals(channelsShown.put(channel.getId(), described))) {
                System.out.println("  " + described);
            }
        }
        for (StatusBarNotification posted : notificationManager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // Compared by identity: the same Notification object is skipped and a new one under an
            // old id is printed.
            if (notificationsShown.put(posted.getId(), notification) != notification) {
                System.out.println("  notification " + posted.getId() + " on "
                        + describe(notificationManager.getNotificationChannel(notification.getChannelId()))
                        + ": title " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ", text " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + ", content intent " + (notification.contentIntent != null)
                        + ", full-screen intent " + (notification.fullScreenIntent != null));
            }
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Only entries added since the last report are printed, minus two framework tags that
        // would clutter the output.
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (!item.tag.equals("LifecycleMonitor") && !item.tag.equals("OverlayConfig")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
        logsShown = logs.size();
    }

    /**
     * Sound and vibration are included because the module's channels differ mainly in those.
     */
    private static String describe(NotificationChannel channel) {
        return "channel " + channel.getId() + " \"" + channel.getName() + "\", importance " + channel.getImportance()
                + ", sound " + channel.getSound() + ", vibration " + Arrays.toString(channel.getVibrationPattern());
    }
}
