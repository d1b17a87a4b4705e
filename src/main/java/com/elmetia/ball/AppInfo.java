/*
 * Plain holder for one app's launch details, label, icon and selection flag. Every field starts
 * null or false until a setter fills it. The adapter reads the icon, label and flag to draw a row.
 */
package com.elmetia.ball;

import android.graphics.drawable.Drawable;

/**
 * One launchable app in AllPackageName's list, and whether it is the chosen double-tap app.
 */
public class AppInfo {
	/**
	 * Together with pkgName, this names the component a double tap starts; AllPackageNameTest
	 * shows the saved activity name is the full class name.
	 */
	private String activityName;
	private String pkgName;
	private String appLabel;
	private Drawable appIcon;
	private boolean appSelect;

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getAppLabel() {
		return appLabel;
	}

	public void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public boolean getAppSelect() {
		return appSelect;
	}

	public void setAppSelect(boolean appSelect) {
		this.appSelect = appSelect;
	}
}
