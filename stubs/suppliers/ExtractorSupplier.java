// Stand-in for Media3's supplier of an extractor constructor, as the merged class
// androidx.activity.MediaUtils implements it.
package suppliers;

import java.lang.reflect.Constructor;

public interface ExtractorSupplier {
    Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException;
}
