// Stand-in for Ktor's class loader delegate as the merged class androidx.activity.MediaUtils names
// it: packageNames lists the packages the given loader and its parents have defined.
package classpath;

import java.util.ArrayList;

public final class ClasspathScanner extends ClassLoader {
    public ClasspathScanner(ClassLoader loader) {
        super(loader);
    }

    public ArrayList<String> packageNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Package pkg : getPackages()) {
            names.add(pkg.getName());
        }
        return names;
    }
}
