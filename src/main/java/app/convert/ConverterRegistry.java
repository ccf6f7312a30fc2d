/*
 * Records resource decoders under string keys and answers which target classes can be produced
 * from a given source class. getOrCreateEntries registers a key and returns its live entry list.
 * getTargetClasses walks every key in registration order and collects matching target classes.
 * Both methods synchronize on the registry instance.
 */
package app.convert;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConverterRegistry {
    /**
     * Keeps the order in which keys were first seen, since the HashMap has no order.
     * getOrCreateEntries keeps this list in step with entriesByKey.
     */
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public static final class RegistryEntry<T, R> {
        public final Class<T> sourceClass;
        public final Class<R> targetClass;
        public final ResourceDecoder<T, R> converter;

        public RegistryEntry(Class<T> cls, Class<R> cls2, ResourceDecoder<T, R> converter) {
            this.sourceClass = cls;
            this.targetClass = cls2;
            this.converter = converter;
        }
    }

    /**
     * An entry matches when its source class is the same as cls or a supertype of it, and its
     * target class is cls2 or a subtype. For example, an entry from Object to a class T, queried
     * with any cls and cls2 = Object, adds T. Results keep first-seen order, and contains() drops
     * repeats.
     */
    public final synchronized ArrayList getTargetClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();

        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List list = (List) this.entriesByKey.get((String) it.next());
            // A key listed in keys may have no map entry if the map was edited directly, so this
            // skips it.
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    RegistryEntry registryEntry = (RegistryEntry) it2.next();
                    boolean matches = true;
                    if (!registryEntry.sourceClass.isAssignableFrom(cls) || !cls2.isAssignableFrom(registryEntry.targetClass)) {
                        matches = false;
                    }
                    if (matches && !arrayList.contains(registryEntry.targetClass)) {
                        arrayList.add(registryEntry.targetClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the registry's own list, not a copy, so entries the caller adds are stored under
     * str. Calling it twice with the same key yields the same list and does not add a duplicate
     * key.
     */
    public final synchronized List<RegistryEntry<?, ?>> getOrCreateEntries(String str) {
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        List list = (List) this.entriesByKey.get(str);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(str, list);
        }
        return list;
    }
}
