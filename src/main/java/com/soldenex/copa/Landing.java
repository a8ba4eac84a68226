package com.soldenex.copa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sac.prefrence.data.PrefrenceData;
import com.soldenex.broadcastreceiver.SmsReceiver;
import com.soldenex.broadcastreceiver.SmsUpdater;
import com.soldenex.copa.util.AppStateConstInit;
import com.soldenex.copa.util.Constants;
import com.soldenex.copa.util.PreferenceHandler;
import com.soldenex.copa.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Landing extends Activity implements OnClickListener,SmsUpdater{
	String LOG_TAG = "Landing";
	/**
	 * edt_mobilenumber is re-bound to the phone field each time a sign-in dialog opens, and that
	 * dialog's OK handler reads it; otp_mobilenumber is re-bound the same way in the manual code
	 * dialog.
	 */
	EditText edt_mobilenumber,otp_mobilenumber;
	/**
	 * Receiver that calls back gotSms on incoming SMS; each sign-in attempt unregisters the
	 * previous one before creating a new one, and onDestroy unregisters whatever is left.
	 */
	private SmsReceiver mSmsReceiver;
	TextView txt_num1,txt_num2,txt_num3,txt_vat,tv_vat,mTvBalance;
	TextView txt_rednum1,txt_rednum2,txt_rednum3,mTvVat;
	TextView txt_link1,txt_link2,txt_link3,txt_link4,txt_link5,txt_link6,txt_help;

	Button btn_mynet,btn_mynetbalance,btn_topurl;
	/**
	 * activate_value and activate_value_vat hold the last labels built by the pricing methods.
	 * mMobileVerificationText is the four-digit code of the current sign-in attempt: gotSms tests
	 * whether an SMS body starts with it, and the manual dialog compares typed input with it.
	 */
	String activate_value,activate_value_vat,mMobileVerificationText = "";
	LinearLayout ln_mynet,ln_mynetbalance,ln_top_url;
	RelativeLayout ln_circle;
	LinearLayout ln_activate;
	TextView condition1,condition2,txt_details;
	TextView txt_activate,txt_plantitle,txt_signin,txt_signup,mTvEnglish,mTvBangla,txt_datamb,txt_numdays;
	TextView mTvVolume,mTvValidity,mTvDays,mTvMb,mTvMb2,mTvHowToUse;
	TextView txt_mynetbalance;
	/**
	 * volumeindex is the position of the volume wheel's middle row within VolumeArray. The down
	 * button steps it only while it is below nGreenEnd and the up button only while it is above
	 * nGreenStart, so stepping keeps it within 1..13 and volumeindex-1 stays a valid row for the
	 * usage and price tables.
	 */
	int volumeindex = 1,nGreenStart = 1,nGreenEnd=13;
	ImageButton btn_greendown,btn_greenup,btn_redup,btn_reddown;
	String activateOfferUrl,PREF_USER_LOGIN,userPassword_OTP = "";
	/**
	 * userType, MobileNumberType and MobileNumberBalance hold pieces of a split NumberStatus
	 * reply; mPackNameArray, mRemainigVolumeArray and mValidityArray hold the parsed current-plan
	 * lists read by MyNetBalanceAdapter; the last six are the usage tables filled in onCreate and
	 * indexed by volumeindex-1.
	 */
	String[] ValidityArray,VolumeArray,userType,MobileNumberType,MobileNumberBalance,mPackNameArray,mRemainigVolumeArray,mValidityArray,
	WebSurfing,WebSurfingBangla,SongDownload,YouTubeVideo,SongDownloadBangla,YouTubeVideoBangla;
	int mobileBalance;
	ListView offerlist,mLvMyPlans;
	PrefrenceData obj_PrefrenceData;
	Context context;
	/**
	 * Base charge of the pack shown on the wheels. Each pricing call overwrites it, the activate
	 * tap compares it with the stored balance, and PackSubDetails reports it; 2.30 applies only
	 * until the first pricing call.
	 */
	double rechargeAmount = 2.30;
	List<RowItem> rowItems_bangla,rowItems_eng;
	RowItem item;
	CustomBaseAdapter adapter;
	/**
	 * Offer section titles from the launch JSON; while they are empty the plan title falls back to
	 * a string resource. myNetBalanceResponse is the raw current-plan reply and is blanked when
	 * the reply cannot be split into enough lists.
	 */
	String mobileType,offername_eng = "",offername_ban = "",myNetBalanceResponse;
	/**
	 * Validity wheel bounds and position: stepping keeps validityindex within 1..6, so
	 * validityindex-1 selects one of the six price table sets in the pricing methods.
	 */
	int nRedStart = 1, nRedEnd = 6,validityindex = 1;
	/**
	 * Display language, read from preferences in onCreate with English as the default and written
	 * back by setBanglaText and setEnglishText.
	 */
	boolean isBanglaLanguage = true;
	/**
	 * offerAmt is the pack name sent for billing, built from the wheels in ActivateNumber or taken
	 * from a tapped offer row; offeramount is that row's amount. Both live on the activity because
	 * tasks started later read them.
	 */
	String offerAmt,offeramount,activate_plan = "2.30",PREF_USER_LOGIN_VALUE,packSubDetailsUrl,activateNumberUrl,userMobileNumber;
	private PendingIntent pendingIntent;
	JSONArray offers_bangla,offers_eng,offer_menus;
	ArrayList<HashMap<String, String>> contactList;
	/**
	 * Offer list dialog opened from the plan title; held here so the adapter's activate button can
	 * dismiss it.
	 */
	Dialog offerDialog;
	/**
	 * numberType and numberBalance are the two halves of a NumberStatus reply; finalNumberType and
	 * fianalNumberBalance are the values after each equals sign. fianalNumberBalance also feeds
	 * the balance label in both text setters.
	 */
	String numberBalance,fianalNumberBalance,numberType,finalNumberType;
	/**
	 * pDialog is shared by the sign-in wait, the current-plan fetch, logout, sign-up and
	 * auto-login; each new use replaces the reference, so a later dismiss closes only the most
	 * recently created dialog.
	 */
	private ProgressDialog otpProgressDialog,pActivateDialog,pActivateoffdialog,oProgressDialog,pDialog;
	/**
	 * Set when a code is verified, read by the 10-second timer to decide whether to offer manual
	 * entry, and cleared on logout.
	 */
	boolean phoneVerify = false;
	/**
	 * Offer JSON handed over in the launching intent; stays empty when the intent has no extras.
	 */
	String jsondata = "";
	boolean isActivityVisible = true;
	
	ArrayList<String> amtvalue;
	ArrayList<String> linkvalue;
	ArrayList<String> offervalue;
	
	/**
	 * Builds the screen in order: a background status refresh for a number verified on an earlier
	 * run, view lookup and listener wiring, offer JSON parsing, starting wheel labels and index
	 * lookups, the usage tables, the language-specific texts and the repeating alarm. The language
	 * setter called near the end re-derives the indices and prices, so the earlier lookups only
	 * hold until it runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_landing);

		// For a number verified on an earlier run with a saved login, UserActivityLogin refreshes
		// the type and balance labels in the background without a progress dialog; nothing is
		// fetched while offline.
		if(PreferenceHandler.readBoolean(this, AppStateConstInit.SPrefs.KEY_MOBILE_VERIFY, false)){
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			if ((obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext())) != ""){
				if(Utils.isNetworkAvailable(getApplicationContext())){
					new UserActivityLogin().execute();
				}
				
			}
		}
		
		// A bundle without the "jsondata" key yields null here, which getJsonData treats as no
		// data and only logs.
		if(getIntent().getExtras()!=null){
			jsondata = getIntent().getExtras().getString("jsondata");
		}

		contactList = new ArrayList<HashMap<String, String>>();
		txt_plantitle = (TextView)findViewById(R.id.textView1);
		txt_signin = (TextView)findViewById(R.id.txt_signin);
		txt_signup = (TextView)findViewById(R.id.txt_signup);
		tv_vat = (TextView)findViewById(R.id.tv_vat);
		mTvBalance = (TextView)findViewById(R.id.txt_balance);
		txt_signup.setOnClickListener(this);
		obj_PrefrenceData = new PrefrenceData();
		PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
				getApplicationContext());
		ln_circle = (RelativeLayout)findViewById(R.id.ln_circle);
		txt_signin = (TextView)findViewById(R.id.txt_signin);
		isBanglaLanguage = PreferenceHandler.readBoolean(this,
				AppStateConstInit.SPrefs.KEY_IS_BANGLA_LANGUAGE, false);
		ln_circle = (RelativeLayout)findViewById( R.id.ln_circle);
		btn_greenup = (ImageButton)findViewById(R.id.btn_greenup);
		btn_greendown = (ImageButton)findViewById(R.id.btn_greendown);
		btn_redup = (ImageButton)findViewById(R.id.btn_redup);
		btn_reddown = (ImageButton)findViewById(R.id.btn_reddown);
		ln_mynet = (LinearLayout)findViewById(R.id.ln_mynet);
		ln_mynetbalance = (LinearLayout)findViewById(R.id.ln_mynetbalance);
		// Only the plan panel starts visible; the balance and top-sites panels appear when their
		// tab buttons are tapped.
		ln_mynetbalance.setVisibility(View.GONE);
		ln_top_url = (LinearLayout)findViewById(R.id.ln_top_url);
		ln_top_url.setVisibility(View.GONE);
		ln_activate = (LinearLayout)findViewById( R.id.ln_activate);
		btn_mynet = (Button)findViewById(R.id.btn_mynet);
		btn_mynetbalance = (Button)findViewById(R.id.btn_mynetbalance);
		btn_topurl = (Button)findViewById(R.id.btn_topurl);
		condition1 = (TextView)findViewById(R.id.condition1);
		condition2 = (TextView)findViewById(R.id.condition2);
		txt_num1 = (TextView)findViewById(R.id.txt_num1);
		txt_num2 = (TextView)findViewById(R.id.txt_num2);
		txt_num3 = (TextView)findViewById(R.id.txt_num3);
		txt_rednum1 = (TextView)findViewById(R.id.txt_rednum1);
		txt_rednum2 = (TextView)findViewById(R.id.txt_rednum2);
		txt_rednum3 = (TextView)findViewById(R.id.txt_rednum3);
		txt_datamb= (TextView)findViewById(R.id.txt_datamb);
		txt_numdays= (TextView)findViewById(R.id.txt_numdays);
		txt_activate = (TextView)findViewById(R.id.txt_activate);
		txt_help = (TextView)findViewById(R.id.txt_help);
		txt_mynetbalance = (TextView)findViewById(R.id.txt_mynetbalance);
		mTvBangla = (TextView)findViewById(R.id.tv_bangla);
		mTvBangla.setOnClickListener(this);
		mTvEnglish = (TextView)findViewById(R.id.tv_english);
		mTvEnglish.setOnClickListener(this);
		mTvVat = (TextView)findViewById(R.id.tv_vat);
		// English is highlighted first; the language setter at the end of onCreate sets both
		// language labels' colours again.
		mTvEnglish.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
		mTvHowToUse = (TextView)findViewById(R.id.txt_smalldetails);
		mTvVolume = (TextView)findViewById(R.id.tv_volume);
		mTvValidity = (TextView)findViewById(R.id.tv_validity);
		mTvDays = (TextView)findViewById(R.id.tv_days);
		mTvMb = (TextView)findViewById(R.id.tv_mb);
		mTvMb2 = (TextView)findViewById(R.id.tv_mb_2);
		txt_details=(TextView)findViewById(R.id.txt_details);
		// Placeholder usage text for the first volume row, matching entry 0 of the usage tables;
		// the language setter replaces it.
		txt_details.setText("Web Surfing :40 pages"+"\n"+
				"Song Download: 1"+"\n"+
				"YouTube Video : 1 min");
		
		// The offer lists are built only when extras exist; without them both offer names stay
		// empty and the titles fall back to resources.
		if(getIntent().getExtras() != null){
			
			getJsonData(); 
		}

		
		// The plan title prefers the JSON offer name for the current language and otherwise uses
		// the resource title.
		if(isBanglaLanguage){
			if(offername_ban!=""){
				txt_plantitle.setText(offername_ban);
			}else{
				txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan_bangla));
			}
			txt_numdays.setText("   1 " +getResources().getString(R.string.days_bangla));
			txt_datamb.setText(" ১০");
		}else{
			if(offername_eng!=""){
				txt_plantitle.setText(offername_eng);
			}else{
				txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan));
			}
			txt_numdays.setText("   1 \n Day");
			txt_datamb.setText(" 10" );
		}
		condition1 = (TextView)findViewById(R.id.condition1);
		condition2 = (TextView)findViewById(R.id.condition2);
		txt_link1 = (TextView)findViewById(R.id.txt_link1);
		txt_link2 = (TextView)findViewById(R.id.txt_link2);
		txt_link3 = (TextView)findViewById(R.id.txt_link3);
		txt_link4 = (TextView)findViewById(R.id.txt_link4);
		txt_link5 = (TextView)findViewById(R.id.txt_link5);
		txt_link6 = (TextView)findViewById(R.id.txt_link6);
		txt_link1.setOnClickListener(this);
		txt_link2.setOnClickListener(this);
		txt_link3.setOnClickListener(this);
		txt_link4.setOnClickListener(this);
		txt_link5.setOnClickListener(this);
		txt_link6.setOnClickListener(this);
		ln_activate.setOnClickListener(this);
		txt_plantitle.setOnClickListener(this);
		// Starting wheel labels: the middle rows show the second volume value and the second
		// validity value. The index lookups below search the resource arrays for exactly these
		// middle texts, so each must equal an array entry or indexOf returns -1.
		if(isBanglaLanguage){
			//bangla
			txt_num1.setText("০");
			txt_num2.setText("১০");
			txt_num3.setText("২৫");
			txt_rednum1.setText("০");
			txt_rednum2.setText("১");
			txt_rednum3.setText("৩");		
		}else{
			//english
			txt_num1.setText("0");
			txt_num2.setText("10");
			txt_num3.setText("25");	

			txt_rednum1.setText("0");
			txt_rednum2.setText("1");
			txt_rednum3.setText("3");
		}

		btn_greenup.setOnClickListener(this);
		btn_greendown.setOnClickListener(this);
		txt_signin.setOnClickListener(this);
		btn_redup.setOnClickListener(this);
		btn_reddown.setOnClickListener(this);
		btn_mynetbalance.setOnClickListener(this);
		btn_topurl.setOnClickListener(this);
		btn_mynet.setOnClickListener(this);
		txt_help.setOnClickListener(this);

		// Arrays and indices come from the resource set of the current language, because the
		// middle labels were just written in that language's digits.
		if(isBanglaLanguage){
			ValidityArray = getResources().getStringArray(R.array.validity_num_bangla);
			VolumeArray = getResources().getStringArray(R.array.volume_num_bangla);
			volumeindex= Arrays.asList(getResources().getStringArray(R.array.volume_num_bangla)).indexOf(String.valueOf(txt_num2.getText()));
			validityindex = Arrays.asList(getResources().getStringArray(R.array.validity_num_bangla)).indexOf(String.valueOf(txt_rednum2.getText()));
		}else{
			ValidityArray = getResources().getStringArray(R.array.validity_num);
			VolumeArray = getResources().getStringArray(R.array.volume_num);
			volumeindex= Arrays.asList(getResources().getStringArray(R.array.volume_num)).indexOf(String.valueOf(txt_num2.getText()));
			validityindex = Arrays.asList(getResources().getStringArray(R.array.validity_num)).indexOf(String.valueOf(txt_rednum2.getText()));
		}
		// Usage tables with 14 entries each; position p describes the pack shown at volumeindex
		// p+1, so the maximum volumeindex of 13 reads entry 12. The Bangla tables have the same
		// length as the English ones.
		WebSurfing = new String[]{"40", "100", "250", "500","750 ","1000 ","2500","5000","7500","10240","15000","20480 ","30720","51200"};
		WebSurfingBangla = new String[]{"৪০", "১০০", "২৫০","৫০০","৭৫০","১০০০","২৫০০","৫০০০","৭৫০০","১০২৪০","১৫০০০","২০৪৮০","৩০৭২০","৫১২০০"};

		SongDownload = new String[]{"1","3", "6", "13","19","25","63","125","188","256","375","512","768","1280"};
		SongDownloadBangla = new String[]{"১","৩", "৬", "১৩","১৯","২৫","৬৩","১২৫","১৮৮","২৫৬","৩৭৫","৫১২","৭৬৮","১২৮০"};

		YouTubeVideo = new String[]{"1","2", "5", "10","15 ","20 ","50","100","150","205","300","410 ","614","1024"};
		YouTubeVideoBangla = new String[]{"১","২", "৫", "১০","১৫","২০","৫০","১০০","১৫০","২০৫","৩০০","৪১০","৬১৪","১০২৪"};

		// The setter resets the wheels to their starting labels, reloads the arrays, recomputes
		// the indices and the price, and stores the language choice.
		if(isBanglaLanguage){
			setBanglaText();
		}else{
			setEnglishText();
		}
		// Reschedules the repeating alarm each time this screen is created.
		setAlarm();


	}
	/**
	 * Schedules MyReceiver broadcasts starting at the current time and repeating roughly every
	 * Constants.alarmTimeInterval milliseconds; RTC_WAKEUP wakes the device for them. The
	 * broadcast PendingIntent is built with request code 0 and no flags, so a later call matches
	 * the same PendingIntent and AlarmManager replaces the earlier alarm instead of adding a
	 * second one.
	 */
	public void setAlarm(){
		Intent alarmIntent = new Intent(this, MyReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		int interval = Constants.alarmTimeInterval;

		manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);
	}
	/**
	 * Posts a notification whose tap opens SplashScreen. FLAG_AUTO_CANCEL removes it once tapped,
	 * and the fixed id 0 makes a repeated call replace a notification still showing rather than
	 * stacking another. Static, so it needs only a Context, not this activity.
	 */
	public static void createNotification(Context context) {
		Intent intent = new Intent(context,SplashScreen.class);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

		Notification noti = new Notification.Builder(context)
		.setContentTitle("RobimyNet Offers")
		.setContentText("Click here to view & activate best internet deals on mobile")
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentIntent(pIntent).build();

		NotificationManager notificationManager = 
				(NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

		noti.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(0, noti); 

	}

	/**
	 * Parses jsondata into the Bangla and English offer row lists, which the plan-title dialog
	 * hands to CustomBaseAdapter. It reads the "menu" array, takes each entry's "offer name" and
	 * "offers", and turns each offer object into one RowItem carrying the section name. A null
	 * jsondata only logs; a JSONException is printed and parsing stops at the failing point,
	 * keeping the rows added before it.
	 */
	public String getJsonData(){

		rowItems_bangla = new ArrayList<RowItem>();
		rowItems_eng = new ArrayList<RowItem>();

		linkvalue = new ArrayList<String>();
		offervalue = new ArrayList<String>();
		amtvalue  = new ArrayList<String>();
		if (jsondata != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsondata);

				// Getting JSON Array node
				offer_menus = jsonObj.getJSONArray("menu");

				// first entry is Bangla, the rest English
				for (int i = 0; i < offer_menus.length(); i++) {
					JSONObject c = offer_menus.getJSONObject(i);

					// Entry 0 fills the Bangla title and offers; every later entry overwrites the
					// English ones, so with three or more entries only the last one's offers
					// appear.
					if(i==0){
						c.getString("lang");
						offername_ban = c.getString("offer name");
						Log.d("offer name",offername_ban);
						offers_bangla =c.getJSONArray("offers");
					}else{
						c.getString("lang");
						offername_eng = c.getString("offer name");
						Log.d("offer name",offername_ban);
						offers_eng =c.getJSONArray("offers");
					}

					
				}

				// Each offer object must carry link, offer, amt and offAmt as strings; a missing
				// key throws JSONException, caught below, so the Bangla list keeps the rows read
				// before the bad entry and the English loop is not reached.
				for (int j = 0; j < offers_bangla.length(); j++) {
					
					JSONObject offerEntry = (JSONObject)
							offers_bangla.get(j);
					String link_bangla = offerEntry.getString("link");
					String offer_bangla = offerEntry.getString("offer");
					String amt_bangla = offerEntry.getString("amt");
					String offAmt_bangla = offerEntry.getString("offAmt");
					
					RowItem item_bangla = new RowItem(offername_ban,link_bangla, offer_bangla,amt_bangla,offAmt_bangla);
					rowItems_bangla.add(item_bangla);
					
		
				}
				for (int k = 0; k < offers_eng.length(); k++) {
					
					JSONObject offerEntry = (JSONObject)
							offers_eng.get(k);
					String link_eng = offerEntry.getString("link");
					String offer_eng = offerEntry.getString("offer");
					String amt_eng = offerEntry.getString("amt");
					String offAmt_eng = offerEntry.getString("offAmt");

					RowItem item_eng = new RowItem(offername_eng, link_eng, offer_eng,amt_eng,offAmt_eng);
					rowItems_eng.add(item_eng);
					
				}
			

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

		return LOG_TAG;
	}

	/**
	 * Looks up the charge and its tax-inclusive counterpart for a zero-based volume step and
	 * validity step; the callers pass volumeindex-1 and validityindex-1. Each validity from 0 to 5
	 * selects a pair of 13-entry tables, so volume must lie in 0..12. The method sets the label
	 * fields, stores the base charge in rechargeAmount and returns the activate label and the tax
	 * line joined by "--".
	 */
	public String activationNumberEnglish(int volume,int validity)
	{
		String[] activiate_chrg = null;
		String[] activiate_chrg_vat = null;

				// Worked example: validity 0 and volume 0 give the label "Activate@TK 2.40", a tax
				// line starting "Tk 2.92", and rechargeAmount 2.40.
				if((validity==0)){
					activiate_chrg = new String[]{"2.40","4.93","8.5","11","14","25",
							"35","48.6","60.35","72","99","120","170"};

					activiate_chrg_vat = new String[]{"2.92","6.00","10.35","13.39","17.05","30.44",
							"42.61","59.17","73.48","87.66","120.53","146.10","206.98"};

				}
				if((validity==1)){
					activiate_chrg = new String[]{"3.00","6.40","11.64","14.96","18.14","35.89",
							"39.13","54.03","67.06","92.06","117.06","162.06","252.00"};

					activiate_chrg_vat = new String[]{"3.65","7.79","14.17","18.21","22.09","43.70",
							"47.64","65.78","81.65","112.08","142.52","197.31","306.81"};
				}
				if((validity==2)){
					activiate_chrg = new String[]{"3.20","7.28","13.23","16.62","20.15","39.87",
							"50.48","62.00","74.51","104.51","134.51","184.51","285.00"};

					activiate_chrg_vat = new String[]{"3.90","8.86","16.11","20.23","24.53","48.54",
							"61.46","75.49","90.72","127.24","163.77","224.64","346.99"};
				}
				if(validity==3){
					activiate_chrg = new String[]{"3.64","8.27","15.04","18.47","22.39","44.30",
							"65.12","85.12","115.12","145.12","165.12","225.12","347.00"};

					activiate_chrg_vat = new String[]{"4.43","10.07","18.31","22.49","27.26","53.94",
							"79.28","103.63","140.16","176.68","201.03","274.08","422.47"};
				}
				if(validity==4){
					activiate_chrg = new String[]{"4.13","9.4","17.09","20.52","24.88","49.23",
							"84","109","140","165","195","275","425"};

					activiate_chrg_vat = new String[]{"5.03","11.44","20.81","24.98","30.29","59.94",
							"102.27","132.71","170.45","200.89","237.41","334.81","517.44"};
				}
				if(validity==5){
					activiate_chrg = new String[]{"4.70","10.68","19.42","26.48","32.09","63.50",
							"120.00","137.00","175.00","225.00","264.55","377.00","547.00"};

					activiate_chrg_vat = new String[]{"5.72","13.00","23.64","32.24","39.07","77.31",
							"146.10","166.80","213.06","273.94","322.09","459.00","665.97"};
				}

		if (isBanglaLanguage) {
			activate_value = "অ্যাক্টিভেট@ "+ activiate_chrg[volume] + " টাকা";

		}else{
			// In English mode both halves are rebuilt here; the tax line is what the callers place
			// in tv_vat after splitting.
			activate_value_vat = "Tk "+activiate_chrg_vat[volume]+" including 5%SD, 15%VAT,\n 1%SC";
			activate_value = "Activate@TK "+activiate_chrg[volume];

		}
		
		// Every table entry is plain ASCII decimal text, so the parse succeeds for the shown
		// tables; a failure is printed and rechargeAmount keeps its previous value.
		try{
			rechargeAmount = Double.parseDouble(activiate_chrg[volume]);
		}catch(Exception e){
			e.printStackTrace();
		}
		// The "--" joiner appears in none of the labels, so splitting on it returns exactly two
		// parts for the callers.
		return activate_value+"--"+activate_value_vat;
	}

	/**
	 * Bangla counterpart of activationNumberEnglish with three tables per validity: two
	 * Bengali-digit tables for the activate label and the tax line, and activiate_chrg in ASCII
	 * digits for rechargeAmount. Validity 0 to 5 select tables and volume must lie in 0..12, since
	 * each table has 13 entries. The return value uses the same "--" joiner, which the callers
	 * split.
	 */
	public String activationNumberBangla(int volume,int validity)
	{
		String[] activiate_chrg_bangla =null;
		String[] activiate_chrg =null;	
		String[] activiate_chrg_bangla_vat =null;	
		if((validity==0)){
			activiate_chrg= new String[]{"5","10","25","30","35","100","165","240","256","345","430.08","599.96","949.76"};

			activiate_chrg_bangla = new String[]{"২.৪০","৪.৯৩","৮.৫০","১১.০০","১৪.০০","২৫.০০",
					"৩৫.০০","৪৮.৬০","৬০.৩৫","৭২.০০","৯৯.০০","১২০.০০","১৭০.০০"};
			activiate_chrg_bangla_vat = new String[]{"২.৯২","৬.০০","১০.৩৫","১৩.৩৯","১৭.০৫","৩০.৪৪",
					"৪২.৬১","৫৯.১৭","৭৩.৪৮","৮৭.৬৬","১২০.৫৩","১৪৬.১০","২০৬.৯৮"};
		}
		if((validity==1)){
			activiate_chrg= new String[]{"6.00","16.25","32.50","33.75","37.00","112.50","167.00","247.50","261.12","360.00","449.54","659.87","960.00"};
			activiate_chrg_bangla = new String[]{"৩.০০","৬.৪০","১১.৬৪","১৪.৯৬","১৮.১৪","৩৫.৮৯",
					"৩৯.১৩","৫৪.০৩","৬৭.০৬","৯২.০৬","১১৭.০৬","১৬২.০৬","২৫২.০০"};

			activiate_chrg_bangla_vat = new String[]{"৩.৬৫","৭.৭৯","১৪.১৭","১৮.২১","২২.০৯","৪৩.৭০",
					"৪৭.৬৪","৬৫.৭৮","৮১.৬৫","১১২.০৮","১৪২.৫২","১৯৭.৩১","৩০৬.৮১"};
		}

		if((validity==2)){
			activiate_chrg= new String[]{"6.50","18.25","34.50","36.00","40","125","170",
					"255","266.24","369.75","480.46","700.42","984.58"};

			activiate_chrg_bangla = new String[]{"৩.২০","৭.২৮","১৩.২৩","১৬.৬২","২০.১৫","৩৯.৮৭",
					"৫০.৪৮","৬২.০০","৭৪.৫১","১০৪.৫১","১৩৪.৫১","১৮৪.৫১","২৮৫.০০"};

			activiate_chrg_bangla_vat = new String[]{"৩.৯০","৮.৮৬","১৬.১১","২০.২৩","২৪.৫৩","৪৮.৫৪",
					"৬১.৪৬","৭৫.৪৯","৯০.৭২","১২৭.২৪","১৬৩.৭৭","২২৪.৬৪","৩৪৬.৯৯"};
		}
		if((validity==3)){
			activiate_chrg= new String[]{"7.20","18.50","36","45","60","150",
					"171.50","262.50","269.31","375.00","490.50","720.38","995.33"};
			activiate_chrg_bangla = new String[]{"৩.৬৪","৮.২৭","১৫.০৪","১৮.৪৭","২২.৩৯","৪৪.৩০",
					"৬৫.১২","৮৫.১২","১১৫.১২","১৪৫.১২","১৬৫.১২","২২৫.১২","৩৪৭.০০"};

			activiate_chrg_bangla_vat = new String[]{"৪.৪৩","১০.০৭","১৮.৩১","২২.৪৯","২৭.২৬","৫৩.৯৪",
					"৭৯.২৮","১০৩.৬৩","১৪০.১৬","১৭৬.৬৮","২০১.০৩","২৭৪.০৮","৪২২.৪৭"};
		}
		if((validity==4)){
			activiate_chrg= new String[]{"7.50","18.75","37.50","56.25","75","165","175",
					"270","275","390","525.31","749.57","1020.42"};

			activiate_chrg_bangla = new String[]{"৪.১৩","৯.৪","১৭.০৯","২০.৫২","২৪.৮৮","৪৯.২৩",
					"৮৪","১০৯","১৪০","১৬৫","১৯৫","২৭৫","৪২৫"};

			activiate_chrg_bangla_vat = new String[]{"৫.০৩","১১.৪৪","২০.৮১","২৪.৯৮","৩০.২৯","৫৯.৯৪",
					"১০২.২৭","১৩২.৭১","১৭০.৪৫","২০০.৮৯","২৩৭.৪১","৩৩৪.৮১","৫১৭.৪৪"};
		}
		if((validity==5)){
			activiate_chrg= new String[]{"7.50","18.75","37.50","56.25","75","165",
					"175","270","275","390","525.31","749.57","1020.42"};

			activiate_chrg_bangla = new String[]{"৪.৭০","১০.৬৮","১৯.৪২","২৬.৪৮","৩২.০৯","৬৩.৫০",
					"১২০.০০","১৩৭.০০","১৭৫.০০","২২৫.০০","২৬৪.৫৫","৩৭৭.০০","৫৪৭.০০"};

			activiate_chrg_bangla_vat = new String[]{"৫.৭২","১৩.০০","২৩.৬৪","৩২.২৪","৩৯.০৭","৭৭.৩১",
					"১৪৬.১০","১৬৬.৮০","২১৩.০৬","২৭৩.৯৪","৩২২.০৯","৪৫৯.০০","৬৬৫.৯৭"};
		}


		// The display labels use the Bengali-digit tables, while rechargeAmount below is parsed
		// from activiate_chrg, whose ASCII digits Double.parseDouble accepts.
		activate_value_vat = activiate_chrg_bangla_vat[volume] + " টাকা ৫% এসডি, ১৫% ভ্যাট,\n ১% এসছি সহ";

		activate_value =  "অ্যাক্টিভেট@ "+ activiate_chrg_bangla[volume] + " টাকা";
		
		try{
			// Worked example: volume 0 with validity 0 sets rechargeAmount to 5.0 from the first
			// activiate_chrg entry, and the activate tap compares the stored balance against that
			// number.
			rechargeAmount = Double.parseDouble(activiate_chrg[volume]);
		}catch(Exception e){
			e.printStackTrace();
		}
		return activate_value+"--"+activate_value_vat;

	}
	/**
	 * Inflates the landing menu; returning true lets it be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.landing, menu);
		return true;
	}

	/**
	 * The settings item is consumed without any action; every other item goes to the default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Single tap dispatcher for the whole screen: it compares the tapped view against each known
	 * view in turn and runs the matching block. It first re-derives both wheel indices from the
	 * middle labels, so the stepping branches always start from the text the user sees rather than
	 * from stale field values.
	 */
	@Override
	public void onClick(View v) {
		// Labels and arrays are always in the same language, because the language setters rewrite
		// both together, so these lookups find the middle entry.
		if(isBanglaLanguage)
		{
			validityindex= Arrays.asList(getResources().getStringArray(R.array.validity_num_bangla)).indexOf(String.valueOf(txt_rednum2.getText()));
			volumeindex = Arrays.asList(getResources().getStringArray(R.array.volume_num_bangla)).indexOf(String.valueOf(txt_num2.getText()));
		}else
		{
			validityindex= Arrays.asList(getResources().getStringArray(R.array.validity_num)).indexOf(String.valueOf(txt_rednum2.getText()));
			volumeindex = Arrays.asList(getResources().getStringArray(R.array.volume_num)).indexOf(String.valueOf(txt_num2.getText()));
		}
		// Steps the volume wheel forward while volumeindex is below 13. The rows show entries
		// volumeindex-1, volumeindex and volumeindex+1, so the last step reads entry 14 and the
		// volume arrays need at least 15 entries. Example: from index 1, one tap moves to index 2
		// and prices row 1.
		if(v==btn_greendown)
		{
			if(volumeindex < nGreenEnd){
				volumeindex=volumeindex+1;
				txt_num1.setText(VolumeArray[volumeindex-1]);
				txt_num2.setText(VolumeArray[volumeindex]);
				txt_num3.setText(VolumeArray[volumeindex+1]);
				txt_datamb.setText(VolumeArray[volumeindex]);
				if(isBanglaLanguage){
					txt_details.setText("ব্রাউজিং :"+WebSurfingBangla[volumeindex-1]+" পেজ\n"+
							"গান ডাউনলোডঃ :"+SongDownloadBangla[volumeindex-1]+"\n"+
							"ইউটিউব ভিডিও : "+YouTubeVideoBangla[volumeindex-1]+" মিনিট");
					mTvHowToUse.setText("কিভাবে ব্যবহার করবেন "+VolumeArray[volumeindex]+" এমবি?");
					
					// Pricing takes zero-based indices, hence volumeindex-1 and validityindex-1;
					// the result is split into the activate label and the tax line.
					String[] parts = activationNumberBangla(volumeindex-1, validityindex-1).split("--");
					txt_activate.setText(parts[0]);
					tv_vat.setText(parts[1]);

				}else{
					String[] parts = activationNumberEnglish(volumeindex-1, validityindex-1).split("--");

					txt_activate.setText(parts[0]);
					tv_vat.setText(parts[1]);

					txt_details.setText("Web Surfing :"+WebSurfing[volumeindex-1]+" pages"+"\n"+
							"Song Download: "+SongDownload[volumeindex-1]+"\n"+
							"YouTube Video : "+YouTubeVideo[volumeindex-1]+" min");

					mTvHowToUse.setText("How you can use "+VolumeArray[volumeindex]+" MB?");
				}

			}
		}
		// Steps the volume wheel back only while volumeindex is above 1, so the lowest index
		// reached is 1 and entry volumeindex-1 stays readable for the top row and the usage
		// tables.
		if ((v == btn_greenup) && (volumeindex > nGreenStart)) {
			volumeindex=volumeindex-1;
			if(volumeindex < 0){
				volumeindex=0;
			}
			txt_num1.setText(VolumeArray[volumeindex-1]);
			txt_num2.setText(VolumeArray[volumeindex]);
			txt_num3.setText(VolumeArray[volumeindex+1]);
			txt_datamb.setText(VolumeArray[volumeindex]);
			if(isBanglaLanguage){
				txt_details.setText("ব্রাউজিং :"+WebSurfingBangla[volumeindex-1]+" পেজ\n"+
						"গান ডাউনলোডঃ :"+SongDownloadBangla[volumeindex-1]+"\n"+
						"ইউটিউব ভিডিও : "+YouTubeVideoBangla[volumeindex-1]+" মিনিট");

				mTvHowToUse.setText("কিভাবে ব্যবহার করবেন "+VolumeArray[volumeindex]+" এমবি?");

				String[] parts = activationNumberBangla(volumeindex-1, validityindex-1).split("--");
				txt_activate.setText(parts[0]);
				tv_vat.setText(parts[1]);

			}else{
				String[] parts = activationNumberEnglish(volumeindex-1, validityindex-1).split("--");
				txt_activate.setText(parts[0]);
				tv_vat.setText(parts[1]);
				txt_details.setText("Web Surfing :"+WebSurfing[volumeindex-1]+" pages"+"\n"+
						"Song Download: "+SongDownload[volumeindex-1]+"\n"+
						"YouTube Video : "+YouTubeVideo[volumeindex-1]+" min");

				mTvHowToUse.setText("How you can use "+VolumeArray[volumeindex]+" MB?");
			}

		}
		// Steps the validity wheel forward up to index 6. The price tables exist for zero-based
		// validity 0 to 5, which matches validityindex-1 at the ends, and the lower neighbour at
		// index 7 needs validity arrays of at least 8 entries.
		if ((v == btn_reddown) && (validityindex < nRedEnd)) {
			validityindex=validityindex+1;
			txt_rednum1.setText(ValidityArray[validityindex-1]);
			txt_rednum2.setText(ValidityArray[validityindex]);
			txt_rednum3.setText(ValidityArray[validityindex+1]);
			if(isBanglaLanguage){
				txt_numdays.setText(ValidityArray[validityindex]+"\n"+getResources().getString(R.string.days_bangla));

				String[] parts = activationNumberBangla(volumeindex-1, validityindex-1).split("--");
				txt_activate.setText(parts[0]);
				tv_vat.setText(parts[1]);
				if(offername_ban!=""){
					txt_plantitle.setText(offername_ban);
				}else{
					txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan_bangla));
				}
			}else{
				// English uses the singular "Day" for validity index 1 and the days resource
				// otherwise.
				if(validityindex==1){
					txt_numdays.setText(ValidityArray[validityindex]+"\n"+"Day");
				}else{ 
					txt_numdays.setText(ValidityArray[validityindex]+"\n"+getResources().getString(R.string.days));
				}
				String[] parts = activationNumberEnglish(volumeindex-1, validityindex-1).split("--");
				txt_activate.setText(parts[0]);
				tv_vat.setText(parts[1]);
				if(offername_eng!=""){
					txt_plantitle.setText(offername_eng);
				}else{
					txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan));
				}
			}
		}
		// Steps the validity wheel back down to index 1, keeping validityindex-1 at zero or above
		// for the pricing call.
		if ((v == btn_redup) && (validityindex > nRedStart)) {
			validityindex=validityindex-1;
			txt_rednum1.setText(ValidityArray[validityindex-1]);
			txt_rednum2.setText(ValidityArray[validityindex]);
			txt_rednum3.setText(ValidityArray[validityindex+1]);
			if(isBanglaLanguage){
				txt_numdays.setText(ValidityArray[validityindex]+"\n"+getResources().getString(R.string.days_bangla));
				String[] parts = activationNumberBangla(volumeindex-1, validityindex-1).split("--");
				txt_activate.setText(parts[0]);
				tv_vat.setText(parts[1]);
				if(offername_ban!=""){
					txt_plantitle.setText(offername_ban);
				}else{
					txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan_bangla));
				}

			}else{ 
				String[] parts = activationNumberEnglish(volumeindex-1, validityindex-1).split("--");
				txt_activate.setText(parts[0]);
				tv_vat.setText(parts[1]);
				if(offername_eng!=""){
					txt_plantitle.setText(offername_eng);
				}else{
					txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan));
				}
				if(validityindex==1){
					txt_numdays.setText(ValidityArray[validityindex]+"\n"+"Day");
				}else{
					txt_numdays.setText(ValidityArray[validityindex]+"\n"+getResources().getString(R.string.days));
				}
			}
		}
		// Plan tab: shows the plan panel and both condition texts, hides the other two panels, and
		// marks its own button dark while the others turn light.
		if(v == btn_mynet){
			ln_mynet = (LinearLayout)findViewById(R.id.ln_mynet);
			ln_mynetbalance = (LinearLayout)findViewById(R.id.ln_mynetbalance);
			ln_mynetbalance.setVisibility(View.GONE);
			ln_mynet.setVisibility(View.VISIBLE);
			ln_top_url = (LinearLayout)findViewById(R.id.ln_top_url);
			ln_top_url.setVisibility(View.GONE);

			btn_mynet.setBackgroundResource(R.drawable.buttondarkgrey);
			btn_mynetbalance.setBackgroundResource(R.drawable.buttonlightgrey);
			btn_topurl.setBackgroundResource(R.drawable.buttonlightgrey);
			condition1.setVisibility(View.VISIBLE);
			condition2.setVisibility(View.VISIBLE);
		}

		// Balance tab: without a saved login it shows only an error text; with one it starts
		// MyNetBalanceAsyncTask to fill the plan list.
		if(v == btn_mynetbalance){
			ln_mynet = (LinearLayout)findViewById(R.id.ln_mynet);
			ln_mynetbalance = (LinearLayout)findViewById(R.id.ln_mynetbalance);
			ln_mynetbalance.setVisibility(View.VISIBLE);
			// The list is found before the task starts, because the task's onPostExecute sets its
			// adapter on mLvMyPlans.
			mLvMyPlans = (ListView) findViewById(R.id.lst_mybalance);
			ln_mynet.setVisibility(View.GONE);
			ln_top_url = (LinearLayout)findViewById(R.id.ln_top_url);
			ln_top_url.setVisibility(View.GONE);
			condition1.setVisibility(View.GONE);
			condition2.setVisibility(View.GONE);

			btn_mynet.setBackgroundResource(R.drawable.buttonlightgrey);
			btn_mynetbalance.setBackgroundResource(R.drawable.buttondarkgrey);
			btn_topurl.setBackgroundResource(R.drawable.buttonlightgrey);
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
			if(PREF_USER_LOGIN==""){
				txt_mynetbalance.setText(getResources().getString(R.string.balanceerrormessage));
			}else{
				txt_mynetbalance.setText(Html.fromHtml("<font color='red' type='bold'>My Current Plans</font>"));
				new MyNetBalanceAsyncTask().execute();
			}
		}

		// Top-sites tab: shows only the link panel and hides both condition texts.
		if(v ==btn_topurl){
			ln_mynet = (LinearLayout)findViewById(R.id.ln_mynet);
			ln_mynetbalance = (LinearLayout)findViewById(R.id.ln_mynetbalance);
			ln_mynetbalance.setVisibility(View.GONE);
			ln_mynet.setVisibility(View.GONE);
			ln_top_url = (LinearLayout)findViewById(R.id.ln_top_url);
			ln_top_url.setVisibility(View.VISIBLE);
			condition1.setVisibility(View.GONE);
			condition2.setVisibility(View.GONE);
			btn_mynet.setBackgroundResource(R.drawable.buttonlightgrey);
			btn_mynetbalance.setBackgroundResource(R.drawable.buttonlightgrey);
			btn_topurl.setBackgroundResource(R.drawable.buttondarkgrey);
		}

		// Each of the six link labels opens a fixed web address through ACTION_VIEW, letting the
		// system choose the viewer.
		if (v == txt_link1) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
			startActivity(browserIntent);
		}
		if (v == txt_link2) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.yahoo.com/"));
			startActivity(browserIntent);
		}
		if (v == txt_link3) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wikipedia.com/"));
			startActivity(browserIntent);
		}
		if (v == txt_link4) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/"));
			startActivity(browserIntent);
		}
		if (v == txt_link5) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/"));
			startActivity(browserIntent);
		}
		if (v == txt_link6) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.bdnews24.com/"));
			startActivity(browserIntent);
		}
		// Help screen receives the current language as a boolean extra.
		if(v == txt_help)
		{
			Intent intent = new Intent(this,Help.class);
			intent.putExtra("language", isBanglaLanguage);
			startActivity(intent);
		}
		// The plan title opens the offer list for the current language in a dialog; offerDialog is
		// stored so the adapter's activate button can close it.
		if(v == txt_plantitle){
			if(isBanglaLanguage)
			{

				offerDialog = new Dialog(this);
				offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				offerDialog.setContentView(R.layout.activity_offerlist); 

				TextView txt_offername = (TextView)offerDialog.findViewById(R.id.txt_offername);
				if(isBanglaLanguage){
					txt_offername.setText(offername_ban);
				}else{
					txt_offername.setText(offername_ban);
				}

				offerlist = (ListView)offerDialog.findViewById(R.id.offerlist);

				// The Bangla row list built by getJsonData is shown as is; rows carry whatever the
				// JSON held.
				adapter = new CustomBaseAdapter(this, rowItems_bangla);
				offerlist.setAdapter(adapter);
				offerDialog.show();
			}
			else
			{
				offerDialog = new Dialog(this);
				offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				offerDialog.setContentView(R.layout.activity_offerlist); 

				TextView txt_offername = (TextView)offerDialog.findViewById(R.id.txt_offername);
				if(isBanglaLanguage){
					txt_offername.setText(offername_ban);
				}else{
					txt_offername.setText(offername_eng);
				}

				offerlist = (ListView)offerDialog.findViewById(R.id.offerlist);

				adapter = new CustomBaseAdapter(this, rowItems_eng);
				offerlist.setAdapter(adapter);
				offerDialog.show();
			}
		}

		// Activates the wheel pack. The button is made unclickable first so repeated taps cannot
		// start several requests; it becomes clickable again on insufficient balance, on a missing
		// login, on an empty reply, or when the success alert's OK is tapped.
		if(v == ln_activate)
		{
			ln_activate.setClickable(false);
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
			if(PREF_USER_LOGIN != "")
			{
				
				String PREF_MOBILE_TYPE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_TYPE,
						getApplicationContext());
				String PREF_MOBILE_BALANCE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_BALANCE,
						getApplicationContext());
				// Postpaid numbers skip the balance check and are billed directly.
				if(PREF_MOBILE_TYPE.contains("postpaid")){
					new ActivateNumber().execute();
				}else{
					Log.d("Alex", "Mob balance is "+PREF_MOBILE_BALANCE+" recharge amount is "+rechargeAmount);
					// Prepaid needs a stored balance strictly greater than the price; the length
					// check keeps parseDouble away from an empty value. Example: balance 2.40
					// against rechargeAmount 2.40 is refused and the insufficient-balance alert is
					// shown.
					if(PREF_MOBILE_BALANCE.length() > 0 && Double.parseDouble(PREF_MOBILE_BALANCE) > rechargeAmount) {
						new ActivateNumber().execute();
					}else{
						ln_activate.setClickable(true);
						AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
						if(isBanglaLanguage){
							alertDialog2.setMessage("\u09aa\u09cd\u09b0\u09bf\u09df \u0997\u09cd\u09b0\u09be\u09b9\u0995, \u098f\u0987 \u09aa\u09cd\u09af\u09be\u0995\u099f\u09bf \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u098f \u09af\u09a5\u09c7\u09b7\u09cd\u099f \u09aa\u09b0\u09bf\u09ae\u09be\u09a8 \u099f\u09be\u0995\u09be \u09a8\u09be\u0987\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09be\u09b2\u09be\u09a8\u09cd\u09b8 " +PREF_MOBILE_BALANCE+" \u099f\u09be\u0995\u09be, \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09be\u09b2\u09be\u09a8\u09cd\u09b8 \u0985\u09a8\u09c1\u09af\u09be\u09df\u09c0 \u09aa\u09cd\u09af\u09be\u0995 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6");
						}
						else{
							alertDialog2.setMessage(getResources().getString(R.string.insufficientBalance));
						}
						alertDialog2.setIcon(R.drawable.logo);

						alertDialog2.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();

							}
						});
						alertDialog2.show();
					}
				}
			}else{
				// Without a login the tap re-enables the button and simulates a tap on the sign-in
				// label, which opens the phone number dialog.
				ln_activate.setClickable(true);
				txt_signin.performClick();
			}
		}
		// The flag is set before the setter because the setter persists it and picks its texts
		// from it.
		if(v == mTvEnglish){
			isBanglaLanguage = false;

			setEnglishText();

		}
		if(v == mTvBangla){

			isBanglaLanguage = true;

			setBanglaText();

		}
		// The second header label reads "Logout" while logged in, so a tap then starts LogoutUser;
		// otherwise it opens the phone number dialog for signing up.
		if(v==txt_signup){
			PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
			if(PREF_USER_LOGIN!=""){
				new LogoutUser().execute();
			}
			else
			{
				// The field is prefilled with the SIM's line number when the telephony service
				// reports a non-empty one.
				TelephonyManager tMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
				String number = tMgr.getLine1Number();

				final Dialog dialog = new Dialog(Landing.this);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_dialog);

				TextView text = (TextView) dialog.findViewById(R.id.txt_desc);
				edt_mobilenumber = (EditText) dialog.findViewById(R.id.edt_mobilenumber);
				if(number!=null && !number.equals("")){
					edt_mobilenumber.setText(number);

				}
				Button btn_ok = (Button)dialog. findViewById(R.id.btn_ok);
				Button btn_cancel = (Button)dialog. findViewById(R.id.btn_cancel);
				if(isBanglaLanguage){
					text.setText("\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7\u0986\u09aa\u09a8\u09be\u09b0 \u09e7\u09e7 \u09a1\u09bf\u099c\u09bf\u099f\u09c7\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09ae\u09cd\u09ac\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8");
					btn_ok.setText("ঠিক আছে");
					btn_cancel.setText("বাতিল");
				}

				btn_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// A leading 0 is dropped, so "0123" is stored as "123"; OtpVerification
						// later puts its own fixed prefix in front.
						userMobileNumber=edt_mobilenumber.getText().toString();
						if(userMobileNumber.startsWith("0")){
							userMobileNumber=userMobileNumber.substring(1);
						}

						// The emptiness check looks at the raw text; an input of just "0" passes
						// it and leaves userMobileNumber empty.
						if(edt_mobilenumber.getText().toString().length() ==0){
							edt_mobilenumber.requestFocus();
							edt_mobilenumber.setError(Html.fromHtml("<font color='red'>Please enter phone number</font>"));

						}
						else
						{
							// A number verified on an earlier run skips the code step and goes
							// straight to UserSignUp.
							if(PreferenceHandler.readBoolean(Landing.this, AppStateConstInit.SPrefs.KEY_MOBILE_VERIFY, false)){
								if(Utils.isNetworkAvailable(getApplicationContext())){
									new UserSignUp().execute();
								}
								else{
									AlertDialog.Builder alert = new AlertDialog.Builder(Landing.this);
									alert.setMessage("Please connect to an active internet connection");
									alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int id) {
										}
									});
									alert.setCancelable(true);
									alert.show();
								}
							}else{
								TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
								// Without a phone radio no code is sent; the phone number dialog
								// still closes below.
								if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
									Toast.makeText(Landing.this, "Sim not found, Please insert a SIM in your Phone/Tablet", Toast.LENGTH_SHORT).show();
								}else{
									// Unregistering the previous receiver before registering a new
									// one keeps one SMS receiver per attempt.
									if (mSmsReceiver != null)
										unregisterReceiver(mSmsReceiver);
									mSmsReceiver = new SmsReceiver(Landing.this);
									IntentFilter filter = new IntentFilter();
									filter.addAction("android.provider.Telephony.SMS_RECEIVED");
									registerReceiver(mSmsReceiver, filter);

									// four-digit verification code
									SecureRandom r = new SecureRandom();
									int i = r.nextInt(10); 
									int j = r.nextInt(10);
									int k = r.nextInt(10);
									int l = r.nextInt(10);
									mMobileVerificationText = Integer.toString(i)+Integer.toString(j)+
											Integer.toString(k)+Integer.toString(l);
									
									// The server delivers the code by SMS; gotSms compares the
									// arriving message with it.
									if(Utils.isNetworkAvailable(getApplicationContext())){
										new OtpVerification().execute();
										}else{
											AlertDialog.Builder alert = new AlertDialog.Builder(Landing.this);
											alert.setMessage("Please connect to an active internet connection");
											alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int id) {
												}
											});
											alert.setCancelable(true);
											alert.show();
										}

									IntentFilter intentfilter = new IntentFilter();
									filter.addAction("android.provider.Telephony.SMS_RECEIVED");
									registerReceiver(mSmsReceiver, intentfilter);

									// Non-cancelable wait dialog, closed by gotSms when a message
									// arrives or by the timer below.
									pDialog = new ProgressDialog(Landing.this);
									pDialog.setMessage("Verifying your number...");
									pDialog.setCancelable(false);
									pDialog.show();

									// if no SMS arrived within 10 seconds, ask for the code manually
									Handler handler = new Handler(); 
									handler.postDelayed(new Runnable() { 
										public void run() { 
											try{
												// When the timer fires, the wait dialog is closed;
												// if no SMS has verified the number yet, a second
												// dialog asks for the code by hand.
												if(pDialog != null){
													pDialog.dismiss();
													if(phoneVerify == false){
														final Dialog otpdialog = new Dialog(Landing.this);
														otpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
														otpdialog.setContentView(R.layout.activity_dialog);
														TextView text = (TextView) otpdialog.findViewById(R.id.txt_desc);
														otp_mobilenumber = (EditText) otpdialog.findViewById(R.id.edt_mobilenumber);

														text.setText("Please Enter your OTP number.");					
														Button otp_ok = (Button)otpdialog. findViewById(R.id.btn_ok);
														Button otp_cancel = (Button)otpdialog. findViewById(R.id.btn_cancel);
														otp_ok.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(View v) {
																String otpValue = otp_mobilenumber.getText().toString();
																// A typed code equal to the current one, compared
																// ignoring case, saves the number as the login,
																// marks it verified in preferences and in
																// phoneVerify, and starts UserAutoLogin.
																if (mMobileVerificationText.equalsIgnoreCase(otpValue)) {
																	PrefrenceData obj_PrefrenceData = new PrefrenceData();
																	System.out.println("PREF_USER_LOGIN Saved in Prefrence "+
																			obj_PrefrenceData.savePrefrenceData(Constants.PREF_USER_LOGIN,userMobileNumber,Landing.this));
																	PreferenceHandler.writeBoolean(Landing.this, AppStateConstInit.SPrefs.KEY_MOBILE_VERIFY, true);
																	phoneVerify = true;				
																	new UserAutoLogin().execute();

																} else {

																	// A mismatch closes the wait dialog if still open
																	// and reports the error; no retry is offered in this
																	// dialog.
																	if( pDialog != null){
																		pDialog.dismiss();
																	}
																	AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
																	alertDialog2.setMessage("Your OTP number does not match!");
																	alertDialog2.setIcon(R.drawable.logo);
																	alertDialog2.setPositiveButton("Ok",
																			new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which) {
																			dialog.cancel();

																		}
																	});
																	alertDialog2.show();
																}
																// The code dialog closes after either outcome, so a
																// wrong entry needs a fresh sign-in attempt, which
																// generates a new code.
																otpdialog.dismiss();
															}
														});
														otp_cancel.setOnClickListener( new OnClickListener() {		
															@Override
															public void onClick(View arg0) {
																otpdialog.dismiss();		
															}
														});
														otpdialog.show();
													}
												}
											}catch(Exception e){e.printStackTrace();} 
										} 
									}, 10000);
								}
								// The phone number dialog closes once a non-empty number has been
								// accepted.
								dialog.dismiss();
							}
						}
					}
				});
				btn_cancel.setOnClickListener( new OnClickListener() {		
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();		
					}
				});
				dialog.show();
			}
		}
		// The first header label greets the user while logged in, so tapping it then also logs
		// out; otherwise it opens the phone number dialog.
		if(v==txt_signin){
			PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
			if(PREF_USER_LOGIN!=""){
				new LogoutUser().execute();
			}
			else
			{
				TelephonyManager tMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
				String number = tMgr.getLine1Number();

				final Dialog dialog = new Dialog(Landing.this);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_dialog);

				TextView text = (TextView) dialog.findViewById(R.id.txt_desc);
				edt_mobilenumber = (EditText) dialog.findViewById(R.id.edt_mobilenumber);
				if(number!=null && !number.equals("")){
					edt_mobilenumber.setText(number);

				}
				Button btn_ok = (Button)dialog. findViewById(R.id.btn_ok);
				Button btn_cancel = (Button)dialog. findViewById(R.id.btn_cancel);
				if(isBanglaLanguage){
					text.setText("\u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7\u0986\u09aa\u09a8\u09be\u09b0 \u09e7\u09e7 \u09a1\u09bf\u099c\u09bf\u099f\u09c7\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09ae\u09cd\u09ac\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8");
					btn_ok.setText("ঠিক আছে");
					btn_cancel.setText("বাতিল");
				}

				// Same handler as the sign-up dialog's OK button except that there is no shortcut
				// for a number verified earlier: every attempt sends a fresh code.
				btn_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						userMobileNumber=edt_mobilenumber.getText().toString();
						if(userMobileNumber.startsWith("0")){
							userMobileNumber=userMobileNumber.substring(1);
						}

						if(edt_mobilenumber.getText().toString().length() ==0){
							edt_mobilenumber.requestFocus();
							edt_mobilenumber.setError(Html.fromHtml("<font color='red'>Please enter phone number</font>"));

						}
						else
						{
							TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
							if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
								Toast.makeText(Landing.this, "Sim not found, Please insert a SIM in your Phone/Tablet", Toast.LENGTH_SHORT).show();
							}else{
								if (mSmsReceiver != null)
									unregisterReceiver(mSmsReceiver);
								mSmsReceiver = new SmsReceiver(Landing.this);
								IntentFilter filter = new IntentFilter();
								filter.addAction("android.provider.Telephony.SMS_RECEIVED");
								registerReceiver(mSmsReceiver, filter);

								// four-digit verification code
								SecureRandom r = new SecureRandom();
								int i = r.nextInt(10); 
								int j = r.nextInt(10);
								int k = r.nextInt(10);
								int l = r.nextInt(10);
								mMobileVerificationText = Integer.toString(i)+Integer.toString(j)+
										Integer.toString(k)+Integer.toString(l);
								
								if(Utils.isNetworkAvailable(getApplicationContext())){
									new OtpVerification().execute();
									}else{
										AlertDialog.Builder alert = new AlertDialog.Builder(Landing.this);
										alert.setMessage("Please connect to an active internet connection");
										alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int id) {
											}
										});
										alert.setCancelable(true);
										alert.show();
									}

								IntentFilter intentfilter = new IntentFilter();
								filter.addAction("android.provider.Telephony.SMS_RECEIVED");
								registerReceiver(mSmsReceiver, intentfilter);

								pDialog = new ProgressDialog(Landing.this);
								pDialog.setMessage("Verifying your number...");
								pDialog.setCancelable(false);
								pDialog.show();

								// if no SMS arrived within 10 seconds, ask for the code manually
								Handler handler = new Handler(); 
								handler.postDelayed(new Runnable() { 
									public void run() { 
										try{
											if(pDialog != null){
												pDialog.dismiss();
												if(phoneVerify == false){
													final Dialog otpdialog = new Dialog(Landing.this);
													otpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
													otpdialog.setContentView(R.layout.activity_dialog);
													TextView text = (TextView) otpdialog.findViewById(R.id.txt_desc);
													otp_mobilenumber = (EditText) otpdialog.findViewById(R.id.edt_mobilenumber);
													text.setText("Please Enter your OTP number.");					
													Button otp_ok = (Button)otpdialog. findViewById(R.id.btn_ok);
													Button otp_cancel = (Button)otpdialog. findViewById(R.id.btn_cancel);
													otp_ok.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															String otpValue = otp_mobilenumber.getText().toString();
															// On a match the number is saved as the login, the
															// verified flag is written and UserAutoLogin fetches
															// type and balance.
															if (mMobileVerificationText.equalsIgnoreCase(otpValue)) {
																PrefrenceData obj_PrefrenceData = new PrefrenceData();
																System.out.println("PREF_USER_LOGIN Saved in Prefrence "+
																		obj_PrefrenceData.savePrefrenceData(Constants.PREF_USER_LOGIN,userMobileNumber,Landing.this));
																PreferenceHandler.writeBoolean(Landing.this, AppStateConstInit.SPrefs.KEY_MOBILE_VERIFY, true);			
																new UserAutoLogin().execute();

															} else {

																if( pDialog != null){
																	pDialog.dismiss();
																}
																AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
																alertDialog2.setMessage("Your OTP number does not match!");
																alertDialog2.setIcon(R.drawable.logo);
																alertDialog2.setPositiveButton("Ok",
																		new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {
																		dialog.cancel();

																	}
																});
																alertDialog2.show();
															}
															otpdialog.dismiss();
														}
													});
													otp_cancel.setOnClickListener( new OnClickListener() {		
														@Override
														public void onClick(View arg0) {
															otpdialog.dismiss();		
														}
													});
													otpdialog.show();
												}
											}
										}catch(Exception e){e.printStackTrace();} 
									} 
								}, 10000);
							}
							dialog.dismiss();
						}
					}
				});
				btn_cancel.setOnClickListener( new OnClickListener() {		
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();		
					}
				});
				dialog.show();
			}
		}		
	}

	/**
	 * Returns the current local time as "yyyy-MM-dd HH:mm:ss"; a new SimpleDateFormat per call
	 * means no formatter instance is shared between callers.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateString(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return (sdf.format(date));
	}

	/**
	 * Switches the screen to Bangla: resets both wheels to their starting labels, loads the Bangla
	 * arrays and re-derives the indices, sets the header for the login state, recomputes the
	 * price, persists the language and shows the stored balance.
	 */
	private void setBanglaText() {
		txt_num1.setText("০");
		txt_num2.setText("১০");
		txt_num3.setText("২৫");
		txt_rednum1.setText("০");
		txt_rednum2.setText("১");
		txt_rednum3.setText("৩");
		// The header depends on the saved login: a greeting plus a logout label when present,
		// otherwise a login label and an empty second label.
		PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,	getApplicationContext());
		if(PREF_USER_LOGIN!=""){
			txt_signin.setText("স্বাগত"+PREF_USER_LOGIN+" | ");
			txt_signup.setText("লগআউট");
			mTvBalance.setVisibility(View.VISIBLE);
		}else{
			txt_signin.setText(" লগইন");
			txt_signup.setText("");
		}

		if(offername_ban!=""){
			txt_plantitle.setText(offername_ban);
		}else{
			txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan_bangla));
		}
		ValidityArray= getResources().getStringArray(R.array.validity_num_bangla);

		VolumeArray = getResources().getStringArray(R.array.volume_num_bangla);
		volumeindex= Arrays.asList(getResources().getStringArray(R.array.volume_num_bangla)).indexOf(String.valueOf(txt_num2.getText()));
		validityindex = Arrays.asList(getResources().getStringArray(R.array.validity_num_bangla)).indexOf(String.valueOf(txt_rednum2.getText()));
		mTvEnglish.setTextColor(getResources().getColor(android.R.color.black));
		mTvBangla.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
		btn_mynet.setText(getResources().getString(R.string.btn_make_mynet_bangla));
		btn_mynetbalance.setText(getResources().getString(R.string.btn_internet_balance_bangla));
		btn_topurl.setText(getResources().getString(R.string.btn_top_urls_bangla));
		mTvVolume.setText(getResources().getString(R.string.volume_bangla));
		mTvValidity.setText(getResources().getString(R.string.validity_bangla));
		mTvDays.setText("("+getResources().getString(R.string.days_bangla)+")");
		mTvMb.setText("("+getResources().getString(R.string.mb_bangla)+")");
		mTvMb2.setText(getResources().getString(R.string.mb_bangla));
		condition2.setText(getResources().getString(R.string.calculator_warn_bangla));
		condition1.setText(getResources().getString(R.string.internet_warn_bangla));
		// If volumeindex sits at or beyond nGreenEnd it moves back one, so the usage tables and
		// the price lookup below stay inside their ranges.
		if(volumeindex >= nGreenEnd && volumeindex > nGreenStart){
			volumeindex = volumeindex-1;
		}

		txt_details.setText("ব্রাউজিং :"+WebSurfingBangla[volumeindex-1]+" পেজ\n"+
				"গান ডাউনলোডঃ :"+SongDownloadBangla[volumeindex-1]+"\n"+
				"ইউটিউব ভিডিও : "+YouTubeVideoBangla[volumeindex-1]+" মিনিট");

		mTvHowToUse.setText("কিভাবে ব্যবহার করবেন "+VolumeArray[volumeindex]+" এমবি?");
		mTvVat.setText("* ১৫% ভ্যাটসহ");
		// Pricing is recomputed for the reset wheels, which also resets rechargeAmount to the
		// starting pack's charge.
		String[] parts = activationNumberBangla(volumeindex-1, validityindex-1).split("--");


		txt_activate.setText(parts[0]);
		tv_vat.setText(parts[1]);
		txt_datamb.setText("১০");
		txt_numdays.setText(ValidityArray[validityindex]+"\n"+getResources().getString(R.string.days_bangla));
		// Persisted so the next onCreate and CustomBaseAdapter.getView read the same language.
		PreferenceHandler.writeBoolean(this, AppStateConstInit.SPrefs.KEY_IS_BANGLA_LANGUAGE, isBanglaLanguage);
		txt_help.setText("সাহায্য");
		txt_link1.setText("গুগল");
		txt_link2.setText("\u0987\u09df\u09be\u09b9\u09c1");
		txt_link3.setText("\u0989\u0987\u0995\u09bf\u09aa\u09bf\u09a1\u09bf\u09af\u09bc\u09be");
		txt_link4.setText("ইউটিউব");
		txt_link5.setText("ফেসবুক");
		txt_link6.setText("বিডি নিউজ২৪");

		try {
			fianalNumberBalance = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_BALANCE,
					getApplicationContext());
			// A missing balance, or the text "null", is displayed as 0.
			if(fianalNumberBalance == null || fianalNumberBalance.equals("null")){
				fianalNumberBalance = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		mTvBalance.setText("ব্যালেন্স : "+fianalNumberBalance);
		mTvBalance.setTextColor(getResources().getColor(android.R.color.black));


	}

	/**
	 * English counterpart of setBanglaText with the same steps in the same order: reset labels,
	 * arrays and indices, header, pricing, persisted language and balance label.
	 */
	private void setEnglishText() {
		txt_num1.setText("0");
		txt_num2.setText("10");
		txt_num3.setText("25");	
		txt_rednum1.setText("0");
		txt_rednum2.setText("1");
		txt_rednum3.setText("3");	
		PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,	getApplicationContext());
		if(PREF_USER_LOGIN!=""){
			txt_signin.setText("Hi "+PREF_USER_LOGIN+" | ");
			txt_signup.setText("Logout");
			mTvBalance.setVisibility(View.VISIBLE);
		}else{
			txt_signin.setText(" Login");
			txt_signup.setText("");
		}

		if(offername_eng!=""){
			txt_plantitle.setText(offername_eng);
		}else{
			txt_plantitle.setText(getResources().getString(R.string.txt_internet_plan));
		}

		ValidityArray= getResources().getStringArray(R.array.validity_num);
		VolumeArray = getResources().getStringArray(R.array.volume_num);
		volumeindex= Arrays.asList(getResources().getStringArray(R.array.volume_num)).indexOf(String.valueOf(txt_num2.getText()));
		validityindex = Arrays.asList(getResources().getStringArray(R.array.validity_num)).indexOf(String.valueOf(txt_rednum2.getText()));
		mTvEnglish.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
		mTvBangla.setTextColor(getResources().getColor(android.R.color.black));
		btn_mynet.setText(getResources().getString(R.string.btn_make_mynet));
		btn_mynetbalance.setText(getResources().getString(R.string.btn_internet_balance));
		btn_topurl.setText(getResources().getString(R.string.btn_top_urls));
		mTvVolume.setText(getResources().getString(R.string.volume));
		mTvValidity.setText(getResources().getString(R.string.validity));
		mTvDays.setText("("+getResources().getString(R.string.days)+")");
		mTvMb.setText("("+getResources().getString(R.string.mb)+")");
		mTvMb2.setText(getResources().getString(R.string.mb));
		condition2.setText(getResources().getString(R.string.calculator_warn));
		condition1.setText(getResources().getString(R.string.internet_warn));
		// Same clamp as in setBanglaText, keeping volumeindex below nGreenEnd for the lookups that
		// follow.
		if(volumeindex >= nGreenEnd && volumeindex > nGreenStart){
			volumeindex = volumeindex-1;
		}

		txt_details.setText("Web Surfing :"+WebSurfing[volumeindex-1]+" pages"+"\n"+
				"Song Download: "+SongDownload[volumeindex-1]+"\n"+
				"YouTube Video : "+YouTubeVideo[volumeindex-1]+" min");
		mTvHowToUse.setText("How you can use "+VolumeArray[volumeindex]+" MB?");
		mTvVat.setText("* Including 15% Vat");
		String[] parts = activationNumberEnglish(volumeindex-1, validityindex-1).split("--");
		txt_activate.setText(parts[0]);
		tv_vat.setText(parts[1]);
		txt_datamb.setText("10");
		// English uses the singular "Day" when the validity index is 1.
		if(validityindex==1){
			txt_numdays.setText(ValidityArray[validityindex]+"\n"+"Day");
		}else{
			txt_numdays.setText(ValidityArray[validityindex]+"\n"+getResources().getString(R.string.days));
		}
		PreferenceHandler.writeBoolean(this, AppStateConstInit.SPrefs.KEY_IS_BANGLA_LANGUAGE, isBanglaLanguage);
		txt_help.setText("Help");
		txt_link1.setText("Google");
		txt_link2.setText("Yahoo");
		txt_link3.setText("WikiPedia");
		txt_link4.setText("YouTube");
		txt_link5.setText("FaceBook");
		txt_link6.setText("BdNews24");
		try {
			fianalNumberBalance = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_BALANCE,
					getApplicationContext());
			if(fianalNumberBalance == null || fianalNumberBalance.equals("null")){
				fianalNumberBalance = "0";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		mTvBalance.setText("Balance : "+fianalNumberBalance);
		mTvBalance.setTextColor(getResources().getColor(android.R.color.black));

	}

	/**
	 * Adapter for the offer list dialog: one row per RowItem with an activate button. The button
	 * checks login, number type and balance against the row's amount, then starts ActivateOffer;
	 * the chosen row's values pass through the activity's offerAmt and offeramount fields.
	 */
	public class CustomBaseAdapter extends BaseAdapter {
		Context context;
		List<RowItem> rowItems;
		RowItem rowItem;
		/**
		 * Shadows the activity's language flag; getView refreshes it from preferences, so the
		 * alerts follow the persisted language.
		 */
		boolean isBanglaLanguage = true;
		public CustomBaseAdapter(Context context, List<RowItem> items) {
			this.context = context;
			this.rowItems = items;
		}

		public int getCount() {

			return rowItems.size();	
		}
		public boolean isEnabled(int position) {
			return true;
		}
		public Object getItem(int position) {
			return rowItems.get(position);
		}
		/**
		 * Returns the position of the first row equal to the one at this position.
		 */
		public long getItemId(int position) {
			return rowItems.indexOf(getItem(position));
		}
		/* private view holder class */
		private class ViewHolder {
			ImageButton btn_activate;
			TextView txtDesc;
			TextView tv_offername;
		}
		public View getView(int position, View convertView, final ViewGroup parent) {
			ViewHolder holder = null;

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			isBanglaLanguage = PreferenceHandler.readBoolean(parent.getContext(), AppStateConstInit.SPrefs.KEY_IS_BANGLA_LANGUAGE, false);
			// Rows are recycled: a new view is inflated only when none is offered, and its holder
			// is kept in the view's tag for reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem_offers, null);
				holder = new ViewHolder();

				holder.tv_offername = (TextView) convertView
						.findViewById(R.id.tv_offername);

				holder.btn_activate = (ImageButton) convertView
						.findViewById(R.id.btn_activate);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			rowItem = (RowItem) getItem(position);
			if(isBanglaLanguage){
				holder.tv_offername.setText(rowItem.getOfferName());
			}else{
				holder.tv_offername.setText(rowItem.getOfferName());
			}    


			// The row position goes into the button's tag, so the listener reads the row at click
			// time even after the view has been recycled.
			holder.btn_activate.setTag(position);
			holder.btn_activate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					int position  = (Integer) view.getTag();
					rowItem = (RowItem) getItem(position);
					// The tapped row's values are copied into activity fields because
					// ActivateOffer and OfferPackSubDetails read them later.
					offerAmt=rowItem.getOfferValue();
					offeramount = rowItem.getAmount();
					PrefrenceData obj_PrefrenceData = new PrefrenceData();
					// A saved login is required; both outcomes close the offer dialog before
					// showing anything else.
					if((obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN, parent.getContext())) != ""){

						offerDialog.dismiss();
						
						String PREF_MOBILE_TYPE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_TYPE,
								parent.getContext());
						String PREF_MOBILE_BALANCE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_BALANCE,
								parent.getContext());
						// Postpaid numbers skip the balance check and only need a network
						// connection.
						if(PREF_MOBILE_TYPE.contains("postpaid")){
							if(Utils.isNetworkAvailable(getApplicationContext())){
								new ActivateOffer().execute();
							}else{
								AlertDialog.Builder alert = new AlertDialog.Builder(Landing.this);
								alert.setMessage("Please connect to an active internet connection");
								alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int id) {
									}
								});
								alert.setCancelable(true);
								alert.show();
							}
							
						}else{
							Log.d("Alex", "Mob balance is "+PREF_MOBILE_BALANCE+" recharge amount is "+rowItem.getAmount());
							// Prepaid needs a stored balance strictly greater than the row's
							// amount; example: balance 50 against amount 50 is refused with the
							// insufficient-balance alert.
							if(PREF_MOBILE_BALANCE.length() > 0 && Double.parseDouble(PREF_MOBILE_BALANCE) > Double.parseDouble(rowItem.getAmount())) {
								if(Utils.isNetworkAvailable(getApplicationContext())){
									new ActivateOffer().execute();
								}
								else{
									AlertDialog.Builder alert = new AlertDialog.Builder(Landing.this);
									alert.setMessage("Please connect to an active internet connection");
									alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int id) {
										}
									});
									alert.setCancelable(true);
									alert.show();
								}
								
							}else{
								
								AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(parent.getContext());
								if(isBanglaLanguage){
									alertDialog2.setMessage("\u09aa\u09cd\u09b0\u09bf\u09df \u0997\u09cd\u09b0\u09be\u09b9\u0995, \u098f\u0987 \u09aa\u09cd\u09af\u09be\u0995\u099f\u09bf \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u098f \u09af\u09a5\u09c7\u09b7\u09cd\u099f \u09aa\u09b0\u09bf\u09ae\u09be\u09a8 \u099f\u09be\u0995\u09be \u09a8\u09be\u0987\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09be\u09b2\u09be\u09a8\u09cd\u09b8 " +PREF_MOBILE_BALANCE+" \u099f\u09be\u0995\u09be, \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09ac\u09cd\u09af\u09be\u09b2\u09be\u09a8\u09cd\u09b8 \u0985\u09a8\u09c1\u09af\u09be\u09df\u09c0 \u09aa\u09cd\u09af\u09be\u0995 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8\u0964 \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6");
								}
								else{
									alertDialog2.setMessage(parent.getContext().getResources().getString(R.string.insufficientBalance));
								}
								alertDialog2.setIcon(R.drawable.logo);
								alertDialog2.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();

									}
								});
								alertDialog2.show();
							}
						}
					}else{
						// Without a login the dialog closes and an alert asks the user to log in.
						offerDialog.dismiss();
						AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(parent.getContext());
						if(isBanglaLanguage){
							alertDialog2.setMessage("\u09aa\u09cd\u09b0\u09bf\u09df \u0997\u09cd\u09b0\u09be\u09b9\u0995,\u0986\u09aa\u09a8\u09bf \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09c7\u09a8\u09a8\u09bf,\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0985\u09ab\u09be\u09b0\u099f\u09bf \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09c1\u09a8");
						}
						else{
							alertDialog2.setMessage("Dear User, You are not login, Please login to activate this offer pack.");
						}
						alertDialog2.setIcon(R.drawable.logo);
						alertDialog2.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();

							}
						});
						alertDialog2.show();
					}

				}
			});
			return convertView;
		}

	}
	

	/**
	 * Callback from SmsReceiver with the received messages. The work is posted through
	 * runOnUiThread because it touches dialogs, preferences and toasts and starts an AsyncTask.
	 * Each message whose body starts with the current code marks the number verified and starts
	 * UserAutoLogin; any other message only closes the wait dialog.
	 */
	@Override
	public void gotSms(final SmsMessage[] m) {
		Log.d(LOG_TAG, "OnReceive, number of messages: " + m.length);

		runOnUiThread(new Runnable() {
			public void run()
			{
				for (SmsMessage msg : m) {
					String num = msg.getOriginatingAddress();
					Log.d(LOG_TAG, num);
					String messageBody = msg.getMessageBody();

					// Prefix match: with code "0407", a body "0407 ..." passes and a body "4070"
					// does not.
					if (messageBody.startsWith(mMobileVerificationText)) {
						try {
							if(pDialog != null){
								pDialog.dismiss();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						PreferenceHandler.writeBoolean(Landing.this, AppStateConstInit.SPrefs.KEY_MOBILE_VERIFY, true);
						phoneVerify = true;
						Toast.makeText(getApplicationContext(), "Mobile number Authentication Successful",Toast.LENGTH_SHORT).show();
						new UserAutoLogin().execute();
					}else{
						// A non-matching message still closes the wait dialog; the 10-second timer
						// then finds pDialog set and phoneVerify false and offers manual entry.
						if(pDialog != null){
							pDialog.dismiss();
						}
					}
				}

			}

		});


	}

	/**
	 * Unregisters the SMS receiver still held from the last sign-in attempt before the activity
	 * goes away.
	 */
	@Override
	protected void onDestroy() {
		isActivityVisible =false;
		if (mSmsReceiver != null)
			unregisterReceiver(mSmsReceiver);
		super.onDestroy();
	}
	private void sendSMS(String phoneNumber, String message) {
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
				new Intent(SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					pDialog = ProgressDialog.show(Landing.this, "Waiting for Mobile \n number Authentication","", true);
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					pDialog.dismiss();
					Toast.makeText(getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show(); 
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					pDialog.dismiss();
					Toast.makeText(getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					pDialog.dismiss();
					Toast.makeText(getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					pDialog.dismiss();
					Toast.makeText(getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SENT));

		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_CANCELED:
					pDialog.dismiss();
					break; 
				}    
			} 
		}, new IntentFilter(DELIVERED)); 
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message + " (myNet verification code.)", sentPI, deliveredPI);
	}
	/**
	 * Fetches the current plans of the saved login, splits the reply into parallel lists, and
	 * shows them in mLvMyPlans through MyNetBalanceAdapter. Its progress dialog is pDialog, shared
	 * with other tasks.
	 */
	private class MyNetBalanceAsyncTask extends AsyncTask<Void,String,String> {

		String balanceurl, PREF_USER_LOGIN;
		final PrefrenceData obj_PrefrenceData = new PrefrenceData();
		{
			PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Landing.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();
			// A leading 0 is dropped from the login before it goes into the ANI parameter.
			if(PREF_USER_LOGIN.startsWith("0")){
				PREF_USER_LOGIN = PREF_USER_LOGIN.substring(1);
			}
			balanceurl = Constants.SERVER_URL+"/datapack/CheckCurrentPackWeb?ANI="+PREF_USER_LOGIN;

			String jsonStr = sh.makeServiceCall(balanceurl.trim(), 1);
			Log.d("Response: ", "> " + jsonStr);
			myNetBalanceResponse = jsonStr;
			// The outer bracket characters are removed and the rest is split on the literal "][".
			// Example: "[a,b][5,3][x][y][7,2]" gives five parts; names a and b, volumes 5 and 3,
			// validities 7 and 2. Pattern.quote is needed because brackets are regex
			// metacharacters.
			if(!jsonStr.equals("") && jsonStr!=null){
				// response is a run of bracketed lists: names][volumes][..][..][validities
				String[] responseArray = jsonStr.substring(1, jsonStr.length()-1).split(Pattern.quote("]["));
				// At least five parts are needed because validities come from part 4; fewer blank
				// the response so onPostExecute reports no active plans.
				if(responseArray.length>4){
					mPackNameArray = responseArray[0].split(Pattern.quote(","));		
					mRemainigVolumeArray = responseArray[1].split(Pattern.quote(","));		
					mValidityArray = responseArray[4].split(Pattern.quote(","));		
				}
				else{
					myNetBalanceResponse = "";
					jsonStr ="";
				}

			}
			return jsonStr;

		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Log.d("result is ", result);
			// The wait dialog closes before the list is filled.
			if(pDialog.isShowing()){
				pDialog.dismiss();
			}

			// A parsed reply gets a fresh adapter; an empty or unparsable one shows the "No active
			// plans." toast instead.
			if(myNetBalanceResponse !=null && !myNetBalanceResponse.equals("")){
				MyNetBalanceAdapter myNetBalanceAdapter = new MyNetBalanceAdapter(Landing.this, 1,null);
				mLvMyPlans.setAdapter(myNetBalanceAdapter);	
				mLvMyPlans.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Disallow the touch request for parent scroll on touch of child view
						v.getParent().requestDisallowInterceptTouchEvent(true);
						return false;
					}
				});
			}else{
				Toast.makeText(Landing.this, "No active plans.", Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Shows one row per entry of mPackNameArray, reading the pack name, remaining volume and
	 * validity from the three parallel arrays at the same position. It is created with a null item
	 * list, so getCount and getView use the activity's arrays instead.
	 */
	public class MyNetBalanceAdapter extends ArrayAdapter<String>{
		ArrayList<String> mPackNameList = new ArrayList<String>();
		Activity context;

		public MyNetBalanceAdapter(Activity context, int textViewResourceId,
				ArrayList<String> items) {
			 super(context, textViewResourceId, items);
			this.context = context;
			mPackNameList = items;
		}

		@Override
		public int getCount() {
			// Count follows the pack names; the volume and validity arrays may be shorter, which
			// getView tolerates.
			return mPackNameArray.length;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;
			ViewHolder viewHolder;
			if (v == null) {
				LayoutInflater vi = context.getLayoutInflater();
				v = vi.inflate(R.layout.listitem_my_balance, null);

				viewHolder = new ViewHolder();

				viewHolder.mTvPackName = (TextView) v.findViewById(R.id.tv_pack_name);
				viewHolder.mTvRemainingVolume = (TextView) v.findViewById(R.id.tv_volume);
				viewHolder.mTvValidity = (TextView) v.findViewById(R.id.tv_validity);

				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}

			// Fields are cleared first so a recycled row shows no text left over from its previous
			// position when an array runs short.
			viewHolder.mTvPackName.setText("");
			viewHolder.mTvRemainingVolume.setText("");
			viewHolder.mTvValidity.setText("");
			try {
				if (isBanglaLanguage) {
					viewHolder.mTvPackName.setText("পাকেজের নাম : "+mPackNameArray[position].trim());
					viewHolder.mTvRemainingVolume.setText("অবশিষ্ট ভলিউম : "+mRemainigVolumeArray[position].trim());
					viewHolder.mTvValidity.setText("\u09ae\u09c7\u09df\u09be\u09a6 : "+mValidityArray[position].trim());				
				} else {
					viewHolder.mTvPackName.setText("Pack Name : "+mPackNameArray[position].trim());
					viewHolder.mTvRemainingVolume.setText("Remaining Volume : "+mRemainigVolumeArray[position].trim());
					viewHolder.mTvValidity.setText("Validity : "+mValidityArray[position].trim());
				}
			} catch (Exception e) {
				// a field with missing data is left blank
			}
			return v;
		}

		class ViewHolder {
			public TextView mTvPackName;
			public TextView mTvRemainingVolume;
			public TextView mTvValidity;		
		}

	}

	/**
	 * Bills the pack selected on the wheels for the saved login and, on a non-empty reply, shows a
	 * success alert, refreshes the balance and reports the activation.
	 */
	private class ActivateNumber extends AsyncTask<Void,String,String> {
		String PREF_USER_LOGIN;

		final PrefrenceData obj_PrefrenceData = new PrefrenceData();		
		{
			PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN, getApplicationContext());	
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pActivateDialog = new ProgressDialog(Landing.this);
			pActivateDialog.setMessage("Activating your plan...");
			pActivateDialog.setCancelable(false);
			pActivateDialog.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			// The pack name always uses the English resource values at the current indices; with
			// the starting wheels showing 10 and 1 in English mode it is "myNet 10MB 1Day". Unlike
			// the pricing calls, these lookups use volumeindex and validityindex directly.
			if(isBanglaLanguage){
				String[] englishVolumes = getResources().getStringArray(R.array.volume_num);
				String[] englishValidities = getResources().getStringArray(R.array.validity_num);
				offerAmt = "myNet "+englishVolumes[volumeindex]+"MB "+englishValidities[validityindex]+"Day";
			}else{
				offerAmt = "myNet "+VolumeArray[volumeindex]+"MB "+ValidityArray[validityindex]+"Day";
			}
			try {
				// The pack name is URL-encoded because it contains spaces; UTF-8 is always
				// supported, so the catch does not run in practice.
				activateNumberUrl =Constants.SERVER_URL+"/datapackandroid/DataPackBilling?ANI="+PREF_USER_LOGIN+"&packname="+URLEncoder.encode(offerAmt, "UTF-8")+"&versioncode=16";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}


			String jsonStr = sh.makeServiceCall(activateNumberUrl,1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(pActivateDialog.isShowing()){
				pActivateDialog.dismiss();
			}
			// An empty reply counts as failure: the button is made clickable again and a retry
			// message is shown.
			if(result.trim().isEmpty()){
				ln_activate.setClickable(true);
				Toast.makeText(Landing.this, "Your plan could not be activated, please try again", Toast.LENGTH_SHORT).show();
				return;
			}
			AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
			if(isBanglaLanguage){
				alertDialog2.setMessage(getResources().getString(R.string.activatemessage_bangla));
			}else{
				alertDialog2.setMessage(getResources().getString(R.string.activatemessage));
			}
			// UserOfferLogin refreshes type and balance right away; PackSubDetails reports the
			// activation only after the OK tap, which also makes the button clickable again.
			new UserOfferLogin().execute();
			alertDialog2.setIcon(R.drawable.logo);
			alertDialog2.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					new PackSubDetails().execute();
					ln_activate.setClickable(true);
				}
			});
			alertDialog2.show();
		}

	}

	/**
	 * Logs out after a fixed two-second wait behind pDialog, then clears the saved login and the
	 * verified flags and returns the screen to the logged-out plan view.
	 */
	private class LogoutUser extends AsyncTask<Void,Void,Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Landing.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// Clearing both the saved login and the verified flag means the next sign-in starts
			// again from the code step.
			PREF_USER_LOGIN = "";
			obj_PrefrenceData.savePrefrenceData(Constants.PREF_USER_LOGIN,"",Landing.this);
			PreferenceHandler.writeBoolean(Landing.this, AppStateConstInit.SPrefs.KEY_MOBILE_VERIFY, false);
			phoneVerify = false;

			ln_mynetbalance.setVisibility(View.GONE);
			ln_mynet.setVisibility(View.VISIBLE);
			ln_top_url.setVisibility(View.GONE);
			btn_mynet.setBackgroundResource(R.drawable.buttondarkgrey);
			btn_mynetbalance.setBackgroundResource(R.drawable.buttonlightgrey);
			btn_topurl.setBackgroundResource(R.drawable.buttonlightgrey);
			condition2.setVisibility(View.VISIBLE);
			mTvBalance.setVisibility(View.GONE);
			if(isBanglaLanguage){
				txt_signin.setText(" লগইন  ");
				txt_signup.setText("");
			}else{
				txt_signin.setText(" Login ");
				txt_signup.setText("");
			}
			if(pDialog.isShowing())
			{
				pDialog.dismiss();
			}
		}

	}


	/**
	 * Reports a wheel-pack activation to the server with the login, pack name, rechargeAmount and
	 * balance; the reply is only logged.
	 */
	public class PackSubDetails extends AsyncTask<Void,String,String> {
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... arg0) {
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
			String PREF_MOBILE_TYPE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_TYPE,
					getApplicationContext());
			String PREF_MOBILE_BALANCE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_BALANCE,
					getApplicationContext());
			ServiceHandler sh = new ServiceHandler();
			
				try {
					// For postpaid numbers the userBalance parameter carries the stored type
					// string; prepaid numbers send the stored balance.
					if(PREF_MOBILE_TYPE.contains("postpaid")){
						packSubDetailsUrl = Constants.SERVER_URL+"/AndroidApi/PackSubDetails?msisdn="+PREF_USER_LOGIN+"&mode=android&planName="+URLEncoder.encode(offerAmt, "UTF-8")+"&appliedAmount="+rechargeAmount+"&userBalance="+PREF_MOBILE_TYPE+"&status=success&remarks=success";
					}else{
						packSubDetailsUrl = Constants.SERVER_URL+"/AndroidApi/PackSubDetails?msisdn="+PREF_USER_LOGIN+"&mode=android&planName="+URLEncoder.encode(offerAmt, "UTF-8")+"&appliedAmount="+rechargeAmount+"&userBalance="+PREF_MOBILE_BALANCE+"&status=success&remarks=success";
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
			String jsonStr = sh.makeServiceCall(packSubDetailsUrl,1);
			Log.d("Response: ", "> " + jsonStr);			
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

		}
	}
	/**
	 * Same report as PackSubDetails for a pack chosen from the offer list; the applied amount is
	 * the tapped row's offeramount instead of rechargeAmount.
	 */
	public class OfferPackSubDetails extends AsyncTask<Void,String,String> {
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... arg0) {
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());
			String PREF_MOBILE_TYPE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_TYPE,
					getApplicationContext());
			String PREF_MOBILE_BALANCE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_MOBILE_BALANCE,
					getApplicationContext());
			ServiceHandler sh = new ServiceHandler();
			
				try {
					if(PREF_MOBILE_TYPE.contains("postpaid")){
						packSubDetailsUrl = Constants.SERVER_URL+"/AndroidApi/PackSubDetails?msisdn="+PREF_USER_LOGIN+"&mode=android&planName="+URLEncoder.encode(offerAmt, "UTF-8")+"&appliedAmount="+offeramount+"&userBalance="+PREF_MOBILE_TYPE+"&status=success&remarks=success";
					}else{
						packSubDetailsUrl = Constants.SERVER_URL+"/AndroidApi/PackSubDetails?msisdn="+PREF_USER_LOGIN+"&mode=android&planName="+URLEncoder.encode(offerAmt, "UTF-8")+"&appliedAmount="+offeramount+"&userBalance="+PREF_MOBILE_BALANCE+"&status=success&remarks=success";
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
			String jsonStr = sh.makeServiceCall(packSubDetailsUrl,1);
			Log.d("Response: ", "> " + jsonStr);			
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

		}
	}
	/**
	 * Bills the offer chosen in the offer list, using the pack name left in offerAmt by the
	 * adapter, then shows a success alert that leads to OfferPackSubDetails.
	 */
	private class ActivateOffer extends AsyncTask<Void,String,String> 
	{
		final PrefrenceData obj_PrefrenceData = new PrefrenceData();
		/**
		 * Field initializer: the login is read when the task is constructed.
		 */
		String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
				getApplicationContext());
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pActivateoffdialog = new ProgressDialog(Landing.this);
			pActivateoffdialog.setMessage("Activating your offer plan...");
			pActivateoffdialog.setCancelable(false);
			pActivateoffdialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();

			try {
				activateOfferUrl =Constants.SERVER_URL+"/datapackandroid/DataPackBilling?ANI="+PREF_USER_LOGIN+"&packname="+URLEncoder.encode(offerAmt, "UTF-8")+"&versioncode=16";
				Log.d("offer pack activate url", "offer pack activate url");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}


			String jsonStr = sh.makeServiceCall(activateOfferUrl,1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(pActivateoffdialog.isShowing()){
				pActivateoffdialog.dismiss();
			}
			// An empty reply is treated as failure; no success alert and no report follow.
			if(result.trim().isEmpty()){
				Toast.makeText(Landing.this, "Your offer could not be activated, please try again", Toast.LENGTH_SHORT).show();
				return;
			}
			AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
			// Balance refresh starts at once; OfferPackSubDetails is sent only when the alert's OK
			// is tapped.
			new UserOfferLogin().execute();
			if(isBanglaLanguage){
				alertDialog2.setMessage(getResources().getString(R.string.activatemessage_bangla));
			}else{
				alertDialog2.setMessage(getResources().getString(R.string.activatemessage));
			}
			alertDialog2.setIcon(R.drawable.logo);
			alertDialog2.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					new OfferPackSubDetails().execute();

				}
			});
			alertDialog2.show();
		}

	}
	
	/**
	 * Registers the entered number with the server; used only on the sign-up path for a number
	 * verified before.
	 */
	public class UserSignUp extends AsyncTask<Void, String, String> {
		String signupurl;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Landing.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			signupurl = Constants.SERVER_URL+"/AndroidApi/SignUp?MSISDN="+userMobileNumber;
			String jsonStr = sh.makeServiceCall(signupurl,1);
			Log.d("Response: ", "> " + jsonStr);

			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(pDialog.isShowing())
			{
				pDialog.dismiss();
			}
			// An empty reply shows the not-authenticated alert; only a reply containing "status :
			// created" continues to UserAutoLogin, and any other reply ends the flow without a
			// message.
			if(result.trim().isEmpty()){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("You are not Authenticated user!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog2.show();		
			}

			else if (result.contains( "status : created")){
				new UserAutoLogin().execute();
			}
		}
	}
	
	/**
	 * Requests NumberStatus for the saved login after an activation and shows the refreshed
	 * balance. An empty reply shows the not-authenticated alert, and a reply containing "please
	 * update" offers the store page. Any other reply is parsed, the balance is saved and the
	 * header labels are updated.
	 */
	private class UserOfferLogin extends AsyncTask<Void,String,String> {


		String url;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			PREF_USER_LOGIN_VALUE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());

			ServiceHandler sh = new ServiceHandler();
			url = Constants.SERVER_URL+"/AndroidApi/NumberStatus?MSISDN="+PREF_USER_LOGIN_VALUE+"&versioncode="+16;
			String jsonStr = sh.makeServiceCall(url,1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;

		}

		@Override
		protected void onPostExecute(String result)
		{   super.onPostExecute(result);
		try{
			if(result.trim().isEmpty()){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("You are not Authenticated user!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog2.show();		
			}
			else if(result.contains("please update")){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("Please update app for better use!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent webIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + Landing.this.getPackageName()));
						Landing.this.startActivity(webIntent);

					}
				});
				alertDialog2.show();
			}
			else{

				txt_signup.setVisibility(View.VISIBLE);
				PrefrenceData obj_PrefrenceData = new PrefrenceData();
				// response looks like "type=...;balance=..."
				try{
					// Example: "type=postpaid;balance=1,250.50" yields type "postpaid" and balance
					// "1250.50" after the thousands commas are removed. A reply without ";" or "="
					// throws ArrayIndexOutOfBoundsException, which the inner catch turns into the
					// server-not-responding alert.
					userType = result.split(";");
					numberType = userType[0];
					MobileNumberType = numberType.split("=");
					finalNumberType = MobileNumberType[1]; 
					numberBalance = userType[1];
					MobileNumberBalance = numberBalance.split("=");
					fianalNumberBalance = MobileNumberBalance[1].replaceAll(",","");
					// Only the balance is saved here; the stored number type is left as it was.
					System.out.println("PREF_MOBILE_BALANCE Saved in Prefrence "+obj_PrefrenceData.savePrefrenceData(Constants.PREF_MOBILE_BALANCE,fianalNumberBalance,Landing.this));
					mTvBalance.setVisibility(View.VISIBLE);
					if(isBanglaLanguage){
						txt_signin.setText("স্বাগত "+PREF_USER_LOGIN_VALUE+" | ");
						txt_signup.setText("লগআউট");
						mTvBalance.setText("ব্যালেন্স : "+fianalNumberBalance);
						mTvBalance.setTextColor(getResources().getColor(android.R.color.black));
					}else{
						txt_signin.setText("Hi "+PREF_USER_LOGIN_VALUE+" | ");
						txt_signup.setText("Logout");
						mTvBalance.setText("Balance : "+fianalNumberBalance);
						mTvBalance.setTextColor(getResources().getColor(android.R.color.black));
					}

				}catch(Exception e)
				{
					e.printStackTrace();
					AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
					alertDialog2.setMessage("Server not responding, Please contact your system Administrator.");
					alertDialog2.setIcon(R.drawable.logo);
					alertDialog2.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					});
					alertDialog2.show();
				}


			}}catch(Exception e){}

		}

	}
	/**
	 * Same NumberStatus request and reply handling as UserOfferLogin, started from onCreate for a
	 * number verified on an earlier run; unlike UserOfferLogin it does not change the visibility
	 * of the second header label.
	 */
	private class UserActivityLogin extends AsyncTask<Void,String,String> {

		String url;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			PREF_USER_LOGIN_VALUE = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
					getApplicationContext());

			ServiceHandler sh = new ServiceHandler();
			url = Constants.SERVER_URL+"/AndroidApi/NumberStatus?MSISDN="+PREF_USER_LOGIN_VALUE+"&versioncode="+16;
			String jsonStr = sh.makeServiceCall(url,1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;

		}

		@Override
		protected void onPostExecute(String result)
		{   super.onPostExecute(result);
		try{
			if(result.trim().isEmpty()){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("You are not Authenticated user!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog2.show();		
			}
			else if(result.contains("please update")){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("Please update app for better use!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent webIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + Landing.this.getPackageName()));
						Landing.this.startActivity(webIntent);

					}
				});
				alertDialog2.show();
			}
			else{

				PrefrenceData obj_PrefrenceData = new PrefrenceData();
				// response looks like "type=...;balance=..."
				try{
					userType = result.split(";");
					numberType = userType[0];
					MobileNumberType = numberType.split("=");
					finalNumberType = MobileNumberType[1]; 
					numberBalance = userType[1];
					MobileNumberBalance = numberBalance.split("=");
					fianalNumberBalance = MobileNumberBalance[1].replaceAll(",","");
					System.out.println("PREF_MOBILE_BALANCE Saved in Prefrence "+obj_PrefrenceData.savePrefrenceData(Constants.PREF_MOBILE_BALANCE,fianalNumberBalance,Landing.this));
					mTvBalance.setVisibility(View.VISIBLE);
					if(isBanglaLanguage){
						txt_signin.setText("স্বাগত "+PREF_USER_LOGIN_VALUE+" | ");
						txt_signup.setText("লগআউট");
						mTvBalance.setText("ব্যালেন্স : "+fianalNumberBalance);
						mTvBalance.setTextColor(getResources().getColor(android.R.color.black));
					}else{
						txt_signin.setText("Hi "+PREF_USER_LOGIN_VALUE+" | ");
						txt_signup.setText("Logout");
						mTvBalance.setText("Balance : "+fianalNumberBalance);
						mTvBalance.setTextColor(getResources().getColor(android.R.color.black));
					}

				}catch(Exception e)
				{
					e.printStackTrace();
					AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
					alertDialog2.setMessage("Server not responding, Please contact your system Administrator.");
					alertDialog2.setIcon(R.drawable.logo);
					alertDialog2.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					});
					alertDialog2.show();
				}


			}}catch(Exception e){}

		}

	}
	
	/**
	 * Requests NumberStatus for the number just entered in the sign-in dialog and, on a usable
	 * reply, saves it as the login together with its type and balance, then updates the header. It
	 * is the common end of the SMS, manual code and sign-up paths.
	 */
	private class UserAutoLogin extends AsyncTask<Void,String,String> {
		String loginUrl;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Landing.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			// Uses userMobileNumber from the dialog rather than the saved login, since this
			// request is what confirms the login.
			loginUrl = Constants.SERVER_URL+"/AndroidApi/NumberStatus?MSISDN="+userMobileNumber+"&versioncode="+16;
			String jsonStr = sh.makeServiceCall(loginUrl,1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(pDialog.isShowing())
			{
				pDialog.dismiss();
			}
			try{
			
			if(result.trim().isEmpty()){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("You are not Authenticated user!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog2.show();		
			}
			else if(result.contains("please update")){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("Please update app for better use!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent webIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + Landing.this.getPackageName()));
						Landing.this.startActivity(webIntent);

					}
				});
				alertDialog2.show();
			}
			
			
			else{

				txt_signup.setVisibility(View.VISIBLE);
				PrefrenceData obj_PrefrenceData = new PrefrenceData();
				// The login is saved before parsing, so it persists even when the type and balance
				// cannot be read.
				System.out.println("PREF_USER_LOGIN Saved in Prefrence "+obj_PrefrenceData.savePrefrenceData(Constants.PREF_USER_LOGIN,userMobileNumber,Landing.this));
				// response looks like "type=...;balance=..."
				try{
					userType = result.split(";");
					numberType = userType[0];
					MobileNumberType = numberType.split("=");
					finalNumberType = MobileNumberType[1]; 
					numberBalance = userType[1];
					MobileNumberBalance = numberBalance.split("=");
					fianalNumberBalance = MobileNumberBalance[1].replaceAll(",","");
					// Both type and balance are stored; the activate checks later read the type
					// for "postpaid" and parse the balance.
					System.out.println("PREF_MOBILE_TYPE Saved in Prefrence "+obj_PrefrenceData.savePrefrenceData(Constants.PREF_MOBILE_TYPE, finalNumberType, Landing.this));
					System.out.println("PREF_MOBILE_BALANCE Saved in Prefrence "+obj_PrefrenceData.savePrefrenceData(Constants.PREF_MOBILE_BALANCE,fianalNumberBalance,Landing.this));
					String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(Constants.PREF_USER_LOGIN,
							getApplicationContext());
					mTvBalance.setVisibility(View.VISIBLE);
					if(isBanglaLanguage){
						txt_signin.setText("স্বাগত "+PREF_USER_LOGIN+" | ");
						txt_signup.setText("লগআউট");
						mTvBalance.setText("ব্যালেন্স : "+fianalNumberBalance);
						mTvBalance.setTextColor(getResources().getColor(android.R.color.black));
					}else{
						txt_signin.setText("Hi "+PREF_USER_LOGIN+" | ");
						txt_signup.setText("Logout");
						mTvBalance.setText("Balance : "+fianalNumberBalance);
						mTvBalance.setTextColor(getResources().getColor(android.R.color.black));
					}

				}catch(Exception e)
				{
					e.printStackTrace();
					AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
					alertDialog2.setMessage("Server not responding, Please contact your system Administrator.");
					alertDialog2.setIcon(R.drawable.logo);
					alertDialog2.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					});
					alertDialog2.show();
				}
			}
			}catch(Exception e){
				
			}

		}

	}

	/**
	 * Asks the server to text the current code to the entered number; the result matters only for
	 * the update notice.
	 */
	private class OtpVerification extends AsyncTask<Void,String,String> {
		String sendOtpUrl;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			otpProgressDialog = new ProgressDialog(Landing.this);
			otpProgressDialog.setMessage("Waiting for Mobile \n number Authentication");
			// Cancelable wait dialog, separate from pDialog, so dismissing it does not affect the
			// verification wait.
			otpProgressDialog.setCancelable(true);
			otpProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();	
			// The code travels in the message parameter and the number goes after a fixed prefix,
			// with its leading 0 already removed by the dialog handler.
			sendOtpUrl = Constants.SERVER_URL+"/AndroidApi/sendotp?msisdn=880" +userMobileNumber+"&message="+mMobileVerificationText+ "&versioncode="+16;
			String jsonStr = sh.makeServiceCall(sendOtpUrl,1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(otpProgressDialog.isShowing())
			{
				otpProgressDialog.dismiss();
			}
			
			// Only a "please update" reply is acted on; any other reply leaves completion to
			// gotSms or the 10-second timer.
			if(result.contains("please update")){

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Landing.this);
				alertDialog2.setMessage("Please update app for better use!");
				alertDialog2.setIcon(R.drawable.logo);
				alertDialog2.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent webIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + Landing.this.getPackageName()));
						Landing.this.startActivity(webIntent);

					}
				});
				alertDialog2.show();
			}

		}

	}
}
