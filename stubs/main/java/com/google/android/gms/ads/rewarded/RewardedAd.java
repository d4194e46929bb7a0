// Stand-in for the ads SDK's RewardedAd: loaded on the main Looper; showing gives StandInAds' reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

public final class RewardedAd {
    private final RewardItem reward;
    private FullScreenContentCallback callback;

    private RewardedAd(RewardItem reward) { this.reward = reward; }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        LoadAdError error = StandInAds.loadError(adUnitId);
        RewardItem reward = StandInAds.reward();
        StandInAds.post(() -> {
            if (error != null) loadCallback.onAdFailedToLoad(error);
            else loadCallback.onAdLoaded(new RewardedAd(reward));
        });
    }

    public RewardItem getRewardItem() { return reward; }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Ignores the activity and shows nothing. Unlike the ads SDK, the listener gets the reward
        // as soon as show is called, with no ad watched.
        StandInAds.show(this::getFullScreenContentCallback, () -> listener.onUserEarnedReward(reward));
    }
}
