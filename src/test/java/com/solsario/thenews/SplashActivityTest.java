/*
 * Checks that the launcher intent resolves to SplashActivity, which opens MainActivity only after
 * a delay and then finishes. It also checks that pressing back during the splash cancels the
 * start. Pressing home holds the start back until the splash is resumed.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

	@Test
	public void launcherShowsSplashThenOpensNewspapers() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// One second is too soon: nothing has been started yet. waitFor then polls until the
		// delayed start appears.
		Thread.sleep(1000);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MainActivity main = next(splash, MainActivity.class);
		assertEquals(app().getString(R.string.title_activity_newspapers), main.getActionBar().getTitle());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashOpensNothingAndHomeWaitsForTheReturn() throws Exception {
		ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
		ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup();
		back.get().onBackPressed();
		back.pause().stop().destroy();
		home.pause().stop();
		// The 2.5-second sleep is longer than the wait the first test needed, giving either splash
		// time to fire if it were not held back.
		Thread.sleep(2500);
		// Started activities are recorded app-wide: neither splash opened the newspapers.
		assertNull(shadowOf(home.get()).peekNextStartedActivity());
		// Once restarted and resumed, the home splash opens the newspapers after its delay.
		home.restart().resume();
		waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
	}
}
