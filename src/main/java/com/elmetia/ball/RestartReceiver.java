/*
 * When it receives any broadcast, reads the "restart" flag from the private "data" preferences
 * and, only if it is true, sets "switchBall" to true and starts BallService2; a missing flag
 * counts as false and does nothing.
 */
package com.elmetia.ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class RestartReceiver extends BroadcastReceiver {
    private SharedPreferences mPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mPref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        boolean isRestart = this.mPref.getBoolean("restart", false);
        if (isRestart) {
            this.mPref.edit().putBoolean("switchBall", true).commit();
            context.startService(new Intent(context, BallService2.class));
        }
    }
}
