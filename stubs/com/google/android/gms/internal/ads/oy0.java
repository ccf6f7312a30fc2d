// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.oy0) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public class oy0 {
    public la.a_2 a;
    public boolean b;
    public sy d;
    public Object e;
    public Object f;
    public java.util.concurrent.ScheduledExecutorService g;
    public xy h;
}
