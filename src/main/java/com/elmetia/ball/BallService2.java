/*
 * Runs a floating view over other apps through the WindowManager. Its position, size, transparency
 * and background come from the "data" preferences. The view's touch listener moves the ball only
 * once a press has lasted over 500 ms, and it also passes every down, move and up event to a
 * GestureDetector. A single tap sends Back or locks the screen, depending on a static flag that a
 * broadcast receiver sets. A double tap launches the app saved by AllPackageName, and flings go to
 * Home, the status bar or switching apps. Each gesture briefly enlarges the ball through a
 * handler. The static params and view are shared with BallSet, which changes them on the live
 * window.
 */
package com.elmetia.ball;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;

public class BallService2 extends Service implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {

	private WindowManager windowManager;
	/**
	 * These are static so BallSet can change alpha, size and background on the live window.
	 * BallSet checks both for null before touching them.
	 */
	public static WindowManager.LayoutParams myBallParams;
	public static View view;
	private int screenWidth;
	private int screenHeight;
	private SharedPreferences shPreferences;
	/**
	 * Written by RBCSingle and read on each confirmed single tap. myGestureDetector resets it to
	 * "back" every time the service is created.
	 */
	private static String strSingleFlag;
	private GestureDetector mGestureDetector;
	private EventHandler eventHandler;
	private RootShellCmd rootShellCmd;
	private processManager pm;
	private Vibrator vibrator;
	/**
	 * time1 is stamped on ACTION_DOWN and time2 on each move. Their difference decides whether a
	 * move drags the ball.
	 */
	private long time1, time2;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		initUI();
		myGestureDetector();
	}

	private void myGestureDetector() {
		strSingleFlag = "back";
		mGestureDetector = new GestureDetector(this, this);
		mGestureDetector.setIsLongpressEnabled(true);
		eventHandler = new EventHandler(this);
		rootShellCmd = new RootShellCmd();
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		pm = new processManager(this);
	}

	@SuppressLint("NewApi")
	private void initUI() {
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		myBallParams = new WindowManager.LayoutParams();
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		shPreferences = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// The alpha is stored as a percentage and divided here, so the default 40 gives a window
		// alpha of 0.4.
		float tempAlpha = shPreferences.getFloat("alpha", 40) / 100;
		// With LEFT|TOP gravity, x and y are offsets from the top-left corner. The default x of
		// screenWidth puts the ball at the right edge, and the default y puts it at half the
		// screen height.
		int tempMParams_x = shPreferences.getInt("mParams_x", screenWidth);
		int tempMParams_y = shPreferences
				.getInt("mParams_y", (screenHeight / 2));
		// The size is in pixels and is used for both width and height, so the ball stays square.
		int tempSize = shPreferences.getInt("size", 100);
		String tempUri = shPreferences.getString("Uri", null);

		myBallParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		myBallParams.format = PixelFormat.TRANSLUCENT;
		myBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		myBallParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口到左上角
		myBallParams.width = tempSize;
		myBallParams.height = tempSize;
		myBallParams.x = tempMParams_x;
		myBallParams.y = tempMParams_y;
		myBallParams.alpha = tempAlpha;

		view = View.inflate(this, R.layout.ball_layout, null);
		// A null or empty saved Uri falls back to the built-in drawable. BallSet's reset writes an
		// empty string, which lands here on the next start.
		if (TextUtils.isEmpty(tempUri)) {
			view.setBackgroundResource(R.drawable.ball_view);
		} else {
			view.setBackground(new BallBackGround(this)
					.SelectBackGround(Uri.parse(tempUri)));
		}

		// 添加View到WM
		windowManager.addView(view, myBallParams);
		// 监听View的Touch
		view.setOnTouchListener(new View.OnTouchListener() {
			private int startX, startY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.i("balltext", "ACTION_DOWN:" + event.toString());
					// 获取按下时的坐标
					startX = (int) event.getRawX();
					startY = (int) event.getRawY();
					time1 = System.currentTimeMillis();
					// Re-armed on every press, so the drag vibration fires at most once per press.
					vibOnTime = true;
					mGestureDetector.onTouchEvent(event);
					break;
				case MotionEvent.ACTION_MOVE:
					Log.i("balltext", "ACTION_MOVE:" + event.toString());
					time2 = System.currentTimeMillis();
					// A move shifts the ball only if the press began more than 500 ms ago. For
					// example, a move at 300 ms is passed only to the gesture detector, and one at
					// 600 ms drags the ball. Quick swipes therefore stay flings.
					if (time2 - time1 > 500) {
						if (vibOnTime) {
							ballVibrator(100);
							vibOnTime = false;
						}
						// 获取移动后的坐标
						int endX = (int) event.getRawX();
						int endY = (int) event.getRawY();
						// 计算移动距离
						int dx = endX - startX;
						int dy = endY - startY;
						// 根据移动距离绘制View
						myBallParams.x += dx;
						myBallParams.y += dy;

						if (myBallParams.x < 0) {
							myBallParams.x = 0;
						}
						if (myBallParams.y < 0) {
							myBallParams.y = 0;
						}
						// Keeps the whole ball on screen. For example, on a 1080-pixel-wide screen
						// with a 100-pixel view, x is capped at 980.
						if (myBallParams.x > screenWidth - view.getWidth()) {
							myBallParams.x = screenWidth - view.getWidth();
						}
						if (myBallParams.y > screenHeight - view.getHeight()) {
							myBallParams.y = screenHeight - view.getHeight();
						}

						windowManager.updateViewLayout(view, myBallParams);
						// 绘制开始就是结束
						startX = (int) event.getRawX();
						startY = (int) event.getRawY();
					}
					mGestureDetector.onTouchEvent(event);
					break;
				case MotionEvent.ACTION_UP:
					Log.i("balltext", "ACTION_UP:" + event.toString());
					// 记录移动后的坐标
					shPreferences.edit().putInt("mParams_x", myBallParams.x)
							.commit();
					shPreferences.edit().putInt("mParams_y", myBallParams.y)
							.commit();
					mGestureDetector.onTouchEvent(event);
					break;
				}
				// Returning false leaves the event unconsumed. Gestures still work because every
				// branch feeds the detector directly.
				return false;
			}
		});
	}

	private boolean vibOnTime = false;

	private void ballVibrator(long time) {
		vibrator.vibrate(time);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		windowManager.removeView(view);
		if (windowManager != null) {
			windowManager = null;
		}
		if (view != null) {
			view = null;
		}
		super.onDestroy();
	}

	/**
	 * Sleeps on a separate thread so the 300 ms wait never blocks the thread that draws the ball.
	 * Both size changes go through the handler.
	 */
	private void expandBall() {
		// The saved size is the restore target, so a second gesture during the 300 ms still
		// returns to it, for example 100 → 116 for 300 ms → 100.
		final int size = shPreferences.getInt("size", 100);
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.obtainMessage(0, size + 16, 0).sendToTarget();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.obtainMessage(0, size, 0).sendToTarget();
			}
		}).start();
	}

	/**
	 * This handler is created on the thread that builds the service, so the size is set and
	 * updateViewLayout runs there and never on the animation thread. Once the service is
	 * destroyed, a late message changes nothing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (windowManager != null) {
				// arg1 carries the target size in pixels, applied to both sides.
				myBallParams.width = msg.arg1;
				myBallParams.height = msg.arg1;
				windowManager.updateViewLayout(view, myBallParams);
			}
		};
	};

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		expandBall();
		// The detector confirms a single tap only when no second tap follows, so a double tap
		// never also sends Back. Any flag other than "back" or "close_screen" only does the
		// enlarge.
		if (strSingleFlag.equals("back")) {
			rootShellCmd.simulateKey(KeyEvent.KEYCODE_BACK);
		}
		if (strSingleFlag.equals("close_screen")) {
			// Locking goes through only while this app's device-admin component is active;
			// otherwise a toast is shown.
			if (MainActivity.dpManager.isAdminActive(new ComponentName(this,
					MyDeviceAdminReceiver.class))) {
				MainActivity.dpManager.lockNow();
			} else {
				Toast.makeText(this, "设备管理器未允许！", Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	// 双击打开已经选择的应用
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		expandBall();
		SharedPreferences sharedPreferences = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		String pkgName = sharedPreferences.getString("pkg_name", "");
		String activityName = sharedPreferences.getString("activity_name", "");
		// Nothing launches until AllPackageName has stored both a package and an activity name.
		if (!TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(pkgName)) {
			Intent launchIntent = new Intent();
			launchIntent.setComponent(new ComponentName(pkgName, activityName));
			launchIntent.setAction(Intent.ACTION_MAIN);
			// NEW_TASK is needed because the activity is started from a service context, not an
			// activity.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);
		}

		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	// 上滑返回桌面，下滑呼出状态栏，左右滑动切换程序
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// whatFling returns 0 when no direction qualifies, which matches no case, so the fling
		// does nothing.
		int num = whatFling(e1, e2, velocityX, velocityY);
		Log.i("GestureDetector", "Fling-->" + " " + num);
		switch (num) {
		case 1:
			expandBall();
			rootShellCmd.simulateKey(KeyEvent.KEYCODE_HOME);
			break;
		case 2:
			expandBall();
			OpenNotify();
			break;
		case 3:
			expandBall();
			pm.changeProcess(3);
			break;
		case 4:
			expandBall();
			pm.changeProcess(4);
			break;
		}
		return false;
	}

	// 呼出状态栏
	public void OpenNotify() {
		int currentApiVersion = Build.VERSION.SDK_INT;
		Object service;
		Method expand;
		try {
			// StatusBarManager is reached by reflection. Its expand method is named "expand" up to
			// API 16 and "expandNotificationsPanel" after that, and any failure is caught and
			// printed.
			service = getSystemService("statusbar");
			Class<?> statusbarManager = Class
					.forName("android.app.StatusBarManager");
			if (service != null) {
				if (currentApiVersion <= 16) {
					expand = statusbarManager.getMethod("expand");
				} else {
					expand = statusbarManager
							.getMethod("expandNotificationsPanel");
				}
				expand.setAccessible(true);
				expand.invoke(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 四方向Fling判断
	 */
	private int whatFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 判断这次滑动是什么方向
		int num = 0;
		Log.i("whatFling", "X-->" + (e2.getX() - e1.getX()));
		Log.i("whatFling", "Y-->" + (e2.getY() - e1.getY()));
		Log.i("whatFling", "vX-->" + velocityX);
		Log.i("whatFling", "vY-->" + velocityY);
		// These distances run from the down event to the up event that ended the fling.
		float xDistance = e2.getX() - e1.getX();
		float yDistance = e2.getY() - e1.getY();
		// A vertical fling needs more than 1000 px/s vertically and must be faster vertically than
		// horizontally. For example, vx 200 and vy -1500 while moving up gives 1. Equal speeds on
		// both axes match no branch and give 0.
		if (Math.abs(velocityY) > 1000
				&& Math.abs(velocityX) < (Math.abs(velocityY))
				&& (yDistance < 0)) {
			num = 1; // 在y轴方向上被识别为fling 向上滑动
		} else if (Math.abs(velocityY) > 1000
				&& Math.abs(velocityX) < (Math.abs(velocityY))
				&& (yDistance > 0)) {
			num = 2; // 下拉为2
		} else if (Math.abs(velocityX) > 1000
				&& Math.abs(velocityX) > (Math.abs(velocityY))
				&& (xDistance < 0)) {
			num = 3; // 向左滑动
		} else if (Math.abs(velocityX) > 1000
				&& Math.abs(velocityX) > (Math.abs(velocityY))
				&& (xDistance > 0)) {
			num = 4; // 向右滑动
		}
		return num;
	}

	/**
	 * Sets the single-tap action from the intent's "flag" extra. The value holds until the next
	 * broadcast or until the service is created again.
	 */
	public static class RBCSingle extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			strSingleFlag = intent.getStringExtra("flag");
		}
	}
}
