/*
 * A settings screen for the floating ball. Its alpha and size sliders change BallService2's shared
 * layout params on the live window right away and save the values to the "data" preferences that
 * BallService2 reads on start. A background can be picked from the gallery or reset to a default.
 * Every change except leaving the screen needs the ball's static params and view to exist; when
 * the ball is not showing, nothing is applied or saved.
 */
package com.elmetia.ball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;

public class BallSet extends Activity implements SeekBar.OnSeekBarChangeListener,
		View.OnClickListener {

	private WindowManager windowManager;
	private SeekBar sbBallAlpha, sbBallSize;
	private Button btBack, btReset;
	private RelativeLayout rlBackGround;

	/**
	 * The request code for the image picker, checked again in onActivityResult.
	 */
	private static int RESULT_LOAD_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ball_set);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		btBack = (Button) findViewById(R.id.ballset_back);
		btReset = (Button) findViewById(R.id.bt_ballset_reset);
		sbBallAlpha = (SeekBar) findViewById(R.id.seekbar_alpha);
		sbBallSize = (SeekBar) findViewById(R.id.seekbar_size);
		rlBackGround = (RelativeLayout) findViewById(R.id.rl_background);
		sbBallAlpha.setOnSeekBarChangeListener(this);
		sbBallSize.setOnSeekBarChangeListener(this);
		rlBackGround.setOnClickListener(this);
		btBack.setOnClickListener(this);
		btReset.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = this.getSharedPreferences("data",
				MODE_PRIVATE);
		// Reloads the saved values each time the screen is shown. Because onProgressChanged
		// ignores fromUser, setting the progress here applies and saves the same values again.
		sbBallAlpha.setProgress((int) sharedPreferences.getFloat("alpha", 40));
		sbBallSize.setProgress(sharedPreferences.getInt("size", 100));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		SharedPreferences sharedPreferences = this.getSharedPreferences("data",
				MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		switch (seekBar.getId()) {
		case R.id.seekbar_alpha:
			if (BallService2.myBallParams != null && BallService2.view != null) {
				// The slider value is a percentage. For example, 40 becomes alpha 0.4, and the raw
				// 40 is saved, matching the division in BallService2.initUI.
				BallService2.myBallParams.alpha = (float) (progress / 100.0);
				windowManager.updateViewLayout(BallService2.view,
						BallService2.myBallParams);
				editor.putFloat("alpha", progress);
				editor.commit();
			}
			break;
		case R.id.seekbar_size:
			if (BallService2.myBallParams != null && BallService2.view != null) {
				// The progress value is used directly as the pixel width and height.
				BallService2.myBallParams.width = progress;
				BallService2.myBallParams.height = progress;
				windowManager.updateViewLayout(BallService2.view,
						BallService2.myBallParams);
				editor.putInt("size", progress);
				editor.commit();
			}
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View views) {
		if (views.getId() == R.id.rl_background) {
			// The picker opens only while the ball exists, because its result is applied straight
			// to BallService2.view.
			if (BallService2.myBallParams != null && BallService2.view != null) {
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(i, RESULT_LOAD_IMAGE);
			}
		}
		if (views.getId() == R.id.ballset_back) {
			finish();
		}
		if (views.getId() == R.id.bt_ballset_reset) {
			if (BallService2.myBallParams != null && BallService2.view != null) {
				BallService2.view.setBackgroundResource(R.drawable.ball_small);
				SharedPreferences sharedPreferences = this.getSharedPreferences(
						"data", MODE_PRIVATE);
				Editor editor = sharedPreferences.edit();
				// Clearing the saved Uri makes the next service start use its built-in drawable
				// instead of a picked image.
				editor.putString("Uri", "");
				editor.commit();
				Toast.makeText(this, "背景图片还原为默认!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result with no data leaves the background and the saved Uri
		// unchanged.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {
			Uri selectedImage = data.getData();
			BallService2.view.setBackground(new BallBackGround(this)
					.SelectBackGround(selectedImage));
			SharedPreferences sharedPreferences = this.getSharedPreferences(
					"data", MODE_PRIVATE);
			Editor editor = sharedPreferences.edit();
			// The Uri is saved as text, and BallService2 parses it again when it next starts.
			editor.putString("Uri", selectedImage.toString());
			editor.commit();
		}
	}

	/**
	 * Deletes only an existing regular file. Null and directories are ignored, and the result of
	 * delete is not checked.
	 */
	public static void deleteOneFile(File file) {
		if (file != null) {
			if (file.isFile() && file.exists()) {
				file.delete();
			}
		}
	}
}
