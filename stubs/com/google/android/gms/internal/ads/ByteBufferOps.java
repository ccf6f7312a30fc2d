// Stand-in for okio's ByteBuffer read into a segment as the Mobile Ads SDK bundles it: write copies
// the buffer's remaining bytes into the segment from its write position on.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

import buffers.Segment;

public final class ByteBufferOps {
    private ByteBufferOps() {
    }

    public static void write(Segment segment, ByteBuffer buffer) {
        int count = buffer.remaining();
        buffer.get(segment.data, segment.pos, count);
        segment.pos += count;
    }
}
