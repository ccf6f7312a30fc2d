// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.ga1) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public interface ga1 {
    void d(Object target);
}
