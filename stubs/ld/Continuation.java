// Stand-in for Kotlin's Continuation as the copied timeout queue (timeout.TimedQueue) names it
// (shrunk name ld.Continuation): the context it runs in, and k, which resumes it with a result.
package ld;

public interface Continuation<T> {
    e_2 getContext();

    void k(Object result);
}
