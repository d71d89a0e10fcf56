package com.solsario.thenews;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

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
		assertEquals("The Herald-News", controller.get().getActionBar().getTitle());
		assertRow(controller.get(), 0, "Council approves new bridge",
				"The city council voted twelve to three on Monday night to build a new footbridge over the river, end...");
		assertRow(controller.get(), 1, "Rail timetable changes next month",
				"Trains on the coastal line will run every twenty minutes from January.");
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
		assertRow(feed, 0, "Summit ends with a climate deal",
				"Delegates from forty countries agreed on new targets for 2035 after two weeks of talks, the longest ...");
	}

	@Test
	public void entryTapOpensThePagerAtThatEntry() throws Exception {
		ActivityController<RssArticleViewer> controller = openArticle(0, 0, 1);
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		View page = page(controller.get(), 1);
		assertEquals("Rail timetable changes next month", text(page, R.id.title_view));
		assertEquals("14 Dec 2026 17:05:00 GMT", text(page, R.id.pub_date));
		assertEquals("Tom Hale", text(page, R.id.author));
		assertEquals("Trains on the coastal line will run every twenty minutes from January. ",
				text(page, R.id.article_description));
		assertEquals("COUNCIL APPROVES NEW BRIDGE", pager.getAdapter().getPageTitle(0));
		pager.setCurrentItem(0);
		waitFor(() -> page(controller.get(), 0) != null);
		assertEquals("Council approves new bridge", text(page(controller.get(), 0), R.id.title_view));
		controller.recreate();
		waitFor(() -> page(controller.get(), 0) != null);
		assertEquals(0, ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Anna Reed", text(page(controller.get(), 0), R.id.author));
	}

	@Test
	public void titleAndContinueReadingOpenTheWebView() throws Exception {
		RssArticleViewer viewer = openArticle(1, 0, 1).get();
		for (int id : List.of(R.id.title_view, R.id.continue_reading)) {
			page(viewer, 1).findViewById(id).performClick();
			WebViewActivity web = next(viewer, WebViewActivity.class);
			assertEquals("http://feeds.example/articles/courier-world-2.html", web.getIntent().getStringExtra("rssUrl"));
		}
	}
}
