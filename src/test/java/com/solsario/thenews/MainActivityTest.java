/*
 * Tests the newspapers screen against the stub feed server. They cover the first download and its
 * storage, the update interval, refreshing after the file changes, the connection and error
 * dialogs, the search filter and drag ordering. names reads the newspaper names in list order from
 * the adapter. stored reads the database as name:section-count strings, so a test can compare the
 * screen with what was saved.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.solsario.thenews.db.DatabaseFactory;
import com.solsario.thenews.db.NewspapersDataSource;
import com.solsario.thenews.models.Newspaper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {
	/**
	 * Unlike launchAndList, this does not wait for the list, so it also serves launches that end
	 * in a dialog.
	 */
	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static List<String> names(MainActivity main) {
		List<String> names = new ArrayList<String>();
		DragSortListView list = (DragSortListView) main.findViewById(R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((Newspaper) list.getAdapter().getItem(i)).getName());
		return names;
	}

	static List<String> stored() {
		NewspapersDataSource db = DatabaseFactory.get();
		db.open();
		List<String> names = new ArrayList<String>();
		for (Newspaper p : db.getAllNewspapers())
			names.add(p.getName() + ":" + db.getAllSections(p.getId()).size());
		db.close();
		return names;
	}

	@Test
	public void firstLaunchFetchesStoresAndListsWithIcons() throws Exception {
		MainActivity main = launchAndList();
		assertEquals(List.of("The Herald", "The Courier", "The Gazette"), names(main));
		// Each paper in the stub file has two sections.
		assertEquals(List.of("The Herald:2", "The Courier:2", "The Gazette:2"), stored());
		DragSortListView list = (DragSortListView) main.findViewById(R.id.listView1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("The Herald: home news and sport", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.newspaper_icon);
		// The icon is downloaded off the UI thread; the wait ends when the bitmap's colour at
		// (24,24), with alpha masked off by & 0xFFFFFF, is 0x1565C0.
		waitFor(() -> (((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24) & 0xFFFFFF) == 0x1565C0);
		// The downloaded picture was also written to the images folder in the cache directory.
		assertTrue(new File(main.getCacheDir(), "images").list().length > 0);
	}

	@Test
	public void launchInsideTheIntervalShowsStoredListAndAfterItDownloads() throws Exception {
		launchAndList();
		// With an hour interval the next launch falls inside it and shows the stored list, even
		// though the file on the server has changed.
		pref("updateFreq", "3600000");
		editFile("The Gazette", "The Tribune");
		assertEquals(List.of("The Herald", "The Courier", "The Gazette"), names(launchAndList()));
		// Moving the last update two hours back puts the next launch outside the hour, so it
		// downloads again and shows The Tribune.
		pref("last_update", System.currentTimeMillis() - 7200000L);
		assertEquals(List.of("The Herald", "The Courier", "The Tribune"), names(launchAndList()));
	}

	@Test
	public void refreshFollowsTheChangedFile() throws Exception {
		MainActivity main = launchAndList();
		// Kept so the test can check afterwards that the Herald's sections were removed from the
		// database.
		long herald = ((Newspaper) ((DragSortListView) main.findViewById(R.id.listView1)).getAdapter().getItem(0)).getId();
		// Name and description are replaced together, so the newline and tabs between them must
		// match the stub file exactly.
		editFile("<name>The Herald</name>\n\t\t<description>The Herald: home news and sport</description>",
				"<name>The Tribune</name>\n\t\t<description>The Tribune: all the news</description>");
		// Just after a download and with an hour interval, only the refresh menu item can bring in
		// the changed file.
		pref("updateFreq", "3600000");
		menu(main, R.id.menu_refresh);
		waitFor(() -> names(main).contains("The Tribune"));
		// The renamed paper ends up last, after the two unchanged ones.
		assertEquals(List.of("The Courier", "The Gazette", "The Tribune"), names(main));
		assertEquals(List.of("The Courier:2", "The Gazette:2", "The Tribune:2"), stored());
		NewspapersDataSource db = DatabaseFactory.get();
		db.open();
		assertEquals(0, db.getAllSections(herald).size());
		db.close();
	}

	@Test
	public void noWifiShowsTheConnectionDialog() throws Exception {
		setWifi(false);
		MainActivity main = launch();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Connection", shadowOf(dialog).getTitle().toString());
		assertEquals("Wifi Settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Newsreader Settings", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button opens the app's own settings, not the system Wifi settings.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals(NewspaperSettingsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// With Wifi no longer required and no mobile network info, the message asks for either
		// Wifi or mobile data.
		pref("prefWifi", false);
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		launch();
		assertEquals("In order to fetch the content a working Wifi or mobile data connection is required.",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void failedDownloadShowsTheErrorDialog() throws Exception {
		// Removing the closing root tag makes the file fail to parse.
		editFile("</newspapers>", "");
		MainActivity main = launch();
		waitFor(() -> main.findViewById(R.id.newspaperProgress).getVisibility() == View.GONE);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		assertTrue(dialog.isShowing());
		// A failed download leaves last_update at its default of 0.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getLong("last_update", 0));
	}

	@Test
	public void searchFiltersByNameAndEmptyingHidesTheField() throws Exception {
		MainActivity main = launchAndList();
		EditText filter = (EditText) main.findViewById(R.id.myFilter);
		menu(main, R.id.menu_search);
		assertEquals(View.VISIBLE, filter.getVisibility());
		// Matching ignores case: COUR finds The Courier.
		filter.setText("COUR");
		waitFor(() -> names(main).equals(List.of("The Courier")));
		// Clearing the text brings back all three papers and hides the field again.
		filter.setText("");
		waitFor(() -> names(main).size() == 3);
		assertEquals(View.GONE, filter.getVisibility());
	}

	@Test
	public void droppedOrderIsStoredAndComesBack() throws Exception {
		MainActivity main = launchAndList();
		// Moves the first row to the last position.
		drop(main, R.id.listView1, 0, 2);
		assertEquals(List.of("The Courier", "The Gazette", "The Herald"), names(main));
		// The hour interval makes the relaunch show the stored list, so the new order has to come
		// from storage.
		pref("updateFreq", "3600000");
		assertEquals(List.of("The Courier", "The Gazette", "The Herald"), names(launchAndList()));
	}
}
