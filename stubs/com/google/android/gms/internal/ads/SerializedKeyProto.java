// Stand-in for Tink's ProtoKeySerialization as the Mobile Ads SDK bundles it, as the merged class
// androidx.activity.MediaUtils names it: the key's type URL, its serialized proto, the kind of key
// material and the output prefix type.
package com.google.android.gms.internal.ads;

public final class SerializedKeyProto implements SerializedKey {
    public final String typeUrl;
    public final byte[] value;
    public final int keyFormat;
    public final int outputPrefixType;

    public SerializedKeyProto(String typeUrl, byte[] value, int keyFormat, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyFormat = keyFormat;
        this.outputPrefixType = outputPrefixType;
    }
}
