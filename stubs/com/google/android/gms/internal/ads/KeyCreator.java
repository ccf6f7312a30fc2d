// Stand-in for Tink's XChaCha20Poly1305Key.create as the Mobile Ads SDK bundles it, as the merged
// class androidx.activity.MediaUtils names it.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public final class KeyCreator {
    private KeyCreator() {
    }

    public static CryptoKey createKey(int variant, SecretBytes key, int outputPrefixType) throws GeneralSecurityException {
        if (key.size() != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + key.size());
        }
        // Unlike Tink's create, no check of ID requirement against variant.
        return new CryptoKey(variant, key, outputPrefixType);
    }
}
