/*
 * Robolectric tests that call AdmobBridge's static methods against a started AppActivity and the
 * ad stubs, then flush the main looper so posted work has run before asserting. Each test builds a
 * fresh activity and clears the bridge's static ads, so no ad made by an earlier test is reused.
 */
package org.briritra.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobBridgeTest {

    private AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdmobBridge.adView = null;
        AdmobBridge.interAd = null;
    }

    /**
     * Runs every task due on the main looper, including tasks that those tasks post, such as the
     * stubs' load callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSetsTheSharedContextAndShowsTheSharedLayout() {
        assertSame(activity, AppActivity.cppSharedContext);
        assertSame(activity.findViewById(android.R.id.content), AppActivity.getSharedLayout().getParent());
    }

    @Test
    public void idsAreReadWhenTheAdIsFirstCreated() {
        AdmobBridge.setAdmobIDs("banner", null);
        AdmobBridge.loadAdmobInterstitial();
        idle();
        assertFalse(AdmobBridge.isAdmobInterstitialReady());

        // The interstitial already exists with a null id, so the new id is not applied and this
        // reload fails as well.
        AdmobBridge.setAdmobIDs("banner", "interstitial");
        AdmobBridge.loadAdmobInterstitial();
        idle();
        assertFalse(AdmobBridge.isAdmobInterstitialReady());
    }

    @Test
    public void bannerShowsAtTheBottomHidesAndShowsAgain() {
        AdmobBridge.setAdmobIDs("banner", "interstitial");
        AdmobBridge.showAdmobBanner();
        idle();
        AdView banner = AdmobBridge.adView;
        assertSame(AppActivity.getSharedLayout(), banner.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // getRules() is indexed by verb, and RelativeLayout.TRUE at that index means the
        // parent-bottom rule is set.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        AdmobBridge.hideAdmobBanner();
        idle();
        assertEquals(null, banner.getParent());

        // Showing again reattaches the same AdView rather than making a new one.
        AdmobBridge.showAdmobBanner();
        idle();
        assertSame(banner, AdmobBridge.adView);
        assertSame(AppActivity.getSharedLayout(), banner.getParent());
    }

    @Test
    public void interstitialLoadsOnShowThenShowsAndLoadsTheNext() {
        AdmobBridge.setAdmobIDs("banner", "interstitial");
        assertFalse(AdmobBridge.isAdmobInterstitialReady());
        // Nothing is loaded yet, so this call starts a load instead of showing, and the result
        // lands only after idling.
        AdmobBridge.showAdmobInterstitial();
        idle();
        assertTrue(AdmobBridge.isAdmobInterstitialReady());

        AdmobBridge.showAdmobInterstitial();
        assertFalse(AdmobBridge.interAd.isLoaded());
        // Runs just the stub's opened-and-closed task; the reload it starts is still queued, so
        // readiness stays false until the idle below.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(AdmobBridge.isAdmobInterstitialReady());
        idle();
        assertTrue(AdmobBridge.isAdmobInterstitialReady());
    }
}
