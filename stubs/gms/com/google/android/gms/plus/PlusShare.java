// Stand-in for Google Play services' PlusShare (old Plus API, not served): builds the send intent
// for the Google+ app. See the README.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {
	public static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";

	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage(GooglePlusUtil.GOOGLE_PLUS_PACKAGE);

		public Builder(Activity activity) {
		}

		public Builder setType(String type) {
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Builder setContentUrl(Uri url) {
			intent.putExtra(EXTRA_CONTENT_URL, url.toString());
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
