/*
 * Downloads a feed in a background task and lists its entries; tapping one opens RssArticleViewer
 * at that entry. onCreate reads the feed URL and title from the saved state or the intent, starts
 * with an empty list and launches FeedLoader. FeedLoader's doInBackground replaces the list, and
 * its onPostExecute either shows an error dialog or builds the list view. Before the viewer
 * starts, the tapped entry and the whole list are stored in Cache, where the viewer reads them.
 */
package com.solsario.thenews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.solsario.thenews.db.Cache;
import com.solsario.thenews.net.RssAtomFeedRetriever;
import com.solsario.thenews.utils.RssFeedListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RssFeedActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private List<SyndEntry> rssFeed;
	private String feedUrl;
	private RssFeedListViewAdapter adapter;
	private ListView list;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.activity_rss_feed);
			Bundle b;
			if (savedInstanceState != null) {
				b = savedInstanceState;
			} else {
				b = getIntent().getExtras();
			}

			setFeedUrl(b.getString("feedUrl"));

			// Calls the String overload declared below, which only stores the title field; the
			// action bar is then given that field.
			this.setTitle(b.getString("feedTitle"));
			this.getActionBar().setTitle(title);
			this.getActionBar().setDisplayShowHomeEnabled(false);
			this.getActionBar().show();

			rssFeed = new ArrayList<SyndEntry>();
			new FeedLoader().execute();

		} catch (NullPointerException e) {
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
			startActivity(i);
			finish();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putAll(getIntent().getExtras());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.rss_feed, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			Intent i = new Intent(this, NewspaperSettingsActivity.class);
			startActivity(i);
			break;
		}
		return true;
	}

	/**
	 * Runs only after loading, because setRssFeed swaps in a new list from the background; an
	 * adapter built earlier would hold the initial empty list.
	 */
	private void initListView() {
		list = (ListView) findViewById(R.id.rssfeed);
		adapter = new RssFeedListViewAdapter(getApplicationContext(),
				R.layout.rsslistitem, getRssFeed());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// RssArticleViewer takes its pages from Cache, so both values must be stored before it
		// starts; currentItem tells it which page to open first.
		Cache.get().setCurrentArticle(getRssFeed().get(position));
		Cache.get().setCurrentFeed(getRssFeed());
		Intent i = new Intent(this, RssArticleViewer.class);
		Bundle b = getIntent().getExtras();
		b.putInt("currentItem", position);
		i.putExtras(b);
		startActivity(i);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFeedUrl() {
		return feedUrl;
	}

	public void setFeedUrl(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	public List<SyndEntry> getRssFeed() {
		return rssFeed;
	}

	public void setRssFeed(List<SyndEntry> rssFeed) {
		this.rssFeed = rssFeed;
	}

	// TODO: IF ERROR WHILE LOADING ARTICLE
	private class FeedLoader extends AsyncTask<Void, Void, String> {
		/**
		 * Both fields are set when FeedLoader is constructed in onCreate, after setContentView, so
		 * findViewById can find the progress bar.
		 */
		private final AlertDialog aDialog = new AlertDialog.Builder(
				RssFeedActivity.this).create();
		private final ProgressBar pBar = (ProgressBar) findViewById(R.id.feedProgress);

		@Override
		protected void onPreExecute() {
			pBar.setIndeterminate(false);
			pBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			RssAtomFeedRetriever feedRetriever = new RssAtomFeedRetriever();
			SyndFeed feed;
			try {
				feed = feedRetriever.getMostRecentNews(getFeedUrl());
			} catch (RuntimeException e) {
				// A feed that can't be read is shown in the error dialog
				return e.getMessage();
			}
			setRssFeed(feed.getEntries());

			// Parses the first entry's description, when there is one; the result is not used
			if (!feed.getEntries().isEmpty() && ((SyndEntry) feed.getEntries().get(0)).getDescription() != null) {
				Html.fromHtml(
						((SyndEntry) feed.getEntries().get(0)).getDescription().getValue())
						.toString();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String arg0) {
			pBar.setVisibility(View.GONE);
			// A null result means success. A RuntimeException whose message is null also ends up
			// here, and the list then shows the still-empty initial list.
			if (arg0 != null) {
				aDialog.setTitle("Error");
				aDialog.setMessage(arg0);
				aDialog.setCancelable(true);
				aDialog.show();
			} else {
				initListView();
			}
		}
	}
}
