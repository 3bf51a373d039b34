// Stand-in for the Facebook SDK's activity helper, which is not rebuilt here: sign-in is not
// offered, so the callback is never called.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}
}
