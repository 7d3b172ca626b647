/*
 * Makes the bridge calls in the order a game session would, printing a line after each instead of
 * asserting, so a run shows what the C++ side would see at every step. AppActivity is started
 * first because the banner goes into its shared layout. The main looper is flushed after each call
 * so posted work has run before the next print.
 */
package org.briritra.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, left out of the test run: launches AppActivity as the host does, then
 * makes the calls that the game's C++ side and AlarmManager would, printing what came of each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean bannerAttached() {
        // Compares by identity: true only while the banner sits in the activity's layout, and
        // false once hiding has left its parent null.
        return AdmobBridge.adView.getParent() == AppActivity.getSharedLayout();
    }

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so onCreate has set the
        // statics before any bridge call.
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("AppActivity started, shared layout shown: "
                + (AppActivity.getSharedLayout().getParent() != null));

        AdmobBridge.setAdmobIDs("banner-unit", "interstitial-unit");
        AdmobBridge.showAdmobBanner();
        idle();
        System.out.println("showAdmobBanner: banner attached = " + bannerAttached());
        AdmobBridge.hideAdmobBanner();
        idle();
        System.out.println("hideAdmobBanner: banner attached = " + bannerAttached());
        AdmobBridge.showAdmobBanner();
        idle();
        System.out.println("showAdmobBanner: banner attached = " + bannerAttached());

        AdmobBridge.loadAdmobInterstitial();
        idle();
        System.out.println("loadAdmobInterstitial, isAdmobInterstitialReady = "
                + AdmobBridge.isAdmobInterstitialReady());
        AdmobBridge.showAdmobInterstitial();
        // Read before idling: the stub's show clears its loaded flag at once, so this prints false
        // even though the close callback has not run.
        System.out.println("showAdmobInterstitial: still loaded = " + AdmobBridge.interAd.isLoaded());
        // Runs the open and close callbacks and the reload they start, so the next print shows
        // true.
        idle();
        System.out.println("after it closed, isAdmobInterstitialReady = "
                + AdmobBridge.isAdmobInterstitialReady());

        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class)
                .putExtra("title", "Your restaurant").putExtra("action", "Customers are waiting!"));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(186658993);
        System.out.println("alarm broadcast: notification title = "
                + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + ", text = " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
