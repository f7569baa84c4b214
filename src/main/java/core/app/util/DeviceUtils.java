/*
 * Screen measurement helpers, shared through one instance.
 */
package core.app.util;

import android.content.Context;
import android.content.res.Resources;

public class DeviceUtils {

    private static final DeviceUtils INSTANCE = new DeviceUtils();

    public static DeviceUtils getInstance() {
        return INSTANCE;
    }

    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the method gives 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public int dp2px(int dp) {
        // Uses the system display density; for example, 16 dp at density 2.75 gives round(44.0) =
        // 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getScreenWidth() {
        // Uses the system metrics rather than a window's, so the result does not depend on any
        // context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
