/*
 * Renders the main screen to an image instead of testing it. NATIVE graphics mode makes draw
 * produce real pixels. After setup, the decor view is laid out, so its size sets the bitmap's
 * size.
 */
package com.elmetia.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, outside the test run: Robolectric, the app's host here, opens MainActivity and
 * its screen is saved to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {
	@Test
	public void start() throws Exception {
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow()
				.getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The output path is relative to the working directory, and target must already exist or
		// FileOutputStream throws. For PNG, the quality of 100 has no effect, since PNG is
		// lossless.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
