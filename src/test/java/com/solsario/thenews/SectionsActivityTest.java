/*
 * Tests the sections screen: its title and list across recreation, the search filter, and drag
 * ordering, both on screen and in storage. sections reads the section names from the adapter,
 * whose items are string arrays with the name first.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SectionsActivityTest extends AppTest {

	static List<String> sections(SectionsActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.sectionsList)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((String[]) adapter.getItem(i))[0]);
		return names;
	}

	@Test
	public void tapOpensThePapersSectionsTitledWithItsName() throws Exception {
		ActivityController<SectionsActivity> controller = openSections(1);
		assertEquals("The Courier", controller.get().getActionBar().getTitle());
		assertEquals(List.of("World", "Business"), sections(controller.get()));
		controller.recreate();
		assertEquals("The Courier", controller.get().getActionBar().getTitle());
		assertEquals(List.of("World", "Business"), sections(controller.get()));
	}

	@Test
	public void searchFiltersSectionsByNameAndALaterDropShowsAndOpensTheNewOrder() throws Exception {
		SectionsActivity activity = openSections(0).get();
		EditText filter = (EditText) activity.findViewById(R.id.sectionFilter);
		menu(activity, R.id.menu_search);
		assertEquals(View.VISIBLE, filter.getVisibility());
		// "port" matches Sport but not News, so the filter finds the text anywhere in a name, not
		// only at its start.
		filter.setText("port");
		waitFor(() -> sections(activity).equals(List.of("Sport")));
		filter.setText("");
		waitFor(() -> sections(activity).size() == 2);
		assertEquals(View.GONE, filter.getVisibility());
		// Moves Sport above News; the rows and the tap that follow must use the new order.
		drop(activity, R.id.sectionsList, 1, 0);
		ListView list = (ListView) activity.findViewById(R.id.sectionsList);
		assertEquals("Sport", RssFeedActivityTest.text(list.getAdapter().getView(0, null, list), R.id.section_title));
		assertEquals("News", RssFeedActivityTest.text(list.getAdapter().getView(1, null, list), R.id.section_title));
		tap(activity, R.id.sectionsList, 0);
		// The feed title passed on is paper-section for the row now at position 0.
		assertEquals("The Herald-Sport", shadowOf(activity).getNextStartedActivity().getStringExtra("feedTitle"));
	}

	@Test
	public void droppedOrderIsStoredForTheNextVisit() throws Exception {
		SectionsActivity activity = openSections(2).get();
		drop(activity, R.id.sectionsList, 0, 1);
		assertEquals(List.of("Culture", "Science"), sections(activity));
		// The hour interval makes the second visit use the stored order instead of a fresh
		// download.
		pref("updateFreq", "3600000");
		assertEquals(List.of("Culture", "Science"), sections(openSections(2).get()));
	}
}
