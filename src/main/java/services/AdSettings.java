/*
 * Keeps every setting in one map guarded by the object's lock, with typed getters that fall back
 * to a default for missing keys. Tasks posted before initialize are queued, then run once, in
 * posting order, on the thread that calls initialize. After that, postTask runs each task at once
 * on the caller's thread. The ready flag is set once and never reset, so initialize does its work
 * only on the first call.
 */
package services;

import android.content.Context;

import ads.MobileAdsSettings;

import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.mx2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The ads settings of this process, held in memory. */
final class AdSettings implements MobileAdsSettings {
  /**
   * Values keep the type they were put with, and get casts back to the caller's type, so a key
   * must be read as the type it was stored as.
   */
  private final Map<String, Object> values = new HashMap<>();
  private final List<Runnable> pending = new ArrayList<>();
  private boolean ready;

  private synchronized void put(String key, Object value) {
    values.put(key, value);
  }

  @SuppressWarnings("unchecked")
  private synchronized <T> T get(String key, T otherwise) {
    Object value = values.get(key);
    // A stored null and a missing key both give the default.
    return value == null ? otherwise : (T) value;
  }

  /** Marks the settings ready and runs the tasks posted till then. */
  @Override
  public void initialize(Context context) {
    List<Runnable> tasks;
    // The flag, the start time and the queue change together under the lock, so a task posted at
    // the same moment either lands in the copied list or runs directly, never neither.
    synchronized (this) {
      if (ready) {
        return;
      }
      ready = true;
      put("start_time", System.currentTimeMillis());
      tasks = new ArrayList<>(pending);
      pending.clear();
    }
    // Tasks run outside the lock so a slow task does not block other settings calls; a task that
    // throws stops the ones after it.
    tasks.forEach(Runnable::run);
  }

  /** Runs the task now if the settings are ready, else once they are. */
  @Override
  public void postTask(Runnable task) {
    synchronized (this) {
      // Checking ready and queueing under one lock keeps a task from being queued after initialize
      // has already taken the queue.
      if (!ready) {
        pending.add(task);
        return;
      }
    }
    task.run();
  }

  @Override
  public synchronized boolean isReady() {
    return ready;
  }

  @Override
  public synchronized void clear() {
    // Also removes the start and update times, which live in the same map; readiness and queued
    // tasks are untouched.
    values.clear();
  }

  @Override
  public synchronized JSONObject toJson() {
    // JSONObject copies the map's entries, so the result does not change with later puts.
    return new JSONObject(values);
  }

  /** Stores the value under the key; with flag set the change counts as a settings update. */
  @Override
  public void updateSettings(String key, String value, boolean flag) {
    // Example: updateSettings("host", "x", true) stores "x" under host and sets last_update_time
    // to now; with false, only host changes.
    put(key, value);
    if (flag) {
      put("last_update_time", System.currentTimeMillis());
    }
  }

  @Override
  public in getInfo() {
    // The settings text defaults to "{}" and the time to 0 when neither has been stored.
    return new in(get("app_settings_json", "{}"), getLastUpdateTime());
  }

  @Override
  public mx2 getAdInfo() {
    // A missing session id gives null, and a missing test flag gives false.
    return new mx2(getSessionId(), isTest());
  }

  @Override public void setOrientation(int orientation) { put("orientation", orientation); }
  @Override public int getMode() { return get("mode", 0); }
  @Override public void setLevel(int level) { put("level", level); }
  @Override public String getSessionId() { return get("session_id", null); }
  @Override public int getState() { return get("state", 0); }
  @Override public void setEnabled(boolean enabled) { put("enabled", enabled); }
  /**
   * Reads the key that setEnabled writes, so it is false until that is called.
   */
  @Override public boolean isActive() { return get("enabled", false); }
  @Override public void setPrefix(String prefix) { put("prefix", prefix); }
  @Override public String getToken() { return get("token", null); }
  @Override public String getDeviceId() { return get("device_id", null); }
  @Override public void setSplashEnabled(boolean enabled) { put("splash_enabled", enabled); }
  @Override public void setDelay(long delay) { put("delay", delay); }
  @Override public boolean isTest() { return get("test", false); }
  @Override public void setCount(int count) { put("count", count); }
  @Override public void setDevMode(boolean devMode) { put("dev_mode", devMode); }
  @Override public void setAdUnit(String adUnit) { put("ad_unit", adUnit); }
  @Override public void setDebugKey(String debugKey) { put("debug_key", debugKey); }
  @Override public void setHost(String host) { put("host", host); }
  @Override public void setDuration(long duration) { put("duration", duration); }
  @Override public void setTimestamp(long timestamp) { put("timestamp", timestamp); }
  @Override public long getTimestamp() { return get("timestamp", 0L); }
  /**
   * Set only by updateSettings with its flag on; 0 before that or after clear.
   */
  @Override public long getLastUpdateTime() { return get("last_update_time", 0L); }
  /**
   * Set by the first initialize; 0 before it or after clear.
   */
  @Override public long getStartTime() { return get("start_time", 0L); }
  @Override public String getDisplayCutout() { return get("display_cutout", null); }
  @Override public void setDisplayCutout(String displayCutout) { put("display_cutout", displayCutout); }
}
