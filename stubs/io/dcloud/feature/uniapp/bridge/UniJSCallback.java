// Stand-in for the uni-app runtime's UniJSCallback, which no registry serves: a JS function that
// the page passed to a module method. The host hands in the implementation.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Hands data to the JS function. */
    void invoke(Object data);
}
