/*
 * Gives each saved setting a fixed key and a typed getter and setter over LocalData, so callers
 * never handle key strings. Objects such as the server defaults and ad keys are stored as JSON
 * under their keys. Flags and counters are plain preferences that default to false or 0. The
 * question counter and getAdStep together pace interstitial ads.
 */
package com.ixvolix.listenandwriteenglish.data.local;

import ads.model.KeyAds;

import com.ixvolix.listenandwriteenglish.model.lesson.DefaultValue;

/**
 * The app's saved values: server defaults, ad keys, version, the star count and the question
 * counter that paces interstitial ads.
 */
public class LocalSource {
  /** Questions between two interstitial ads. */
  static final int AD_STEP = 3;

  private final LocalData localData;

  public LocalSource(LocalData localData) {
    this.localData = localData;
  }

  public DefaultValue getDefaultValue() {
    // Null until setDefaultValue has run once.
    return localData.getObject("default_value", DefaultValue.class);
  }

  public void setDefaultValue(DefaultValue value) {
    localData.putObject("default_value", value);
  }

  public KeyAds getKeyAds() {
    // Null until setKeyAds has run once.
    return localData.getObject("key_ads", KeyAds.class);
  }

  public void setKeyAds(KeyAds keyAds) {
    localData.putObject("key_ads", keyAds);
  }

  public boolean isInitialized() {
    // False until setInitialized(true) has been saved.
    return localData.getBoolean("initialized");
  }

  public void setInitialized(boolean initialized) {
    localData.putBoolean("initialized", initialized);
  }

  public int getStarCount() {
    return localData.getInt("star_count", 0);
  }

  public void setStarCount(int count) {
    localData.putInt("star_count", count);
  }

  public int getCurrentQuestion() {
    // Reads 0 before the first save.
    return localData.getInt("current_question", 0);
  }

  public void setCurrentQuestion(int count) {
    localData.putInt("current_question", count);
  }

  /** The interstitial step: an ad is loaded when the question counter is a multiple of it. */
  public int getAdStep() {
    // Fixed, not stored. Example: with 3, the counter values 3, 6 and 9 are the ones at which an
    // ad is loaded.
    return AD_STEP;
  }

  public Integer getSavedVersionCode() {
    // Boxed as Integer but never null; an unsaved version reads as 0.
    return localData.getInt("version_code", 0);
  }

  public void setVersionCode(int versionCode) {
    localData.putInt("version_code", versionCode);
  }

  public void setVersionName(String versionName) {
    localData.putString("version_name", versionName);
  }
}
