// Stand-in for the Play in-app update library: the module that holds the context the component is made from.
package c.c.b.d.a.a;

import android.content.Context;

public class i {
    public final Context a;

    public i(Context context) {
        a = context;
    }
}
