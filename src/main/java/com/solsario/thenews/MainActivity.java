/*
 * Shows the newspaper list from a local database and refreshes it from a remote XML feed when the
 * configured update interval has passed and an allowed connection exists. onCreate may show a
 * one-time tutorial, then init creates the data source and calls loadContent, which either starts
 * FetchContent or reads the database directly; both paths end in initNewspaperList, which sorts
 * the list and binds it to a drag-sortable, filterable list view. The newspapers field is shared
 * by every step: FetchContent reassigns and edits it off the UI thread, dragging rewrites its
 * order numbers, and a tap stores the chosen item in Cache before opening SectionsActivity.
 */
package com.solsario.thenews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.mobeta.android.dslv.DragSortListView;
import com.solsario.thenews.db.Cache;
import com.solsario.thenews.db.DatabaseFactory;
import com.solsario.thenews.db.NewspapersDataSource;
import com.solsario.thenews.models.Newspaper;
import com.solsario.thenews.net.XMLParser;
import com.solsario.thenews.utils.ConnectionDetector;
import com.solsario.thenews.utils.NewspaperListViewAdapter;
import com.solsario.thenews.utils.TutorialDialog;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	public static final String CONTENT_URL = "http://feeds.example/rss/news_file.xml";
	
	/**
	 * List bound to the adapter and indexed by onItemClick; replaced by loadContent and by
	 * FetchContent.doInBackground.
	 */
	List<Newspaper> newspapers;
	List<Newspaper> orig_newspapers;

	private NewspapersDataSource db = null;
	private NewspaperListViewAdapter adapter;
	private DragSortListView listView;
	private ConnectionDetector conDetect;
	
	/**
	 * Holds the Wi-Fi-required dialog built in checkConnection.
	 */
	private AlertDialog aDialog;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		getActionBar().setTitle(R.string.title_activity_newspapers);
		getActionBar().setDisplayShowHomeEnabled(false);
		
		getActionBar().show();
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Defaults to true, so the tutorial appears on first launch; the flag is committed as
		// false before the dialog shows, so a recreation of the activity after the orientation
		// change does not show it again.
		boolean tutorial = preferences.getBoolean("tutNeededNewspaper", true);
		
		
		if(tutorial){
			
			SharedPreferences.Editor edit = preferences.edit();
    		edit.putBoolean("tutNeededNewspaper", false);
    		edit.commit();
			
			final Dialog mDialog = new TutorialDialog(this, R.drawable.tut_newspaper);
			
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					mDialog.dismiss();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

				}
			});
			
			mDialog.show();

			// Locks to portrait while the tutorial is open; the dismiss listener above hands
			// orientation back to the sensor.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
		}
		  

		init();
	}

	private void init(){
		newspapers = new LinkedList<Newspaper>();
		orig_newspapers = new LinkedList<Newspaper>();
		db = DatabaseFactory.create(getApplicationContext());
		this.setConDetect(new ConnectionDetector(getApplicationContext()));
		
		loadContent();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	private void loadContent(){

		// checkConnection runs only when an update is due, because of the short-circuit, so a
		// warning dialog appears only then; if the update is due but the connection is refused,
		// the stored newspapers are shown instead.
		if(updateIsNeeded() && checkConnection()){
			new FetchContent().execute();
		}
		

		else{
			db.open();
			newspapers = db.getAllNewspapers();
			db.close();

			initNewspaperList();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.menu_settings:
		{
			Intent i = new Intent(this,NewspaperSettingsActivity.class);
			startActivity(i);
			break;
		}
		case R.id.menu_refresh:
		{
			// A manual refresh skips the updateIsNeeded check and only needs an allowed
			// connection.
			if(checkConnection()){			
				new FetchContent().execute();
			}
			break;
		}

		case R.id.menu_search:
		{
			EditText search = (EditText)findViewById(R.id.myFilter);
			// The menu item toggles the filter box; it is also hidden automatically once its text
			// becomes empty.
			if(search.getVisibility() == View.VISIBLE){
				search.setVisibility(View.GONE);
				break;
			}
			search.setVisibility(View.VISIBLE);
			break;
		}
		
		default:
			break;
		}
		return true;
	}

	/**
	 * With prefWifi on, which is the default, only Wi-Fi counts; with it off, Wi-Fi or mobile data
	 * is enough. Returns false after showing a dialog whose buttons open the system or app
	 * settings.
	 */
	private boolean checkConnection(){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean wifi = preferences.getBoolean("prefWifi", true);
		if(wifi){
			if(getConDetect().isConnectedToWifi()){
				return true;
			}
			else{

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setTitle("Connection");

				builder.setMessage("In order to fetch the content a working Wifi connection is required.");
				builder.setInverseBackgroundForced(true);
				builder.setPositiveButton("Wifi Settings", 
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						 Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
 					     startActivity(i);
						dialog.dismiss();
					}
						});
				
				builder.setNegativeButton("Newsreader Settings", 
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						 Intent i = new Intent(MainActivity.this.getApplicationContext(),NewspaperSettingsActivity.class);
 					     startActivity(i);
						dialog.dismiss();
					}
						});

				aDialog = builder.create();
				aDialog.show();
				
				return false;
			}
		} else{
			if(!getConDetect().isConnectedToWifi() && !getConDetect().isConnectedTo3G()){

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setCancelable(true);
					builder.setTitle("Connection");

					builder.setMessage("In order to fetch the content a working Wifi or mobile data connection is required.");
					builder.setInverseBackgroundForced(true);
					builder.setPositiveButton("Wireless Settings", 
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							 Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
	 					     startActivity(i);
							dialog.dismiss();
						}
							});
					builder.setNegativeButton("Newsreader Settings", 
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							 Intent i = new Intent(MainActivity.this.getApplicationContext(),NewspaperSettingsActivity.class);
	 					     startActivity(i);
							dialog.dismiss();
						}
							});

					AlertDialog alert = builder.create();
					alert.show();

					return false;
			}
		}
	
		return true;
	}

	private void initNewspaperList(){
		// Sorts by Newspaper's natural ordering before binding, so the saved order numbers decide
		// the display order.
		Collections.sort(newspapers);
		listView = (DragSortListView)findViewById(R.id.listView1);

		listView.setVisibility(View.VISIBLE);

		adapter = new NewspaperListViewAdapter(getApplicationContext(),R.layout.newspaper_item, newspapers);
		listView.setAdapter(adapter);

		listView.setTextFilterEnabled(true);

		final EditText myFilter = (EditText) findViewById(R.id.myFilter);
		myFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Each keystroke re-runs the adapter filter with the full current text.
				adapter.getFilter().filter(s.toString());
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length()== 0){
					myFilter.setVisibility(View.GONE);
				}
			}
		});



		// Moves the dragged item in the adapter, then renumbers every item from 1 in its new
		// adapter order and saves the ordering. For example, dragging from 0 to 2 in [A,B,C] gives
		// [B,C,A] with orders B=1, C=2, A=3.
		listView.setDropListener(new DragSortListView.DropListener(){
			public void drop(int from,int to){
				Newspaper item = adapter.getItem(from);

				adapter.remove(item);
				adapter.insert(item, to);

				listView.moveCheckState(from,to);

				for(int i = 0;i <= adapter.getCount()-1;i++){
					Newspaper paper = adapter.getItem(i);
					paper.setOrder(i+1);			
				}

				Thread t = new Thread(new Runnable() {
					public void run() {
						db.open();
						db.updateOrderingNewspapers(newspapers);
						db.close();
					}
				});
				t.run();	
			}
		});

		listView.setOnItemClickListener(this);
	}




	/**
	 * Runs the update when more time has passed since last_update than updateFreq. Because
	 * updateFreq is compared against a difference of System.currentTimeMillis values, it is read
	 * as milliseconds. A missing last_update counts as 0, and the default updateFreq of "0" makes
	 * any positive interval enough. Example: updateFreq "3600000" with the last update 2 hours ago
	 * gives 7200000 > 3600000, so the method returns true.
	 */
	private boolean updateIsNeeded(){
		/* Compares the actual timestamp with the last stored update timestamp
		 * and decides if an update is needed
		 */
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		long timestamp_now = System.currentTimeMillis();
		long timestamp_lastupdate = preferences.getLong("last_update",0);

		long time_preference = Long.parseLong(preferences.getString("updateFreq", "0"));

		long interval = timestamp_now - timestamp_lastupdate;
		
		return (interval > time_preference);

	}
	

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if(db!=null) db.open();
		super.onResume();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position,long id) {
		Newspaper np = newspapers.get(position);
		Intent i = new Intent(this,SectionsActivity.class);
		Cache.get().setCurrentNewspaper(np);
		startActivity(i);

	}

	/**
	 * Records a successful fetch time that updateIsNeeded compares against.
	 */
	private void changeUpdateTimeStamp(){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("last_update", System.currentTimeMillis());
		editor.commit();
	}

	/**
	 * Fetches and merges the feed. onPreExecute hides the list and shows the progress bar.
	 * doInBackground downloads, parses and syncs the feed with the database. onPostExecute either
	 * reports an error or rebuilds the list. A null result signals failure.
	 */
	public class FetchContent extends
	AsyncTask<Void, String, List<Newspaper>> {
		
		/**
		 * Built when the task is constructed, so the dialog is ready for onPostExecute to fill in
		 * on an error.
		 */
		private final AlertDialog aDialog = new AlertDialog.Builder(MainActivity.this).create();
		
		protected List<Newspaper> doInBackground(Void... arg0) {
			
			List<Newspaper> feedItems = null;
			try {
				URL url = new URL(CONTENT_URL);

				// XML parsing
				XMLParser p = new XMLParser();
				// Blocking network read, which is why this runs in doInBackground.
				feedItems = p.parse(url.openStream());
				// Get current entries in the database
				db.open();
				newspapers = db.getAllNewspapers();
				db.close();
				
				// Edits newspapers in place so it matches the feed; initNewspaperList later
				// displays this field, not the returned parsed list.
				synchNewspapers(newspapers, feedItems);


			} catch (IOException | XmlPullParserException e) {
				feedItems = null;
			} catch (Exception e) {
				feedItems = null;
			
			}
			// Any exception leaves feedItems null, which onPostExecute treats as an error;
			// otherwise only its non-null state matters.
			return feedItems;
		}

		protected void onPreExecute() {
			
			ProgressBar pBar = (ProgressBar) findViewById(R.id.newspaperProgress);
			pBar.setIndeterminate(false);

			if(listView != null){
				listView.setVisibility(View.GONE);
			}			

			pBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		/**
		 * Makes the database and the list match the parsed feed, using equals through contains.
		 * Entries missing from the feed are deleted with their sections, and feed entries not yet
		 * stored are created with their sections (s[0], s[1]) and appended last. Example: with 3
		 * stored papers and one new feed entry, the new one gets order 4.
		 */
		private void synchNewspapers(List<Newspaper> newspapers,
				List<Newspaper> parsed) {
			db.open();

			// check for removed newspapers
			Iterator<Newspaper> it = newspapers.iterator();
			// Removes through the iterator so the list can shrink while it is being walked.
			while (it.hasNext()) {
				Newspaper p = it.next();
				if(!parsed.contains(p)){
					db.deleteNewspaper(p.getId());
					db.deleteSections(p.getId());
					it.remove();

				}
			}

			// check for new entries
			for (Newspaper p : parsed) {
				if(!newspapers.contains(p)){
					Newspaper np = db.createnewspaper(p);
					for (String[] s : p.getSections()) {
						db.createSection(np.getId(), s[0], s[1]);
					}
					newspapers.add(np);
					// Set after add, so the order equals the new list size, which puts the entry
					// at the end.
					np.setOrder(newspapers.size());	

				}

			}

			// Writes the order of every remaining and added newspaper in a single pass.
			db.updateOrderingNewspapers(newspapers);
			
			db.close();
		}



		protected void onPostExecute(final List<Newspaper> papers) {

			ProgressBar pBar = (ProgressBar) findViewById(R.id.newspaperProgress);
			pBar.setVisibility(View.GONE);


			if(listView != null){
				listView.setVisibility(View.VISIBLE);
			}
			
			if(papers == null ){
				
				aDialog.setTitle("Error");
				aDialog.setMessage("Check your connection settings, and refresh. If you keep getting this error inform the application developer.");
				aDialog.setCancelable(true);
				aDialog.show();
				
			}
			else
			{	
				// The timestamp moves only on success, so a failed fetch is attempted again on the
				// next launch.
				changeUpdateTimeStamp();
				initNewspaperList();
			}

		}

	}
	
	private ConnectionDetector getConDetect() {
		return conDetect;
	}

	private void setConDetect(ConnectionDetector conDetect) {
		this.conDetect = conDetect;
	}

}
