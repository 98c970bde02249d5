package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.karaokecar.utils.GlideOkhttpModel;

import java.util.Collections;
import java.util.Set;

/**
 * Hands the app's @GlideModule (GlideOkhttpModel) to Glide, which looks this class up by name at its
 * first use; written in the form Glide's annotation processor generates it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideOkhttpModel appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideOkhttpModel();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
