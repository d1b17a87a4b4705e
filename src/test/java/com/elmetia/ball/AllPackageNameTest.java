/*
 * Checks the app picker under Robolectric. Fake apps are registered with the shadow package
 * manager, and the activity is opened and polled until its list arrives. Rows are laid out so
 * their labels and checks can be read, and taps are checked for what they store in the "data"
 * preferences. Row order, single selection, the saved choice, the loading dialog and the back
 * button are all covered.
 */
package com.elmetia.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AllPackageNameTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences data = app.getSharedPreferences("data", Context.MODE_PRIVATE);

	/** Makes an app with one activity of the given category known to the package manager. */
	static ComponentName install(String pkg, String label, String category) {
		// The activity's class name is always the package plus ".Main". The tests rely on this
		// when they compare saved or started components.
		ComponentName activity = new ComponentName(pkg, pkg + ".Main");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// nonLocalizedLabel is the label the package manager reports for the activity, so it is
		// what the list shows and sorts by.
		pm.addActivityIfNotPresent(activity).nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(category);
		// CATEGORY_DEFAULT is added so that lookups which ask only for default activities still
		// find this one.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(activity, filter);
		return activity;
	}

	private ListView open() throws InterruptedException {
		AllPackageName activity = Robolectric.buildActivity(AllPackageName.class).setup().get();
		ListView list = activity.findViewById(R.id.app_list);
		// The list is filled off the main thread. Each pass sleeps to let that work run, then
		// idles the main looper so the posted result, the adapter, is delivered.
		while (list.getAdapter() == null) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	private CheckedTextView row(ListView list, int position) {
		// A ListView has no child views until it is measured and laid out; the 2000 px height
		// makes room for all three rows. Because the first visible position is 0, child index
		// equals list position. It is called again after each click so the rows are rebound.
		list.measure(0, 0);
		list.layout(0, 0, 320, 2000);
		return list.getChildAt(position).findViewById(R.id.lock_checked);
	}

	@Test
	public void listsLaunchableAppsByLabelAndSavesTheTappedOne() throws Exception {
		install("com.example.zoo", "Zoo", Intent.CATEGORY_LAUNCHER);
		ComponentName notes = install("com.example.notes", "Notes", Intent.CATEGORY_LAUNCHER);
		install("com.example.maps", "Maps", Intent.CATEGORY_LAUNCHER);
		// With "Zoo" saved as the chosen label, the sorted list is Maps, Notes, Zoo, and only row
		// 2, Zoo, starts checked.
		data.edit().putString("app_label", "Zoo").commit();
		ListView list = open();
		assertEquals("Maps", row(list, 0).getText().toString());
		assertEquals("Notes", row(list, 1).getText().toString());
		assertTrue(row(list, 2).isChecked());

		// The id passed is 1 to match getItemId, which returns the position. Picking Notes moves
		// the single check away from Zoo and saves its package, class and label.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(row(list, 1).isChecked());
		assertFalse(row(list, 2).isChecked());
		assertEquals("com.example.notes", data.getString("pkg_name", null));
		assertEquals(notes.getClassName(), data.getString("activity_name", null));
		assertEquals("Notes", data.getString("app_label", null));

		// a tap on the checked app clears it and keeps the saved choice
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertFalse(row(list, 1).isChecked());
		assertEquals("Notes", data.getString("app_label", null));

		// The loading dialog is a ProgressDialog and must already be dismissed once the list has
		// been shown.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertFalse(loading.isShowing());
		AllPackageName activity = (AllPackageName) list.getContext();
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}
}
