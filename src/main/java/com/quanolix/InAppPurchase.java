/*
 * Tracks whether the configured in-app product has been bought and records the answer as the
 * IsSubscriptionDone flag through the application's preferences editor. Call setContext on the
 * single instance first, because it loads the application object and the product id. Then call
 * initiateInAppPurchase, which builds the IabHelper and queries the inventory once setup succeeds.
 * consumeAsync repeats that query and depends on the helper already existing. The listeners run as
 * billing callbacks, share mHelper, and check it for null before acting.
 */
package com.quanolix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

public class InAppPurchase {
	
	private Context context;
	IabHelper mHelper;
	/**
	 * setContext replaces this with the application's product id, and the listeners compare
	 * purchases against whatever it holds when they run.
	 */
	static String SKU_INFINITE ="make_ad_free_app";
	static final String TAG = "QuanolixActivty_inApp";
	static final int RC_REQUEST = 10101;
	private MyApplication myApplication; 
	private static InAppPurchase instance;
	private InAppPurchase(){}
	public static InAppPurchase getInstance(){
		if(instance == null){
			instance = new InAppPurchase();
		}
		return instance;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		myApplication = MyApplication.getInstance();
		SKU_INFINITE = myApplication.getIn_app_productsId();
		this.context = context;
	}
	
	public void consumeAsync(){
		Log.d(TAG, "Setup successful. Querying inventory.");
		mHelper.queryInventoryAsync(mGotInventoryListener);
	}
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			try {
				// Do we have the premium upgrade?
				Purchase infiniteGasPurchase = inventory.getPurchase(SKU_INFINITE);				
				// A purchase of the product in state 0 sets the flag to true. Any other result,
				// including no purchase at all, sets it to false, so each query overwrites the
				// previous value. A null inventory throws and is caught, which leaves the flag as
				// it was.
				if (infiniteGasPurchase != null && infiniteGasPurchase.getPurchaseState() == 0) {
					myApplication.getEditor().putBoolean("IsSubscriptionDone", true);
					myApplication.getEditor().commit();
				}else{
					myApplication.getEditor().putBoolean("IsSubscriptionDone", false);
					myApplication.getEditor().commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private void displayDialog(String msg) {
		try {
			// Needs the context given to setContext to be one that can show dialogs; any failure
			// is only printed.
			AlertDialog.Builder bld = new AlertDialog.Builder(context)
					.setTitle("Alert")
					.setMessage(msg)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
			AlertDialog dlg = bld.create();
			if (!dlg.isShowing())
				dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void initiateInAppPurchase(){
		try {
			String base64EncodedPublicKey = myApplication.getIn_app_billPublicKey();
			
			Log.d(TAG, "Creating IAB helper.");
			mHelper = new IabHelper(context, base64EncodedPublicKey);

			mHelper.enableDebugLogging(false);
			Log.d(TAG, "Starting setup.");
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.d(TAG, "Setup finished.");

					if (!result.isSuccess()) {
						complain("Problem setting up in-app billing: " + result);
						return;
					}
					if (mHelper == null)
						return;
					Log.d(TAG, "Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		// The payload is not checked; every purchase is accepted.
		return true;
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			try {
				Log.d(TAG,"Purchase finished: " + result.isFailure() + " : " + result.getResponse() + " : "
						+ result + ", purchase: " + purchase);

				// The success dialog is shown on response 0 before the checks below, so it appears
				// even when the method then returns early.
				if(result.getResponse() ==0)
				displayDialog("Subscription Successful");

				// if we were disposed of in the meantime, quit.
				if (mHelper == null){
					return;
				}
				if (result.isFailure()) {
					return;
				}
				if (!verifyDeveloperPayload(purchase)) {
					complain("Error purchasing. Authenticity verification failed.");
					return;
				}

				// Only a purchase whose SKU equals the configured product id sets the flag; other
				// SKUs are ignored here.
				if (purchase.getSku().equals(SKU_INFINITE)) {
					myApplication.getEditor().putBoolean("IsSubscriptionDone", true);
					myApplication.getEditor().commit();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// On success only a dialog is shown; nothing is stored.
			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");
				alert("Consumption successful. Provisioning");
			} else {
				complain("Error while consuming: " + result);
			}

			Log.d(TAG, "End consumption flow.");
		}
	};
	/**
	 * Only logs the message; nothing is shown to the user.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
}
