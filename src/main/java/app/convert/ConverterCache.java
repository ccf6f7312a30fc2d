/*
 * Holds a Glide LoadPath cache keyed by MultiClassKey, with one shared fallback path. It also
 * keeps a single atomically swapped key slot for callers to fill in.
 */
package app.convert;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import androidx.collection.ArrayMap;

public final class ConverterCache {
    /**
     * Built once in the static block as an Object-to-Object-to-Object path. Its single DecodePath
     * has an empty decoder list and a UnitTranscoder, so it carries no decoding logic of its own.
     */
    public static final LoadPath<?, ?, ?> defaultConverter;
    /**
     * ArrayMap is not synchronized, so callers that share one cache must guard access to it.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> converters;
    public final AtomicReference<MultiClassKey> currentKey;

    static {
        Class obj = Object.class;
        List listEmptyList = Collections.emptyList();
        UnitTranscoder transcoder = new UnitTranscoder();
        DecodePath emptyDef = new DecodePath<>(obj, obj, obj, listEmptyList, transcoder, null);
        defaultConverter = new LoadPath<>(obj, obj, obj, Collections.singletonList(emptyDef), null);
    }

    public ConverterCache() {
        this.converters = new ArrayMap<>();
        // Starts empty, so get() returns null until a key is set.
        this.currentKey = new AtomicReference<>();
    }
}
