// Stand-in for Tink's key parsing function (KeyParser.KeyParsingFunction) as the Mobile Ads SDK
// bundles it, as the merged class androidx.activity.MediaUtils implements it.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public interface KeyParsingFunction {
    CryptoKey parseKey(SerializedKey key) throws GeneralSecurityException;
}
