// Stand-in for helpers of the DialogSheet library: theme colour, light colour, dp to px.
package c.c.b.b.i.a;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public class id1 {
    public static int u(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0;
    }

    public static boolean E(int colour) {
        return ColorUtils.calculateLuminance(colour) > 0.5;
    }

    public static int q(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
