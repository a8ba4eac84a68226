/*
 * Runs a screen with two modes, switched by tapping the two header texts: posting a new complaint,
 * and looking up the response to an earlier one. A post builds a complaint number and sends it to
 * the server on a background task, together with the stored login and the text. If the reply
 * carries ErrorCode "0", the complaint is stored in the local COMPLAINT table and the list is
 * redrawn from that table. A lookup sends the entered number and shows the server's responsemsg,
 * or a wrong-number alert for ErrorCode "1". Both tasks share the progress dialog field and
 * ErrorCode.
 */
package com.soldenex.copa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sac.prefrence.data.PrefrenceData;
import com.soldenex.copa.util.Constants;
import com.soldenex.copa.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintBox extends Activity implements OnClickListener{

	TextView txt_postquery,txt_response;
	EditText edt_compaint,edt_responseid;
	Button btn_complaintsubmit,btn_responsesubmit;
	LinearLayout ln_complaintsubmit,ln_responsesubmit;
	ListView lvCustomList;
	PrefrenceData obj_PrefrenceData;
	String PREF_USER_LOGIN;
	/**
	 * Shared by both tasks: each onPreExecute replaces it with a new dialog, and the matching
	 * onPostExecute dismisses whichever dialog is current.
	 */
	ProgressDialog pDialog;
	/**
	 * Holds the last ErrorCode parsed by either task; it is set in onPostExecute and checked right
	 * after.
	 */
	String ErrorCode;
	SqlHandler sqlHandler;
	/**
	 * Built in onClick just before complaintSubmit starts; the task sends it in the URL and writes
	 * the same value into the local row and the success message.
	 */
	String mComplaintID;
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_complain_box);
		txt_postquery = (TextView) findViewById(R.id.txt_postquery);
		txt_response = (TextView) findViewById(R.id.txt_response);
		edt_compaint = (EditText) findViewById(R.id.edt_compaint);
		edt_responseid = (EditText) findViewById(R.id.edt_responseid);
		btn_complaintsubmit = (Button) findViewById(R.id.btn_complaintsubmit);
		btn_responsesubmit = (Button) findViewById(R.id.btn_responsesubmit);
		ln_complaintsubmit = (LinearLayout) findViewById(R.id.ln_complaintsubmit);
		ln_responsesubmit = (LinearLayout) findViewById(R.id.ln_responsesubmit);
		lvCustomList = (ListView) findViewById(R.id.lst_complaint);
		txt_response.setTextColor(Color.BLACK);
		btn_complaintsubmit.setOnClickListener(this);
		btn_responsesubmit.setOnClickListener(this);
		txt_postquery.setOnClickListener(this);
		txt_response.setOnClickListener(this);
		// The response controls start hidden, so the screen opens in post mode until a header is
		// tapped.
		btn_responsesubmit.setVisibility(View.GONE);
		ln_responsesubmit.setVisibility(View.GONE);
		edt_responseid.setVisibility(View.GONE);
		// The handler must exist before showList runs, because showList queries it straight away.
		sqlHandler = new SqlHandler(this);
		showList();
		
	}
	/**
	 * Rebuilds the list from every row of COMPLAINT each time it is called, copying four columns
	 * by name into ComplaintListItems and giving the ListView a fresh adapter; an empty table
	 * gives an empty list. It runs at startup and after each successful server reply.
	 */
	private void showList() {
		
		ArrayList<ComplaintListItems> complaintList = new ArrayList<ComplaintListItems>();
		Cursor c1;
		String query = "SELECT * FROM COMPLAINT ";
		c1 = sqlHandler.selectQuery(query);

		if (c1 != null && c1.getCount() != 0) {
			if (c1.moveToFirst()) {
				do {
					ComplaintListItems complaintListItems = new ComplaintListItems();
					complaintListItems.setcomplaintid(c1.getString(c1.getColumnIndex("complaintid")));
					complaintListItems.setcomplaintnumber(c1.getString(c1.getColumnIndex("complaintnumber")));
					complaintListItems.setcomplaint(c1.getString(c1.getColumnIndex("complaint")));
					complaintListItems.setcomplaintdate(c1.getString(c1.getColumnIndex("complaintdate")));
					complaintList.add(complaintListItems);
				} while (c1.moveToNext());
			}
		}
		// The cursor is closed once the rows are copied, so the adapter works only from the copied
		// objects.
		c1.close();
		ComplaintListAdapter complaintListAdapter = new ComplaintListAdapter(ComplaintBox.this,complaintList);
		lvCustomList.setAdapter(complaintListAdapter);
	}
	@Override
	public void onClick(View v) {
		// The four checks are separate ifs, but a view matches at most one of them; the two header
		// taps swap which group of controls is visible and turn the chosen header green.
		if(v==txt_postquery){
			txt_response.setTextColor(Color.BLACK);
			txt_postquery.setTextColor(Color.GREEN);
			btn_responsesubmit.setVisibility(View.GONE);
			edt_responseid.setVisibility(View.GONE);
			ln_responsesubmit.setVisibility(View.GONE);
			
			edt_compaint.setVisibility(View.VISIBLE);
			btn_complaintsubmit.setVisibility(View.VISIBLE);
			ln_complaintsubmit.setVisibility(View.VISIBLE);
		}
		if(v==txt_response){
			txt_postquery.setTextColor(Color.BLACK);
			txt_response.setTextColor(Color.GREEN);
			btn_complaintsubmit.setVisibility(View.GONE);
			ln_complaintsubmit.setVisibility(View.GONE);
			edt_compaint.setVisibility(View.GONE);
			btn_responsesubmit.setVisibility(View.VISIBLE);
			edt_responseid.setVisibility(View.VISIBLE);
			ln_responsesubmit.setVisibility(View.VISIBLE);
		}
		/*------------------------------BUTTON RESPONSE VIEW----------------------*/
		/************************************************************************
		 * This is for Response Push the button
		 ***********************************************************************/
		if(v==btn_responsesubmit){
			// No request is made offline; the alert's OK button only closes the alert.
			if(Utils.isNetworkAvailable(getApplicationContext()))
    		{
				
				new complaintResponse().execute();
		    }	
			else
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(
						ComplaintBox.this);
				alert.setMessage("Please connect to an active internet connection");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				alert.setCancelable(true);
				alert.show();
			}
		}
		/************************************************************************
		 * This is for Complaint Push the button
		 ***********************************************************************/
		if(v==btn_complaintsubmit){
			// The login is read fresh on each press; the alert branch asks the user to log in, and
			// the other branch builds an ID and submits.
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			if (obj_PrefrenceData.getPrefrenceData(
					Constants.PREF_USER_LOGIN,
					getApplicationContext()) == "") {
				AlertDialog.Builder alert = new AlertDialog.Builder(ComplaintBox.this);
				alert.setMessage("Your are not login, Please login! ");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) 
						{
						
						}
					});
			alert.setCancelable(true);
			alert.show();
			}
			else{
				// nextInt(9) gives 0 to 8, so the four draws form a four-digit prefix and the
				// current millisecond count follows it; for example, draws 3, 0, 7, 1 make the ID
				// start with "3071". A new ID replaces the old one on every press, even when the
				// text turns out to be empty.
				Random r = new Random();
				int i = r.nextInt(9);
				int j = r.nextInt(9);
				int k = r.nextInt(9);
				int l =r.nextInt(9);
				mComplaintID = Integer.toString(i)+Integer.toString(j)+Integer.toString(k)+Integer.toString(l)+System.currentTimeMillis();
				// An empty complaint puts an error on the field and sends nothing.
				if(edt_compaint.getText().toString().length()==0)
				{
					edt_compaint.requestFocus();
					edt_compaint.setError(Html.fromHtml("<font color='red'>Please put your Complaint!</font>"));
				}
				else{
					new complaintSubmit().execute();
				}
			}
			
		}
	}
	
	
	/***********************************************************************************************
	 * This is the Sub Class of asynchronous
	 ***********************************************************************************************/
	/************************************************************************
	 * This is for Query Submit the button
	 ***********************************************************************/
	private class complaintSubmit extends AsyncTask<Void, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each run replaces the shared pDialog, and this field is what onPostExecute later
			// dismisses.
			pDialog = new ProgressDialog(ComplaintBox.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(
					Constants.PREF_USER_LOGIN, getApplicationContext());
			String compaintMsg = edt_compaint.getText().toString();
			ServiceHandler sh = new ServiceHandler();
			// The login and the generated ID go into the query string unchanged, while the
			// complaint text passes through Uri.encode; for example, "no water" becomes
			// "no%20water".
			String complaintUrl =Constants.SERVER_URL+"/copaandroidcomplain/compbox?msisdn="+PREF_USER_LOGIN+"&compid="+mComplaintID+"&query="+Uri.encode(compaintMsg);
			String jsonStr = sh.makeServiceCall(complaintUrl,
					1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			JSONObject json;
			try {
				// A reply that isn't a JSON object, or has no ErrorCode, lands in the catch and
				// shows the server toast.
				json = new JSONObject(result);
				ErrorCode = json.getString("ErrorCode");
				// Only ErrorCode "0" changes anything; any other code just dismisses the dialog
				// with no message.
				if (ErrorCode.equalsIgnoreCase("0")) {
					Date cDate = new Date();
					// Only the device's local calendar day is stored, with no time of day.
					String fDate = new SimpleDateFormat("yyyy-MM-dd").format(cDate);
					// quotes in the complaint text are doubled so they stay inside the SQL literal
				    String query="INSERT INTO COMPLAINT(complaintnumber,complaint,complaintdate) values ('" + mComplaintID + "','" + edt_compaint.getText().toString().replace("'", "''")+ "','" + fDate + "')";
					sqlHandler.executeQuery(query);
					// Redraws from the table so the new row shows up.
					showList();
					// Clearing comes after the INSERT, because the INSERT reads its text from this
					// same field.
					edt_compaint.setText("");
					AlertDialog.Builder alert = new AlertDialog.Builder(
							ComplaintBox.this);
					alert.setMessage("Your Complaint submit successfully \n Your Complaint number is "+mComplaintID);
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) 
								{

								}
							});
					alert.setCancelable(true);
					alert.show();

				} 
				
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(ComplaintBox.this, "Server not responding, Please contact your system Administrator.", Toast.LENGTH_SHORT).show();
			}
			// Reached after both the success path and the JSON-error path, so the dialog closes in
			// either case.
			pDialog.dismiss();
		}
	}
	/************************************************************************
	 * This is for checking the Complaint Response
	 ***********************************************************************/
	private class complaintResponse extends AsyncTask<Void, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ComplaintBox.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			PrefrenceData obj_PrefrenceData = new PrefrenceData();
			String PREF_USER_LOGIN = obj_PrefrenceData.getPrefrenceData(
					Constants.PREF_USER_LOGIN, getApplicationContext());
			// The typed number is sent URL-encoded and doesn't have to match any locally stored
			// complaint.
			String responseid = edt_responseid.getText().toString();
			ServiceHandler sh = new ServiceHandler();
			String responseUrl =Constants.SERVER_URL+"/copaandroidcomplain/compresolve?msisdn="+PREF_USER_LOGIN+"&compid="+Uri.encode(responseid);
			String jsonStr = sh.makeServiceCall(responseUrl,
					1);
			Log.d("Response: ", "> " + jsonStr);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Unlike complaintSubmit, the dialog closes before parsing, so it is gone even when
			// the reply fails to parse.
			pDialog.dismiss();
			JSONObject json;
			try {
				json = new JSONObject(result);
				ErrorCode = json.getString("ErrorCode");
				if (ErrorCode.equalsIgnoreCase("0")) {
					// Redraws from the local table; this path adds no row to it.
					showList();
					String responseMessage = json.getString("responsemsg");
					edt_responseid.setText("");
					AlertDialog.Builder alert = new AlertDialog.Builder(
							ComplaintBox.this);
					alert.setMessage(responseMessage);
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) 
								{

								}
							});
					alert.setCancelable(true);
					alert.show();

				} 
				// Only codes "0" and "1" get an alert; any other code ends silently.
				if (ErrorCode.equalsIgnoreCase("1")) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							ComplaintBox.this);
					alert.setMessage("You put a wrong Complaint number!");
					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) 
								{

								}
							});
					alert.setCancelable(true);
					alert.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(ComplaintBox.this, "Server not responding, Please contact your system Administrator.", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
