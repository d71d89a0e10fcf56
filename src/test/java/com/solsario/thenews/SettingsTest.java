/*
 * Robolectric tests for the settings screen, which is opened from the newspapers menu. They check
 * that the update frequency and Wifi choices change what the next launch lists. They also check
 * that About shows the info dialog and that Help pages through the tutorial pictures. The shared
 * openSettings helper gives every test the same starting settings activity.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsario.thenews.utils.AboutDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

	/**
	 * Launches the app to its newspaper list, picks the settings menu item and returns the
	 * settings activity started from the main screen.
	 */
	static NewspaperSettingsActivity openSettings() throws Exception {
		MainActivity main = launchAndList();
		menu(main, R.id.menu_settings);
		return next(main, NewspaperSettingsActivity.class);
	}

	@Test
	public void frequencyAndWifiChoicesChangeTheNextLaunch() throws Exception {
		NewspaperSettingsActivity settings = openSettings();
		ListPreference freq = (ListPreference) settings.findPreference("updateFreq");
		CheckBoxPreference wifi = (CheckBoxPreference) settings.findPreference("prefWifi");
		// The defaults are frequency "0" and Wifi-only checked, so each test starts from these
		// values.
		assertEquals("0", freq.getValue());
		assertTrue(wifi.isChecked());
		// 86400000 ms is 24 × 60 × 60 × 1000, one day.
		freq.setValue("86400000");
		wifi.setChecked(false);
		setWifi(false);
		editFile("The Gazette", "The Tribune");
		// The change to The Gazette made above is not shown yet, because less than a day has
		// passed since the last update.
		assertEquals(List.of("The Herald", "The Courier", "The Gazette"), MainActivityTest.names(launchAndList()));
		// 90000000 ms is 25 hours, more than the one-day frequency. The next launch therefore
		// refreshes and lists The Tribune, even with Wifi off, because Wifi-only was unchecked.
		pref("last_update", System.currentTimeMillis() - 90000000L);
		assertEquals(List.of("The Herald", "The Courier", "The Tribune"), MainActivityTest.names(launchAndList()));
	}

	@Test
	public void aboutShowsTheInfoText() throws Exception {
		openSettings().findViewById(R.id.about).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof AboutDialog);
		assertTrue(((TextView) about.findViewById(R.id.info_text)).getText().toString().startsWith("The News 1.0"));
	}

	@Test
	public void helpPagesThroughTheTutorialPictures() throws Exception {
		NewspaperSettingsActivity settings = openSettings();
		settings.findViewById(R.id.help).performClick();
		TutorialActivity tutorial = next(settings, TutorialActivity.class);
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		// The adapter is expected to hold exactly five tutorial pages, one per entry the loop
		// checks in TUTORIALS.
		assertEquals(5, pager.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			pager.setCurrentItem(i);
			// The main looper must run so the pager lays out page i before its picture is looked
			// up.
			shadowOf(Looper.getMainLooper()).idle();
			ImageView picture = (ImageView) page(tutorial, i).findViewById(R.id.imageholder_tutorial);
			assertEquals(TutorialActivity.TUTORIALS[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
	}
}
