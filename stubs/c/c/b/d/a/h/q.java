// Stand-in for the Play in-app update library: a task that is already complete with a result or a failure.
package c.c.b.d.a.h;

import java.util.concurrent.Executor;

public class q<T> {
    private final T result;
    private final Exception failure;

    public q(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public q<T> b(Executor executor, b_2<? super T> listener) {
        if (failure == null) {
            executor.execute(() -> listener.a(result));
        }
        return this;
    }

    public q<T> a(Executor executor, a_2 listener) {
        if (failure != null) {
            executor.execute(() -> listener.a(failure));
        }
        return this;
    }
}
