// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.t70) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public interface t70 {
    void o0();

    Action U();

    interface Action {
        void p();
    }
}
