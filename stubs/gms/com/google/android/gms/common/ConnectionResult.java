// Stand-in for Google Play services' ConnectionResult (old Plus API, not served): only the members
// this app calls. A sign-in service is not rebuilt here; see the README.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int statusCode;

	public ConnectionResult(int statusCode) {
		this.statusCode = statusCode;
	}

	/** The stand-in has no sign-in screen to offer, so no failure has a resolution. */
	public boolean hasResolution() {
		return false;
	}

	/** Nothing to start without a resolution, as with the real class. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
	}
}
