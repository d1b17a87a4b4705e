/*
 * Lists every launcher activity on the device, sorted by display name, so the user can pick the
 * app that the floating ball opens on a double tap. The package scan runs on a worker thread while
 * a progress dialog is shown. Once the list is built, the worker marks the previously saved app
 * and hands the adapter to the UI thread, which attaches it and closes the dialog. A tap keeps one
 * row selected and writes its package, activity and label to the "data" preferences that
 * BallService2 reads when launching.
 */
package com.elmetia.ball;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllPackageName extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView = null;
	private Button btBack;
	/**
	 * Created in onCreate before the worker starts. It is filled by the worker thread and then
	 * read by the click handler, and the list's indexes match the ListView's positions.
	 */
	private List<AppInfo> mlistAppInfo = null;
	BrowseApplicationInfoAdapter browseAppAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_list);
		listView = (ListView) findViewById(R.id.app_list);
		btBack = (Button) findViewById(R.id.back);
		mlistAppInfo = new ArrayList<AppInfo>();
		// The dialog is shown before the thread starts, so the closeProgressDialog call inside
		// runOnUiThread always finds it to dismiss.
		showProgressDialog();
		new Thread(new queryAppInfo()).start();
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	/**
	 * 扫描手机上的应用程序，并对应用程序按照字母顺序进行排序
	 */
	class queryAppInfo implements Runnable {

		@Override
		public void run() {
			PackageManager pm = getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> resolveInfos = pm.queryIntentActivities(
					mainIntent, PackageManager.GET_UNINSTALLED_PACKAGES);
			// Sorting by the label comparator puts the rows in alphabetical order, and list
			// positions follow that order.
			Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
			if (mlistAppInfo != null) {
				// Clearing first means a second run replaces the entries instead of appending
				// duplicates.
				mlistAppInfo.clear();
				for (ResolveInfo reInfo : resolveInfos) {
					String activityName = reInfo.activityInfo.name;
					String pkName = reInfo.activityInfo.packageName;
					String appLabel = reInfo.loadLabel(pm).toString();
					Drawable icon = reInfo.loadIcon(pm);
					AppInfo appInfo = new AppInfo();
					appInfo.setActivityName(activityName);
					appInfo.setAppLabel(appLabel);
					appInfo.setPkgName(pkName);
					appInfo.setAppIcon(icon);
					mlistAppInfo.add(appInfo);
				}
			}
			// This must run after the list is filled and before the adapter exists, so the saved
			// choice is already checked when the rows are first drawn.
			initFromXML();
			browseAppAdapter = new BrowseApplicationInfoAdapter(
					AllPackageName.this, mlistAppInfo);
			// The adapter is built on the worker thread, but it is attached to the ListView only
			// here on the UI thread, along with single-choice mode and the click listener.
			runOnUiThread(new Runnable() {
				public void run() {
					listView.setAdapter(browseAppAdapter);
					listView.setItemsCanFocus(false);
					listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					listView.setOnItemClickListener(AllPackageName.this);
					closeProgressDialog();
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CheckedTextView multiple = (CheckedTextView) view
				.findViewById(R.id.lock_checked);
		// Toggles the row by reading its visible check state: a checked row is cleared and an
		// unchecked row is selected.
		if (multiple.isChecked()) {
			mlistAppInfo.get(position).setAppSelect(false);
		} else {
			mlistAppInfo.get(position).setAppSelect(true);
		}
		// 只保留当前点击项的选中状态
		for (int i = 0; i < mlistAppInfo.size(); i++) {
			if (i != position) {
				mlistAppInfo.get(i).setAppSelect(false);
			}
		}
		browseAppAdapter.notifyDataSetChanged();
		// If the tap cleared the only selection, no entry matches, nothing is written and the
		// earlier saved app stays in the preferences.
		for (int i = 0; i < mlistAppInfo.size(); i++) {
			if (mlistAppInfo.get(i).getAppSelect()) {
				String pkgName = mlistAppInfo.get(i).getPkgName();
				String activityName = mlistAppInfo.get(i)
						.getActivityName();
				String appLabel = mlistAppInfo.get(i).getAppLabel();
				SharedPreferences.Editor editor = getSharedPreferences(
						"data", MODE_PRIVATE).edit();
				editor.putString("pkg_name", pkgName);
				editor.putString("activity_name", activityName);
				editor.putString("app_label", appLabel);
				editor.commit();
			}
		}
	}

	/**
	 * 根据保存的app_label恢复应用的选中状态
	 */
	void initFromXML() {
		SharedPreferences sharedPreferences = this.getSharedPreferences("data",
				MODE_PRIVATE);
		String strAppLabel = sharedPreferences.getString("app_label", "");
		for (int i = 0; i < mlistAppInfo.size(); i++) {
			// Matching is done by label, so two apps with the same label would both be marked
			// selected.
			if (strAppLabel.equals(mlistAppInfo.get(i).getAppLabel())) {
				mlistAppInfo.get(i).setAppSelect(true);
			} else {
				mlistAppInfo.get(i).setAppSelect(false);
			}
		}
	}

	private ProgressDialog progressDialog;

	/**
	 * 加载进度条
	 */
	private void showProgressDialog() {
		// The dialog is created once and reused on later calls.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(AllPackageName.this);
			progressDialog.setMessage("正在加载...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}

	/**
	 * 加载进度条关闭
	 */
	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
