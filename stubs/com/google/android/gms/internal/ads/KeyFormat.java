// Stand-in for Tink's key serialization format as the Mobile Ads SDK bundles it, as the merged
// class androidx.activity.MediaUtils names it.
package com.google.android.gms.internal.ads;

public final class KeyFormat {
    public final String name;

    public KeyFormat(String name) {
        this.name = name;
    }
}
