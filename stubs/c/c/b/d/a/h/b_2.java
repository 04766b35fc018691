// Stand-in for the Play in-app update library: a task's success listener.
package c.c.b.d.a.h;

public interface b_2<T> {
    void a(T result);
}
