// Stand-in for the Play in-app update library: a task's failure listener.
package c.c.b.d.a.h;

public interface a_2 {
    void a(Exception e);
}
