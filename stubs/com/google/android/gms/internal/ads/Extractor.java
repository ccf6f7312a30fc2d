// Stand-in for Media3's Extractor type as the Mobile Ads SDK bundles it, as the merged class
// androidx.activity.MediaUtils names it (it only loads an extractor class by name).
package com.google.android.gms.internal.ads;

/**
 * Declares no methods; Media3's Extractor declares sniff, init, read, seek and release.
 */
public interface Extractor {
}
