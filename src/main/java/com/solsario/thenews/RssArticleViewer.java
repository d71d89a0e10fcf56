/*
 * Shows the entries of a feed held in Cache as swipeable pages, one fragment per entry, and lets
 * the reader share the entry on screen. onCreate reads the feed URL, title and starting page from
 * the saved state or the launching intent, then takes the entry list from Cache and hands it to
 * SectionsPagerAdapter, whose getItem builds a RssSectionFragment for each position. Each fragment
 * looks up its own entry in Cache by position and shows a decoded title, author, date and
 * shortened description. Tapping it stores that entry as Cache's current article and opens
 * WebViewActivity. A null during setup sends the user back to MainActivity.
 */
package com.solsario.thenews;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.GooglePlusUtil;
import com.sun.syndication.feed.synd.SyndEntry;
import com.solsario.thenews.db.Cache;
import com.solsario.thenews.utils.TutorialDialog;
import com.solsario.thenews.utils.Utils;

import java.util.List;
import java.util.Locale;

public class RssArticleViewer extends FragmentActivity {

	/**
	 * Entry list taken from Cache in onCreate; the adapter counts and titles pages from it, while
	 * each fragment reads Cache again on its own.
	 */
	private List<SyndEntry> feed;
	private String feedUrl;
	private ViewPager mViewPager;
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private String title;
	private AlertDialog aDialog;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_rss_article_viewer);
			Bundle b;
			// On recreation the saved state holds the same keys, because onSaveInstanceState
			// copies the launching intent's extras into it.
			if(savedInstanceState != null){
				b = savedInstanceState;
			} else {
				b = getIntent().getExtras();
			}
			setFeedUrl(b.getString("feedUrl"));
			this.title = b.getString("feedTitle");
			this.getActionBar().setTitle(title);
			this.getActionBar().setDisplayShowHomeEnabled(false);
			this.getActionBar().show();

			// Null if no feed was stored in Cache; getCount in the adapter turns that case into a
			// return to MainActivity.
			feed = Cache.get().getCurrentFeed();
			mSectionsPagerAdapter=new SectionsPagerAdapter(getSupportFragmentManager());
			mViewPager=(ViewPager)findViewById(R.id.pager);
			mViewPager.setAdapter(mSectionsPagerAdapter); 
			// getInt yields 0 when the key is absent, so the pager then opens on the first entry.
			mViewPager.setCurrentItem(b.getInt("currentItem"));
			
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The flag defaults to true, so the tutorial appears on first use. It is cleared and
			// committed before the dialog shows, so it appears only once even if the dialog is
			// never dismissed.
			boolean tutorial = preferences.getBoolean("tutNeededArticle", true);
			if (tutorial){
				SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean("tutNeededArticle", false);
				edit.commit();	
				final Dialog mDialog = new TutorialDialog(RssArticleViewer.this,R.drawable.tut_article);
				// Portrait is locked while the tutorial is up, and this listener switches back to
				// sensor orientation once it is dismissed.
				mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					//AUTO ORIENTATION
					public void onDismiss(DialogInterface dialog) {
						mDialog.dismiss();
						RssArticleViewer.this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR);

					}
				});
				mDialog.show();
				//LOCK PORTRAIT
				RssArticleViewer.this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
			}

		} catch(NullPointerException e){
			// Any NullPointerException during setup ends here, such as missing extras, where b is
			// null, or an absent action bar. The user is sent to MainActivity and this activity is
			// closed.
			Intent i = new Intent(this,MainActivity.class);
			i.setFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
			startActivity(i);
			finish();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		// Copies the launching intent's extras, so the restored bundle carries feedUrl, feedTitle
		// and currentItem exactly as they were first passed in.
		savedInstanceState.putAll(getIntent().getExtras());
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.rss_article_viewer, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Always returns true, so every item counts as handled, including ones matched by no case.
		switch (item.getItemId()){
		case R.id.menu_settings:
			Intent i = new Intent(this,NewspaperSettingsActivity.class);
			startActivity(i);
			break;
		case R.id.menu_share:
			shareCurrentArticle();
			break;
		}
		return true;
	}
	private void shareCurrentArticle(){
		getFeed().get(mViewPager.getCurrentItem());

		//alert dialog selection
		final String[] providers = {"Facebook","Twitter","Google+","E-mail"};
		// The click handler matches on the selected label string, so a label changed in providers
		// must be changed in its branch below as well.
		final ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(RssArticleViewer.this,android.R.layout.simple_list_item_1,providers);
		AlertDialog.Builder builder = new AlertDialog.Builder(RssArticleViewer.this);
		builder.setTitle("Share with..");
		builder.setAdapter(list_adapter, new DialogInterface.OnClickListener() {

			@Override
			//which is the index of the onclick listener of selected item as a provider
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into providers, in the order listed above.
				String provider = list_adapter.getItem(which);
				    //FACEBOOK SHARING
					if (provider.equals("Facebook")){

					// FacebookShare receives the launching extras plus the link, title and page
					// index of the entry on screen.
					Intent shareIntent = new Intent(RssArticleViewer.this,FacebookShare.class);
					Bundle b = getIntent().getExtras();
					b.putString("rssUrl", getFeed().get(mViewPager.getCurrentItem()).getLink());
					b.putString("articleTitle",getFeed().get(mViewPager.getCurrentItem()).getTitle());
					b.putInt("currentItem", mViewPager.getCurrentItem());
					shareIntent.putExtras(b);
					startActivity(shareIntent);
				}	
					//TWITTER SHARING
					else if (provider.equals("Twitter")){

						// Like the other providers, Twitter shares the entry's link.
						String tweetUrl = "https://twitter.com/intent/tweet?text=Read with The News-UK Edition: "
								+ Uri.encode(getFeed().get(mViewPager.getCurrentItem()).getTitle())+"&url="+Uri.encode(getFeed().get(mViewPager.getCurrentItem()).getLink());
						// Title and link are percent-encoded before being joined, so spaces or
						// ampersands in them cannot break the query string; the URL is then opened
						// with ACTION_VIEW.
						Uri uri = Uri.parse(tweetUrl);
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
					
					else if (provider.equals("Google+")){
						// When the Google+ app check fails, the library's error dialog is shown
						// instead of sharing. Otherwise GooglePlus receives the extras plus link
						// and title, but no page index.
						int available = GooglePlusUtil.checkGooglePlusApp(RssArticleViewer.this);
						if(available != ConnectionResult.SUCCESS)
						GooglePlusUtil.getErrorDialog(available, RssArticleViewer.this,0).show();
						else {
							Intent shareIntent = new Intent(RssArticleViewer.this,GooglePlus.class);
							Bundle b = getIntent().getExtras();
							b.putString("rssUrl", getFeed().get(mViewPager.getCurrentItem()).getLink());
							b.putString("articleTitle",getFeed().get(mViewPager.getCurrentItem()).getTitle());
							shareIntent.putExtras(b);
							startActivity(shareIntent);
						}
						
					}
					
					
					else if (provider.equals("E-mail")){

						//EMAIL SHARING
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						// set the type to 'email'
						emailIntent.setType("text/plain");
						// TODO:fix the 'to' field to be some kind of input field
						String to[] = {"Enter e-mail"};
						// The recipient array holds a placeholder string, the subject is the
						// entry's title and the body carries its link; createChooser lets the user
						// pick the mail app.
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getFeed().get(mViewPager.getCurrentItem()).getTitle());
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Check out this article : \n"+getFeed().get(mViewPager.getCurrentItem()).getLink()+
								"\n Read with The News-UK Edition by Sample Soft Inc - Available in Google Play");
						RssArticleViewer.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

					}
				}

			});
		// Each share tap builds and shows a new dialog and keeps the latest in aDialog.
		aDialog = builder.create();
		aDialog.show();
	}
	public SectionsPagerAdapter getmSectionsPagerAdapter() {
		return mSectionsPagerAdapter;
	}

	public void setmSectionsPagerAdapter(
			SectionsPagerAdapter mSectionsPagerAdapter) {
		this.mSectionsPagerAdapter = mSectionsPagerAdapter;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public void setmViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
	}

	public List<SyndEntry> getFeed() {
		return feed;
	}

	public void setFeed(List<SyndEntry> feed) {
		this.feed = feed;
	}

	public String getFeedUrl() {
		return feedUrl;
	}

	public void setFeedUrl(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Set by every getItem call, so it holds the fragment built last. That need not be the
		 * page on screen when neighbouring pages are created ahead.
		 */
		private RssSectionFragment currentFragment;

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// A new fragment on every call. Its arguments carry a one-based section number, which
			// onCreateView turns back into an index, plus the position and the entry's link;
			// position 0 gives section_number 1 and entry 0.
			currentFragment = new RssSectionFragment();

			Bundle args = new Bundle();
			args.putInt(RssSectionFragment.ARG_SECTION_NUMBER, position + 1);
			args.putInt("currentItem", position);
			args.putString("rssUrl", getFeed().get(position).getLink());
			// The launching extras, including feedUrl and feedTitle, travel with each page, so
			// WebViewActivity receives them through the fragment's arguments.
			args.putAll(getIntent().getExtras());
			currentFragment.setArguments(args); 
			return currentFragment;
		}

		@Override 
		public int getCount() {
			// A null feed list throws here. The pager then reports zero pages while MainActivity
			// is started and this activity finishes.
			int feedLength=0;
			try{
				feedLength=getFeed().size();
			} catch (NullPointerException e){
				Intent i = new Intent(RssArticleViewer.this,MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
				finish();
			}
			return feedLength; 
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			// Upper-cased with the device's default locale.
			return getFeed().get(position).getTitle().toUpperCase(l);
		}

		public RssSectionFragment getCurrentFragment() {
			return currentFragment;
		}

	}

	/**
	 * Static, with a public no-argument constructor, so the framework can recreate it; all
	 * per-page data comes from getArguments.
	 */
	public static class RssSectionFragment extends Fragment {
		public RssSectionFragment(){

		}    


		public static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * The entry shown, used by the click listeners and getArticle; null until onCreateView has
		 * set it.
		 */
		SyndEntry item;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view=null;
			try{
			view = inflater.inflate(R.layout.fragment_rss_article_viewer, container, false);
			// Reads Cache directly rather than the activity's list, mapping the one-based section
			// number back to a zero-based index.
			item= Cache.get().getCurrentFeed().get(getArguments().getInt(ARG_SECTION_NUMBER)-1);
			TextView title=(TextView) view.findViewById(R.id.title_view);
			// Only three entities are decoded, and in this order. "&amp;#039;" becomes "&#039;",
			// not an apostrophe, because &#039; is replaced first.
			title.setText(item.getTitle().replaceAll("&#039;", "'").replaceAll("&amp;", "&").
					replaceAll("&quot;", "\""));
			// Tapping the title and pressing continue do the same thing: store this entry as
			// Cache's current article and open WebViewActivity with this page's arguments.
			title.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Cache.get().setCurrentArticle(item);
					Intent intent = new Intent(getActivity(),WebViewActivity.class);
					intent.putExtras(getArguments());
					startActivity(intent);
				}

			});
			TextView pubdate=(TextView) view.findViewById(R.id.pub_date);
			// When the entry has no published date, the date view keeps its layout text.
			if (item.getPublishedDate()!=null){
				pubdate.setText(item.getPublishedDate().toGMTString());}

			TextView author=(TextView) view.findViewById(R.id.author);
			// A null author throws here and is handled by the catch below like any other null.
			author.setText(item.getAuthor().replaceAll("&#039;", "'").replaceAll("&amp;", "&").
					replaceAll("&quot;", "\""));

			TextView content=(TextView) view.findViewById(R.id.article_description);
			// Tags are stripped with a non-greedy match that also spans newlines, then entities
			// are decoded, then the text is cut to 100 words. For example, "<p>A &amp; B</p>"
			// becomes "A & B".
			content.setText(Utils.getStringWithAmountOfWords(item.getDescription().getValue().replaceAll("<(.|\n)*?>", "").
					replaceAll("&#039;", "'").replaceAll("&amp;", "&").
					replaceAll("&quot;", "\""),100));

			Button continueReading= (Button) view.findViewById(R.id.continue_reading);
			continueReading.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {

					Cache.get().setCurrentArticle(item);
					Intent intent = new Intent(getActivity(),WebViewActivity.class);
					intent.putExtras(getArguments());
					startActivity(intent);

				}

			});
			} catch(NullPointerException e){
				// Any NullPointerException, such as an empty Cache or a missing author or
				// description, relaunches RssArticleViewer, finishes the host activity and returns
				// a null view. Started without extras, that new viewer fails its own setup and
				// falls back to MainActivity.
				Intent i = new Intent(getActivity(),RssArticleViewer.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
				getActivity().finish();
				view = null;
			}

			return view;
		}
		/**
		 * Null before onCreateView has set the entry.
		 */
		public SyndEntry getArticle(){
			return item;
		}
	}

}
