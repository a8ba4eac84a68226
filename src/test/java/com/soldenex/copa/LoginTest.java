/*
 * Exercises login from Landing: the number dialog, the one-time code the app asks the server to
 * send and its confirmation, either by an incoming SMS or typed into a second dialog after ten
 * seconds, plus sign-up, the balance refresh at start with its alerts, and logout. enterNumber
 * types into the dialog a view opens, sentCode pulls the code out of the logged sendotp request,
 * and smsPdu builds a raw SMS for the app's receiver. A logged-in state is judged by the greeting,
 * the shown balance and the saved number.
 */
package com.soldenex.copa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sac.prefrence.data.PrefrenceData;
import com.soldenex.copa.util.Constants;
import com.soldenex.copa.util.PreferenceHandler;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

	static final String STATUS = "/AndroidApi/NumberStatus";

	/// types the number into the number dialog that the view opens and presses OK
	static Dialog enterNumber(Landing landing, int view, String number) {
		click(landing, view);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_mobilenumber)).setText(number);
		dialog.findViewById(R.id.btn_ok).performClick();
		idle();
		return dialog;
	}

	/// the one-time code the app asked the server to send
	String sentCode() {
		// The sendotp request carries the typed number with 88 before it, and the code is four
		// digits.
		Matcher code = Pattern.compile("msisdn=8801711000001&message=(\\d{4})&versioncode=16")
				.matcher(requests("/AndroidApi/sendotp").get(0));
		assertTrue(code.find());
		return code.group(1);
	}

	void assertLoggedIn(Landing landing) {
		// The shown and saved number has its leading 0 dropped, and the balance loses its comma.
		assertEquals("Hi 1711000001 | ", text(landing, R.id.txt_signin));
		assertEquals("Balance : 1250.50", text(landing, R.id.txt_balance));
		assertTrue(shown(landing, R.id.txt_balance));
		assertEquals("1711000001", new PrefrenceData().getPrefrenceData(Constants.PREF_USER_LOGIN, context()));
	}

	@Test
	public void emptyNumberIsRefused() {
		Dialog dialog = enterNumber(start(), R.id.txt_signin, "");
		// The field gets an error and no request is made.
		assertNotNull(((EditText) dialog.findViewById(R.id.edt_mobilenumber)).getError());
		assertTrue(requests.isEmpty());
	}

	@Test
	public void codeBySmsLogsIn() {
		answers.put(STATUS, "type=prepaid;balance=1,250.50");
		Landing landing = start();
		enterNumber(landing, R.id.txt_signin, "01711000001");

		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The SMS text begins with the code; the app must find it there, mark the phone verified
		// and finish the login.
		sms.putExtra("pdus", new Object[] { smsPdu("8801700000000", sentCode() + " is your code") });
		landing.sendBroadcast(sms);
		idle();
		assertTrue(PreferenceHandler.readBoolean(context(), "KEY_MOBILE_VERIFY", false));
		assertLoggedIn(landing);
	}

	@Test
	public void codeTypedAfterTenSecondsLogsIn() {
		answers.put(STATUS, "type=prepaid;balance=1,250.50");
		Landing landing = start();
		enterNumber(landing, R.id.txt_signin, "01711000001");
		// Ten seconds of main-looper time must pass before the dialog for typing the code appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		Dialog codeDialog = ShadowDialog.getLatestDialog();
		((EditText) codeDialog.findViewById(R.id.edt_mobilenumber)).setText(sentCode());
		codeDialog.findViewById(R.id.btn_ok).performClick();
		idle();
		assertLoggedIn(landing);
	}

	@Test
	public void wrongCodeDoesNotMatch() {
		Landing landing = start();
		enterNumber(landing, R.id.txt_signin, "01711000001");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		Dialog codeDialog = ShadowDialog.getLatestDialog();
		// Picks a four-digit code that surely differs from the sent one.
		String wrong = sentCode().equals("0000") ? "1111" : "0000";
		((EditText) codeDialog.findViewById(R.id.edt_mobilenumber)).setText(wrong);
		codeDialog.findViewById(R.id.btn_ok).performClick();
		idle();
		assertEquals("Your OTP number does not match!", alertMessage());
		// No login is saved after a mismatch.
		assertEquals("", new PrefrenceData().getPrefrenceData(Constants.PREF_USER_LOGIN, context()));
	}

	@Test
	public void signUpOnAVerifiedPhoneLogsIn() {
		// With the phone already verified, sign-up skips the code and logs in from the server's
		// answer.
		PreferenceHandler.writeBoolean(context(), "KEY_MOBILE_VERIFY", true);
		answers.put("/AndroidApi/SignUp", "status : created");
		answers.put(STATUS, "type=prepaid;balance=1,250.50");
		Landing landing = start();
		enterNumber(landing, R.id.txt_signup, "01711000001");
		// Sign-up sends the number without its leading 0.
		assertTrue(requests.contains("/AndroidApi/SignUp?MSISDN=1711000001"));
		assertLoggedIn(landing);
	}

	@Test
	public void startRefreshesTheBalance() {
		loggedIn("1711000001", "prepaid", "10");
		answers.put(STATUS, "type=prepaid;balance=1,250.50");
		Landing landing = start();
		// Start re-reads the balance for the saved number and saves it back without the comma.
		assertTrue(requests(STATUS).get(0).endsWith("MSISDN=1711000001&versioncode=16"));
		assertLoggedIn(landing);
		assertEquals("1250.50", new PrefrenceData().getPrefrenceData(Constants.PREF_MOBILE_BALANCE, context()));
	}

	@Test
	public void startWithAnUnknownNumberOrAnOldVersionAlerts() {
		// No status answer is set for this number, so the empty body is read as not authenticated;
		// "please update" then asks for an update.
		loggedIn("1711000009", "prepaid", "10");
		start();
		assertEquals("You are not Authenticated user!", alertMessage());

		answers.put(STATUS, "please update");
		start();
		assertEquals("Please update app for better use!", alertMessage());
	}

	@Test
	public void logoutBringsBackLoginAndTheNextSignUpNeedsACode() {
		loggedIn("1711000001", "prepaid", "10");
		answers.put(STATUS, "type=prepaid;balance=1,250.50");
		Landing landing = start();
		// While logged in, the sign-in label logs out on click.
		click(landing, R.id.txt_signin);
		assertEquals(" Login ", text(landing, R.id.txt_signin));
		assertFalse(shown(landing, R.id.txt_balance));
		assertEquals("", new PrefrenceData().getPrefrenceData(Constants.PREF_USER_LOGIN, context()));

		// Sign-up now asks for a code instead of calling SignUp, so logout must also have cleared
		// the verified flag.
		enterNumber(landing, R.id.txt_signup, "01711000002");
		assertTrue(requests("/AndroidApi/SignUp").isEmpty());
		assertTrue(requests("/AndroidApi/sendotp").get(0).contains("msisdn=8801711000002&"));
		assertEquals("", new PrefrenceData().getPrefrenceData(Constants.PREF_USER_LOGIN, context()));
	}

	/// a GSM SMS-DELIVER PDU from the number, with the text in the 7-bit default alphabet
	static byte[] smsPdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		pdu.write(0x91); // international number
		// Digits are packed two per byte, low nibble first; an odd count pads the last high nibble
		// with F, so 13 digits ending in 0 end in the byte 0xF0.
		for (int i = 0; i < from.length(); i += 2) {
			int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
			pdu.write(high << 4 | (from.charAt(i) - '0'));
		}
		pdu.write(0x00); // protocol
		pdu.write(0x00); // 7-bit default alphabet
		pdu.writeBytes(new byte[] { 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00 }); // 2026-12-16 12:34:00
		// The user-data length counts septets, one per character.
		pdu.write(text.length());
		int bits = 0, buffer = 0;
		for (char c : text.toCharArray()) {
			// Each 7-bit character is placed above the bits still pending and full bytes leave low
			// bits first: "ab" (0x61, 0x62) makes 0x3161, writes 0x61 and keeps 6 bits, 0x31.
			buffer |= (c & 0x7F) << bits;
			bits += 7;
			while (bits >= 8) {
				pdu.write(buffer & 0xFF);
				buffer >>>= 8;
				bits -= 8;
			}
		}
		// Leftover bits short of a byte go out as one last padded byte.
		if (bits > 0) {
			pdu.write(buffer);
		}
		return pdu.toByteArray();
	}
}
