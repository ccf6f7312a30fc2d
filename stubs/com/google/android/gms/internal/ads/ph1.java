// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.ph1) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public interface ph1 {
    void c(Object target, m4_2 result);
}
