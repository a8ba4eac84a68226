package com.soldenex.copa.util;

/// Top level Class for Init of App states of Application
/// holding constants which will remain fixed for whole app
/// Following are the Type of Constants
/// UI_IDS, S_PREFS, STATICS, ATTRIBUTES
public class AppStateConstInit {

	/// Class holding Different UI IDS
	public static final class UIid{
		public static final int UI_ID_LNCHR 			 			 = 0x01;
		public static final int UI_ID_FRAG_RNGTNS 					 = 0x33;
		public static final int UI_ID_FRAG_RNGTNS_FVRTS 			 = 0x34;
	}
	/// Class Holding Shared preferences Constants
	public static final class SPrefs{
		/**
		 * Each key string matches its constant name. Saved values can be read back only under the
		 * same string, so changing one orphans what was stored before.
		 */
		public static final String KEY_RNGTNS_FAVRTS_ID 			 = "KEY_RNGTNS_FAVRTS_ID";
		public static final String KEY_MOBILE_VERIFY 				 = "KEY_MOBILE_VERIFY";
		public static final String KEY_IS_BANGLA_LANGUAGE 			 = "KEY_IS_BANGLA_LANGUAGE";
	}
	/// Class Holding other constants which not included in UI Ids
	public static final class Attribts{
			
		public static final String EMPTY_STR	  	  			 	 = ""; 	
		public static final int SPLASH_TIME_OUT 				 = 4000; 	
		public static final String ATTR_APP_VER = "1.0.1";	
	}
	
	/// Class for defining static constants
	public class Statics{
		public static final String LANGUAGES_PREFS				 = "MyLanguagesPrefs";			
	}

}
