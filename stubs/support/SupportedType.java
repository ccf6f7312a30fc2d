// Stand-in for the type a plugin configuration supports, as the merged class
// androidx.activity.MediaUtils names it.
package support;

public interface SupportedType {
}
