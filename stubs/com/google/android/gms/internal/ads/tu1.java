// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.tu1) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public final class tu1 {
    /** The future, failing after the given time. */
    public static la.a_2 R(la.a_2 future, long time, java.util.concurrent.TimeUnit unit, java.util.concurrent.ScheduledExecutorService executor) {
        return future;
    }
}
