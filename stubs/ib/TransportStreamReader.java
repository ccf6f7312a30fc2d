// Stand-in for the transport stream reader of ConnectSDK's LG Cast screen mirroring (shrunk package
// ib), which no registry serves: the capture pipe it reads, its running flag and the writer it hands
// packets to.
package ib;

import android.os.ParcelFileDescriptor;

import java.util.concurrent.atomic.AtomicBoolean;

public class TransportStreamReader {
    public ParcelFileDescriptor inputPipe;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public hb.MediaWriter writer;
}
