// Stand-in for kotlin-reflect's ClassDescriptor as the merged class androidx.activity.MediaUtils
// names it (only checked for null).
package descriptors;

public interface ClassDescriptor {
}
