// Stand-in for okio's SegmentPool / Buffer.writableSegment as the Mobile Ads SDK bundles them, as the
// merged class androidx.activity.MediaUtils names them: obtain gives the sink's tail segment if it
// has room for minCapacity bytes, else a new segment added to the sink.
package com.google.android.gms.internal.ads;

import buffers.Segment;
import io.Sink;

public final class SegmentPool {
    private SegmentPool() {
    }

    public static Segment obtain(Sink sink, int minCapacity, Segment tail) {
        // minCapacity is unchecked; okio throws outside 1 to Segment.SIZE.
        if (tail != null && tail.limit - tail.pos >= minCapacity) {
            return tail;
        }
        Segment segment = new Segment();
        sink.segments.add(segment);
        return segment;
    }
}
