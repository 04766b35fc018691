// Stand-in for the Play in-app update library: the update info, a the availability (1 none, 2 available, 3 in progress).
package c.c.b.d.a.a;

public class a_2 {
    public int a;

    public a_2(int availability) {
        a = availability;
    }

    public Object a(c_2 options) {
        return a == 2 && options.type == 1 ? options : null;
    }
}
