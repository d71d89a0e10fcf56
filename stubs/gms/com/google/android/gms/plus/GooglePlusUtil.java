// Stand-in for Google Play services' GooglePlusUtil (old Plus API, not served): checks that the
// Google+ app is installed. See the README.
package com.google.android.gms.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public class GooglePlusUtil {
	public static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";
	public static final int APP_MISSING = 1;

	public static int checkGooglePlusApp(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GOOGLE_PLUS_PACKAGE, 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return APP_MISSING;
		}
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setTitle("Google+")
				.setMessage("The Google+ app is missing: install it to share with Google+.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
