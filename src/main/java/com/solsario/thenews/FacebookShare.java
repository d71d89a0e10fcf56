/*
 * Opens Facebook's web share page for an article, built from the "rssUrl" and "articleTitle"
 * extras of the launching intent, then updates its message when the activity it started returns.
 */
package com.solsario.thenews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shares the article named in the launching intent's extras through Facebook's web share page.
 */
public class FacebookShare extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_share);
		getActionBar().setDisplayShowHomeEnabled(false);
		((TextView) findViewById(R.id.shareInfo)).setText("Sharing with Facebook !");
		// Only on first creation, so a recreated activity does not open the share page a second
		// time.
		if (savedInstanceState == null) {
			Bundle b = getIntent().getExtras();
			// Both values are URL-encoded so spaces or & in a title stay inside their own
			// parameter; the launching intent must carry extras.
			Uri page = Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
					+ Uri.encode(b.getString("rssUrl")) + "&t=" + Uri.encode(b.getString("articleTitle")));
			startActivityForResult(new Intent(Intent.ACTION_VIEW, page), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any result code of request 0; it hides the progress indicator and changes the
		// text.
		findViewById(R.id.shareProgress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.shareInfo)).setText("Article shared with Facebook !");
	}
}
