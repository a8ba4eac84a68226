/*
 * Turns every PDU in an SMS broadcast's "pdus" extra into an SmsMessage, preserving their order,
 * and passes the full array in a single call to the SmsUpdater supplied to the constructor.
 * Lacking a no-argument constructor, it must be created and registered from code.
 */
package com.velranor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsReceiver extends BroadcastReceiver 
{
	private SmsUpdater mSmsUpdater;
	private static final String TAG="SMSREC";
	
	public SmsReceiver(SmsUpdater s) 
	{
		super();
		mSmsUpdater=s;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		//Get the data
		Log.d(TAG,"OnReceive called.");
		SmsMessage[] sms = null;
		Bundle b=intent.getExtras();
		Object messagesFromIntent[] = (Object[])b.get("pdus");
		sms = new SmsMessage[messagesFromIntent.length];
		for(int n=0; n < messagesFromIntent.length; n++)
			sms[n] = SmsMessage.createFromPdu((byte[])messagesFromIntent[n]);
		mSmsUpdater.gotSms(sms);
	}
	
	
}
