package com.example.mylibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FactoryUtilsTest {
    private Activity page;

    /** The vendor's notification provider, answering with reply or failing. */
    public static class VendorProvider extends ContentProvider {
        /**
         * Bundle returned from call; null unless a test sets one.
         */
        static Bundle reply;
        static boolean fails;
        static String asked;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the method and argument before any failure, so a test can see that the
            // provider was asked even when it throws.
            asked = method + " " + arg;
            if (fails) {
                throw new IllegalStateException("provider failed");
            }
            return reply;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The statics outlive each test instance, so they are reset before every test.
        VendorProvider.reply = null;
        VendorProvider.fails = false;
        VendorProvider.asked = null;
        // Registered under the authority FactoryUtils queries; without it the vendor lookup finds
        // no provider.
        Robolectric.setupContentProvider(VendorProvider.class, "com.huawei.notificationmanager.provider");
    }

    /**
     * null gives a bundle without the key, which lets a test check how a reply missing the flag is
     * read.
     */
    private static Bundle isEnable(Boolean enabled) {
        Bundle bundle = new Bundle();
        if (enabled != null) {
            bundle.putBoolean("isEnable", enabled);
        }
        return bundle;
    }

    @Test
    public void huaweiFollowsTheProviderReply() {
        ShadowBuild.setManufacturer("Huawei");
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted, a null reply still counts as disabled.
        assertFalse(FactoryUtils.isChineseRomNotificationEnabled(page));
        VendorProvider.reply = isEnable(null);
        // A reply without the flag counts as enabled.
        assertTrue(FactoryUtils.isChineseRomNotificationEnabled(page));
        VendorProvider.reply = isEnable(false);
        assertFalse(FactoryUtils.isChineseRomNotificationEnabled(page));
    }

    @Test
    public void aFailingVendorCheckFallsBackToTheStandardOne() {
        ShadowBuild.setManufacturer("Huawei");
        // When the provider throws, the result follows the notification permission: false before
        // the grant, true after it.
        VendorProvider.fails = true;
        assertFalse(FactoryUtils.isChineseRomNotificationEnabled(page));
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(FactoryUtils.isChineseRomNotificationEnabled(page));
    }

    @Test
    public void xiaomiFollowsTheAppOp() {
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(FactoryUtils.isChineseRomNotificationEnabled(page));
        // Setting the app op to ignored turns the answer off although the permission stays
        // granted.
        shadowOf(page.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_POST_NOTIFICATION,
                Process.myUid(), page.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(FactoryUtils.isChineseRomNotificationEnabled(page));
    }

    @Test
    public void otherMakersUseThePermission() {
        ShadowBuild.setManufacturer("Google");
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(FactoryUtils.isChineseRomNotificationEnabled(page));
        // Makers outside the vendor list never reach the provider.
        assertNull(VendorProvider.asked);
    }

    @Test
    public void vendorSettingsOpenTheVendorsPage() {
        // Each row holds the maker string, the expected toast text, and the expected component in
        // short form or, for an implicit start, the action.
        String[][] vendors = {
                {"Huawei", "华为", "com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity"},
                {"Xiaomi", "小米", "miui.intent.action.APP_NOTIFICATION_SETTINGS"},
                {"OPPO", "OPPO", "com.coloros.notificationmanager/.NotificationCenterActivity"}};
        for (String[] vendor : vendors) {
            ShadowBuild.setManufacturer(vendor[0]);
            FactoryUtils.openChineseRomNotificationSettings(page);

            assertEquals(vendor[1], ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(page).getNextStartedActivity();
            // An explicit start is compared by component and an implicit one by action.
            assertEquals(vendor[2], started.getComponent() != null
                    ? started.getComponent().flattenToShortString() : started.getAction());
        }
    }

    @Test
    public void aMissingVendorPageOpensTheAppDetails() {
        ComponentName settings = new ComponentName("com.android.settings", "AppDetails");
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("package");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(settings, details);
        // With activity checks on, the vendor component, which is not installed, cannot start, so
        // FactoryUtils falls back to the app details page registered above.
        shadowOf(page.getApplication()).checkActivities(true);
        ShadowBuild.setManufacturer("OPPO");
        FactoryUtils.openChineseRomNotificationSettings(page);

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data URI names this app's package under the package scheme.
        assertEquals("package:com.example.mylibrary2", started.getDataString());
    }

    @Test
    public void otherMakersOpenNothing() {
        ShadowBuild.setManufacturer("Google");
        FactoryUtils.openChineseRomNotificationSettings(page);

        // Neither a start nor a toast for makers outside the list.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
