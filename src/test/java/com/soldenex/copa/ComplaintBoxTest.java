/*
 * Checks ComplaintBox: that it is a launcher entry, that it lists complaints kept in the local
 * database, and how sending a complaint and checking its response behave. Tests write rows
 * directly through SqlHandler, seed logins with loggedIn and set server answers by path, then
 * compare the alert text, the list rows and the stored date.
 */
package com.soldenex.copa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ComplaintBoxTest extends AppTestBase {

	/**
	 * Builds and resumes the activity, then idles so its list and any posted results are on
	 * screen.
	 */
	ComplaintBox open() {
		ComplaintBox box = Robolectric.buildActivity(ComplaintBox.class).setup().get();
		idle();
		return box;
	}

	/// the rows of the complaint list as the list shows them
	static List<String> rows(ComplaintBox box) {
		ListView list = (ListView) box.findViewById(R.id.lst_complaint);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Getting each row view from the adapter reads what the list would draw without laying
			// the list out.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.txt_complaintnumber) + " / "
					+ text(row, R.id.txt_complaint));
		}
		return rows;
	}

	@Test
	public void opensFromItsLauncherEntryAndListsTheKeptComplaints() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
		List<String> entries = new ArrayList<>();
		for (ResolveInfo entry : context().getPackageManager().queryIntentActivities(main, 0)) {
			entries.add(entry.activityInfo.name);
		}
		assertTrue(entries.contains(ComplaintBox.class.getName()));

		// The row is inserted before the activity opens, so the shown list must come from the
		// database.
		new SqlHandler(context()).executeQuery("INSERT INTO COMPLAINT(complaintnumber,complaint,complaintdate) values ('12341','No signal','2026-12-01')");
		assertEquals("[Complaint Number: 12341 / Complaint: No signal]", rows(open()).toString());
	}

	@Test
	public void postingWhileNotLoggedInAsksForLogin() {
		ComplaintBox box = open();
		((EditText) box.findViewById(R.id.edt_compaint)).setText("No signal");
		click(box, R.id.btn_complaintsubmit);
		assertEquals("Your are not login, Please login! ", alertMessage());
		// Without login the alert asks for one and no request is sent.
		assertTrue(requests.isEmpty());
	}

	@Test
	public void complaintIsSentKeptAndListed() {
		loggedIn("1711000001", "prepaid", "10");
		// ErrorCode "0" is the answer taken as success for a new complaint.
		answers.put("/copaandroidcomplain/compbox", "{\"ErrorCode\":\"0\"}");
		ComplaintBox box = open();
		((EditText) box.findViewById(R.id.edt_compaint)).setText("Data is slow, it's bad");
		click(box, R.id.btn_complaintsubmit);

		String request = requests("/copaandroidcomplain/compbox").get(0);
		// The complaint id is made by the app, so only the prefix and the query's end are fixed;
		// spaces and the apostrophe come back decoded.
		assertTrue(request, request.startsWith("/copaandroidcomplain/compbox?msisdn=1711000001&compid="));
		assertTrue(request, request.endsWith("&query=Data is slow, it's bad"));
		// Pulls the generated id out so the alert and the list row can be checked against it.
		String number = request.replaceAll(".*compid=(\\d+)&.*", "$1");
		assertEquals("Your Complaint submit successfully \n Your Complaint number is " + number, alertMessage());
		assertEquals("[Complaint Number: " + number + " / Complaint: Data is slow, it's bad]", rows(box).toString());
		Cursor kept = new SqlHandler(context()).selectQuery("SELECT complaintdate FROM COMPLAINT");
		assertTrue(kept.moveToFirst());
		// The date is stored as year-month-day digits.
		assertTrue(kept.getString(0).matches("\\d{4}-\\d{2}-\\d{2}"));
	}

	@Test
	public void emptyComplaintIsRefused() {
		loggedIn("1711000001", "prepaid", "10");
		ComplaintBox box = open();
		click(box, R.id.btn_complaintsubmit);
		// An empty text puts an error on the field and sends nothing.
		assertNotNull(((EditText) box.findViewById(R.id.edt_compaint)).getError());
		assertTrue(requests.isEmpty());
	}

	@Test
	public void responseIsCheckedByComplaintNumber() {
		loggedIn("1711000001", "prepaid", "10");
		ComplaintBox box = open();
		// Switches to the response form before the id is entered.
		click(box, R.id.txt_response);
		((EditText) box.findViewById(R.id.edt_responseid)).setText("12341");
		answers.put("/copaandroidcomplain/compresolve", "{\"ErrorCode\":\"0\",\"responsemsg\":\"Solved: tower repaired\"}");
		click(box, R.id.btn_responsesubmit);
		// The typed id goes out as compid with the saved number as msisdn, and responsemsg is
		// shown as the alert text.
		assertEquals("/copaandroidcomplain/compresolve?msisdn=1711000001&compid=12341", requests.get(0));
		assertEquals("Solved: tower repaired", alertMessage());

		((EditText) box.findViewById(R.id.edt_responseid)).setText("99");
		// Any other ErrorCode is reported as a wrong complaint number.
		answers.put("/copaandroidcomplain/compresolve", "{\"ErrorCode\":\"1\"}");
		click(box, R.id.btn_responsesubmit);
		assertEquals("You put a wrong Complaint number!", alertMessage());
	}
}
