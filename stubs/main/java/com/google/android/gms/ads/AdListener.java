// Stand-in for the ads SDK's AdListener: a banner's events, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdOpened() {}

    public void onAdClosed() {}
}
