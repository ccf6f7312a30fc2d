// Stand-in for the ListenableFuture that the Mobile Ads SDK bundles (shrunk name la.a_2), as the
// merged app class MultiBinder names it; h adds a listener. No app code builds this path.
package la;

public interface a_2 {
    void h(Runnable listener, java.util.concurrent.Executor executor);
}
