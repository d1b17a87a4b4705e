/*
 * Feeds a ListView one row per AppInfo, in list order, and reuses recycled rows. The list is kept
 * by reference, not copied, so changes to its items show once the list redraws.
 */
package com.elmetia.ball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.List;

/**
 * Rows of AllPackageName's list: the app's icon, and its label checked when it is the chosen app.
 */
public class BrowseApplicationInfoAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<AppInfo> mlistAppInfo;

	public BrowseApplicationInfoAdapter(Context context, List<AppInfo> apps) {
		inflater = LayoutInflater.from(context);
		mlistAppInfo = apps;
	}

	@Override
	public int getCount() {
		return mlistAppInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mlistAppInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow order rather than apps.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent to get its layout params but not attached, because the
			// ListView attaches rows itself.
			convertView = inflater.inflate(R.layout.app_item, parent, false);
		}
		// Icon, label and check are all rebound on every call, so a recycled row never keeps
		// another app's state.
		AppInfo appInfo = mlistAppInfo.get(position);
		((ImageView) convertView.findViewById(R.id.app_image))
				.setImageDrawable(appInfo.getAppIcon());
		CheckedTextView checked = (CheckedTextView) convertView
				.findViewById(R.id.lock_checked);
		checked.setText(appInfo.getAppLabel());
		// onItemClick reads this check to toggle the choice.
		checked.setChecked(appInfo.getAppSelect());
		return convertView;
	}
}
