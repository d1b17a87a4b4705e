/*
 * Checks the main screen under Robolectric. It covers the labels it shows, the screens its rows
 * open, and the ball switch starting and stopping BallService2. The single-tap action is saved,
 * broadcast and backed by device-admin rights. The restart flag is honoured at boot. The
 * statistics, update and feedback agents are called in order. Everything is read back through the
 * "data" preferences, started and stopped services, broadcasts, toasts and the tag logs the agents
 * write.
 */
package com.elmetia.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = app.getSharedPreferences("data", Context.MODE_PRIVATE);
	private final DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
	private final ComponentName admin = new ComponentName(app, MyDeviceAdminReceiver.class);

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String nextService() {
		return shadowOf(app).getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void mainScreenShowsItsRowsAndTheChosenApp() {
		MainActivity activity = start();
		// With no app_label saved, the name row shows the default prompt in grey, rgb(211, 211,
		// 211).
		assertEquals("选择双击启动程序", text(activity, R.id.app_name));
		assertEquals(Color.rgb(211, 211, 211),
				((TextView) activity.findViewById(R.id.app_name)).getCurrentTextColor());
		assertEquals("返回", text(activity, R.id.radioBack));
		assertEquals("熄屏", text(activity, R.id.radioCloseScreen));
		activity.findViewById(R.id.select_app).performClick();
		assertEquals(AllPackageName.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.ballset).performClick();
		assertEquals(BallSet.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Once a label is saved, a freshly created screen shows that label and swaps the tip text.
		data.edit().putString("app_label", "Notes").commit();
		activity = start();
		assertEquals("Notes", text(activity, R.id.app_name));
		assertEquals("更换双击启动程序", text(activity, R.id.tips));
	}

	@Test
	public void switchStartsAndStopsTheBallAndIsRestored() {
		CompoundButton ball = start().findViewById(R.id.open_close_ball);
		// Checking the switch starts BallService2 and saves switchBall true. Unchecking it stops
		// the service and saves false.
		ball.setChecked(true);
		assertEquals(BallService2.class.getName(), nextService());
		assertTrue(data.getBoolean("switchBall", false));
		ball.setChecked(false);
		assertEquals(BallService2.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(data.getBoolean("switchBall", true));

		// A saved true restores the switch as checked, and the service starts again at creation.
		data.edit().putBoolean("switchBall", true).commit();
		assertTrue(((CompoundButton) start().findViewById(R.id.open_close_ball)).isChecked());
		assertEquals(BallService2.class.getName(), nextService());
	}

	@Test
	public void closeScreenIsSavedBroadcastAndAsksForAdminRights() {
		start().findViewById(R.id.radioCloseScreen).performClick();
		assertEquals("close_screen", data.getString("single_radiogroup", null));
		// The VIEW broadcast carrying flag "close_screen" is how the running ball learns the new
		// action; BallService2Test's single-tap test depends on it.
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("android.intent.action.VIEW", last.getAction());
		assertEquals("close_screen", last.getStringExtra("flag"));
		Intent request = shadowOf(app).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		// The admin request names MyDeviceAdminReceiver, whose rights the screen-off tap needs.
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
	}

	@Test
	public void savedCloseScreenStaysOnlyWithAdminRights() {
		data.edit().putString("single_radiogroup", "close_screen").commit();
		shadowOf(dpm).setActiveAdmin(admin);
		MainActivity activity = start();
		assertTrue(((CompoundButton) activity.findViewById(R.id.radioCloseScreen)).isChecked());
		// With the rights already active, the saved choice stays checked and no admin request is
		// started.
		assertNull(shadowOf(app).getNextStartedActivity());

		// 返回 drops the rights, and a saved 熄屏 without them falls back to 返回
		activity.findViewById(R.id.radioBack).performClick();
		assertFalse(dpm.isAdminActive(admin));
		data.edit().putString("single_radiogroup", "close_screen").commit();
		activity = start();
		assertTrue(((CompoundButton) activity.findViewById(R.id.radioBack)).isChecked());
		// At startup the saved "close_screen" without rights is rewritten to "back", and a toast
		// asks for the rights to be granted by hand.
		assertEquals("back", data.getString("single_radiogroup", null));
		assertEquals("请手动在设备管理器中打开允许！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restartRowFlipsTheCheckBoxAndThePreference() {
		MainActivity activity = start();
		CheckBox restart = activity.findViewById(R.id.cb_restart);
		// Each tap on the row flips both the checkbox and the saved "restart" flag.
		activity.findViewById(R.id.rl_restart).performClick();
		assertTrue(restart.isChecked());
		assertTrue(data.getBoolean("restart", false));
		activity.findViewById(R.id.rl_restart).performClick();
		assertFalse(restart.isChecked());
		assertFalse(data.getBoolean("restart", true));
	}

	@Test
	public void bootStartsTheBallOnlyWhenRestartIsSet() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered through the main looper, so it is idled before checking.
		// Without "restart", nothing starts and switchBall is never written.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertFalse(data.contains("switchBall"));

		data.edit().putBoolean("restart", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// With "restart" set, boot starts the ball and saves switchBall true, so the main screen's
		// switch shows it on.
		assertEquals(BallService2.class.getName(), nextService());
		assertTrue(data.getBoolean("switchBall", false));
	}

	@Test
	public void updateStatisticsAndFeedbackAreHandedToTheirAgents() {
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.feedback).performClick();
		// Pausing is what produces the onPageEnd and onPause log lines. The expected list fixes
		// the order of calls across create, resume and pause.
		controller.pause();
		assertEquals(Arrays.asList("update"), logs("UmengUpdateAgent"));
		assertEquals(Arrays.asList("openActivityDurationTrack false", "onPageStart SplashScreen",
				"onResume MainActivity", "onPageEnd SplashScreen", "onPause MainActivity"),
				logs("MobclickAgent"));
		assertEquals(Arrays.asList("sync", "startFeedbackActivity"), logs("FeedbackAgent"));
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Returns the messages logged under the tag, oldest first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
