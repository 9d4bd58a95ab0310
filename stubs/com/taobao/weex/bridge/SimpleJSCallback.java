// Stand-in for Weex's SimpleJSCallback, which no registry serves: the JS callback that an instance
// id and a callback id name. Without Weex's bridge, the delivery is a log line under "weex".
package com.taobao.weex.bridge;

import android.util.Log;

public class SimpleJSCallback {
    private final String instanceId;
    private final String callbackId;

    public SimpleJSCallback(String instanceId, String callbackId) {
        this.instanceId = instanceId;
        this.callbackId = callbackId;
    }

    /** Hands data to the JS callback. */
    public void invoke(Object data) {
        Log.i("weex", "callback " + instanceId + "/" + callbackId + ": " + data);
    }
}
