// Stand-in for the DialogSheet library: a Material bottom sheet dialog with a title, a message and three buttons, built in code.
package c.f.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.b.b.i.a.id1;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

public class c_2 {
    public Context a;
    public BottomSheetDialog b;
    public int c_4, d, e_3;
    public boolean f_2;
    public TextView g_3, h_2;
    public MaterialButton j, k, l;
    public LinearLayout m;

    public c_2(Context context) {
        a = context;
        b = new BottomSheetDialog(context);
        Context themed = b.getContext();
        LinearLayout container = new LinearLayout(themed);
        container.setId(f.mainDialogContainer);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(id1.q(24), 0, id1.q(24), id1.q(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        container.setBackground(background);
        m = new LinearLayout(themed);
        m.setOrientation(LinearLayout.VERTICAL);
        g_3 = new TextView(themed);
        g_3.setPadding(0, id1.q(24), 0, id1.q(8));
        h_2 = new TextView(themed);
        m.addView(g_3);
        m.addView(h_2);
        container.addView(m);
        RelativeLayout buttons = new RelativeLayout(themed);
        buttons.setPadding(0, id1.q(16), 0, 0);
        j = button(themed, com.google.android.material.R.attr.materialButtonStyle, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        j.setId(View.generateViewId());
        k = button(themed, com.google.android.material.R.attr.borderlessButtonStyle, RelativeLayout.LEFT_OF, j.getId());
        l = button(themed, com.google.android.material.R.attr.borderlessButtonStyle, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        buttons.addView(j);
        buttons.addView(k);
        buttons.addView(l);
        container.addView(buttons);
        b.setContentView(container);
    }

    private static MaterialButton button(Context context, int style, int verb, int subject) {
        MaterialButton button = new MaterialButton(context, null, style);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(verb, subject);
        params.setMarginEnd(id1.q(8));
        button.setLayoutParams(params);
        button.setVisibility(View.GONE);
        return button;
    }

    public interface b_2 extends a_2 {
    }

    public interface a_2 {
        void a(View view);
    }
}
