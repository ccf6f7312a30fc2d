// Stand-in for the Cast SDK's internal client a media request runs on (cast.internal.MediaContext).
// The Cast SDK keeps it internal (obfuscated in the served play-services-cast); no member is called.
package cast.internal;

public interface MediaContext {
}
