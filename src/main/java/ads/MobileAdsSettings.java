/*
 * Declares the settings store that AdServices hands out, which ad code such as CutoutInsetsHandler
 * reads and writes.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.mx2;

import org.json.JSONObject;

public interface MobileAdsSettings {
	void setOrientation(int orientation);
	int getMode();
	void setLevel(int level);
	String getSessionId();
	int getState();
	mx2 getAdInfo();
	void setEnabled(boolean enabled);
	void initialize(Context context);
	void setPrefix(String prefix);
	String getToken();
	String getDeviceId();

	void setSplashEnabled(boolean enabled);
	void clear();
	JSONObject toJson();
	void setDelay(long delay);
	in getInfo();
	boolean isTest();
	long getTimestamp();
	void setCount(int count);
	void updateSettings(String key, String value, boolean flag);
	void postTask(Runnable task);
	void setDevMode(boolean devMode);
	void setAdUnit(String adUnit);
	void setDebugKey(String debugKey);
	void setHost(String host);
	void setDuration(long duration);
	void setTimestamp(long timestamp);
	/**
	 * Null means no cutout has been recorded yet. CutoutInsetsHandler then stores the "|"-joined
	 * rect bounds, or "" when the window has no cutout, and the empty string still counts as
	 * recorded.
	 */
	String getDisplayCutout();
	boolean isActive();
	boolean isReady();
	long getLastUpdateTime();
	long getStartTime();
	void setDisplayCutout(String displayCutout);
}
