// Stand-in control (no SDK class): tests set whether ad loads succeed and what a reward gives.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public final class StandInAds {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private static volatile boolean loadSucceeds = true;
    private static volatile RewardItem reward = new RewardItem("Star", 1);

    private StandInAds() {}

    public static void setLoadSucceeds(boolean succeeds) { loadSucceeds = succeeds; }

    public static void setReward(String type, int amount) { reward = new RewardItem(type, amount); }

    public static void reset() {
        loadSucceeds = true;
        reward = new RewardItem("Star", 1);
    }

    public static RewardItem reward() { return reward; }

    /** The error a load for this unit id gets now, or null when it succeeds. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID.", DOMAIN);
        }
        return loadSucceeds ? null : new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }

    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** Showed, impression, reward (if any), then the dismissal posted; the callback is read at each step. */
    public static void show(Supplier<FullScreenContentCallback> callback, Runnable reward) {
        FullScreenContentCallback cb = callback.get();
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
        }
        if (reward != null) reward.run();
        post(() -> {
            FullScreenContentCallback now = callback.get();
            if (now != null) now.onAdDismissedFullScreenContent();
        });
    }
}
