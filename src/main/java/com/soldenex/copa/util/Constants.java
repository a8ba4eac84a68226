package com.soldenex.copa.util;

public class Constants {
	public static String PREF_USER_LOGIN = "PREF_USER_LOGIN";	
	public static  String PREF_MOBILE_TYPE = "PREF_MOBILE_TYPE" ; 
	public static  String PREF_MOBILE_BALANCE = "PREF_MOBILE_BALANCE"; 
	/**
	 * One day in milliseconds: how often the reminder alarm repeats.
	 */
	public static int alarmTimeInterval = 1000*60*60*24; 
	/**
	 * Base address of the operator's server: every URL the app calls starts with it.
	 * A run points it at another server with -Dcopa.server=http://127.0.0.1:8080
	 */
	public static String SERVER_URL = System.getProperty("copa.server", "http://203.0.113.10:8080");
	
	
}
