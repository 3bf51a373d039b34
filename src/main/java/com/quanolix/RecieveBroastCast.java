/*
 * Handles three kinds of broadcast. "AlarmRepeat" posts a notification with the day's item of
 * text, "Clicked" opens DailyActivity, and any other intent reschedules the alarm through
 * setAlaram. The daily text comes from the static lists that DataBaseHelper.opendatabase fills,
 * and they are loaded here only while they are still empty.
 */
package com.quanolix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.db.DataBaseHelper;

public class RecieveBroastCast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			MyApplication common = MyApplication.getInstance();
			if (intent.getAction() != null && intent.getAction().equals("AlarmRepeat")) {
				
				CharSequence contentText = "";
				try {
					Log.e("onReceive", "onReceive before CalCulateDays(): ");
					
					// Runs first because diffDays, which is read below to pick the item, is taken
					// from DailyActivity after this call.
					new DailyActivity().CalCulateDays(context);

					Log.e("onReceive", "onReceive after CalCulateDays(): ");
					if (MyApplication.item_details.size() == 0) {
						DataBaseHelper _instance = DataBaseHelper.getInstance(context);
						_instance.opendatabase();
						Log.e("onReceive", "  onReceive opendatabase: ");
						// The index wraps the day count over all records: with diffDays 12 and
						// total_record 10, the index is (12 - 1) % 10 = 1. Zero records, or a day
						// count below 1, throw, and the catch leaves contentText empty.
						contentText = MyApplication.item_details.get((DailyActivity.diffDays - 1) % MyApplication.total_record);
						Log.d("onReceive", "item_details==0: " + contentText);
						
					} else {
						Log.d("onReceive", "onReceive item_details>0: ");
						contentText = MyApplication.item_details.get((DailyActivity.diffDays - 1) % MyApplication.total_record);
						Log.d("onReceive", "item_details>0: " + contentText);
					}
					
				} catch (Exception e) {
					Toast.makeText(context, "onReceive: " + e, Toast.LENGTH_LONG).show();
					Log.e("onReceive", "Exception onReceive(): " + e);
						
					e.printStackTrace();
				}

				Intent notificationIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
				// FLAG_CANCEL_CURRENT drops any earlier pending intent for the same request, so a
				// tap always uses this newly built one.
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Resources res = context.getResources();
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setContentIntent(contentIntent).setSmallIcon(common.getApp_icon()).setLargeIcon(BitmapFactory.decodeResource(res, common.getApp_icon())).setTicker(common.getApplicationName().replace("_", " ")).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(common.getApplicationName().replace("_", " "));
				// Any failure above leaves the text empty, which selects this default line.
				if (contentText.length() == 0) {
					contentText = "Master "+common.getMastername()+"'s words of wisdom for today are...";
				}
				builder.setContentText(contentText);
				Notification n = builder.build();
				n.defaults |= Notification.DEFAULT_ALL;
				
				if (common.isNotification()) {
					// The fixed id 0 makes each new notification replace the previous one; when
					// notifications are off, it is built but not posted.
					nm.notify(0, n);
				}
			} else if (intent.getAction() != null && intent.getAction().equals("Clicked")) {
				Intent intentone = new Intent(context.getApplicationContext(), DailyActivity.class);
				// A receiver context is not an activity, so the new-task flag is required to start
				// an activity from here.
				intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intentone);
			} else {
				common.setAlaram(context);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
