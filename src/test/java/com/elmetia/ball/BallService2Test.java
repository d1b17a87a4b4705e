/*
 * Runs the floating ball service under Robolectric and drives it with synthetic touches. The ball
 * is found as the TYPE_PHONE window added through the window manager, and each gesture gets event
 * times that move forward from a running clock. Results are read from the window's layout params,
 * the "data" preferences, started intents, toasts and the vibrator. Key codes sent through the
 * root shell are read back from the file named by INPUT_LOG.
 */
package com.elmetia.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BallService2Test {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = app.getSharedPreferences("data", Context.MODE_PRIVATE);
	/**
	 * INPUT_LOG must be set: new File(null) throws a NullPointerException, so without it no test
	 * in this class can even be constructed.
	 */
	private final File keys = new File(System.getenv("INPUT_LOG"));
	private long time;

	@Before
	public void clearKeys() {
		// Clearing the key file before each test means keysSent sees only this test's keys.
		// Starting the clock at the current uptime keeps every event after it.
		keys.delete();
		time = SystemClock.uptimeMillis();
	}

	/** The window drawn over other apps, or null. */
	static View ball() {
		// Returns null once the service has removed its window, which is how the tests check
		// removal.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment
				.getApplication().getSystemService(WindowManager.class))).getViews()) {
			if (((WindowManager.LayoutParams) view.getLayoutParams()).type
					== WindowManager.LayoutParams.TYPE_PHONE) {
				return view;
			}
		}
		return null;
	}

	static WindowManager.LayoutParams params() {
		return (WindowManager.LayoutParams) ball().getLayoutParams();
	}

	/** Touches the ball at (x, y), ms after the last touch. */
	private void touch(int action, float x, float y, long ms) {
		// Each event uses its own time as both down time and event time, so the only gap between
		// events is the ms given.
		time += ms;
		ball().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private void tap() {
		// The 1000 ms gap keeps this tap apart from any earlier gesture. Idling the looper 400 ms
		// afterwards lets any action held back while waiting for a possible second tap run.
		touch(MotionEvent.ACTION_DOWN, 50, 50, 1000);
		touch(MotionEvent.ACTION_UP, 50, 50, 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private void doubleTap() {
		touch(MotionEvent.ACTION_DOWN, 50, 50, 1000);
		touch(MotionEvent.ACTION_UP, 50, 50, 50);
		// The second down comes 100 ms after the first up, well inside a double-tap window.
		// Nothing is idled, so a delayed single-tap action is never flushed.
		touch(MotionEvent.ACTION_DOWN, 50, 50, 100);
		touch(MotionEvent.ACTION_UP, 50, 50, 50);
	}

	private void fling(float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, 50, 50, 1000);
		// The whole 200 px offset is covered in 20 ms, half at the move and the rest at the up,
		// which makes a fast swipe.
		touch(MotionEvent.ACTION_MOVE, 50 + dx / 2, 50 + dy / 2, 10);
		touch(MotionEvent.ACTION_UP, 50 + dx, 50 + dy, 10);
	}

	/** The key codes sent through the root shell, once n have arrived. */
	private List<String> keysSent(int n) throws Exception {
		// Keys arrive asynchronously from the shell, so this polls up to 500 times at 10 ms, about
		// 5 s. It returns whatever lines exist even if fewer than n, and an empty list if the file
		// never appeared.
		for (int i = 0; i < 500 && (!keys.exists() || Files.readAllLines(keys.toPath()).size() < n); i++) {
			Thread.sleep(10);
		}
		return keys.exists() ? Files.readAllLines(keys.toPath()) : new ArrayList<String>();
	}

	static ServiceController<BallService2> start() {
		// Only create() is called. Idling then runs the work it posted, so the ball window exists
		// before the test touches it.
		ServiceController<BallService2> service = Robolectric.buildService(BallService2.class).create();
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	@Test
	public void showsTheBallWithItsSavedSettingsAndRemovesItWhenStopped() {
		// Size 80 becomes width and height 80, alpha is stored as a percent so 70 gives 0.7, and x
		// and y come from mParams_x and mParams_y. With no saved Uri, the background is the
		// ball_view resource.
		data.edit().putInt("size", 80).putFloat("alpha", 70).putInt("mParams_x", 30)
				.putInt("mParams_y", 40).commit();
		ServiceController<BallService2> service = start();
		WindowManager.LayoutParams params = params();
		assertEquals(80, params.width);
		assertEquals(80, params.height);
		assertEquals(0.7f, params.alpha, 0.001f);
		assertEquals(30, params.x);
		assertEquals(40, params.y);
		assertEquals(R.drawable.ball_view,
				shadowOf(ball().getBackground()).getCreatedFromResId());
		service.destroy();
		assertNull(ball());
		assertNull(BallService2.view);
	}

	@Test
	public void aMoveAfterAHoldDragsTheBallOnScreenVibratesOnceAndSavesThePosition()
			throws Exception {
		// The ball starts at (100, 100). A move 100 ms after the down does not drag it yet, so x
		// stays 100.
		data.edit().putInt("mParams_x", 100).putInt("mParams_y", 100).commit();
		start();
		touch(MotionEvent.ACTION_DOWN, 150, 150, 0);
		touch(MotionEvent.ACTION_MOVE, 160, 160, 100);
		assertEquals(100, params().x);

		// Both the real 600 ms sleep and the 600 ms event gap pass before the next move, so the
		// hold counts whichever way it is timed.
		Thread.sleep(600);
		touch(MotionEvent.ACTION_MOVE, 1150, 170, 600);
		touch(MotionEvent.ACTION_MOVE, 1150, 180, 10);
		touch(MotionEvent.ACTION_UP, 1150, 180, 10);
		int screenWidth = app.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
		// The finger moves +1000 in x, which is clamped to the screen width minus 100. Y becomes
		// 100 plus the finger's total dy of 30 (180 − 150) = 130. Both values are saved, and the
		// vibration happens once for 100 ms.
		assertEquals(screenWidth - 100, params().x);
		assertEquals(130, params().y);
		assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		assertEquals(screenWidth - 100, data.getInt("mParams_x", 0));
		assertEquals(130, data.getInt("mParams_y", 0));
	}

	@Test
	public void singleTapRunsTheActionChosenOnTheMainScreen() throws Exception {
		// With no choice saved, a single tap sends 4, KeyEvent.KEYCODE_BACK. MainActivity is built
		// so that clicking its radio button tells the running service to switch actions.
		start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap();
		assertEquals(Arrays.asList("4"), keysSent(1));

		DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
		ComponentName admin = new ComponentName(app, MyDeviceAdminReceiver.class);
		// Once the admin is active, a single tap with the screen-off action locks the keyguard.
		// After the admin is removed, the tap shows the device-manager toast instead.
		shadowOf(dpm).setActiveAdmin(admin);
		main.findViewById(R.id.radioCloseScreen).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tap();
		assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());

		dpm.removeActiveAdmin(admin);
		tap();
		assertEquals("设备管理器未允许！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doubleTapOpensTheSavedAppInANewTask() {
		start();
		tap();
		doubleTap();
		// With no package saved, a double tap starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		data.edit().putString("pkg_name", "com.example.notes")
				.putString("activity_name", "com.example.notes.Main").commit();
		doubleTap();
		Intent launch = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"),
				launch.getComponent());
		// NEW_TASK is required when an activity is started from a service rather than an activity.
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void flingUpGoesHomeAndSidewaysStepsThroughRecentTasksPastTheLauncher()
			throws Exception {
		ComponentName home = AllPackageNameTest.install("com.example.home", "Home",
				Intent.CATEGORY_HOME);
		// Only baseIntent is set, since that is what names each task's app. The order is A, Home,
		// B, C.
		List<ActivityManager.RecentTaskInfo> tasks = new ArrayList<>();
		for (ComponentName task : Arrays.asList(
				AllPackageNameTest.install("com.example.a", "A", Intent.CATEGORY_LAUNCHER), home,
				AllPackageNameTest.install("com.example.b", "B", Intent.CATEGORY_LAUNCHER),
				AllPackageNameTest.install("com.example.c", "C", Intent.CATEGORY_LAUNCHER))) {
			ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
			info.baseIntent = new Intent().setComponent(task);
			tasks.add(info);
		}
		shadowOf(app.getSystemService(ActivityManager.class)).setRecentTasks(tasks);
		start();

		fling(0, -200);
		// A fling up sends 3, KeyEvent.KEYCODE_HOME.
		assertEquals(Arrays.asList("3"), keysSent(1));
		List<String> opened = new ArrayList<>();
		// Traced from A, each left fling steps forward and skips Home, giving B, then C, then
		// wraps to A. A right fling steps back from A and wraps to C.
		for (int dx : new int[] {-200, -200, -200, 200}) {
			fling(dx, 0);
			Intent started = shadowOf(app).getNextStartedActivity();
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			opened.add(started.getComponent().getPackageName());
		}
		assertEquals(Arrays.asList("com.example.b", "com.example.c", "com.example.a",
				"com.example.c"), opened);
	}
}
