// Stand-in for the uni-app runtime's UniModule, which no registry serves: the base of a native
// module. The host sets mUniSDKInstance and calls the page's lifecycle hooks; the base does nothing.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public class UniModule {
    public AbsSDKInstance mUniSDKInstance;

    public void onActivityCreate() {
    }

    public void onActivityResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
