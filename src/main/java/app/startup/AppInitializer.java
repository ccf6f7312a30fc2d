/*
 * A lazily created singleton that runs startup components. discoverComponents reads a metadata
 * bundle and collects each key whose value equals the androidx_startup string and whose class
 * implements Initializer, then initializes each one. initializeComponent builds a component's
 * dependencies depth-first before the component itself. It caches every result by class, so each
 * component is created once, and it uses an in-progress set to detect cycles. Failures are wrapped
 * in StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.evvirio.screen.mirroring.tv.cast.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer {
    /**
     * volatile ensures that other threads in the double-checked lock see a fully constructed
     * instance.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashMap initializedComponents;
    public final HashSet pendingComponents;
    public static final Object lock = new Object();

    public AppInitializer(Context context) {
        // The application context is kept rather than the one passed in, so the singleton does not
        // hold an activity.
        this.appContext = context.getApplicationContext();
        this.pendingComponents = new HashSet();
        this.initializedComponents = new HashMap();
    }

    /**
     * The first read avoids locking on the common path. The second read, inside the lock, stops
     * two threads that both saw null from creating two instances. The context passed on later
     * calls is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the component classes registered in the metadata bundle and initializes them.
    public final void discoverComponents(Bundle bundle) {
        Context context = this.appContext;
        String string = context.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // A fresh in-progress set is made for each discovery pass and shared by every
                // component initialized in that pass.
                HashSet hashSet = new HashSet();
                for (String str : bundle.keySet()) {
                    // A key is treated as a class name only when its value is exactly the marker
                    // string. Class.forName throwing ClassNotFoundException ends the pass with a
                    // StartupException.
                    if (string.equals(bundle.getString(str, null))) {
                        Class cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.pendingComponents.add(cls);
                        }
                    }
                }
                // pendingComponents is never cleared, so a later pass walks earlier classes again,
                // but the cache returns their results without recreating them.
                Iterator it = this.pendingComponents.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the component's created object, either freshly built or taken from the cache.
     */
    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class already in the set is inside its own dependency chain. For example, if A
            // depends on B and B depends on A, A is added, then B, then A is found again. At
            // nested levels this exception is caught by the caller's Throwable handler and arrives
            // wrapped in StartupException.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap hashMap = this.initializedComponents;
            Object obj2;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Initializer component = (Initializer) cls.getDeclaredConstructor().newInstance();
                    Class[] clsArr = (Class[]) component.dependencies().toArray(new Class[0]);
                    if (clsArr.length != 0) {
                        for (Class cls2 : clsArr) {
                            // Dependencies already in the cache are skipped instead of being
                            // recreated.
                            if (!hashMap.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    // create runs only after every dependency exists. Removing the class
                    // afterwards means a class reached through two separate branches is not
                    // mistaken for a cycle.
                    obj2 = component.create(this.appContext);
                    hashSet.remove(cls);
                    hashMap.put(cls, obj2);
                } catch (Throwable th2) {
                    throw new StartupException(th2);
                }
            } else {
                obj2 = hashMap.get(cls);
            }
            return obj2;
        } finally {
            // endSection is in a finally block, so it also runs when initialization throws.
            Trace.endSection();
        }
    }
}
