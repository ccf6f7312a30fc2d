/*
 * Wraps one object chosen at construction: either a per-key map fetched from or added to a shared
 * concurrent map, or a new live-data or list container picked by mode.
 */
package app.media;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataHolder {

    public final Object data;

    public DataHolder(String key, ConcurrentHashMap concurrentHashMap) {
        Map map;
        if (concurrentHashMap.containsKey(key)) {
            map = (Map) concurrentHashMap.get(key);
        } else {
            ConcurrentHashMap created = new ConcurrentHashMap();
            concurrentHashMap.put(key, created);
            map = created;
        }
        this.data = map;
    }

    /**
     * Mode 2 yields an ArrayList, and every other mode, including 0, yields a MutableLiveData.
     */
    public DataHolder(int mode) {
        if (mode != 2) {
            this.data = new MutableLiveData();
        } else {
            this.data = new ArrayList();
        }
    }
}
