/*
 * Tests the feed list and the article pager, both reached through the helper chain of AppTest.
 * They cover RSS and Atom sections, empty and missing feeds, the pager's position and page
 * contents, and the links to the web view. assertRow builds a fresh row view from the adapter and
 * compares its title and description.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RssFeedActivityTest extends AppTest {

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void assertRow(RssFeedActivity feed, int position, String title, String description) {
		ListView list = (ListView) feed.findViewById(R.id.rssfeed);
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(title, text(row, R.id.title_rss_item));
		assertEquals(description, text(row, R.id.description_rss_item));
	}

	@Test
	public void sectionTapListsTheRssFeedWithoutTagsEllipsized() throws Exception {
		ActivityController<RssFeedActivity> controller = openFeed(0, 0);
		// The action bar title joins the paper name and the section name with a hyphen.
		assertEquals("The Herald-News", controller.get().getActionBar().getTitle());
		// The description keeps its first 100 characters, ending with "end", and then gets "...".
		assertRow(controller.get(), 0, "Council approves new bridge",
				"The city council voted twelve to three on Monday night to build a new footbridge over the river, end...");
		assertRow(controller.get(), 1, "Rail timetable changes next month",
				"Trains on the coastal line will run every twenty minutes from January.");
		// recreate checks that the title and the list survive a configuration change.
		controller.recreate();
		waitForList(controller.get());
		assertEquals("The Herald-News", controller.get().getActionBar().getTitle());
		assertRow(controller.get(), 1, "Rail timetable changes next month",
				"Trains on the coastal line will run every twenty minutes from January.");
	}

	@Test
	public void atomSectionIsListedToo() throws Exception {
		RssFeedActivity feed = openFeed(1, 0).get();
		assertEquals("The Courier-World", feed.getActionBar().getTitle());
		// The cut falls after character 100, which here is a space, so the space stays before the
		// "...".
		assertRow(feed, 0, "Summit ends with a climate deal",
				"Delegates from forty countries agreed on new targets for 2035 after two weeks of talks, the longest ...");
	}

	@Test
	public void anEmptyFeedAndAnEntryWithoutDescriptionAreListedAndAMissingOneShowsTheError() throws Exception {
		// A minimal RSS 2.0 channel; %s takes the items.
		String rss = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>T</title><link>http://feeds.example/</link><description>D</description>%s</channel></rss>";
		Files.writeString(new File(feeds, "rss/empty.xml").toPath(), String.format(rss, ""));
		Files.writeString(new File(feeds, "rss/short.xml").toPath(),
				String.format(rss, "<item><title>Headline only</title><link>http://feeds.example/a.html</link></item>"));
		// News points to an empty feed and Sport to an item with no description; the Courier's
		// World section points to a file that is not on the server.
		editFile("rss/herald/news.xml", "rss/empty.xml");
		editFile("rss/herald/sport.xml", "rss/short.xml");
		editFile("rss/courier/world.xml", "rss/missing.xml");
		assertEquals(0, ((ListView) openFeed(0, 0).get().findViewById(R.id.rssfeed)).getAdapter().getCount());
		// A missing description is shown as empty text.
		assertRow(openFeed(0, 1).get(), 0, "Headline only", "");
		// The missing feed never gets an adapter, so openFeed cannot be used here, and the test
		// waits for the progress bar instead.
		SectionsActivity sections = openSections(1).get();
		tap(sections, R.id.sectionsList, 0);
		RssFeedActivity missing = started(sections, RssFeedActivity.class).get();
		waitFor(() -> missing.findViewById(R.id.feedProgress).getVisibility() == View.GONE);
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Error", shadowOf(error).getTitle().toString());
		assertTrue(error.isShowing());
	}

	@Test
	public void entryTapOpensThePagerAtThatEntry() throws Exception {
		ActivityController<RssArticleViewer> controller = openArticle(0, 0, 1);
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
		// Opening entry 1 starts the pager on page 1.
		assertEquals(1, pager.getCurrentItem());
		View page = page(controller.get(), 1);
		assertEquals("Rail timetable changes next month", text(page, R.id.title_view));
		assertEquals("14 Dec 2026 17:05:00 GMT", text(page, R.id.pub_date));
		assertEquals("Tom Hale", text(page, R.id.author));
		// The expected page text ends with a space.
		assertEquals("Trains on the coastal line will run every twenty minutes from January. ",
				text(page, R.id.article_description));
		// Page titles are the entry titles in upper case.
		assertEquals("COUNCIL APPROVES NEW BRIDGE", pager.getAdapter().getPageTitle(0));
		pager.setCurrentItem(0);
		// Page 0 is found only after the adapter has created it.
		waitFor(() -> page(controller.get(), 0) != null);
		assertEquals("Council approves new bridge", text(page(controller.get(), 0), R.id.title_view));
		controller.recreate();
		waitFor(() -> page(controller.get(), 0) != null);
		// The page chosen before recreate is still the current one after it.
		assertEquals(0, ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Anna Reed", text(page(controller.get(), 0), R.id.author));
	}

	@Test
	public void titleAndContinueReadingOpenTheWebView() throws Exception {
		RssArticleViewer viewer = openArticle(1, 0, 1).get();
		// Both the title and the continue link start WebViewActivity with the entry's link in
		// rssUrl; next takes the started intent, so each click is checked on its own.
		for (int id : List.of(R.id.title_view, R.id.continue_reading)) {
			page(viewer, 1).findViewById(id).performClick();
			WebViewActivity web = next(viewer, WebViewActivity.class);
			assertEquals("http://feeds.example/articles/courier-world-2.html", web.getIntent().getStringExtra("rssUrl"));
		}
	}
}
