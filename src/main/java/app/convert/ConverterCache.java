package app.convert;

import androidx.datastore.preferences.protobuf.l1_2;

import app.key.TypeKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.chain.ConverterChain;
import app.chain.ConverterDef;
import s.b_2;

/**
 * Holds converter chains keyed by TypeKey. currentKey starts null.
 */
public final class ConverterCache {
    public static final ConverterChain<?, ?, ?> defaultConverter;
    public final b_2<TypeKey, ConverterChain<?, ?, ?>> converters;
    public final AtomicReference<TypeKey> currentKey;

    static {
        // The fallback chain maps Object to Object through a single definition with no steps,
        // shared by every instance.
        Class obj = Object.class;
        List listEmptyList = Collections.emptyList();
        l1_2 transcoder = new l1_2();
        ConverterDef emptyDef = new ConverterDef<>(obj, obj, obj, listEmptyList, transcoder, null);
        defaultConverter = new ConverterChain<>(obj, obj, obj, Collections.singletonList(emptyDef), null);
    }

    public ConverterCache() {
        this.converters = new b_2<>();
        this.currentKey = new AtomicReference<>();
    }
}
