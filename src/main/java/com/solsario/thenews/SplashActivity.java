package com.solsario.thenews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the splash layout for about splashTime milliseconds, then starts MainActivity.
 */
public class SplashActivity extends Activity{

	private long ms=0;
	private long splashTime=2000;
	private volatile boolean splashActive = true;
	private volatile boolean paused=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		Thread mythread = new Thread() {
			public void run() {
				try {
					// Time is counted in 100 ms ticks and only while not paused. So 2000 ms takes
					// 20 unpaused ticks.
					while (splashActive && ms < splashTime) {
						if(!paused)
							ms=ms+100;
						sleep(100);
					}
				} catch(Exception e) {}
				finally {
					// Runs from finally, so MainActivity starts even when the wait loop is
					// interrupted, unless the splash was left. The splash then finishes, so back
					// from MainActivity leaves the app.
					if (splashActive) {
						Intent intent = new Intent(SplashActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		};
		mythread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onDestroy() {
		splashActive = false;
		super.onDestroy();
	}
}
