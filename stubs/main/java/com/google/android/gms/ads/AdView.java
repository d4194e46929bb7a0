// Stand-in for the ads SDK's AdView: a banner view; its load reports on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /** The listener is read when the result arrives, so one set just after this call hears it. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // The request is ignored here, unlike the ads SDK, which uses it. Only the unit id and
        // StandInAds' switch decide between an error and a load followed at once by an impression.
        LoadAdError error = StandInAds.loadError(adUnitId);
        StandInAds.post(() -> {
            if (adListener == null) return;
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    /** The stand-in does not refresh banners, so there is nothing to pause or resume. */
    public void resume() {}

    public void pause() {}

    /** Drops the listener, so a load still pending reports to no one. */
    public void destroy() { adListener = null; }
}
