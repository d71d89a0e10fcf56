/*
 * Base class for the Robolectric tests. It serves a temporary copy of stubs/feeds from a local
 * FeedServer and sets the JVM's HTTP proxy to that server, so the app's plain HTTP requests go
 * there. Before each test the database and cache singletons are cleared and Wifi is reported as
 * connected. After each test the newspapers file is restored if the test edited it. The static
 * helpers walk the app's screens in order: the newspapers list, then SectionsActivity, then
 * RssFeedActivity, then RssArticleViewer. Each step builds the next activity from the intent that
 * the previous one started.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.mobeta.android.dslv.DragSortListView;
import com.solsario.thenews.db.Cache;
import com.solsario.thenews.db.DatabaseFactory;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Shared set-up: the stubs/ feed server over a copy of stubs/feeds, reached through the JVM's
 * proxy settings, a fresh database and cache, and Wifi connected.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static FeedServer server;
	static File feeds;

	@BeforeClass
	public static void startServer() throws Exception {
		// Tests edit this copy and leave the files under stubs unchanged.
		feeds = Files.createTempDirectory("feeds").toFile();
		Path from = Paths.get("stubs/feeds");
		try (Stream<Path> files = Files.walk(from)) {
			// Files.walk visits a directory before its contents, so each target directory exists
			// before any file is copied into it.
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = feeds.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		server = new FeedServer(feeds, 0);
		// These properties route plain http connections through the local server; https
		// connections are not covered by them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static final String FILE = "rss/news_file.xml";
	/**
	 * The newspapers file as it was before this test's first edit; null when the test made no
	 * edit.
	 */
	String original;

	@After
	public void restoreFile() throws Exception {
		if (original != null) Files.writeString(new File(feeds, FILE).toPath(), original);
	}

	/** Changes the newspapers file on the server for this test. */
	void editFile(String from, String to) throws Exception {
		File f = new File(feeds, FILE);
		// Only the first snapshot is kept, so restoreFile undoes all the edits of one test.
		if (original == null) original = Files.readString(f.toPath());
		// Each edit applies to the already edited text; a string that is not found leaves the file
		// unchanged.
		Files.writeString(f.toPath(), Files.readString(f.toPath()).replace(from, to));
	}

	@Before
	public void freshApp() throws Exception {
		// Sets the private static field named instance to null on each singleton, so the app
		// creates a fresh one for this test.
		for (Class<?> c : new Class<?>[] { DatabaseFactory.class, Cache.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		setWifi(true);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both the detailed state and the coarse state follow connected, so the app sees a
		// consistent Wifi status.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	static void pref(String key, Object value) {
		android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app()).edit();
		// The editor method is chosen from the runtime type: Boolean, then Long, and anything else
		// is cast to String.
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else if (value instanceof Long) e.putLong(key, (Long) value);
		else e.putString(key, (String) value);
		// commit writes synchronously, so the app reads the new value right away.
		e.commit();
	}

	/** Runs the main looper until the condition holds, as the app's threads finish their work. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The limit is ten seconds. The main looper is idled before each check, because background
		// results are posted to it, and the check repeats every 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Opens the activity that {@code from} started, with the intent it was started with. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return started(from, type).get();
	}

	/**
	 * Asserts that from started exactly this activity type, then builds it from the same intent
	 * and brings it through setup to the resumed state.
	 */
	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup();
	}

	/** Launches the newspapers screen and waits until its list shows. */
	static MainActivity launchAndList() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the list adapter as well as for the hidden progress bar.
		waitFor(() -> main.findViewById(R.id.newspaperProgress).getVisibility() == View.GONE
				&& ((ListView) main.findViewById(R.id.listView1)).getAdapter() != null);
		return main;
	}

	/** Taps row {@code position} of the list with that id. */
	static void tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// A fresh row view is built for the click, and the position is also passed as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static ActivityController<SectionsActivity> openSections(int paper) throws Exception {
		MainActivity main = launchAndList();
		tap(main, R.id.listView1, paper);
		return started(main, SectionsActivity.class);
	}

	static ActivityController<RssFeedActivity> openFeed(int paper, int section) throws Exception {
		SectionsActivity sections = openSections(paper).get();
		tap(sections, R.id.sectionsList, section);
		ActivityController<RssFeedActivity> feed = started(sections, RssFeedActivity.class);
		waitForList(feed.get());
		return feed;
	}

	static void waitForList(RssFeedActivity feed) throws Exception {
		waitFor(() -> ((ListView) feed.findViewById(R.id.rssfeed)).getAdapter() != null);
	}

	static ActivityController<RssArticleViewer> openArticle(int paper, int section, int entry) throws Exception {
		RssFeedActivity feed = openFeed(paper, section).get();
		tap(feed, R.id.rssfeed, entry);
		ActivityController<RssArticleViewer> viewer = started(feed, RssArticleViewer.class);
		// Runs the work posted to the main looper once, before the viewer is handed back.
		shadowOf(Looper.getMainLooper()).idle();
		return viewer;
	}

	/** Drops row {@code from} of the drag-sort list with that id at {@code to}, as a drag ends. */
	static void drop(Activity activity, int listId, int from, int to) throws Exception {
		// Reaches DragSortListView's private drop listener by reflection and calls it directly, as
		// the list does when a drag ends.
		Field f = DragSortListView.class.getDeclaredField("mDropListener");
		f.setAccessible(true);
		((DragSortListView.DropListener) f.get(activity.findViewById(listId))).drop(from, to);
	}

	/** The view of page {@code position} of the activity's support ViewPager pager. */
	static View page(FragmentActivity activity, int position) {
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so only
		// pages the adapter has already created are found.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	/** Selects an item of the activity's options menu, built from its own menu resource. */
	static void menu(Activity activity, int itemId) {
		// PopupMenu is used only to get an empty Menu that the activity's onCreateOptionsMenu can
		// fill.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(itemId);
		assertNotNull(item);
		activity.onOptionsItemSelected(item);
	}
}
