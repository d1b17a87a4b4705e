/*
 * Scans the system's recent tasks into a list of title, icon and launch intent, skipping the home
 * launcher, and lets callers step forward or backward through that list by launching the
 * neighbouring task. The constructor and each changeProcess call rescan first. The navigated list,
 * appLastInfos, is replaced only when the set of titles changes, so the order stays put while the
 * same apps are present. The scan limit and the cursor are static, so every instance shares them.
 */
package com.elmetia.ball;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class processManager {
    /**
     * Scan limit, raised by one for each launcher entry met during a scan and reset to
     * DEFAULT_MAX_RECENT_TASKS afterwards.
     */
    private static int MAX_RECENT_TASKS = 12;
    private static int DEFAULT_MAX_RECENT_TASKS = 12;
    /**
     * Position in appLastInfos of the task last launched; it persists between calls and between
     * rescans.
     */
    private static int index = 0;
    /**
     * The list changeProcess navigates; appInfos is rebuilt on every scan and copied here only
     * when its titles differ.
     */
    private List<HashMap<String, Object>> appLastInfos = new ArrayList<>();
    private List<HashMap<String, Object>> appInfos = new ArrayList<>();
    private final Context context;
    final ActivityManager am;
    final PackageManager pm;

    public processManager(Context context) {
        this.context = context;
        this.pm = context.getPackageManager();
        this.am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        recentTasksList();
    }

    /**
     * State 3 moves forward and state 4 moves backward, both wrapping around; any other value only
     * rescans. With 5 entries, index 4 and state 3 gives 5, which wraps to 0; index 0 and state 4
     * gives -1, which wraps to 4.
     */
    public void changeProcess(int state) {
        recentTasksList();
        int numProcess = this.appLastInfos.size();
        if (state == 3) {
            index++;
            if (index >= numProcess) {
                index = 0;
            }
            try {
                // Entries without a label or icon are empty maps, so "tag" is null and nothing is
                // launched.
                Intent intent = (Intent) this.appLastInfos.get(index).get("tag");
                if (intent == null) {
                    return;
                }
                intent.setAction(Intent.ACTION_MAIN);
                this.context.startActivity(intent);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        if (state == 4) {
            index--;
            // The upper bound is also checked because the list may have shrunk since the last
            // call.
            if (index < 0 || index >= numProcess) {
                index = numProcess - 1;
            }
            try {
                Intent intent = (Intent) this.appLastInfos.get(index).get("tag");
                if (intent != null) {
                    intent.setAction(Intent.ACTION_MAIN);
                    this.context.startActivity(intent);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
    }

    private void recentTasksList() {
        HashMap<String, Object> singleAppInfo;
        this.appInfos.clear();
        // One extra task is requested so that the launcher entry can be skipped.
        List<ActivityManager.RecentTaskInfo> recentTasks = this.am.getRecentTasks(MAX_RECENT_TASKS + 1, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityInfo homeInfo = intent.resolveActivityInfo(this.pm, 0);
        int numTasks = recentTasks.size();
        // The bound is reread on each pass, so raising MAX_RECENT_TASKS inside the loop lets one
        // more task be taken.
        for (int i = 0; i < numTasks && i < MAX_RECENT_TASKS; i++) {
            singleAppInfo = new HashMap<>();
            ActivityManager.RecentTaskInfo info = recentTasks.get(i);
            // The intent is copied, so setting the component and flags leaves the task info
            // untouched; origActivity overrides the component when present.
            Intent taskIntent = new Intent(info.baseIntent);
            if (info.origActivity != null) {
                taskIntent.setComponent(info.origActivity);
            }
            if (homeInfo != null && homeInfo.packageName.equals(taskIntent.getComponent().getPackageName()) && homeInfo.name.equals(taskIntent.getComponent().getClassName())) {
                // the launcher does not count, so look one task further
                MAX_RECENT_TASKS++;
            } else {
                // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                taskIntent.setFlags((taskIntent.getFlags() & ~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) | Intent.FLAG_ACTIVITY_NEW_TASK);
                ResolveInfo resolveInfo = this.pm.resolveActivity(taskIntent, 0);
                if (resolveInfo != null) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    String title = activityInfo.loadLabel(this.pm).toString();
                    Drawable icon = activityInfo.loadIcon(this.pm);
                    if (title != null && title.length() > 0 && icon != null) {
                        singleAppInfo.put("title", title);
                        singleAppInfo.put("icon", icon);
                        singleAppInfo.put("tag", taskIntent);
                    }
                    // An entry is added even when its label is empty or its icon is null, but then
                    // the map stays empty.
                    this.appInfos.add(singleAppInfo);
                }
            }
        }
        // Restores the limit so that the next scan starts again from 12.
        MAX_RECENT_TASKS = DEFAULT_MAX_RECENT_TASKS;
        // Only titles are compared, so the same apps in a new order keep the old list and keep
        // index on the same slot.
        if (!isEqual(this.appLastInfos, this.appInfos)) {
            buildAppLastInfos(this.appLastInfos, this.appInfos);
        }
    }

    /**
     * Copies the map references, not the maps, so both lists share the same entries.
     */
    private void buildAppLastInfos(List<HashMap<String, Object>> appLastInfos, List<HashMap<String, Object>> appInfos) {
        appLastInfos.clear();
        int num = appInfos.size();
        for (int i = 0; i < num; i++) {
            appLastInfos.add(appInfos.get(i));
        }
    }

    /**
     * The lists are equal when the sizes match and each old title matches a new title not matched
     * before, in any order. [A,B] and [B,A] give 2 matches, so they are equal. [A,B] and [A,A] give
     * 1, so they are not.
     */
    private boolean isEqual(List<HashMap<String, Object>> appLastInfos, List<HashMap<String, Object>> appInfos) {
        int numLast = appLastInfos.size();
        int num = appInfos.size();
        int matchCount = 0;
        if (num == numLast) {
            boolean[] matched = new boolean[num];
            for (int i = 0; i < numLast; i++) {
                for (int j = 0; j < numLast; j++) {
                    Object lastTitle = appLastInfos.get(i).get("title");
                    Object title = appInfos.get(j).get("title");
                    if (!matched[j] && (lastTitle == null ? title == null : lastTitle.equals(title))) {
                        matched[j] = true;
                        matchCount++;
                        break;
                    }
                }
            }
            return matchCount == numLast;
        }
        return false;
    }
}
