// Stand-in for Google Mobile Ads' AdListener (an ad service: not rebuilt, and no registry here serves it).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}

    /** A load succeeds when an ad unit id was set; error code 1 stands for an invalid request. */
    static void reportLoad(AdListener listener, boolean loaded) {
        if (listener == null) return;
        if (loaded) listener.onAdLoaded();
        else listener.onAdFailedToLoad(1);
    }
}
