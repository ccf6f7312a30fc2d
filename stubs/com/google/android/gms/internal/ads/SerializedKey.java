// Stand-in for Tink's Serialization (a serialized key) as the Mobile Ads SDK bundles it, as the
// merged class androidx.activity.MediaUtils names it.
package com.google.android.gms.internal.ads;

public interface SerializedKey {
}
