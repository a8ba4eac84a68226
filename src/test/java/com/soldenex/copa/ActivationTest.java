/*
 * Drives Landing's plan activation and current-plans parts end to end against the local server of
 * AppTestBase. Each test seeds a login through loggedIn, starts Landing, moves the plan wheel and
 * presses activate, then checks the decoded requests sent, the alert or toast shown and the usage
 * report that follows. The @Before answers make every number look prepaid with a balance of
 * 1,250.50 and make billing succeed; single tests override or remove them.
 */
package com.soldenex.copa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivationTest extends AppTestBase {

	static final String STATUS = "/AndroidApi/NumberStatus";
	static final String BILLING = "/datapackandroid/DataPackBilling";
	static final String REPORT = "/AndroidApi/PackSubDetails";
	static final String PACKS = "/datapack/CheckCurrentPackWeb";

	@Before
	public void knownNumbers() {
		// The comma in 1,250.50 must be dropped by the app, since the report expects
		// userBalance=1250.50.
		answers.put(STATUS, "type=prepaid;balance=1,250.50");
		answers.put(BILLING, "success");
	}

	@Test
	public void prepaidWithEnoughBalanceActivatesTheChosenPlan() {
		loggedIn("1711000001", "prepaid", "100");
		Landing landing = start();
		click(landing, R.id.btn_greendown);
		click(landing, R.id.ln_activate);

		// One step down on the volume wheel picks the 25 MB plan priced 4.93; the pack name is
		// compared decoded, spaces included.
		assertEquals(BILLING + "?ANI=1711000001&packname=myNet 25MB 1Day&versioncode=16", requests(BILLING).get(0));
		assertEquals(landing.getString(R.string.activatemessage), alertMessage());
		// Start makes one status call, so activation makes the second one before billing.
		assertEquals(2, requests(STATUS).size());
		// The usage report waits until the success alert is confirmed.
		assertTrue(requests(REPORT).isEmpty());
		pressOk();
		// appliedAmount is the untaxed price of the plan, and status and remarks echo the billing
		// answer.
		assertEquals(REPORT + "?msisdn=1711000001&mode=android&planName=myNet 25MB 1Day&appliedAmount=4.93"
				+ "&userBalance=1250.50&status=success&remarks=success", requests(REPORT).get(0));
	}

	@Test
	public void prepaidWithTooLowBalanceIsRefusedEachTime() {
		loggedIn("1711000001", "prepaid", "2.00");
		// The status answer keeps the refreshed balance at 2.00, below the 2.40 price of the first
		// plan.
		answers.put(STATUS, "type=prepaid;balance=2.00");
		Landing landing = start();
		tap(landing, R.id.ln_activate);
		assertEquals(landing.getString(R.string.insufficientBalance), alertMessage());
		pressOk();
		tap(landing, R.id.ln_activate);
		assertEquals(landing.getString(R.string.insufficientBalance), alertMessage());
		pressOk();
		// An empty saved balance is refused the same way, and billing is never called across all
		// three tries.
		loggedIn("1711000001", "prepaid", "");
		tap(landing, R.id.ln_activate);
		assertEquals(landing.getString(R.string.insufficientBalance), alertMessage());
		assertTrue(requests(BILLING).isEmpty());
	}

	@Test
	public void failedBillingIsNeitherShownNorReportedAsActivated() {
		loggedIn("1711000001", "prepaid", "100");
		// With no answer set the server sends an empty body, which the app must treat as a failed
		// billing.
		answers.remove(BILLING);
		Landing landing = start();
		tap(landing, R.id.ln_activate);
		assertEquals(1, requests(BILLING).size());
		assertEquals("Your plan could not be activated, please try again", ShadowToast.getTextOfLatestToast());
		// Failure shows a toast instead of the alert, and the next tap bills again without any
		// report.
		assertEquals(null, alertMessage());
		tap(landing, R.id.ln_activate);
		assertEquals(2, requests(BILLING).size());
		assertTrue(requests(REPORT).isEmpty());
	}

	@Test
	public void postpaidIsActivatedWithoutBalanceCheckAndBanglaSendsTheEnglishPackNameButKeepsItsWheel() {
		// Postpaid with a zero balance still bills, so the balance check applies only to prepaid
		// numbers.
		loggedIn("1811000003", "postpaid", "0");
		Landing landing = start();
		click(landing, R.id.tv_bangla);
		click(landing, R.id.ln_activate);
		// Even in Bangla the billed pack name stays English.
		assertEquals(BILLING + "?ANI=1811000003&packname=myNet 10MB 1Day&versioncode=16", requests(BILLING).get(0));
		assertEquals(landing.getString(R.string.activatemessage_bangla), alertMessage());

		// The wheel still works after the switch: two steps down reach 50 MB, shown in Bangla
		// digits.
		click(landing, R.id.btn_greendown);
		click(landing, R.id.btn_greendown);
		assertEquals("৫০", text(landing, R.id.txt_num2));
	}

	@Test
	public void activatingWhileNotLoggedInOpensTheLoginDialogAndActivatesOnceLoggedIn() {
		Landing landing = start();
		// With no login the tap opens the number dialog and nothing reaches the server.
		tap(landing, R.id.ln_activate);
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertTrue(login.findViewById(R.id.edt_mobilenumber).isShown());
		assertTrue(requests.isEmpty());

		// After dismissing the dialog and seeding a login, the same tap bills the first plan.
		login.dismiss();
		loggedIn("1711000001", "prepaid", "100");
		tap(landing, R.id.ln_activate);
		assertEquals(BILLING + "?ANI=1711000001&packname=myNet 10MB 1Day&versioncode=16", requests(BILLING).get(0));
	}

	@Test
	public void currentPlansNeedLogin() {
		Landing landing = start();
		// My Plans without login shows an error text in place of a list and makes no call.
		click(landing, R.id.btn_mynetbalance);
		assertTrue(shown(landing, R.id.ln_mynetbalance));
		assertEquals(landing.getString(R.string.balanceerrormessage), text(landing, R.id.txt_mynetbalance));
		assertTrue(requests(PACKS).isEmpty());
	}

	@Test
	public void currentPlansListEachPack() {
		loggedIn("1711000001", "prepaid", "100");
		// The answer holds bracketed lists in parallel; two names give two rows, and row 1 takes
		// the second pack's name and validity.
		answers.put(PACKS, "[myNet 500MB 7Day,myNet 25MB 1Day][320 MB,25 MB][180 MB,0 MB][500 MB,25 MB][2026-12-22,2026-12-17]");
		Landing landing = start();
		click(landing, R.id.btn_mynetbalance);
		assertEquals(PACKS + "?ANI=1711000001", requests(PACKS).get(0));

		ListView plans = (ListView) landing.findViewById(R.id.lst_mybalance);
		assertEquals(2, plans.getAdapter().getCount());
		View row = plans.getAdapter().getView(1, null, plans);
		assertEquals("Pack Name : myNet 25MB 1Day", text(row, R.id.tv_pack_name));
		assertEquals("Remaining Volume : 25 MB", text(row, R.id.tv_volume));
		assertEquals("Validity : 2026-12-17", text(row, R.id.tv_validity));
	}

	@Test
	public void currentPlansWithoutPacks() {
		// No PACKS answer is set, so the empty body gives a toast instead of a list.
		loggedIn("1711000002", "prepaid", "2");
		Landing landing = start();
		click(landing, R.id.btn_mynetbalance);
		assertEquals("No active plans.", ShadowToast.getTextOfLatestToast());
	}
}
