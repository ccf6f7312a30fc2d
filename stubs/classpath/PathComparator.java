// Stand-in for the path ordering of Ktor's class path scan as the merged class
// androidx.activity.MediaUtils names it: shorter paths first, then by name.
package classpath;

import java.util.Comparator;

public final class PathComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        String left = String.valueOf(a);
        String right = String.valueOf(b);
        int byLength = Integer.compare(left.length(), right.length());
        return byLength != 0 ? byLength : left.compareTo(right);
    }
}
