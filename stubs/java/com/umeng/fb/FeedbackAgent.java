// Stand-in for the feedback service's agent, which no registry serves here: it only logs each call
// under the tag "FeedbackAgent" and sends nothing anywhere.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";

	public FeedbackAgent(Context context) {
	}

	public void sync() {
		Log.i(TAG, "sync");
	}

	public void startFeedbackActivity() {
		Log.i(TAG, "startFeedbackActivity");
	}
}
