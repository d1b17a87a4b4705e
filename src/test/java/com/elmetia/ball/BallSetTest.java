/*
 * Exercises the ball settings screen against a live or stopped ball service. Slider values are
 * read from and saved to the "data" preferences, and they change the ball's window only while the
 * service runs. An image picked through ACTION_PICK becomes the background and survives a restart,
 * and reset brings back the built-in drawable. The file helper is also checked against files,
 * directories and null.
 */
package com.elmetia.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BallSetTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = app.getSharedPreferences("data", Context.MODE_PRIVATE);

	private BallSet open() {
		return Robolectric.buildActivity(BallSet.class).setup().get();
	}

	/**
	 * Gives the resource id the ball's current background was created from. A drawable decoded
	 * from a picked image does not equal ball_view, which is why those checks use assertNotEquals.
	 */
	private int background() {
		return shadowOf(BallService2Test.ball().getBackground()).getCreatedFromResId();
	}

	@Test
	public void slidersShowTheSavedValuesAndResizeAndFadeTheLiveBall() {
		// Saved alpha 60 and size 120 are shown as the sliders' progress. Moving them applies
		// alpha as a percent, 30 → 0.3, and size as width and height, 150, to the live ball, and
		// saves both.
		data.edit().putFloat("alpha", 60).putInt("size", 120).commit();
		ServiceController<BallService2> service = BallService2Test.start();
		BallSet set = open();
		SeekBar alpha = set.findViewById(R.id.seekbar_alpha);
		SeekBar size = set.findViewById(R.id.seekbar_size);
		assertEquals(60, alpha.getProgress());
		assertEquals(120, size.getProgress());
		alpha.setProgress(30);
		size.setProgress(150);
		assertEquals(0.3f, BallService2Test.params().alpha, 0.001f);
		assertEquals(150, BallService2Test.params().width);
		assertEquals(150, BallService2Test.params().height);
		assertEquals(30f, data.getFloat("alpha", 0), 0f);
		assertEquals(150, data.getInt("size", 0));

		// with the ball off they change nothing
		service.destroy();
		alpha.setProgress(80);
		size.setProgress(50);
		assertEquals(30f, data.getFloat("alpha", 0), 0f);
		assertEquals(150, data.getInt("size", 0));
	}

	@Test
	public void pickedImageBecomesTheBackgroundUntilReset() throws Exception {
		BallSet set = open();
		// With no ball running, tapping the background row starts no picker.
		set.findViewById(R.id.rl_background).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		ServiceController<BallService2> service = BallService2Test.start();
		set.findViewById(R.id.rl_background).performClick();
		Intent pick = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		Uri image = Uri.parse("content://media/external/images/media/1");
		// The bytes are a real PNG from the project, so decoding succeeds; the relative path needs
		// the project root as the working directory. The shadow content resolver serves these
		// bytes for the fake content Uri.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ball_small.png"));
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(image,
				() -> new ByteArrayInputStream(png));
		// Delivered as the picker's RESULT_OK result. The Uri text is saved under "Uri" and the
		// live ball switches background, and the restarted service reloads it.
		shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(image.toString(), data.getString("Uri", null));
		assertNotEquals(R.drawable.ball_view, background());
		service.destroy();
		service = BallService2Test.start();
		assertNotEquals(R.drawable.ball_view, background());

		set.findViewById(R.id.bt_ballset_reset).performClick();
		// After reset, the live ball shows ball_small and the saved Uri is empty, yet a freshly
		// started ball shows ball_view.
		assertEquals(R.drawable.ball_small, background());
		assertEquals("", data.getString("Uri", null));
		service.destroy();
		BallService2Test.start();
		assertEquals(R.drawable.ball_view, background());
	}

	@Test
	public void deleteOneFileDeletesOnlyAnExistingRegularFile() throws Exception {
		File folder = Files.createTempDirectory("ball").toFile();
		File file = new File(folder, "picked.png");
		assertTrue(file.createNewFile());
		// A second call on the now missing file, a null, and a directory all return without
		// throwing, and the directory is left in place.
		BallSet.deleteOneFile(file);
		assertFalse(file.exists());
		BallSet.deleteOneFile(file);
		BallSet.deleteOneFile(null);
		BallSet.deleteOneFile(folder);
		assertTrue(folder.isDirectory());
		folder.delete();
	}
}
