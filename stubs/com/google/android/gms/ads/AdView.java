// Stand-in for Google Mobile Ads' banner view: an empty view that reports loads but shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) { super(context); }
    public void setAdSize(AdSize adSize) {}
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void pause() {}
    public void resume() {}

    /** Reports after the call returns, on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A missing id reports error 1 here, while Google's AdView throws when loadAd
                // comes before the id and size are set.
                AdListener.reportLoad(adListener, adUnitId != null);
            }
        });
    }
}
