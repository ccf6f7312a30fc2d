package app.media;

import com.google.android.gms.internal.ads.oh0;

import java.io.File;
import java.util.Comparator;

/* Newest files first. */
public final class FileDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be File; anything else throws ClassCastException.
        return oh0.p(((File) second).lastModified(), ((File) first).lastModified());
    }
}
