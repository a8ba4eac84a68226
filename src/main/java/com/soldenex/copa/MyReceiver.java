package com.soldenex.copa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/// Receives the daily alarm that Landing.setAlarm sets and posts the reminder
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Landing.createNotification(context);
	}
}
