// Kotlin's IntProgression (step 1) as the merged class androidx.activity.MediaUtils names it: the
// ints from first to last.
package ranges;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IntProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(first, last);
    }
}
