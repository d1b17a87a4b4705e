// Stand-in for the update service's agent, which no registry serves here: it only logs the check
// under the tag "UmengUpdateAgent" and asks nothing anywhere.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update");
	}
}
