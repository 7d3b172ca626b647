/*
 * Turns an alarm broadcast into a status-bar notification. onReceive reads the "title" and
 * "action" extras, and sendNotification posts a notification that opens AppActivity when tapped.
 * Every post uses the same id, so a new alarm replaces any notification still on screen.
 * Exceptions are caught and logged rather than thrown out of the receiver.
 */
package org.briritra.bridge;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.cpp.AppActivity;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("cocos2d-x", "onReceive: cocos2d-x");
		// A broadcast without extras leaves bundle null; the exception that follows is caught
		// below, and no notification is posted.
		try {
			Bundle bundle = intent.getExtras();
			String title = bundle.getString("title");
			String action = bundle.getString("action");
			sendNotification(context, title, action);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void sendNotification(Context context, String title, String action) {
		Log.d("cocos2d-x", "cocos2d-x sendNotification: ");
		try {
			android.app.NotificationManager mNotificationManager = (android.app.NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Log.d("cocos2d-x", "cocos2d-x sendNotification: "+mNotificationManager);
			int notificationIcon = org.cocos2dx.SimResturantCocos.R.drawable.icon;
			long when = System.currentTimeMillis();
			
			android.app.Notification notification = new android.app.Notification(
					notificationIcon, title, when);
			// DEFAULT_ALL applies the default sound, vibration and lights, and FLAG_AUTO_CANCEL
			// removes the notification once it is tapped.
			notification.defaults = android.app.Notification.DEFAULT_ALL;
			notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
			Intent notificationIntent = new Intent(
					context.getApplicationContext(), AppActivity.class);
			// Request code 0 with FLAG_UPDATE_CURRENT means each notification shares one
			// PendingIntent, updated in place.
			PendingIntent contentIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The title becomes the heading and the action becomes the body text.
			notification.setLatestEventInfo(context.getApplicationContext(),
					title, action, contentIntent);
			
			if (notification != null) {
				mNotificationManager.notify(186658993, notification);
			} else {
				Log.d("cocos2d-x", "cocos2d-x sendNotification: notification==null");
			}
		} catch (Exception e) {
			Log.e("cocos2d-x", "cocos2d-x ERR: "+ e.toString());
		}
	}
}
