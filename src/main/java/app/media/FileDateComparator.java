/*
 * Orders File objects by last-modified time, larger timestamps first, and throws
 * ClassCastException for non-File elements.
 */
package app.media;


import java.io.File;
import java.util.Comparator;

/* Newest files first. */
public final class FileDateComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
    }
}
