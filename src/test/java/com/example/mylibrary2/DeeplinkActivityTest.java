/*
 * Checks that a VIEW link with the library's scheme resolves through the manifest to
 * DeeplinkActivity, and that the activity toasts the name and age from the query: -1 stands in for
 * a missing age, and nothing is toasted when the intent carries no data.
 */
package com.example.mylibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {
    @Test
    public void aLinkOpensTheDeepPageWithItsNameAndAge() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mylibrary2://deep?name=Ann&age=30"));
        // Resolving through the package manager proves the manifest filter, not just the activity
        // class.
        assertEquals(DeeplinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        DeeplinkActivity page = Robolectric.buildActivity(DeeplinkActivity.class, link).setup().get();
        assertNotNull(page.findViewById(R.id.textView));
        assertEquals("name Ann,age 30", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkWithoutAnAgeShowsMinusOne() {
        Robolectric.buildActivity(DeeplinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mylibrary2://deep?name=Ann"))).setup();

        assertEquals("name Ann,age -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLinkDataNothingIsToasted() {
        // An intent with an action but no URI must not crash the activity and must show no toast.
        Robolectric.buildActivity(DeeplinkActivity.class, new Intent(Intent.ACTION_VIEW)).setup();

        assertEquals(0, ShadowToast.shownToastCount());
    }
}
