// Stand-in for Google Play services' GooglePlayServicesClient (old API, not served): only the
// callback types this app implements. See the README.
package com.google.android.gms.common;

public interface GooglePlayServicesClient {

	interface ConnectionCallbacks {
		void onConnected();

		void onDisconnected();
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
