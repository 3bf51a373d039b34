package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.db.DataBaseHelper;
import com.torvavel.pedia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.List;

public class NotificationTest extends AppTest {

	List<Notification> alarmRings() {
		new RecieveBroastCast().onReceive(app, new Intent("AlarmRepeat"));
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	static String todaysPage(DailyActivity daily) {
		int pages = daily.viewPager.getAdapter().getCount();
		return DailyActivityTest.text(DailyActivityTest.page(daily, pages - 1), R.id.text_item);
	}

	void assertPostsTodaysPage() throws Exception {
		String today = todaysPage(openDaily());
		clearQuotes();
		List<Notification> posted = alarmRings();
		assertEquals(1, posted.size());
		assertEquals("Dickens Daily", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(today, posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void alarmPostsTodaysQuoteFromANewProcess() throws Exception {
		assertPostsTodaysPage();
	}

	@Test
	public void startLongAgoRotatesQuotesAndAlarmStillPostsTodaysPage() throws Exception {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, -100);
		app.getSharedPreferences("myPrefs", 0).edit().putInt("start_year", start.get(Calendar.YEAR))
				.putInt("start_month", start.get(Calendar.MONTH)).putInt("start_day", start.get(Calendar.DAY_OF_MONTH))
				.commit();
		assertEquals(10, openDaily().viewPager.getAdapter().getCount());
		assertEquals(MyApplication.item_details.get((BaseActivity.diffDays - 1) % 10), todaysPage(openDaily()));
		clearQuotes();
		assertPostsTodaysPage();
	}

	@Test
	public void alarmPostsNothingWithNotificationsOffAndMastersLineWithNoQuote() throws Exception {
		launch();
		app.getEditor().putBoolean("isNotification", false).commit();
		assertTrue(alarmRings().isEmpty());

		app.getEditor().putBoolean("isNotification", true).commit();
		DataBaseHelper.getInstance(app).getWritableDatabase().delete("Pediadaily", null, null);
		clearQuotes();
		assertEquals("Master Charles Dickens Says's words of wisdom for today are...",
				alarmRings().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void clickedOpensDailyAndBootSchedulesTheAlarm() {
		launch();
		new RecieveBroastCast().onReceive(app, new Intent("Clicked"));
		assertEquals(DailyActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		new RecieveBroastCast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertDailyAlarm();
	}

	void assertDailyAlarm() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("AlarmRepeat", intent.getAction());
		assertEquals(RecieveBroastCast.class.getName(), intent.getComponent().getClassName());
	}

	static int image(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void alarmAndMusicButtonsSwitchAndSayWhich() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		launch();
		ActivityController<DailyActivity> controller = Robolectric.buildActivity(DailyActivity.class).setup();
		DailyActivity daily = controller.get();
		assertDailyAlarm();

		assertEquals(R.drawable.alarm_yes_logo, image(daily.alarm_btn));
		daily.alarm_btn.performClick();
		assertEquals(false, app.isNotification());
		assertEquals(R.drawable.alarm_no_logo, image(daily.alarm_btn));
		daily.alarm_btn.performClick();
		assertEquals(true, app.isNotification());
		assertEquals(R.drawable.alarm_yes_logo, image(daily.alarm_btn));

		assertEquals(R.drawable.music_no_logo, image(daily.volume_btn));
		daily.volume_btn.performClick();
		MediaPlayer player = daily.myMediaPlayer;
		assertTrue(player.isPlaying() && player.isLooping());
		assertEquals(R.drawable.music_yes_logo, image(daily.volume_btn));
		daily.volume_btn.performClick();
		assertNull(daily.myMediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertEquals(R.drawable.music_no_logo, image(daily.volume_btn));

		daily.volume_btn.performClick();
		player = daily.myMediaPlayer;
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
