// Stand-in for the DialogSheet library: the positive button's click listener, the same as b_2 with the positive callback.
package c.f.a;

public class a_2 extends b_2 {
    public a_2(c_2 dialog, boolean dismiss, c_2.b_2 callback) {
        super(dialog, dismiss, callback);
    }
}
