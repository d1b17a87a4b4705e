/*
 * A settings screen that keeps its choices in the private "data" preferences and passes them on to
 * other components. The switch starts or stops BallService2. The radio group picks a "back" or
 * "close_screen" flag, saves it and broadcasts it; choosing "close_screen" asks for device-admin
 * rights through MyDeviceAdminReceiver, and choosing "back" removes them. onResume reads the
 * preferences back to restore the labels, the radio choice and the switch, so it relies on
 * onCreate having set the views and dpManager first.
 */
package com.elmetia.ball;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends Activity implements View.OnClickListener {
	private Switch switchBall;
	private RelativeLayout rl;
	private RelativeLayout rlFeedBack;
	private RelativeLayout rlBallSet;
	private RelativeLayout rtRestart;
	private TextView tvAppName;
	private TextView tvTips;
	private RadioGroup rgSingle;
	/**
	 * Last chosen flag. It stays null if the checked button's text matches neither label, and that
	 * null is then saved and broadcast.
	 */
	String strSingleFlag = null;
	FeedbackAgent agent;
	/**
	 * Static and set only in onCreate; the radio listener and onResume call it, so it is null
	 * until the first onCreate.
	 */
	public static DevicePolicyManager dpManager;
	private CheckBox cbRestart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// 自动检测更新
		UmengUpdateAgent.update(this);
		/** 关闭Activity时长的自动统计 **/
		MobclickAgent.openActivityDurationTrack(false);
		switchBall = (Switch) findViewById(R.id.open_close_ball);
		rl = (RelativeLayout) findViewById(R.id.select_app);
		rlFeedBack = (RelativeLayout) findViewById(R.id.feedback);
		rlBallSet = (RelativeLayout) findViewById(R.id.ballset);
		rtRestart = (RelativeLayout) findViewById(R.id.rl_restart);
		tvAppName = (TextView) rl.findViewById(R.id.app_name);
		tvTips = (TextView) findViewById(R.id.tips);
		rgSingle = (RadioGroup) findViewById(R.id.single_radiogroup);
		rl.setOnClickListener(this);
		rlFeedBack.setOnClickListener(this);
		rlBallSet.setOnClickListener(this);

		cbRestart = (CheckBox) findViewById(R.id.cb_restart);

		dpManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Sends "back" on every create whatever was saved. The saved "close_screen" is sent again
		// only if onResume checking its button changes the group's selection and so fires the
		// radio listener.
		SendBroadCast("back");

		// 用户反馈
		agent = new FeedbackAgent(this);
		// 同步反馈数据
		agent.sync();

		switchBall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked == true) {
					Intent iStart = new Intent(MainActivity.this,
							BallService2.class);
					startService(iStart);
				} else {
					Intent iStop = new Intent(MainActivity.this,
							BallService2.class);
					stopService(iStop);
				}
				// Saved after starting or stopping so that onResume can restore the switch; commit
				// writes synchronously.
				SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
				edit.putBoolean("switchBall", isChecked);
				edit.commit();
			}
		});

		rgSingle
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) MainActivity.this
								.findViewById(radioButtonId);
						String temp = rb.getText().toString();
						// The choice is matched by the button's displayed text, so these literals
						// must match the layout labels.
						if (temp.equals("返回")) {
							strSingleFlag = "back";
							// 如果以前填过管理员请求。就取消掉
							closeDevicePolicy();
						}
						if (temp.equals("熄屏")) {
							strSingleFlag = "close_screen";
							// Only prompts when admin is not already active, so selecting this
							// option again does not reopen the dialog.
							if (!dpManager
									.isAdminActive(new ComponentName(
											MainActivity.this,
											MyDeviceAdminReceiver.class))) {
								// The system dialog opens asynchronously and the flag below is
								// saved even if the user declines; onResume then sees the admin
								// inactive and switches back to "back".
								openDevicePolicy();
							}
						}
						SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE)
								.edit();
						edit.putString("single_radiogroup", strSingleFlag);
						edit.commit();
						SendBroadCast(strSingleFlag);
					}
				});

				// Defaults to false when the key has never been written.
				boolean isRestart = getSharedPreferences("data",MODE_PRIVATE).getBoolean("restart", false);
				if(isRestart){
					cbRestart.setChecked(true);
				}else{
					cbRestart.setChecked(false);
				}

				// The whole row toggles the checkbox and the stored "restart" value together,
				// keeping the two in step.
				rtRestart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
						if(cbRestart.isChecked()){
							cbRestart.setChecked(false);
							edit.putBoolean("restart", false);
						}else{
							cbRestart.setChecked(true);
							edit.putBoolean("restart", true);
						}

						edit.commit();
					}
				});


	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

		SharedPreferences shPreferences = getSharedPreferences("data",
				MODE_PRIVATE);
		// Empty defaults keep the equals calls below from running on null.
		String appLabel = shPreferences.getString("app_label", "");
		String singleRadiogroup = shPreferences.getString("single_radiogroup",
				"");
		boolean boSwitchBall = shPreferences.getBoolean("switchBall", false);
		if (TextUtils.isEmpty(appLabel)) {
			tvAppName.setTextColor(Color.rgb(211, 211, 211));
			tvAppName.setText("选择双击启动程序");
		} else {
			tvAppName.setTextColor(Color.BLACK);
			tvAppName.setText(appLabel);
			// 选好后，提示改为"更换双击启动程序"
			tvTips.setTextColor(Color.rgb(211, 211, 211));
			tvTips.setText("更换双击启动程序");
		}

		boolean temp = dpManager
				.isAdminActive(new ComponentName(MainActivity.this,
						MyDeviceAdminReceiver.class));
		if (singleRadiogroup.equals("close_screen") && temp == true) {
			RadioButton rbCloseScreen = (RadioButton) rgSingle
					.findViewById(R.id.radioCloseScreen);
			rbCloseScreen.setChecked(true);
		}
		// 如果上次是熄屏，但是又没有管理员权限，自动将“返回”改为选中状态
		if (singleRadiogroup.equals("close_screen")
				&& temp == false) {
			RadioButton rbBack = (RadioButton) rgSingle
					.findViewById(R.id.radioBack);
			rbBack.setChecked(true);
			Toast.makeText(MainActivity.this,"请手动在设备管理器中打开允许！",Toast.LENGTH_LONG).show();
		}
		//恢复开关球的状态
		if (boSwitchBall == true) {
			switchBall.setChecked(boSwitchBall);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Only the three rows registered in onCreate reach this listener; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.select_app:
			Intent iApp = new Intent(this, AllPackageName.class);
			startActivity(iApp);
			break;
		case R.id.ballset:
			Intent iBallSet = new Intent(this, BallSet.class);
			startActivity(iBallSet);
			break;
		case R.id.feedback:
			// 启动用户反馈界面
			agent.startFeedbackActivity();
			break;
		default:
			break;
		}
	}

	/** 通过广播发送选中的radiogroup值 **/
	public void SendBroadCast(String sw) {
		// The intent names no component or package, so every registered receiver for the VIEW
		// action gets the "flag" extra.
		Intent intent = new Intent();
		intent.putExtra("flag", sw);
		intent.setAction("android.intent.action.VIEW");
		this.sendBroadcast(intent);
	}

	/**
	 * 请求设备管理器的权限
	 **/
	private void openDevicePolicy() {
		ComponentName who = new ComponentName(this,
				MyDeviceAdminReceiver.class);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, who);
		// NEW_TASK is added to this admin request before it is started.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** 取消掉管理员权限 **/
	private void closeDevicePolicy() {
		ComponentName who = new ComponentName(this,
				MyDeviceAdminReceiver.class);
		// Called whenever "back" is chosen, even if this app never held admin rights.
		dpManager.removeActiveAdmin(who);
	}
}
