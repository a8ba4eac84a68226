package com.soldenex.copa.util;

public class Constants {
	public static String PREF_USER_LOGIN = "PREF_USER_LOGIN";	
	public static  String PREF_MOBILE_TYPE = "PREF_MOBILE_TYPE" ; 
	public static  String PREF_MOBILE_BALANCE = "PREF_MOBILE_BALANCE"; 
	/**
	 * One day in milliseconds: 1000*60*60*24 = 86,400,000, within int range.
	 */
	public static int alarmTimeInterval = 1000*60*60*24; 
	
	
}
