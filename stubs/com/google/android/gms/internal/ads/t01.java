// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.t01) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public class t01 {
    public int a;
    public long b;
    public Object c;
    public Object d;
}
