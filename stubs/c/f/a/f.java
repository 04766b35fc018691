// Stand-in for the DialogSheet library: its view ids, made at run time so they never collide with aapt ids.
package c.f.a;

import android.view.View;

public final class f {
    public static final int mainDialogContainer = View.generateViewId();
}
