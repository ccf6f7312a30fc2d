// Stand-in for the media writer of ConnectSDK's LG Cast screen mirroring (shrunk package hb), which
// no registry serves: the handler its packets are posted to.
package hb;

import android.os.Handler;

public class MediaWriter {
    public Handler handler;
}
