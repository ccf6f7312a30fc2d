// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.jh2) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public interface jh2 {
    void f(zd0 request, uf0 listener);

    void a(w70 value);
}
