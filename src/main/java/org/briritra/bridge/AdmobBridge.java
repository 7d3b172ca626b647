/*
 * Shows and hides a bottom-aligned AdMob banner and loads, shows and polls an interstitial, each
 * call posting its work to the UI thread of AppActivity.cppSharedContext. setAdmobIDs must run
 * before the first banner or interstitial is created, because the IDs are read only at creation.
 * The banner view and the interstitial object are each built once and then reused. Hiding detaches
 * and pauses the banner, and showing reattaches it. The interstitial's listener starts a new load
 * after every close and keeps isReady current for callers on any thread.
 */
package org.briritra.bridge;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.cpp.AppActivity;

public class AdmobBridge {

    private static  final  String TAG=AdmobBridge.class.getSimpleName();

    /**
     * Every ad request in this class registers this device as a test device.
     */
    private static final String TEST_DEVICE="6496D9F1B063EE8DAC23E5760D513DAA";


    /**
     * Read only when an ad object is first built, so a later setAdmobIDs call does not change an
     * ad that already exists.
     */
    private static String admobBannerID;
    private static String admobInterstitialID;


    public static void setAdmobIDs(String bannerID, String interstitialID){
        admobBannerID=bannerID;
        admobInterstitialID=interstitialID;
    }
    /**
     * Null until the first showAdmobBanner run, and kept afterwards so later calls reuse the same
     * view.
     */
    public static AdView adView;
    /**
     * ADMOB BANNER
     */
    public static void showAdmobBanner(){
        AppActivity.cppSharedContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first call builds, requests and attaches the banner; later calls only
                // reattach a view that hideAdmobBanner removed.
                if(adView==null) {
                    adView = new AdView(AppActivity.cppSharedContext);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(admobBannerID);
                    // Create an ad request.

                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();


                    AdRequest adRequest =  adRequestBuilder.addTestDevice(TEST_DEVICE).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "BANNER onAdClosed: ");
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.d(TAG, "BANNER onAdFailedToLoad: " + errorCode);
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.d(TAG, "BANNER onAdLeftApplication: ");
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(TAG, "BANNER onAdOpened: ");
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d(TAG, "BANNER onAdLoaded: ");
                            super.onAdLoaded();
                        }
                    });
                    // Full width and content height, pinned to the bottom edge of the shared
                    // layout.
                    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    AppActivity.getSharedLayout().addView(adView, rllp);
                }else {
                    // A null parent means hideAdmobBanner detached the view; a banner that is
                    // still attached is left alone, so repeated shows add nothing.
                    if(adView.getParent()==null) {
                        AppActivity.getSharedLayout().addView(adView);
                        adView.resume();
                    }
                }
            }
        });

    }
    public static void hideAdmobBanner(){
        AppActivity.cppSharedContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adView!=null) {
                    // Paused before removal, and resumed by showAdmobBanner when it is added back.
                    adView.pause();
                    AppActivity.getSharedLayout().removeView(adView);
                }
            }
        });
    }

    /**
     * ADMOB Interstitial
     */
    private static volatile boolean isReady=false;
    public static volatile InterstitialAd interAd;
    public static void loadAdmobInterstitial(){
        AppActivity.cppSharedContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing interstitial only gets a new request, because its listener is
                // attached just once, at creation.
                if (interAd != null) {
                    interAdLoadNew();
                } else {
                    interAd = new InterstitialAd(AppActivity.cppSharedContext);
                    interAd.setAdUnitId(admobInterstitialID);
                    interAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "onAdClosed: ");
                            super.onAdClosed();
                            //重新加载下一个
                            interAdLoadNew();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.d(TAG, "onAdFailedToLoad: ");
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(TAG, "onAdOpened: ");
                            super.onAdOpened();
                            // Opening uses up the loaded ad, so readiness drops until onAdLoaded
                            // fires for the next request.
                            isReady = false;
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d(TAG, "onAdLoaded: ");
                            super.onAdLoaded();
                            isReady = true;
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.d(TAG, "onAdLeftApplication: ");
                            super.onAdLeftApplication();
                        }
                    });
                    interAdLoadNew();
                }
            }
        });
    }
    /**
     * loadAd returns before the ad arrives, so isReady records the state at the moment of the
     * call; onAdLoaded sets it true later.
     */
    private static void interAdLoadNew(){
        AppActivity.cppSharedContext.runOnUiThread(new Runnable() {
            public void run(){
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                AdRequest adRequest =  adRequestBuilder.addTestDevice(TEST_DEVICE).build();
                interAd.loadAd(adRequest);
                isReady = interAd.isLoaded();
            }
        });

    };
    public static void showAdmobInterstitial(){
        AppActivity.cppSharedContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no loaded ad, this starts a load instead of showing, so the caller must
                // call again once isAdmobInterstitialReady returns true.
                if(interAd!=null && interAd.isLoaded()) {
                    interAd.show();
                }else{
                    loadAdmobInterstitial();
                }
            }
        });
    }
    /**
     * Reads the volatile fields without posting to the UI thread, so it can be polled from any
     * thread; it is false until a load completes and false again after an ad opens.
     */
    public static boolean isAdmobInterstitialReady(){
        return (interAd!=null && isReady);
    }



}
