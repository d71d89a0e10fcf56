/*
 * Shows one article page in a WebView and can switch it to a reading view. The reading view is
 * made by loading a javascript: URL that adds a remote script and two stylesheets, using the
 * style, size and margin preferences. currentMode records which view is on. While the reading view
 * is on, every finished page gets the script again, and onResume reapplies it with freshly read
 * preferences. A share menu offers four targets for the article held in Cache. A
 * NullPointerException anywhere in setup sends the user back to MainActivity.
 */
package com.solsario.thenews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.GooglePlusUtil;
import com.sun.syndication.feed.synd.SyndEntry;
import com.solsario.thenews.db.Cache;
import com.solsario.thenews.utils.TutorialDialog;

public class WebViewActivity extends Activity {
    
	/**
	 * The two values held by currentMode: 0 means the injected reading view is on, 1 means the
	 * plain page.
	 */
	private static final int READABILITY_MODE = 0;
	private static final int WEBVIEW_MODE = 1;
	
	
	private WebView wv;
	private int currentMode;
	/**
	 * Index passed through unchanged to the Facebook and Google+ share screens.
	 */
	private int currentItem;	
	private AlertDialog aDialog;
	/**
	 * URL of the page to show. Switching back from the reading view reloads it.
	 */
	private String rssUrl;
    /**
     * Preference values written into the injected script as readSize, readMargin and readStyle.
     */
    private String text_size;
    private String text_margin;
    private String text_style;
	
    
    
    
    
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The catch below covers, for example, an intent without extras, where getExtras() returns
		// null and the following getInt throws.
		try {
			//Request progress bar in the title
			getWindow().requestFeature(Window.FEATURE_PROGRESS);
			setContentView(R.layout.activity_web_view);
			getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
			getActionBar().setTitle("WEBVIEW MODE");
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().show();
			// A fresh start reads from the intent extras. A recreated activity reads from the
			// bundle, which onSaveInstanceState fills with the same keys.
			if (savedInstanceState==null) {
				currentItem = getIntent().getExtras().getInt("currentItem");
				rssUrl = getIntent().getExtras().getString("rssUrl");
			}
			else {
				currentItem = savedInstanceState.getInt("currentItem");
				rssUrl = savedInstanceState.getString("rssUrl");
			}
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			text_size = prefs.getString("prefTextSize", "size-medium");
			text_margin = prefs.getString("prefTextMargin", "margin-narrow");
			text_style = prefs.getString("prefTextStyle", "style-newspaper");
			//default up, to switch to easyview, read below
			setCurrentMode(WEBVIEW_MODE);
			//show tutorial just once
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   
			//read tutNeeded value (basically shared pref. of the specific activity)
			boolean tutorial = preferences.getBoolean("tutNeededWebview", true);
			// The flag is cleared before the dialog shows, so the tutorial appears only once. The
			// screen is held in portrait until the dialog is dismissed.
			if (tutorial) {
				//set tutorial to false
				SharedPreferences.Editor edit = preferences.edit();   
				edit.putBoolean("tutNeededWebview", false);
				edit.commit();   
				//show dialog with relevant screen tutorial (e.g tut_Sections)
				final Dialog mDialog = new TutorialDialog(this, R.drawable.tut_web);
				mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mDialog.dismiss();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				});
				mDialog.show();	
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			wv = (WebView) findViewById(R.id.webView);
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setBuiltInZoomControls(true);
			wv.getSettings().setSupportZoom(true);
			// Uses a cached copy of a resource even if it has expired, and only goes to the
			// network when none is cached.
			wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			//make progressbar appear when website loading
			wv.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress)
				{
					// WebView reports progress from 0 to 100, but the window progress bar runs
					// from 0 to 10000. Multiplying by 100 maps the scales, so 50 becomes 5000, a
					// half-full bar.
					WebViewActivity.this.setProgress(progress * 100);
				}
			});		
			wv.setWebViewClient(new WebViewClient() {
				// Loads each followed link in this same WebView and returns true so no other app
				// handles it. If loadUrl throws, returning false lets the WebView handle the URL
				// itself.
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					try {
						view.loadUrl(url);
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
					return true;
				}	
				
				@Override
		        public void onPageFinished(WebView view, String url) {
					try {
						//load readability js plugin in webview (based on bookmarklet)
						if (!url.contains(getReadability_js_plugin())) {
							if (currentMode == READABILITY_MODE) {
								wv.loadUrl(getReadability_js_plugin());
							}
						}
					} catch (Exception e) {
						Log.e("WEBVIEW", "WebView error");
					}
		        }
			});
			//Start loading website
			wv.loadUrl(rssUrl);
		}catch (NullPointerException e) {
			// simply reload
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(i);
			finish();}
	}


	

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saves the extras the activity was started with, so the restored rssUrl is the starting
		// page, not any link followed since.
		savedInstanceState.putAll(getIntent().getExtras());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences may have changed in ReaderSettingsActivity, so they are read again on every
		// resume.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		text_size = prefs.getString("prefTextSize", "size-medium");
		text_margin = prefs.getString("prefTextMargin", "margin-narrow");
		text_style = prefs.getString("prefTextStyle", "style-newspaper");
		// After onCreate the mode is still WEBVIEW_MODE, so nothing is injected on first start.
		// When the reading view is on, the script is loaded again with the new style, size and
		// margin values.
		if (currentMode == READABILITY_MODE) {
			//Switch to simpleview (especially needed if simpleview was open, entered settings and pressed back)
			wv.loadUrl("javascript:(function(){readStyle='"+text_style+"';readSize='"+text_size+"';readMargin='"+text_margin+"';_readability_script=document.createElement('SCRIPT');_readability_script.type='text/javascript';_readability_script.src='https://www.newsreader.example/rss/readability/js/readability.js?x='+(Math.random());document.getElementsByTagName('head')[0].appendChild(_readability_script);_readability_css=document.createElement('LINK');_readability_css.rel='stylesheet';_readability_css.href='https://www.newsreader.example/rss/readability/css/readability.css';_readability_css.type='text/css';_readability_css.media='screen';document.getElementsByTagName('head')[0].appendChild(_readability_css);_readability_print_css=document.createElement('LINK');_readability_print_css.rel='stylesheet';_readability_print_css.href='https://www.newsreader.example/rss/readability/css/readability-print.css';_readability_print_css.media='print';_readability_print_css.type='text/css';document.getElementsByTagName('head')[0].appendChild(_readability_print_css);})();");
		}
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.web_view, menu);
		return true;
	}

	/**
	 * Every selection returns true, including items none of the cases handle.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.switch_to_readability:
			switchViews();
			break;
		case R.id.menu_share:
			shareCurrentArticle();
			break;
		// Returning from ReaderSettingsActivity goes through onResume, which applies the new
		// settings.
		case R.id.action_settings:
			Intent i = new Intent(this, ReaderSettingsActivity.class);
			startActivity(i);
		}
		return true;
	}




	/**
	 * Toggles between the two views. Going to reading view injects the same script that
	 * getReadability_js_plugin builds. Going back reloads rssUrl. The mode is set right after
	 * loadUrl, and onPageFinished is called later on the UI thread, so it already sees the new
	 * mode.
	 */
	private void switchViews() {
		if (getCurrentMode() == WEBVIEW_MODE) {
			getActionBar().setTitle("EASYVIEW MODE");
			wv.loadUrl("javascript:(function(){readStyle='"+text_style+"';readSize='"+text_size+"';readMargin='"+text_margin+"';_readability_script=document.createElement('SCRIPT');_readability_script.type='text/javascript';_readability_script.src='https://www.newsreader.example/rss/readability/js/readability.js?x='+(Math.random());document.getElementsByTagName('head')[0].appendChild(_readability_script);_readability_css=document.createElement('LINK');_readability_css.rel='stylesheet';_readability_css.href='https://www.newsreader.example/rss/readability/css/readability.css';_readability_css.type='text/css';_readability_css.media='screen';document.getElementsByTagName('head')[0].appendChild(_readability_css);_readability_print_css=document.createElement('LINK');_readability_print_css.rel='stylesheet';_readability_print_css.href='https://www.newsreader.example/rss/readability/css/readability-print.css';_readability_print_css.media='print';_readability_print_css.type='text/css';document.getElementsByTagName('head')[0].appendChild(_readability_print_css);})();");
			setCurrentMode(READABILITY_MODE);
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   
			//read tutNeeded value (basically shared pref. of the specific activity)
			boolean tutorial = preferences.getBoolean("tutNeededReadability", true);
			// A separate flag shows the reading-view tutorial only the first time the reading view
			// is opened, with the screen held in portrait until it is dismissed.
			if (tutorial) {
				//set tutorial to false
				SharedPreferences.Editor edit = preferences.edit();   
				edit.putBoolean("tutNeededReadability", false);
				edit.commit();   
				//show dialog with relevant screen tutorial (e.g tut_Sections)
				final Dialog mDialog = new TutorialDialog(this, R.drawable.tut_readability);
				mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mDialog.dismiss();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				});
				mDialog.show();	
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			
		}
		else {
			getActionBar().setTitle("WEBVIEW MODE");
			// Returns to the starting URL rather than the last page visited.
			wv.loadUrl(rssUrl);
			setCurrentMode(WEBVIEW_MODE);
		}
	}
	
	private void shareCurrentArticle() {		
		// When Cache holds no current article, the menu item does nothing.
		final SyndEntry item = Cache.get().getCurrentArticle();
		if (item != null) {
			final String[] providers = {"Facebook", "Twitter", "Google+", "E-mail"};
			final ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, providers);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Share with..");
			builder.setAdapter(list_adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// The chosen row is turned back into its label, and the branches compare
					// against the same strings as the providers array. A renamed label must be
					// changed in both places.
					String provider = list_adapter.getItem(which);
					if (provider.equals("Facebook")) {
					    Intent shareIntent = new Intent(WebViewActivity.this, FacebookShare.class);
					    // Both this branch and the Google+ one reuse the starting extras. rssUrl
					    // and articleTitle are overwritten with the article's link and title, and
					    // currentItem is passed on.
					    Bundle b = getIntent().getExtras();
					    b.putString("rssUrl", item.getLink());
					    b.putString("articleTitle", item.getTitle());
					    b.putInt("currentItem", currentItem);
					 	shareIntent.putExtras(b);
					 	startActivity(shareIntent);
					 	
					}
					else if (provider.equals("Twitter")) {
						// Builds a web intent URL with text and url query parameters and opens it
						// with ACTION_VIEW, so any app that handles the link can take it.
						String tweetUrl = 
								"https://twitter.com/intent/tweet?text=Read with The News-UK Edition: " + item.getTitle() + "&url=" + item.getLink();
						Uri uri = Uri.parse(tweetUrl);
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
					else if (provider.equals("Google+")) {
						// When the Google+ app check fails, its error dialog is shown with request
						// code 0 and no share screen starts.
						int errorCode = GooglePlusUtil.checkGooglePlusApp(WebViewActivity.this);
						if (errorCode != ConnectionResult.SUCCESS) {
							GooglePlusUtil.getErrorDialog(errorCode, WebViewActivity.this, 0).show();
						}
						else {
							Intent shareIntent = new Intent(WebViewActivity.this, GooglePlus.class);
						    Bundle b = getIntent().getExtras();
						    b.putString("rssUrl", item.getLink());
						    b.putString("articleTitle", item.getTitle());
						    b.putInt("currentItem", currentItem);
						 	shareIntent.putExtras(b);
						 	startActivity(shareIntent);
						}
					}
					else if (provider.equals("E-mail")) {
				        // Sends plain text with a placeholder recipient, the article title as
				        // subject and its link in the body. The chooser lets the user pick the
				        // mail app.
				        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				        emailIntent.setType("text/plain");
				        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "Enter e-mail" });
				        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, item.getTitle());
				        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out this article : "+"\n"+item.getLink() +"\n"
				        		+ " Read with The News-UK Edition by Example Media LTD - Available in Google Play");
				        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					}
				}
			});
			// The dialog is kept in a field after it is shown.
			aDialog = builder.create();
			aDialog.show();	
		}
	}

	public int getCurrentMode() {
		return currentMode;
	}



	public void setCurrentMode(int currentMode) {
		this.currentMode = currentMode;
	}

	/**
	 * Builds the injection script from the current text preferences. onPageFinished uses it both
	 * as the URL to load and as the string to look for in finished URLs. The random x parameter
	 * makes the script URL different on every injection, so the script is not served from cache.
	 */
	public String getReadability_js_plugin() {
		return "javascript:(function(){readStyle='"+text_style+"';readSize='"+text_size+"';readMargin='"+text_margin+"';"
				+ "_readability_script=document.createElement('SCRIPT');"
				+ "_readability_script.type='text/javascript';"
				+ "_readability_script.src='https://www.newsreader.example/rss/readability/js/readability.js?x='+(Math.random());"
				+ "document.getElementsByTagName('head')[0].appendChild(_readability_script);"
				+ "_readability_css=document.createElement('LINK');"
				+ "_readability_css.rel='stylesheet';"
				+ "_readability_css.href='https://www.newsreader.example/rss/readability/css/readability.css';"
				+ "_readability_css.type='text/css';"
				+ "_readability_css.media='screen';"
				+ "document.getElementsByTagName('head')[0].appendChild(_readability_css);"
				+ "_readability_print_css=document.createElement('LINK');"
				+ "_readability_print_css.rel='stylesheet';"
				+ "_readability_print_css.href='https://www.newsreader.example/rss/readability/css/readability-print.css';"
				+ "_readability_print_css.media='print';_readability_print_css.type='text/css';"
				+ "document.getElementsByTagName('head')[0].appendChild(_readability_print_css);})();";
	}

}
