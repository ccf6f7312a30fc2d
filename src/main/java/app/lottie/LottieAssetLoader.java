/*
 * Resolves the asset manager for loading images from the drawable's callback. It also starts with
 * empty font and image maps and a ".ttf" default font extension.
 */
package app.lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

public final class LottieAssetLoader {
  public final AssetManager assets;
  public final MutablePair<String> fontProvider = new MutablePair<>();
  public final HashMap fontMap = new HashMap<>();
  public final HashMap imageMap = new HashMap<>();
  public String defaultFontExtension = ".ttf";

  public LottieAssetLoader(Drawable.Callback callback) {
    AssetManager assets;
    // Only a View callback supplies a Context to read assets from. Any other callback, null
    // included, logs a warning and leaves assets null.
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
    } else {
      assets = ((View) callback).getContext().getAssets();
    }
    this.assets = assets;
  }
}
