// Stand-in for androidx.core's ContextCompat, which no registry here serves: only the member that
// the plugin calls, over the framework's own check.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
