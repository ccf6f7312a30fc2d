package app.lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import model.LottieFontProvider;

import logging.LottieLogger;

public final class LottieAssetLoader {
  public final AssetManager assets;
  public final LottieFontProvider fontProvider = new LottieFontProvider();
  public final HashMap fontMap = new HashMap<>();
  public final HashMap imageMap = new HashMap<>();
  public String defaultFontExtension = ".ttf";

  public LottieAssetLoader(Drawable.Callback callback) {
    AssetManager assets;
    // Only a View callback yields an AssetManager. Any other callback, including null, logs a
    // warning and leaves assets null.
    if (!(callback instanceof View)) {
      LottieLogger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
    } else {
      assets = ((View) callback).getContext().getAssets();
    }
    this.assets = assets;
  }
}
