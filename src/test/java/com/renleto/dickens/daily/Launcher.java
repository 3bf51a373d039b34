/*
 * Drives the app under Robolectric as a user would: starts the package's launcher activity, clicks
 * the first child of its first content view, runs the main looper, then opens the activity started
 * next and prints its pager's pages. The splash must be idled and clicked first, since
 * getNextStartedActivity only sees a start that has already happened.
 */
package com.renleto.dickens.daily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part only: opens the app as a user does (the launcher intent, the tap on the quote
 * control) and prints what the daily screen shows, page by page. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// The intent must name an explicit component, or getComponent() gives null here.
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
		// Five seconds of looper time lets delayed work queued by the splash or the click finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Activity daily = open(shadowOf(app).getNextStartedActivity());
		ViewPager pager = (ViewPager) daily.findViewById(R.id.viewPager);
		System.out.println(app.getString(R.string.app_name) + ": " + pager.getAdapter().getCount()
				+ " pages, page " + (pager.getCurrentItem() + 1) + " in view");
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// A throwaway FrameLayout parent lets every page be built, including ones the pager
			// never laid out.
			View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(daily), i);
			System.out.println("[" + ((TextView) page.findViewById(R.id.date)).getText() + "] "
					+ ((TextView) page.findViewById(R.id.text_item)).getText());
		}
	}
}
