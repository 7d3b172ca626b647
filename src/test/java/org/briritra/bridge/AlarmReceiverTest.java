/*
 * Sends AlarmReceiver broadcasts in Robolectric and reads the shadow NotificationManager: an
 * intent with no extras posts nothing, while one with title and action posts a notification that
 * carries them and opens AppActivity.
 */
package org.briritra.bridge;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void alarmWithExtrasPostsNotificationThatOpensAppActivity() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // Broadcasts are delivered through the main looper, so the count is read only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());

        app.sendBroadcast(new Intent(app, AlarmReceiver.class)
                .putExtra("title", "Lunch time").putExtra("action", "Guests are waiting"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).size());
        // Looks the notification up by the id the receiver posts it under.
        Notification notification = shadowOf(manager).getNotification(186658993);
        assertEquals("Lunch time", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Guests are waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow keeps the Intent wrapped by the PendingIntent, and that Intent's component
        // names the activity a tap opens.
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
