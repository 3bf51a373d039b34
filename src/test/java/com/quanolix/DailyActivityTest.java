package com.quanolix;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavel.pedia.R;

import org.junit.Test;

import java.util.Calendar;

public class DailyActivityTest extends AppTest {

	static View page(DailyActivity daily, int position) {
		PagerAdapter adapter = daily.viewPager.getAdapter();
		return (View) adapter.instantiateItem(new FrameLayout(daily), position);
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void showsOnePageADayWithTodayInView() {
		DailyActivity daily = openDaily();
		assertEquals(10, MyApplication.total_record);
		assertEquals("No one is useless in this world who lightens the burdens of another.",
				MyApplication.item_details.get(0));

		ViewPager pager = daily.viewPager;
		int pages = pager.getAdapter().getCount();
		assertEquals(BaseActivity.diffDays, pages);
		assertEquals(pages - 1, pager.getCurrentItem());

		View today = page(daily, pages - 1);
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.DAY_OF_MONTH) + " " + daily.months[now.get(Calendar.MONTH)] + " "
				+ now.get(Calendar.YEAR), text(today, R.id.date));
		assertEquals(MyApplication.item_details.get(pages - 1), text(today, R.id.text_item));
		assertEquals(View.GONE, today.findViewById(R.id.category_name).getVisibility());
	}

	@Test
	public void keepsStartDateSoNextDayShowsOneMorePage() throws Exception {
		int pages = openDaily().viewPager.getAdapter().getCount();

		// a day later: the kept start date lies one more day back
		SharedPreferences prefs = app.getSharedPreferences("myPrefs", 0);
		Calendar start = Calendar.getInstance();
		start.set(prefs.getInt("start_year", 0), prefs.getInt("start_month", 0), prefs.getInt("start_day", 0));
		start.add(Calendar.DAY_OF_MONTH, -1);
		prefs.edit().putInt("start_year", start.get(Calendar.YEAR)).putInt("start_month", start.get(Calendar.MONTH))
				.putInt("start_day", start.get(Calendar.DAY_OF_MONTH)).commit();
		clearQuotes();

		assertEquals(pages + 1, openDaily().viewPager.getAdapter().getCount());
	}

	@Test
	public void dateLabelsGoBackIntoAShorterMonth() {
		DailyActivity daily = openDaily();
		daily.now.set(2026, Calendar.MARCH, 31);
		daily.day = 0;
		daily.calculatePrevDays();
		assertEquals(Calendar.FEBRUARY, daily.month);
		assertEquals(daily.months_days[Calendar.FEBRUARY], daily.day);
	}
}
