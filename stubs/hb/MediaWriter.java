// Stand-in for the screen-mirroring library's media writer (shrunk package hb): the handler its
// packets are posted to.
package hb;

import android.os.Handler;

public class MediaWriter {
    public Handler handler;
}
