/*
 * Base screen that sets up the shared layout, fonts, in-app billing and a session helper, builds a
 * slide menu of app lists, and works out which quote entries and dates to show. CalCulateDays
 * drives the date work: calender() reads today into year, month and day, loadStartDate() fetches
 * the saved start, and the result fills quotes_index plus the static date arrays on MyApplication.
 * Those year, month and day fields are then counted backward in place, with calculatePrevDays()
 * stepping across month ends, so they no longer hold today once the method returns.
 */
package com.quanolix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.adapter.ListAdapter;
import com.adapter.ListOfCardsApp;
import com.torvavel.pedia.R;
import com.db.DataBaseHelper;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This Class is responsible to initializing basic variables, layout etc.
 */
public class BaseActivity extends Activity {

	protected boolean isFavtWriteDone;
	final String TAG = getClass().getName();
	Typeface tf_bold, tf_italic, tf_regu;

	Calendar now;
	String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
			"SEP", "OCT", "NOV", "DEC" };
	int year, month, day, start_day, start_month, start_year;
	/**
	 * Days per month, indexed by zero-based Calendar month; the February entry comes from
	 * MyApplication.
	 */
	int months_days[] = { 31, MyApplication.leapYear_noOfFeb, 31, 30, 31, 30,
			31, 31, 30, 31, 30, 31 };

	/**
	 * Static, so the latest count is shared across all instances rather than kept per activity.
	 */
	static public int diffDays;
	int total_length;
	int[] quotes_index;
	int noOfQuotes_to_show;
	String[] masterImgArray;

	SharedPreferences.Editor editor;
	DataBaseHelper database;
	int selectedPage = -1;
	boolean isShared = false;

	ImageButton volume_btn;
	ImageButton alarm_btn;

	Animation rightSwipe;
	MediaPlayer myMediaPlayer = null;
	UiLifecycleHelper uiHelper;
	ScrollView layout_scroll;
	InAppPurchase inAppPurchase;
	boolean IsSubscriptionDone;
	AdView adView;

	/**
	 * The layout must be set before the buttons are looked up. If billing or the session helper
	 * throws, uiHelper is left null and creation carries on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		myApplication = MyApplication.getInstance();
		myApplication.setDataName();
		alarm_btn = findViewById(R.id.alarm_logo);
		volume_btn = findViewById(R.id.volume_logo);
		loadFont();

		// Code to initialize Google in app payment
		try {
			inAppPurchase = InAppPurchase.getInstance();
			inAppPurchase.setContext(this);
			inAppPurchase.initiateInAppPurchase();

			uiHelper = new UiLifecycleHelper(this, statusCallback);
			uiHelper.onCreate(savedInstanceState);
		} catch (Exception e) {
			uiHelper = null;
			e.printStackTrace();
		}

		Intent intent = new Intent(this, DownloadAppsInfo.class);
		startService(intent);

	}

	boolean isSlideMenuOpen = false;
	MyApplication myApplication;
	ListAdapter adapter;
	ListOfCardsApp adapterOfCards;

	/**
	 * Builds the menu lists while img_animation or adapterOfCards is still null; otherwise it
	 * hides the menu views when isSlideMenuOpen is false. Because an empty card list leaves
	 * adapterOfCards null, every call then rebuilds both lists.
	 */
	protected void slideMenuDisplay() {
		if (img_animation == null || (adapterOfCards == null)) {
			img_animation = findViewById(R.id.anim_layout);
			ListView list_view = findViewById(R.id.list_view);
			ArrayList<String> arrayList = new ArrayList<String>();
			// A failed preference read keeps the flag's previous value and shows the error as a
			// toast.
			try {
				IsSubscriptionDone = myApplication.getSharedPreferences()
						.getBoolean("IsSubscriptionDone", false);
			} catch (Exception e1) {
				myApplication.displayToast(this, "IsSubscriptionDone: " + e1,
						Toast.LENGTH_LONG);
				e1.printStackTrace();
			}
			RelativeLayout layout_adFree = findViewById(R.id.layout_adFree);
			// Subscribers get neither the ad-free entry nor its divider line.
			if (IsSubscriptionDone) {
				layout_adFree.setVisibility(View.GONE);
				findViewById(R.id.layout_adFree_line)
						.setVisibility(View.GONE);
			}
			layout_adFree.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						Log.e(TAG, "IsSubscriptionDone: " + IsSubscriptionDone);
						isSlideMenuOpen = false;
						isFavtWriteDone = true;
						isShared = true;
						// The purchase flow starts only for a non-subscriber whose billing object
						// was created in onCreate.
						if (!IsSubscriptionDone && inAppPurchase != null) {
							inAppPurchase.mHelper
									.launchSubscriptionPurchaseFlow(
											BaseActivity.this,
											InAppPurchase.SKU_INFINITE, InAppPurchase.RC_REQUEST,
											inAppPurchase.mPurchaseFinishedListener,
											"");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});
			int length = myApplication.mAppsName.length;
			for (int i = 0; length > i; i++) {
				arrayList.add(myApplication.mAppsName[i]);
			}
			
			
			
			
			adapter = new ListAdapter(this, arrayList, myApplication.mAppsIcon);
			list_view.setAdapter(adapter);
			myApplication.setListViewHeightBasedOnChildren(list_view);
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						isSlideMenuOpen = false;
						// The clicked row index picks the package from the parallel mPackageName
						// array.
						myApplication.openPlayStore(
								myApplication.mPackageName[position],
								BaseActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			
			});

			ListView listCards_view = findViewById(R.id.cardsList_view);

			int lengths = myApplication.mCardsAppsName.size();
			if (lengths > 0) {
				arrayList = new ArrayList<String>();
				findViewById(R.id.dailyView_line).setVisibility(View.VISIBLE);
				
				for (int i = 0; lengths > i; i++) {
					arrayList.add(myApplication.mCardsAppsName.get(i));
				}
				adapterOfCards = new ListOfCardsApp(this, arrayList, null,
						myApplication.mCardsAppsIcon);
				listCards_view.setAdapter(adapterOfCards);
				myApplication.setListViewHeightBasedOnChildren(listCards_view);
				listCards_view
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								try {
									isSlideMenuOpen = false;
									myApplication
											.openPlayStore(
													myApplication.mCardsPackageName
															.get(position),
													BaseActivity.this);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

						});
				// When there are more card icons than names, the adapter reference is dropped so
				// the next call rebuilds the menu.
				if (myApplication.mCardsAppsIcon.size() > lengths)
					adapterOfCards = null;

			}

		} else {
			if (!isSlideMenuOpen) {
				if (layout_scroll != null)
					layout_scroll.setVisibility(View.GONE);
				img_animation.setVisibility(View.GONE);
			}
		}
		// Both adapters are refreshed on every call, including the hide path.
		if (adapter != null)
			adapter.notifyDataSetChanged();
		
		if (adapterOfCards != null) {

			adapterOfCards.notifyDataSetChanged();
		}
	}

	/**
	 * Only logs session openings and closings.
	 */
	private Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			if (state.isOpened()) {
				Log.d("FacebookSampleActivity", "Facebook session opened");
			} else if (state.isClosed()) {
				Log.d("FacebookSampleActivity", "Facebook session closed");
			}
		}
	};
	RelativeLayout img_animation;

	/**
	 * All three faces load the same asset file.
	 */
	protected void loadFont() {
		tf_bold = Typeface.createFromAsset(getAssets(), "616.ttf");
		tf_italic = Typeface.createFromAsset(getAssets(), "616.ttf");
		tf_regu = Typeface.createFromAsset(getAssets(), "616.ttf");
	}

	SharedPreferences preferences;

	/**
	 * This method is responsible to loading the saved start date from shared
	 * preference.
	 */
	protected void loadStartDate(Context context) {
		try {
			// Reads from the MyApplication preferences unless a database name is set, in which
			// case the context's private "myPrefs" file is used instead. A missing key reads as 0,
			// which CalCulateDays takes to mean no start date has been saved yet.
			preferences = myApplication.getSharedPreferences();

			if (myApplication.getDataBaseName_db().length() > 0) {
				preferences = context.getSharedPreferences("myPrefs", MODE_PRIVATE);
			}

			start_day = preferences.getInt("start_day", 0);
			start_month = preferences.getInt("start_month", 0);
			start_year = preferences.getInt("start_year", 0);

		} catch (Exception e) {
			Log.e(TAG, "Exception loadStartDate: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * This method is responsible for calculating days between that particular
	 * started days, it will show fixed no of days.
	 * 
	 * @get the current days
	 * @get the previous started days
	 * @Puts all those data of days in array.
	 */
	public void CalCulateDays(Context context) {
		try {

			myApplication = MyApplication.getInstance();

			// Order matters: calender() must set today before loadStartDate and the start
			// calculation read day, month and year.
			calender();
			loadStartDate(context);
			Calendar startDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			int startDay = day - 4;

			// With no saved start, one four days back is built and stored. Here start_month is
			// one-based while month is zero-based; when the day falls to zero or below, the
			// current month's length is added, e.g. day 2 in May (month 4) gives startDay -2,
			// start_day 31 - 2 = 29 and start_month 4.
			if (start_day == 0 && preferences != null) {
				start_day = startDay;
				start_month = month + 1;
				start_year = year;
				// In January of the hard-coded year the start is moved to December of the prior
				// year.
				if (start_year == 2013 && start_month == 1 && startDay <= 0) {
					start_year = 2012;
					start_month = 12;
					start_day = months_days[month] + startDay;
				} else if (startDay <= 0) {
					start_day = months_days[month] + startDay;
					start_month = month;
				}

				startDate.set(start_year, start_month, start_day);
				editor = preferences.edit();
				editor.putInt("start_day", start_day);
				editor.putInt("start_month", start_month);
				editor.putInt("start_year", start_year);
				editor.commit();
			} else
				startDate.set(start_year, start_month, start_day);
			endDate.set(year, month, day);

			// Subtracting months_days[0] days' worth of milliseconds (about 31 days) from the
			// start adds that many days to diffDays; the quotient is truncated to whole days.
			double startMillis = startDate.getTimeInMillis()
					- (86400000.99 * months_days[0]);
			double endMillis = endDate.getTimeInMillis();
			diffDays = (int) ((endMillis - startMillis) / (1000 * 60 * 60 * 24));

			Log.d("diffDays", "diffDays : " + diffDays);

			// A non-positive span falls back to 7 entries.
			if (diffDays < 1)
				diffDays = 7;

			// Beyond total_record entries the list is capped and rotated: with total_record 100
			// and diffDays 130 the indices run 30 to 99, then 0 to 29.
			if (diffDays > MyApplication.total_record) {
				noOfQuotes_to_show = MyApplication.total_record;
				quotes_index = new int[noOfQuotes_to_show];
				for (int i = 0; i < noOfQuotes_to_show; i++)
					quotes_index[i] = (i + diffDays) % MyApplication.total_record;

			} else {
				// Otherwise the indices are simply 0 to diffDays - 1.
				noOfQuotes_to_show = diffDays;
				quotes_index = new int[noOfQuotes_to_show];

				for (int i = 0; i < noOfQuotes_to_show; i++)
					quotes_index[i] = i;
			}

			MyApplication.item_day = new String[noOfQuotes_to_show];
			MyApplication.item_month = new String[noOfQuotes_to_show];
			MyApplication.item_year = new String[noOfQuotes_to_show];

			// Fills from the last slot back, so the final slot holds today and each earlier slot
			// holds one day before; months are stored zero-based, as Calendar returns them.
			for (int i = noOfQuotes_to_show - 1; i >= 0; i--) {

				MyApplication.item_day[i] = "" + day;
				MyApplication.item_month[i] = "" + month;
				MyApplication.item_year[i] = "" + year;

				day--;
				// On reaching day 0 the fields move to the last day of the previous month.
				if (day == 0) {
					calculatePrevDays();
				}
			}

		} catch (Exception e) {
			Log.e(TAG, "Exception CalCulateDays: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * This method is responsible to return the current index of quotes, so as
	 * to avoid getting out of bounds.
	 */
	public int getQuotesPos(int position) {
		// Wraps a position into the record range, e.g. 205 with total_record 100 gives 5; a
		// total_record of 0 throws ArithmeticException.
		return position % MyApplication.total_record;
	}

	/**
	 * This method is responsible to Obtaining the Calender instance NO
	 * PARAMETER
	 */
	private void calender() {
		// Writes today into now, year, month (zero-based) and day, which later steps change.
		now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * This method is responsible to Calculating the previous month and days.
	 */
	protected void calculatePrevDays() {
		try {
			// now tracks the month being walked back through, separately from the day counter.
			int month_temp = now.get(Calendar.MONTH);

			// Stepping back from January rolls to December of the previous year.
			if (month_temp == 0 && day == 0) {

				now.set(Calendar.YEAR, now.get(Calendar.YEAR) - 1);
				now.set(Calendar.MONTH, Calendar.DECEMBER);
				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = months_days[month];

			} else {

				// Day of month is set to 1 first so that changing the month cannot overflow into
				// the next one, as March 31 moved to February would; day then becomes the new
				// month's length from months_days.
				now.set(Calendar.DAY_OF_MONTH, 1);
				now.set(Calendar.MONTH, month_temp - 1);
				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = months_days[month];
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception calculatePrevDays(): " + e);
			e.printStackTrace();
		}
	}

}
