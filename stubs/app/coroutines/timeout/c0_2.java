// Stand-in for kotlinx.coroutines' CoroutineScope as the copied timeout queue names it (shrunk name
// c0_2), with getCoroutineContext shrunk to z.
package app.coroutines.timeout;

public interface c0_2 {
    ld.e_2 z();
}
