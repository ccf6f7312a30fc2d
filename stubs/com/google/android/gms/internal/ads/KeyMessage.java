// Stand-in for Tink's XChaCha20Poly1305Key proto message as the Mobile Ads SDK bundles it, as the
// merged class androidx.activity.MediaUtils names it: parseFrom reads its version (field 1) and key
// bytes (field 3) from the wire format and skips other fields.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public final class KeyMessage {
    private int version;
    private final Bytes key = new Bytes();

    public static KeyMessage parseFrom(byte[] data, ExtensionRegistry registry) throws ProtoParseException {
        KeyMessage message = new KeyMessage();
        int[] at = {0};
        while (at[0] < data.length) {
            // A zero tag reads as field 0 and parsing goes on; protobuf throws an invalid-tag
            // exception.
            long tag = varint(data, at);
            int field = (int) (tag >>> 3);
            switch ((int) (tag & 7)) {
                case 0:
                    long number = varint(data, at);
                    if (field == 1) {
                        message.version = (int) number;
                    }
                    break;
                case 2:
                    int length = (int) varint(data, at);
                    if (length < 0 || at[0] + length > data.length) {
                        throw new ProtoParseException("Truncated message");
                    }
                    if (field == 3) {
                        message.key.bytes.reset();
                        message.key.bytes.write(data, at[0], length);
                    }
                    at[0] += length;
                    break;
                case 1:
                    at[0] += 8;
                    break;
                case 5:
                    at[0] += 4;
                    break;
                // Group wire types 3 and 4 end up here and throw; protobuf skips a well-formed
                // group.
                default:
                    throw new ProtoParseException("Invalid wire type");
            }
        }
        if (at[0] > data.length) {
            throw new ProtoParseException("Truncated message");
        }
        return message;
    }

    private static long varint(byte[] data, int[] at) throws ProtoParseException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (at[0] >= data.length) {
                throw new ProtoParseException("Truncated message");
            }
            byte b = data[at[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtoParseException("Malformed varint");
    }

    public int getVersion() {
        return version;
    }

    public Bytes getKey() {
        return key;
    }

    /** The key's bytes. */
    public static final class Bytes {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        public byte[] toByteArray() {
            return bytes.toByteArray();
        }
    }
}
