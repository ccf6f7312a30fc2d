// Stand-in for a kotlin-reflect type-checking callback that the Mobile Ads SDK bundles (under the
// shrunk name TypeChecker), as the merged class androidx.activity.MediaUtils implements it.
package com.google.android.gms.internal.ads;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface TypeChecker {
    void checkClassDescriptor(ClassDescriptor descriptor);

    void processClassDescriptor(ClassDescriptor descriptor);
}
