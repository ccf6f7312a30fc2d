// Stand-in for a Mobile Ads SDK internal (shrunk name com.google.android.gms.internal.ads.w70) that the merged app class MultiBinder
// names; the Ads SDK is not served and no app code builds this path.
package com.google.android.gms.internal.ads;

public class w70 {
}
