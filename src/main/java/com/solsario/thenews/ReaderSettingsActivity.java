/*
 * Shows a settings screen whose preference entries are inflated from the reader_settings XML
 * resource at creation.
 */
package com.solsario.thenews;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class ReaderSettingsActivity extends PreferenceActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Values edited here are saved to the app's default shared preferences.
		addPreferencesFromResource(R.xml.reader_settings);
	}
}
