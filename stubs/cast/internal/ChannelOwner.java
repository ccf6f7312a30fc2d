// Stand-in for the Cast SDK's internal owner of a media channel (cast.internal.ChannelOwner).
// The Cast SDK keeps it internal (obfuscated in the served play-services-cast); no member is called.
package cast.internal;

public interface ChannelOwner {
}
