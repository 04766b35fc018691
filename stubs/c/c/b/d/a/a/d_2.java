// Stand-in for the Play in-app update library: the component whose provider f gives the update manager.
package c.c.b.d.a.a;

public class d_2 {
    public final Provider f;

    public d_2(i module) {
        b_2 manager = new b_2();
        f = () -> manager;
    }

    public interface Provider {
        b_2 zza();
    }
}
