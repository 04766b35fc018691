// Stand-in for the Play in-app update library: update options by type (1 immediate).
package c.c.b.d.a.a;

public class c_2 {
    final int type;

    private c_2(int type) {
        this.type = type;
    }

    public static c_2 a(int type) {
        return new c_2(type);
    }
}
