/*
 * Wraps the "ApexInAppBilling" SharedPreferences file for purchase and ad flags. The prefs handle
 * is static, so every instance and the static setters share it. getInstance creates the singleton
 * on first use, or again if either static field is null.
 */
package app.permissions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The static setters write prefs directly. They throw NullPointerException until getInstance or the
 * constructor has run once.
 */
public final class BillingPrefs {
    public static BillingPrefs instance;
    /**
     * Set once by the first constructor call; later constructions reuse it and ignore their
     * context.
     */
    public static SharedPreferences prefs;

    public BillingPrefs(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences("ApexInAppBilling", 0);
    }

    public boolean isPremiumPurchased() {
        // Defaults to false when the key was never written.
        return prefs.getBoolean("premiumPurchase", false);
    }

    public boolean isLifetimePurchased() {
        return prefs.getBoolean("getAppPurchasedLifetime", false);
    }

    public boolean isAdShowEnabled() {
        // Defaults to true, so ads count as enabled until the flag is stored as false.
        return prefs.getBoolean("isAdShow", true);
    }

    public boolean isNativeAdEnabled() {
        return prefs.getBoolean("isNativeShowAd", true);
    }

    public static BillingPrefs getInstance(Context context) {
        // Rebuilds the instance whenever prefs is null, even if an instance already exists.
        if (instance == null || prefs == null)
            instance = new BillingPrefs(context);
        return instance;
    }

    public static BillingPrefs getPrefIns(Context context) {
        return getInstance(context);
    }

    public static void setUserActionCounter(int i) {
        // apply() saves asynchronously, so the change is visible to reads at once but may not yet
        // be on disk.
        prefs.edit().putInt("userActionCounter", i).apply();
    }

    public static void setInterstitialCount(int i) {
        prefs.edit().putInt("interstitialCount", i).apply();
    }
}
