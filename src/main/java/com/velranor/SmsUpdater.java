/*
 * Callback given all SmsMessage objects decoded from one SMS broadcast.
 */
package com.velranor;

import android.telephony.SmsMessage;

public interface SmsUpdater 
{
	public void gotSms(SmsMessage arr[]);
}
