/*
 * Shows the sections of the current newspaper as a list that can be filtered and reordered by
 * dragging, and opens a feed screen for the tapped section. The newspaper comes from the shared
 * Cache. If the activity was recreated, it comes instead from the id that onSaveInstanceState
 * stored, looked up in the database. Without either, the screen falls back to MainActivity. init()
 * must run after the adapter exists, because its filter and drop listeners use it. Dropping an
 * item writes the new order to the cache and the database.
 */
package com.solsario.thenews;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.solsario.thenews.db.Cache;
import com.solsario.thenews.db.DatabaseFactory;
import com.solsario.thenews.db.NewspapersDataSource;
import com.solsario.thenews.models.Newspaper;
import com.solsario.thenews.utils.SectionListViewAdapter;
import com.solsario.thenews.utils.TutorialDialog;

import java.util.List;

public class SectionsActivity extends Activity implements AdapterView.OnItemClickListener {

	private NewspapersDataSource database;
	private DragSortListView listView;
	private Long newspaperId;
	private List<String[]> sections;
	private Newspaper np;
	private ArrayAdapter<String[]> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sections);
		database = DatabaseFactory.create(getApplicationContext());
		// A NullPointerException from the cache lookup is taken to mean the activity was recreated
		// after its state was lost. The newspaper is then found again by the id saved in the
		// bundle and put back into the cache.
		try {
			np = Cache.get().getCurrentNewspaper();
		} catch (NullPointerException e) {
			//activity died, create again
			if (savedInstanceState != null) {
				// Bundle.getLong gives 0 when the key is missing, which is the case if np or its
				// id was null when the state was saved.
				long id = savedInstanceState.getLong("newspaperId");	
				database.open();
				for (Newspaper p : database.getAllNewspapers())	{
					if (p.getId() == id) {
						np = p;
						Cache.get().setCurrentNewspaper(p);
						break;
					}
				}
				database.close();	
			}	
		}
		// np is still null when there is no saved state or no newspaper matched the id. In that
		// case MainActivity is started without a history entry and this activity finishes, so the
		// list setup below is skipped.
		if (np == null) {
			//simply reload
			Intent i = new Intent(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(i);
			finish();
		}
		else {	
			getActionBar().setTitle(np.getName());
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().show();
			listView = (DragSortListView) findViewById(R.id.sectionsList);
			database.open();
			// Each section is a String[] whose element 0 is the shown name and element 1 is the
			// feed URL, as onItemClick reads them.
			sections = database.getAllSections(np.getId());
			database.close();
			adapter = new SectionListViewAdapter(getApplicationContext(), R.layout.section_item, sections);
			listView.setAdapter(adapter);
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   
			//read tutNeeded value (basically shared pref. of the specific activity)
			boolean tutorial = preferences.getBoolean("tutNeededSections", true);  
			// The flag is stored before the dialog shows, so the tutorial appears once even if the
			// dialog is never dismissed normally. The screen is held in portrait while the dialog
			// is open and goes back to sensor rotation on dismiss.
			if (tutorial) {
				//set tutorial to false
				SharedPreferences.Editor edit = preferences.edit();   
				edit.putBoolean("tutNeededSections", false);
				edit.commit();   
				//show dialog with relevant screen tutorial (e.g tut_Sections)
				final Dialog mDialog = new TutorialDialog(this, R.drawable.tut_sections);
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
			// init uses listView and adapter, so it must come after they are set above.
			init();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState); 
		if (np != null && np.getId() != null) {
			savedInstanceState.putLong("newspaperId", np.getId());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sections, menu);
		return true;
	}

	private void init() {		
		final EditText filter = (EditText) findViewById(R.id.sectionFilter);
		// Typing filters the adapter. Clearing the text hides the field again, which is the state
		// the search menu item toggles from.
		filter.addTextChangedListener(new TextWatcher() {   
			public void onTextChanged(CharSequence s, int start, int before, int count)     {
				adapter.getFilter().filter(s);      
			}           
			@Override               
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}              
			@Override               
			public void afterTextChanged(Editable s) { 
				if (s.length() == 0) {
					filter.setVisibility(EditText.GONE);
				}
			}
		});
		listView.setDropListener(new DragSortListView.DropListener() {
			@Override
			public void drop(int from, int to) {
				// Update ListView
				String[] item = adapter.getItem(from);
				adapter.remove(item);
				adapter.insert(item, to);
				listView.moveCheckState(from, to);
				//update cache
				final SparseArray<String[]> ordered_sections = new SparseArray<String[]>();
				for (int i = 0; i <= adapter.getCount()-1; i++) {
					ordered_sections.append(i, adapter.getItem(i));
				}
				Cache.get().getCurrentNewspaper().setSection(sections);
				//update database
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Opens the database, stores each position-to-section pair from
						// ordered_sections, and closes it again, the same open-use-close pattern
						// used in onCreate.
						database.open();
						database.updateSectionOrdering(ordered_sections);
						database.close();
					}				
				}).run();
			}
		});

		listView.setOnItemClickListener(this);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Settings opens NewspaperSettingsActivity and search toggles the filter field. The method
		// returns true for every item, handled or not.
		case R.id.menu_settings:
			Intent i = new Intent(this, NewspaperSettingsActivity.class);
			startActivity(i);
			break;
		case R.id.menu_search:
			EditText search = (EditText) findViewById(R.id.sectionFilter);
			if (search.getVisibility() == EditText.VISIBLE) {
				search.setVisibility(EditText.GONE);
			}
			else {
				search.setVisibility(EditText.VISIBLE);
			}
		}
		return true;
	}

	public DragSortListView getListView() {
		return listView;
	}

	public Long getNewspaperId() {
		return newspaperId;
	}

	public void setNewspaperId(Long newspaperId) {
		this.newspaperId = newspaperId;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// np is set as the cache's current newspaper before its name is read back from the cache,
		// so the title uses this screen's newspaper. The feed screen gets a title such as
		// "Name-Section" plus the section's URL.
		Cache.get().setCurrentNewspaper(np);
		String[] section = adapter.getItem(position);
		Bundle b = new Bundle();
		b.putString("feedTitle", Cache.get().getCurrentNewspaper().getName() + "-" + section[0]);
		b.putString("feedUrl", section[1]);
		Intent i = new Intent(this, RssFeedActivity.class);
		i.putExtras(b);
		startActivity(i);
	}
}
