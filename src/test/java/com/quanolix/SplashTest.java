package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renleto.dickens.daily.Splash;

import org.junit.Test;

public class SplashTest extends AppTest {

	private void tapViewQuote(Splash splash) {
		ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(0).performClick();
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void firstLaunchConfiguresAppAndOpensDailyAfterFallback() {
		Splash splash = launch();
		assertEquals("Charles Dickens Says", app.getMastername());
		assertEquals("dickensaily", app.getDataBaseName_db());
		assertEquals(2, app.getSharedPreferences().getInt("isShowFulScreenAd", 0));

		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		tapViewQuote(splash);
		idle(4900);
		assertNull("no ad to show, so nothing before the fallback", nextStarted());
		idle(100);
		assertEquals(DailyActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchShowsLoadedAdThenOpensDailyOnce() {
		app.getEditor().putInt("isShowFulScreenAd", 2).commit();
		Splash splash = launch();

		tapViewQuote(splash);
		assertEquals(DailyActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		idle(5000);
		assertNull(nextStarted());
	}

	@Test
	public void subscribedLaunchShowsNoAd() {
		app.getEditor().putInt("isShowFulScreenAd", 2).putBoolean("IsSubscriptionDone", true).commit();
		Splash splash = launch();

		tapViewQuote(splash);
		assertNull(nextStarted());
		idle(5000);
		assertEquals(DailyActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
