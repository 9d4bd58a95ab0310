// Stand-in for the uni-app runtime's AbsSDKInstance, which no registry serves: the page a module
// belongs to. The host makes it and delivers global events to the page's JS.
package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.Map;

public abstract class AbsSDKInstance {
    private final Context context;

    protected AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Sends a global event to the page's JS. */
    public abstract void fireGlobalEventCallback(String eventName, Map<String, Object> params);
}
