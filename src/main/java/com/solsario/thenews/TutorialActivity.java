/*
 * Shows the tutorial pictures in a swipeable pager, with one page for each drawable in TUTORIALS.
 * For each position the adapter creates a TutorialFragment and hands it that drawable through its
 * "picture" argument. The fragment reads the argument back to fill its image view.
 */
package com.solsario.thenews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages through the tutorial pictures, one TutorialFragment each.
 */
public class TutorialActivity extends FragmentActivity {

	/**
	 * The array order is the page order, and getCount returns its length, so adding a drawable
	 * here adds a page.
	 */
	static final int[] TUTORIALS = { R.drawable.tut_newspaper, R.drawable.tut_sections,
			R.drawable.tut_article, R.drawable.tut_web, R.drawable.tut_readability };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		getActionBar().setDisplayShowHomeEnabled(false);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new TutorialFragment();
				// The drawable travels in arguments because the fragment manager recreates
				// fragments with the no-argument constructor and restores their arguments.
				Bundle args = new Bundle();
				args.putInt("picture", TUTORIALS[position]);
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public int getCount() {
				return TUTORIALS.length;
			}
		});
	}

	/**
	 * Static, so the framework can instantiate it without an enclosing activity.
	 */
	public static class TutorialFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
			((ImageView) view.findViewById(R.id.imageholder_tutorial)).setImageResource(getArguments().getInt("picture"));
			return view;
		}
	}
}
