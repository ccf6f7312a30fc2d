// Stand-in for the LG screen-mirroring audio capturer of ConnectSDK, which no registry serves: the
// plain state that the app's stop routine clears. This app never starts a capture.
package capture;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

import media.MediaWriter;

public class AudioCapturer {
    public final AtomicBoolean running = new AtomicBoolean(false);
    public AudioRecord audioRecord;
    public VideoEncoder encoder;
    public MediaWriter writer;
}
