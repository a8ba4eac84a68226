/*
 * Callback that receives every SmsMessage decoded from one SMS broadcast.
 */
package com.soldenex.broadcastreceiver;

import android.telephony.SmsMessage;

public interface SmsUpdater 
{
	public void gotSms(SmsMessage arr[]);
}
