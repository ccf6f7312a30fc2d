// Stand-in for the Cast SDK's internal owner of a media channel (cast.internal.ChannelOwner).
// The Cast SDK is not served; no member is called.
package cast.internal;

public interface ChannelOwner {
}
