package com.soldenex.copa;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.soldenex.copa.util.AppStateConstInit;
import com.soldenex.copa.util.Constants;

/// The app's launcher: shows the logo while it fetches the offer menu, then opens Landing with it
public class SplashScreen extends Activity {

	String jsondata;
	boolean isTimeOut = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		new OfferMenu().execute();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				isTimeOut = true;
				openLanding();
			}
		}, AppStateConstInit.Attribts.SPLASH_TIME_OUT);
	}

	/// opens Landing once the logo has been shown long enough and the offer menu has come
	private void openLanding() {
		if (isTimeOut && jsondata != null) {
			Intent intent = new Intent(SplashScreen.this, Landing.class);
			intent.putExtra("jsondata", jsondata);
			startActivity(intent);
			finish();
		}
	}

	private class OfferMenu extends AsyncTask<Void, String, String> {
		@Override
		protected String doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			String jsonStr = sh.makeServiceCall(Constants.SERVER_URL + "/AndroidApi/OfferMenu", 1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			jsondata = result;
			openLanding();
		}
	}
}
