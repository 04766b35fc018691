// Stand-in for helpers of the Play in-app update and DialogSheet libraries: shared update component, null check, theme colour, light colour, dp to px.
package c.c.b.b.i.a;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import c.c.b.d.a.a.d_2;

public class id1 {
    public static d_2 c_4;

    public static void T1(Object o, Class<?> c) {
        if (o == null) {
            throw new NullPointerException(c.getName() + " must be set");
        }
    }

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
