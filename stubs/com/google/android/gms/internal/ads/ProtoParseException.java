// Stand-in for protobuf's InvalidProtocolBufferException as the Mobile Ads SDK bundles it.
package com.google.android.gms.internal.ads;

public final class ProtoParseException extends Exception {
    public ProtoParseException(String message) {
        super(message);
    }
}
