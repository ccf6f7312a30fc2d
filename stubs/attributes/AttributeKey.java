// Stand-in for a typed attribute key (as Ktor's AttributeKey), as the merged class
// androidx.activity.MediaUtils names it: keys are told apart by identity.
package attributes;

public final class AttributeKey {
    public final String name;

    public AttributeKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AttributeKey: " + name;
    }
}
