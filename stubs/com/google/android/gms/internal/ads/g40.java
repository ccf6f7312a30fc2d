// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.g40) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public final class g40 {
    public static java.util.concurrent.Executor f = Runnable::run;
}
