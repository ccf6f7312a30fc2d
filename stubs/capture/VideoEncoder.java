// Stand-in for the LG screen-mirroring encoder of ConnectSDK, which no registry serves: holds the
// codec that the app's stop routine releases.
package capture;

import android.media.MediaCodec;

public class VideoEncoder {
    public MediaCodec codec;
}
