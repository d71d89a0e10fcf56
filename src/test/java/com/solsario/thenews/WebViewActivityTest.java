/*
 * Tests that the web view loads the tapped article's address and toggles between web mode and
 * readability mode. It also checks that reader settings changed while paused are applied on
 * resume. openWebView returns a controller so the tests can drive recreate, pause and resume.
 */
package com.solsario.thenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class WebViewActivityTest extends AppTest {
	/**
	 * Expected link of the first article in section 1 of the first newspaper, the one openWebView
	 * opens.
	 */
	static final String ADDRESS = "http://feeds.example/articles/herald-sport-1.html";

	static ActivityController<WebViewActivity> openWebView() throws Exception {
		RssArticleViewer viewer = openArticle(0, 1, 0).get();
		page(viewer, 0).findViewById(R.id.title_view).performClick();
		return started(viewer, WebViewActivity.class);
	}

	static String loaded(WebViewActivity web) {
		// Reads the URL last handed to the shadow WebView, either the article address or the
		// readability plugin string.
		return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void loadsTheArticleAndSwitchesToReadabilityAndBack() throws Exception {
		ActivityController<WebViewActivity> controller = openWebView();
		WebViewActivity web = controller.get();
		assertEquals("WEBVIEW MODE", web.getActionBar().getTitle());
		assertEquals(ADDRESS, loaded(web));
		menu(web, R.id.switch_to_readability);
		assertEquals("EASYVIEW MODE", web.getActionBar().getTitle());
		assertEquals(web.getReadability_js_plugin(), loaded(web));
		// The plugin string embeds the default reader choices in the order style, size, margin.
		assertTrue(loaded(web).contains("readStyle='style-newspaper';readSize='size-medium';readMargin='margin-narrow'"));
		menu(web, R.id.switch_to_readability);
		assertEquals("WEBVIEW MODE", web.getActionBar().getTitle());
		assertEquals(ADDRESS, loaded(web));
		// After a recreate, the activity starts again in web mode and reloads the article address.
		controller.recreate();
		assertEquals(ADDRESS, loaded(controller.get()));
	}

	@Test
	public void readerSettingsApplyWhenTheReadabilityModeComesBack() throws Exception {
		ActivityController<WebViewActivity> controller = openWebView();
		WebViewActivity web = controller.get();
		menu(web, R.id.switch_to_readability);
		menu(web, R.id.action_settings);
		// Pausing here makes the later resume the step where the changed settings take effect.
		controller.pause();
		ReaderSettingsActivity settings = next(web, ReaderSettingsActivity.class);
		String[] keys = { "prefTextSize", "prefTextMargin", "prefTextStyle" };
		String[] values = { "size-large", "margin-wide", "style-novel" };
		for (int i = 0; i < keys.length; i++) {
			ListPreference list = (ListPreference) settings.findPreference(keys[i]);
			assertEquals(3, list.getEntries().length);
			list.setValue(values[i]);
			// Each setValue is written straight to the default shared preferences that the web
			// view reads.
			assertEquals(values[i], PreferenceManager.getDefaultSharedPreferences(web).getString(keys[i], null));
		}
		controller.resume();
		// The new values appear in the fixed style, size, margin order, not in the order they were
		// set.
		assertTrue(loaded(web).contains("readStyle='style-novel';readSize='size-large';readMargin='margin-wide'"));
	}
}
