package com.solsario.thenews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's start command. Starts the app from its launcher with Wifi connected and
 * the stubs/ feed server behind the proxy settings, prints what the newspapers screen lists and
 * writes its screenshot to target/newspapers.png.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
				app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MainActivity main = next(splash, MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount()
				&& allIcons(list));
		System.out.println("== " + main.getActionBar().getTitle());
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.desc)).getText());
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/newspapers.png")) {
			assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("Screenshot: target/newspapers.png");
	}

	/** True once every row shows its downloaded icon instead of the stub. */
	static boolean allIcons(ListView list) {
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.newspaper_icon);
			Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
			if ((b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF) == 0x9E9E9E) return false;
		}
		return true;
	}
}
