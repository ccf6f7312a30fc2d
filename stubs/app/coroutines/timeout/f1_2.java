// Stand-in for kotlinx.coroutines' Job as the copied timeout queue names it (shrunk name f1_2), with
// its members under their shrunk names: n = attachChild, f = cancel, w = getCancellationException,
// d = isActive, Z = isCompleted, u = join, W and m = invokeOnCompletion. b_2.a is the Job key,
// a_2.a cancels a job without a cause.
package app.coroutines.timeout;

import java.util.concurrent.CancellationException;

import hd.o_2;
import sd.l_2;

public interface f1_2 extends ld.e_2.a_2 {
    jg.k_2 n(k1_2 child);

    void f(CancellationException cause);

    CancellationException w();

    boolean d();

    boolean isCancelled();

    boolean Z();

    Object u(ld.Continuation<? super o_2> continuation);

    q0_2 W(l_2<? super Throwable, o_2> handler);

    q0_2 m(boolean onCancelling, boolean invokeImmediately, l_2<? super Throwable, o_2> handler);

    boolean start();

    final class b_2 implements ld.e_2.b_2<f1_2> {
        public static final b_2 a = new b_2();

        private b_2() {
        }
    }

    final class a_2 {
        private a_2() {
        }

        public static void a(f1_2 job) {
            job.f(null);
        }
    }
}
