// Stand-in for Tink's XChaCha20Poly1305 proto serialization helpers as the Mobile Ads SDK bundles
// them, as the merged class androidx.activity.MediaUtils names them: the serialization format, and
// the key parameters (the variant) for a kind of key material.
package com.google.android.gms.internal.ads;

public final class KeySerialization {
    public static final KeyFormat FORMAT = new KeyFormat("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");

    private KeySerialization() {
    }

    public static int parseKeyMaterial(int keyMaterialType) {
        return keyMaterialType;
    }
}
