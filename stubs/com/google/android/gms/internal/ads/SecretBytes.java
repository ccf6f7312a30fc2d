// Stand-in for Tink's SecretBytes as the Mobile Ads SDK bundles it: a private copy of key bytes.
package com.google.android.gms.internal.ads;

public final class SecretBytes {
    private final byte[] bytes;

    private SecretBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SecretBytes copyFrom(byte[] bytes) {
        return new SecretBytes(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }
}
