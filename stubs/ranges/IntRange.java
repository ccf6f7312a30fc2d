// Kotlin's IntRange as the merged class androidx.activity.MediaUtils names it: first to last, both
// included.
package ranges;

public final class IntRange extends IntProgression {
    public IntRange(int first, int last) {
        super(first, last);
    }
}
