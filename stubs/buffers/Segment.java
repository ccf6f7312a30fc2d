// Stand-in for okio's Segment as the merged class androidx.activity.MediaUtils names it: a block of
// bytes written from pos up to limit, its end.
package buffers;

public final class Segment {
    public final byte[] data = new byte[8192];
    public int pos;
    public int limit = data.length;
}
