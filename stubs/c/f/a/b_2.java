// Stand-in for the DialogSheet library: a button's click listener, which calls back and then dismisses when told.
package c.f.a;

import android.view.View;

public class b_2 implements View.OnClickListener {
    private final c_2 dialog;
    private final boolean dismiss;
    private final c_2.a_2 callback;

    public b_2(c_2 dialog, boolean dismiss, c_2.a_2 callback) {
        this.dialog = dialog;
        this.dismiss = dismiss;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.a(view);
        }
        if (dismiss) {
            dialog.b.dismiss();
        }
    }
}
