// Stand-in for the screen-mirroring library's transport stream reader (shrunk package ib): the
// capture pipe it reads, its running flag and the writer it hands packets to.
package ib;

import android.os.ParcelFileDescriptor;

import java.util.concurrent.atomic.AtomicBoolean;

public class TransportStreamReader {
    public ParcelFileDescriptor inputPipe;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public hb.MediaWriter writer;
}
