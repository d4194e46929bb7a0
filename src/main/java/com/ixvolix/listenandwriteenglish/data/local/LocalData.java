/*
 * Every write builds its own editor and applies it, so reads see the value at once while the disk
 * write happens in the background. Objects round-trip through the shared Gson as JSON strings.
 */
package com.ixvolix.listenandwriteenglish.data.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Typed reads and writes of the app's SharedPreferences; objects are stored as JSON. */
public class LocalData {
  private final SharedPreferences preferences;
  private final Gson gson;

  public LocalData(SharedPreferences preferences, Gson gson) {
    this.preferences = preferences;
    this.gson = gson;
  }

  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public void putInt(String key, int value) {
    preferences.edit().putInt(key, value).apply();
  }

  public boolean getBoolean(String key) {
    // A missing key reads as false.
    return preferences.getBoolean(key, false);
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public void putString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  /** Null when nothing is stored under the key. */
  public <T> T getObject(String key, Class<T> type) {
    String json = preferences.getString(key, null);
    // Malformed JSON under the key makes Gson throw rather than return null.
    return json == null ? null : gson.fromJson(json, type);
  }

  public void putObject(String key, Object value) {
    // Stored through putString, so getObject finds it under the same key.
    putString(key, gson.toJson(value));
  }
}
