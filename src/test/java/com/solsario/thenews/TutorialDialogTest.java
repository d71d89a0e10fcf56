/*
 * Checks that walking every screen shows each screen's tutorial dialog once and in order, and that
 * a touch closes it. It reads which picture each shown TutorialDialog holds by reflecting on its
 * tutorialResourceId field.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.MotionEvent;

import com.solsario.thenews.utils.TutorialDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TutorialDialogTest extends AppTest {

	/** The pictures of the tutorial dialogs shown so far, in order. */
	static List<Integer> tutorials() throws Exception {
		Field f = TutorialDialog.class.getDeclaredField("tutorialResourceId");
		// setAccessible lets the field be read whatever its declared access.
		f.setAccessible(true);
		List<Integer> shown = new ArrayList<Integer>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof TutorialDialog) shown.add((Integer) f.get(d));
		return shown;
	}

	static void visitEveryScreen() throws Exception {
		// Opening the web view passes through the newspaper, sections and article screens.
		// Switching to readability then reaches the last screen.
		WebViewActivity web = WebViewActivityTest.openWebView().get();
		menu(web, R.id.switch_to_readability);
	}

	@Test
	public void eachScreenShowsItsTutorialOnceAndATouchClosesIt() throws Exception {
		visitEveryScreen();
		assertEquals(List.of(R.drawable.tut_newspaper, R.drawable.tut_sections, R.drawable.tut_article,
				R.drawable.tut_web, R.drawable.tut_readability), tutorials());
		Dialog last = ShadowDialog.getLatestDialog();
		last.findViewById(R.id.imageView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(last.isShowing());
		pref("updateFreq", "3600000");
		visitEveryScreen();
		// A second pass adds no dialogs, so each tutorial appears at most once.
		assertEquals(5, tutorials().size());
	}
}
