// Stand-in for Google Play services' PlusClient (old Plus API, not served; a sign-in service is
// not rebuilt): it signs in with the device's Google account, nothing more. See the README.
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient {
	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener listener;
	private String accountName;

	private PlusClient(Builder builder) {
		context = builder.context;
		callbacks = builder.callbacks;
		listener = builder.listener;
	}

	/** Connects with the first Google account on the device, or fails without a resolution. */
	public void connect() {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0) {
			listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			return;
		}
		accountName = accounts[0].name;
		callbacks.onConnected();
	}

	public boolean isConnected() {
		return accountName != null;
	}

	public String getAccountName() {
		return accountName;
	}

	public void clearDefaultAccount() {
	}

	public void disconnect() {
		if (isConnected()) {
			accountName = null;
			callbacks.onDisconnected();
		}
	}

	public static class Builder {
		private final Context context;
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener listener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener listener) {
			this.context = context;
			this.callbacks = callbacks;
			this.listener = listener;
		}

		public Builder setVisibleActivities(String... activities) {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(this);
		}
	}
}
