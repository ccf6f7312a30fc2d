// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.sy) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public class sy {
    public sy(Object a, Object b, Object c, Object d) {
    }

    public void v() {
    }
}
