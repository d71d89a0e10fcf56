/*
 * Tests the share menu from two places: the article pager, and the web view opened from the same
 * article's continue-reading button. The share helper opens the "Share with.." dialog and clicks a
 * provider by its position: 0 for Facebook, 1 for Twitter, 2 for Google+ and 3 for email. Each
 * check expects the shared title and link of the second Herald news article. The Google+ test
 * first sees the app-missing dialog. It then adds the Google+ package and a Google account to the
 * shadow managers, shares as that account from the pager, and signs out from the web view.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.plus.PlusShare;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shares the second Herald news article, from the pager and from the web view. */
public class ShareTest extends AppTest {
	static final String TITLE = "Rail timetable changes next month";
	static final String LINK = "http://feeds.example/articles/herald-news-2.html";

	/**
	 * Both activities stay open, so each test can read what was started from either one.
	 */
	static List<Activity> sources() throws Exception {
		RssArticleViewer viewer = openArticle(0, 0, 1).get();
		page(viewer, 1).findViewById(R.id.continue_reading).performClick();
		return List.of(viewer, next(viewer, WebViewActivity.class));
	}

	/**
	 * Passes the provider as both position and id. The looper is idled afterwards so that work the
	 * click posts has run before the caller asserts.
	 */
	static void share(Activity from, int provider) {
		menu(from, R.id.menu_share);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Share with..", shadowOf(dialog).getTitle().toString());
		dialog.getListView().performItemClick(null, provider, provider);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void facebookOpensItsSharePageAndShowsTheResult() throws Exception {
		for (Activity from : sources()) {
			share(from, 0);
			FacebookShare facebook = next(from, FacebookShare.class);
			assertEquals("Sharing with Facebook !", text(facebook, R.id.shareInfo));
			// The Facebook share page is started for a result. Its URL carries the link in "u" and
			// the title in "t".
			Intent page = shadowOf(facebook).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("www.facebook.com", page.getData().getHost());
			assertEquals(LINK, page.getData().getQueryParameter("u"));
			assertEquals(TITLE, page.getData().getQueryParameter("t"));
			// Only after a RESULT_OK comes back does the info text change and the progress bar
			// hide.
			shadowOf(facebook).receiveResult(page, Activity.RESULT_OK, null);
			assertEquals("Article shared with Facebook !", text(facebook, R.id.shareInfo));
			assertEquals(View.GONE, facebook.findViewById(R.id.shareProgress).getVisibility());
		}
	}

	@Test
	public void twitterOpensTheTweetPage() throws Exception {
		for (Activity from : sources()) {
			share(from, 1);
			Intent tweet = shadowOf(from).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, tweet.getAction());
			Uri uri = tweet.getData();
			assertEquals("twitter.com", uri.getHost());
			// The tweet text ends with ": " and the title, while the link goes separately in
			// "url".
			assertTrue(uri.getQueryParameter("text").endsWith(": " + TITLE));
			assertEquals(LINK, uri.getQueryParameter("url"));
		}
	}

	@Test
	public void googlePlusNeedsItsAppThenSharesAsTheAccountOrSignsOut() throws Exception {
		List<Activity> sources = sources();
		for (Activity from : sources) {
			share(from, 2);
			// Without the Google+ package, nothing is started, and the latest dialog reports the
			// missing app.
			assertNull(shadowOf(from).getNextStartedActivity());
			AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(missing.isShowing());
			assertTrue(shadowOf(missing).getMessage().toString().contains("Google+ app is missing"));
		}
		PackageInfo plus = new PackageInfo();
		plus.packageName = "com.google.android.apps.plus";
		shadowOf(app().getPackageManager()).installPackage(plus);
		// Once the package and an account of type "com.google" exist, sharing reaches the account
		// confirmation instead of the error.
		shadowOf(AccountManager.get(app())).addAccount(new Account("reader@example.com", "com.google"));

		share(sources.get(0), 2);
		ActivityController<GooglePlus> controller = started(sources.get(0), GooglePlus.class);
		GooglePlus google = controller.get();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to share as reader@example.com ?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent send = shadowOf(google).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.google.android.apps.plus", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(TITLE));
		assertEquals(LINK, send.getStringExtra(PlusShare.EXTRA_CONTENT_URL));
		// A stop and restart must not raise a second confirmation dialog, so the same dialog stays
		// the latest.
		controller.pause().stop().restart().resume();
		assertSame(ask, ShadowDialog.getLatestDialog());
		// A cancelled result leaves the in-progress text unchanged. Only RESULT_OK switches it to
		// "shared".
		shadowOf(google).receiveResult(send, Activity.RESULT_CANCELED, null);
		assertEquals("Sharing with Google+ !", text(google, R.id.googleShareInfo));
		shadowOf(google).receiveResult(send, Activity.RESULT_OK, null);
		assertEquals("Article shared with Google+ !", text(google, R.id.googleShareInfo));

		share(sources.get(1), 2);
		GooglePlus signOut = next(sources.get(1), GooglePlus.class);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("You're succesfully signed out!", ShadowToast.getTextOfLatestToast());
		assertTrue(signOut.isFinishing());
	}

	@Test
	public void emailOpensAChooserWithTheArticle() throws Exception {
		for (Activity from : sources()) {
			share(from, 3);
			// Email goes through a chooser that wraps an ACTION_SEND, with the title as subject
			// and the link inside the body text.
			Intent chooser = shadowOf(from).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertEquals(TITLE, mail.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
		}
	}
}
