// Stand-in for Tink's XChaCha20Poly1305Key as the merged class androidx.activity.MediaUtils names it:
// its variant, key bytes and output prefix type.
package crypto;

import com.google.android.gms.internal.ads.SecretBytes;

public final class CryptoKey {
    public final int variant;
    public final SecretBytes key;
    public final int outputPrefixType;

    public CryptoKey(int variant, SecretBytes key, int outputPrefixType) {
        this.variant = variant;
        this.key = key;
        this.outputPrefixType = outputPrefixType;
    }
}
