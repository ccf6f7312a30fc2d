// Stand-in for the Cast SDK's RemoteMediaPlayer (shrunk name o_2): its lock, its media channel and
// the state of the API client a request runs with.
package cast.mediacontrol;

import com.google.android.gms.common.api.Result;

import cast.internal.MediaChannel;

public class o_2 {
    public final Object a = new Object();
    public final MediaChannel b = new MediaChannel();
    public final ApiClientState c = new ApiClientState(this);

    /** The result of a media request. */
    public interface a_2 extends Result {
    }
}
