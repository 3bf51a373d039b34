package com.quanolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvavel.pedia.R;
import com.util.IabHelper;
import com.util.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SlideMenuTest extends AppTest {

	static void tapMenu(DailyActivity daily) {
		daily.findViewById(R.id.slidemenu_btn).performClick();
	}

	/** Taps a row of a menu list and returns the store page it opens. */
	String tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void menuOpensListingMoreAppsAndClosesFromTheButton() {
		DailyActivity daily = openDaily();
		View scroll = daily.findViewById(R.id.layout_scroll);
		assertEquals(View.GONE, scroll.getVisibility());

		tapMenu(daily);
		assertTrue(daily.isSlideMenuOpen);
		assertTrue(daily.findViewById(R.id.anim_layout).isShown());
		ListView apps = (ListView) daily.findViewById(R.id.list_view);
		assertEquals(app.mAppsName.length, apps.getAdapter().getCount());
		for (int i = 0; i < app.mAppsName.length; i++) {
			View row = apps.getAdapter().getView(i, null, apps);
			assertEquals(app.mAppsName[i], DailyActivityTest.text(row, R.id.text));
			assertEquals(app.mAppsIcon[i], shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable())
					.getCreatedFromResId());
		}

		tapMenu(daily);
		assertFalse(daily.isSlideMenuOpen);
		assertEquals(View.GONE, scroll.getVisibility());

		tapMenu(daily);
		assertEquals("market://details?id=" + app.mPackageName[1], tapRow(apps, 1));
	}

	@Test
	public void dailyCardsShowOnlyWhenThereAreCardApps() {
		DailyActivity daily = openDaily();
		tapMenu(daily);
		assertFalse(daily.findViewById(R.id.cardsList_view).isShown());
		tapMenu(daily);

		app.mCardsAppsName.add("Mark Twain Daily");
		app.mCardsPackageName.add("com.renleto.twain.daily");
		app.mCardsAppsIcon.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		tapMenu(daily);
		assertEquals(View.VISIBLE, daily.findViewById(R.id.dailyView_line).getVisibility());
		ListView cards = (ListView) daily.findViewById(R.id.cardsList_view);
		assertTrue(cards.isShown());
		assertEquals(1, cards.getAdapter().getCount());
		assertEquals("market://details?id=com.renleto.twain.daily", tapRow(cards, 0));
	}

	@Test
	public void removeAdsEndsUnpaidUnlessPurchasedThenRowIsGone() {
		DailyActivity daily = openDaily();
		tapMenu(daily);
		View adFree = daily.findViewById(R.id.layout_adFree);
		assertTrue(adFree.isShown());

		adFree.performClick();
		assertFalse(app.getSharedPreferences().getBoolean("IsSubscriptionDone", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		IabHelper.setPurchase(new Purchase("make_ad_free_dickens", 0, ""));
		adFree.performClick();
		assertTrue(app.getSharedPreferences().getBoolean("IsSubscriptionDone", false));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Subscription Successful", shadowOf(dialog).getMessage().toString());

		tapMenu(daily);
		assertTrue("the row's tap cleared the flag, so the button opens the menu anew", daily.isSlideMenuOpen);
		assertEquals(View.GONE, adFree.getVisibility());
		assertEquals(View.GONE, daily.findViewById(R.id.layout_adFree_line).getVisibility());
	}
}
