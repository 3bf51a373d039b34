/*
 * Splash screen that copies the app's fixed settings into the MyApplication singleton, may load a
 * full-screen ad, then opens DailyActivity. onCreate posts message 0 after 100 ms; its handler
 * stores the settings and queues message 1, which uses a launch counter in shared preferences to
 * decide whether to load the ad. onViewQuote shows a progress dialog and queues message 2 for five
 * seconds later; either message 2 or the ad being closed starts DailyActivity and finishes this
 * screen. Dismissing the dialog through cancelProgressBar also removes any pending message 2.
 */
package com.renleto.dickens.daily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.quanolix.DailyActivity;
import com.quanolix.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {

	private boolean isNextActvityCalled;
	public static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
	private final String MasterName = "Charles Dickens Says";
	private String top_title = "Charles Dickens";
	private String dataBaseName = "dickensaily";
	private boolean isHasCategory = false;
	private final String about_master = "Charles Dickens teaches that all humans have the capacity to attain enlightenment.";
	private String rate_googlePLay_msg = "Rate Charles Dickens Daily now on Google Play Store.";
	private String share_msg = "Share Charles Dickens Daily with your fellow devotees!";

	private int[] masterImageAray = { R.drawable.daily1, R.drawable.daily2,
			R.drawable.daily3, R.drawable.daily4 };
	private int app_icon = R.drawable.launch_icon;
	private int ringtone_file = R.raw.chinese_music;
	private final String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private final String adUnitFscreen = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	private String inApp_productId = "make_ad_free_dickens";
	private InterstitialAd interstitial;
	private boolean IsSubscriptionDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Read once here; every ad check in this class uses this copy.
		IsSubscriptionDone = MyApplication.getInstance().getSharedPreferences()
				.getBoolean("IsSubscriptionDone", false);
		mHandler.sendEmptyMessageDelayed(0, 100);
	}

	public static String getFB_APP_ID() {
		return FB_APP_ID;
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0: {
				try {
					StringBuffer imageName = new StringBuffer();
					int length = masterImageAray.length;
					for (int i = 0; i < length; i++) {
						// Each resource id is followed by a comma, so the joined string ends with
						// one.
						imageName.append(masterImageAray[i] + ",");
					}

					MyApplication myApplication = MyApplication.getInstance();
					myApplication.setDataBaseName_db(dataBaseName);
					myApplication.setAdUnitId(adUnitId);
					myApplication.setMastername(MasterName);
					myApplication.setAbout_master(about_master);
					myApplication.setHasCategory(isHasCategory);
					myApplication.setApp_icon(app_icon);
					myApplication.setTop_title(top_title);
					myApplication.setMusic_raw(ringtone_file);
					myApplication.setMasterImgNames(imageName.toString());
					myApplication.setFBAppID(getFB_APP_ID());
					myApplication.setRateGooglePlay_msg(rate_googlePLay_msg);
					myApplication.setShare_msg(share_msg);
					myApplication.setArrow_left_image(R.drawable.arrow_left);
					myApplication.setArrow_right_image(R.drawable.arrow_right);
					myApplication
							.setIn_app_billPublicKey(base64EncodedPublicKey);
					myApplication.setIn_app_productsId(inApp_productId);
				} catch (Exception e) {
					Log.e("", "exception :" + e);
					e.printStackTrace();
				}
				// Queued even if storing the settings threw.
				mHandler.sendEmptyMessageDelayed(1, 0);
				break;
			}
			case 1:
				// The counter defaults to 1: the first launch raises it to 2 without an ad, and
				// from then on a non-subscriber gets the ad load while a subscriber leaves the
				// counter alone.
				int count = MyApplication.getInstance().getSharedPreferences()
						.getInt("isShowFulScreenAd", 1);
				if (!IsSubscriptionDone && count > 1) {
					disFullScreenAd();
				} else {
					if (count < 2) {
						SharedPreferences.Editor editor = MyApplication
								.getInstance().getEditor();
						editor.putInt("isShowFulScreenAd", ++count);
						editor.commit();
					}
				}

				break;

			case 2:
				// Runs only if nothing removed this message during the five seconds, such as an ad
				// opening or the user leaving.
				cancelProgressBar();
				displayToast("Load Next Screen: " + isNextActvityCalled);
				isNextActvityCalled = true;
				Intent intent = new Intent(Splash.this, DailyActivity.class);
				// CLEAR_TOP removes activities above an existing DailyActivity instead of stacking
				// another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		displayToast("onUserLeaveHint");
		cancelProgressBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// do nothing
	}

	public void onViewQuote(View view) {
		// The five-second message is a fallback for when no ad appears; an ad that has already
		// loaded is shown at once to non-subscribers.
		mHandler.sendEmptyMessageDelayed(2, 5000);
		progressBar();
		if (interstitial != null && interstitial.isLoaded()
				&& !IsSubscriptionDone) {
			interstitial.show();
		}
	}

	private ProgressDialog mProgressDialog = null;

	private void progressBar() {
		mProgressDialog = ProgressDialog.show(this, "", "", true);
		// The dialog stays up until code dismisses it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	private void cancelProgressBar() {
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			mHandler.removeMessages(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty, so every status message passed in is dropped.
	 */
	private void displayToast(String msg) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isNextActvityCalled = true;
	}

	private void disFullScreenAd() {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adUnitFscreen);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayToast("onAdLoaded");
				// Shows the ad only while the dialog is up, that is after onViewQuote has run;
				// cancelProgressBar first clears message 2, so navigation then waits for
				// onAdClosed.
				if (!IsSubscriptionDone) {
					if (mProgressDialog != null) {
						cancelProgressBar();
						interstitial.show();
					}
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Closing the ad is the navigation path once message 2 has been cancelled.
				isNextActvityCalled = true;
				Intent intent = new Intent(Splash.this, DailyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				displayToast("onAdClosed " + isNextActvityCalled);
			}

			@Override
			public void onAdLeftApplication() {
				displayToast("onAdLeftApplication");
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				displayToast("onAdOpened");
				// Opening the ad also cancels the five-second fallback.
				cancelProgressBar();
				super.onAdOpened();
			}
		});

	}
}
