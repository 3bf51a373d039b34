package com.quanolix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renleto.dickens.daily.Splash;
import com.util.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Resets the app's static singletons, which outlive one test in Robolectric's sandbox, as a new
 * process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	MyApplication app;

	@Before
	public void newProcess() throws Exception {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		clearQuotes();
		reset("com.db.DBDailyCardsInfo", "dbHelper");
		reset("com.quanolix.InAppPurchase", "instance");
		IabHelper.setPurchase(null);
	}

	/** The quotes as a new process has them: not read yet. */
	static void clearQuotes() throws Exception {
		reset("com.db.DataBaseHelper", "_dbHelper");
		MyApplication.total_record = 0;
		MyApplication.item_details = new ArrayList<String>();
	}

	private static void reset(String className, String fieldName) throws Exception {
		Field field = Class.forName(className).getDeclaredField(fieldName);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Splash hands its configuration to MyApplication 100 ms after it opens. */
	static Splash launch() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle(100);
		return splash;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static DailyActivity openDaily() {
		launch();
		return Robolectric.buildActivity(DailyActivity.class).setup().get();
	}
}
