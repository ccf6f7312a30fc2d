// Stand-in for the Cast SDK's MediaStatus (shrunk name n_2): the media session id.
package cast.mediacontrol;

public class n_2 {
    public long k;
}
