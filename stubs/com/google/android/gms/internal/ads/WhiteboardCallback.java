// Stand-in for Tink's key parsing function as the Mobile Ads SDK bundles it (under the shrunk name
// WhiteboardCallback), as the merged class androidx.activity.MediaUtils implements it.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public interface WhiteboardCallback {
    CryptoKey parseKey(SerializedKey key) throws GeneralSecurityException;
}
