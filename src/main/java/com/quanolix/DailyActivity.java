package com.quanolix;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.DataBaseHelper;
import com.torvavel.pedia.R;

/**
 * Shows one page a counted day, each with that day's quote, today's last; the top bar opens the
 * slide menu and switches the daily notification and the music.
 */
public class DailyActivity extends BaseActivity {

	ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataBaseHelper.getInstance(this).opendatabase();
		CalCulateDays(this);
		myApplication.setAlaram(this);

		viewPager = findViewById(R.id.viewPager);
		viewPager.setAdapter(new QuotesPagerAdapter());
		viewPager.setCurrentItem(noOfQuotes_to_show - 1);

		layout_scroll = findViewById(R.id.layout_scroll);
		findViewById(R.id.slidemenu_btn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (!isSlideMenuOpen) {
							layout_scroll.setVisibility(View.VISIBLE);
							findViewById(R.id.anim_layout).setVisibility(View.VISIBLE);
							isSlideMenuOpen = true;
						} else {
							isSlideMenuOpen = false;
							layout_scroll.setVisibility(View.GONE);
						}
						slideMenuDisplay();
					}
				});

		alarm_btn.setImageResource(myApplication.isNotification() ? R.drawable.alarm_yes_logo
				: R.drawable.alarm_no_logo);
		alarm_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isNotification = !myApplication.isNotification();
				myApplication.getEditor().putBoolean("isNotification", isNotification).commit();
				alarm_btn.setImageResource(isNotification ? R.drawable.alarm_yes_logo
						: R.drawable.alarm_no_logo);
			}
		});

		volume_btn.setImageResource(R.drawable.music_no_logo);
		volume_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (myMediaPlayer == null) {
					myMediaPlayer = MediaPlayer.create(DailyActivity.this,
							myApplication.getMusic_raw());
					myMediaPlayer.setLooping(true);
					myMediaPlayer.start();
					volume_btn.setImageResource(R.drawable.music_yes_logo);
				} else
					stopMusic();
			}
		});
	}

	private void stopMusic() {
		if (myMediaPlayer != null) {
			myMediaPlayer.stop();
			myMediaPlayer.release();
			myMediaPlayer = null;
		}
		volume_btn.setImageResource(R.drawable.music_no_logo);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopMusic();
	}

	private class QuotesPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return noOfQuotes_to_show;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = getLayoutInflater().inflate(R.layout.layout_text, container, false);
			TextView date = page.findViewById(R.id.date);
			date.setTypeface(tf_bold);
			date.setText(MyApplication.item_day[position] + " "
					+ months[Integer.parseInt(MyApplication.item_month[position])] + " "
					+ MyApplication.item_year[position]);
			TextView text_item = page.findViewById(R.id.text_item);
			text_item.setTypeface(tf_regu);
			int quotePos = getQuotesPos(quotes_index[position]);
			text_item.setText(MyApplication.item_details.get(quotePos));
			TextView category_name = page.findViewById(R.id.category_name);
			if (myApplication.isHasCategory())
				category_name.setText(myApplication.item_cats.get(quotePos));
			else
				category_name.setVisibility(View.GONE);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
