// Stand-in for okio's Sink with its buffer, as the merged class androidx.activity.MediaUtils names
// it: the segments written to it; once closed it takes no more.
package io;

import java.util.ArrayList;
import java.util.List;

import buffers.Segment;

public class Sink {
    public final List<Segment> segments = new ArrayList<>();
    public boolean closed;

    public void close() {
        closed = true;
    }
}
