/*
 * Exercises the offer menu flow on Robolectric: launching through SplashScreen into Landing, the
 * plan title taken from the menu for the chosen language, the offers dialog, and activating an
 * offer against the login, the balance and the billing answers. Each test puts canned answers by
 * request path into answers, drives the screens with launch, openOffers and activate, and then
 * checks the recorded requests, alerts, toasts and view texts. An answer put before launch
 * overrides launch's defaults. An answer put after launch reaches only the calls made later.
 */
package com.soldenex.copa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.soldenex.copa.util.AppStateConstInit;
import com.soldenex.copa.util.PreferenceHandler;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OffersTest extends AppTestBase {

	/**
	 * The bn entry has one offer and the en entry has two, and the tests count on those sizes. In
	 * the requests, offAmt is sent as packname and amt as appliedAmount: Social gives
	 * packname=Social 100MB 3Day and appliedAmount=19.
	 */
	static final String MENU = "{\"menu\":["
			+ "{\"lang\":\"bn\",\"offer name\":\"বিশেষ অফার\",\"offers\":["
			+ "{\"link\":\"/night\",\"offer\":\"রাতের অফার ১ জিবি\",\"amt\":\"49\",\"offAmt\":\"Night 1GB 7Day\"}]},"
			+ "{\"lang\":\"en\",\"offer name\":\"Special Offers\",\"offers\":["
			+ "{\"link\":\"/night\",\"offer\":\"Night 1GB, Tk 49\",\"amt\":\"49\",\"offAmt\":\"Night 1GB 7Day\"},"
			+ "{\"link\":\"/social\",\"offer\":\"Social 100MB, Tk 19\",\"amt\":\"19\",\"offAmt\":\"Social 100MB 3Day\"}]}]}";
	static final String BILLING = "/datapackandroid/DataPackBilling";

	/// starts the app from its launcher, which shows the logo, then opens the main screen with the offer menu
	Landing launch() {
		return launch(new Intent(context(), SplashScreen.class));
	}

	Landing launch(Intent opens) {
		// putIfAbsent keeps any answer a test set first; for example, an empty menu answer put
		// before launch stays empty.
		answers.putIfAbsent("/AndroidApi/OfferMenu", MENU);
		// The balance carries a thousands comma, so the app has to read amounts such as 1,250.50.
		answers.putIfAbsent("/AndroidApi/NumberStatus", "type=prepaid;balance=1,250.50");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, opens).setup().get();
		idle();
		// Until the splash delay has passed, the splash screen must not have opened the next
		// screen yet.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// Only advancing the main looper's clock by the full SPLASH_TIME_OUT lets the delayed
		// start of the next screen run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppStateConstInit.Attribts.SPLASH_TIME_OUT));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		// Landing is built from the intent that the splash screen sent, so anything carried in
		// that intent reaches it as it would on a phone.
		Landing landing = Robolectric.buildActivity(Landing.class, next).setup().get();
		idle();
		return landing;
	}

	/// taps the plan title and gives the rows of the offers dialog
	static ListView openOffers(Landing landing) {
		click(landing, R.id.textView1);
		// The click opens a dialog, so the latest dialog is the offers dialog that holds the list.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.offerlist);
	}

	static void activate(ListView offers, int position) {
		// With a null convertView, the adapter builds a fresh row, and clicking its button runs
		// whatever listener the adapter set on it. Positions follow the order in the menu: in
		// English, 0 is Night (49) and 1 is Social (19).
		offers.getAdapter().getView(position, null, offers).findViewById(R.id.btn_activate).performClick();
		idle();
	}

	@Test
	public void launcherOpensTheMainScreenWithTheOfferMenuName() {
		// Exactly one launcher entry must resolve to SplashScreen.
		assertEquals(1, context().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setClass(context(), SplashScreen.class), 0).size());
		assertEquals("Special Offers", text(launch(), R.id.textView1));

		// With the Bangla preference set, the next launch takes the title from the bn entry.
		PreferenceHandler.writeBoolean(context(), "KEY_IS_BANGLA_LANGUAGE", true);
		assertEquals("বিশেষ অফার", text(launch(), R.id.textView1));
	}

	@Test
	public void planTitleWithoutAnOfferMenuIsTheDefaultPlanText() {
		// An empty menu answer leaves the title at its default text.
		answers.put("/AndroidApi/OfferMenu", "");
		assertEquals("Internet Plan", text(launch(), R.id.textView1));
	}

	@Test
	public void planTitleOpensTheOffersOfTheChosenLanguage() {
		Landing landing = launch();
		ListView offers = openOffers(landing);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Special Offers", text(dialog.getWindow().getDecorView(), R.id.txt_offername));
		assertEquals(2, offers.getAdapter().getCount());
		View row = offers.getAdapter().getView(1, null, offers);
		assertEquals("Social 100MB, Tk 19", text(row, R.id.tv_offername));

		// After switching to Bangla, reopening the dialog lists the single bn offer.
		click(landing, R.id.tv_bangla);
		offers = openOffers(landing);
		assertEquals(1, offers.getAdapter().getCount());
		row = offers.getAdapter().getView(0, null, offers);
		assertEquals("রাতের অফার ১ জিবি", text(row, R.id.tv_offername));
	}

	@Test
	public void offerNeedsLogin() {
		// No loggedIn call has been made, so activating gives the login alert and no billing
		// request is sent.
		activate(openOffers(launch()), 0);
		assertEquals("Dear User, You are not login, Please login to activate this offer pack.", alertMessage());
		assertTrue(requests(BILLING).isEmpty());
	}

	@Test
	public void offerWithinTheBalanceIsActivated() {
		loggedIn("1711000001", "prepaid", "20");
		Landing landing = launch();
		// This is put after launch, so a balance of 1.00 can only be shown if the status is
		// fetched again during activation.
		answers.put("/AndroidApi/NumberStatus", "type=prepaid;balance=1.00");
		answers.put(BILLING, "success");
		// Offer 1 costs 19, which is under the 20 given to loggedIn, and the billing answer is
		// success.
		activate(openOffers(landing), 1);
		// The billing query carries the number as ANI, offAmt as packname and versioncode=16.
		assertEquals(BILLING + "?ANI=1711000001&packname=Social 100MB 3Day&versioncode=16", requests(BILLING).get(0));
		assertEquals(landing.getString(R.string.activatemessage), alertMessage());
		assertEquals("Balance : 1.00", text(landing, R.id.txt_balance));

		// Pressing OK sends the report: appliedAmount 19, userBalance 1.00 from the refetched
		// status, and the billing answer as both status and remarks.
		pressOk();
		assertEquals("/AndroidApi/PackSubDetails?msisdn=1711000001&mode=android&planName=Social 100MB 3Day&appliedAmount=19"
				+ "&userBalance=1.00&status=success&remarks=success", requests("/AndroidApi/PackSubDetails").get(0));
	}

	@Test
	public void offerAboveThePrepaidBalanceIsRefused() {
		loggedIn("1711000001", "prepaid", "20");
		// Offer 0 costs 49, which is above both the 20 given to loggedIn and the 20.00 balance.
		answers.put("/AndroidApi/NumberStatus", "type=prepaid;balance=20.00");
		ListView offers = openOffers(launch());
		activate(offers, 0);
		assertEquals(context().getString(R.string.insufficientBalance), alertMessage());
		pressOk();
		// Even with an empty third value, the same open list still refuses the offer, and no
		// billing request is ever made.
		loggedIn("1711000001", "prepaid", "");
		activate(offers, 0);
		assertEquals(context().getString(R.string.insufficientBalance), alertMessage());
		assertTrue(requests(BILLING).isEmpty());
	}

	@Test
	public void postpaidOfferNeedsNoBalanceAndItsFailedBillingIsNotReported() {
		loggedIn("1811000003", "postpaid", "0");
		// For a postpaid number, offer 0 (49) is billed even though 0 was given. No answer is put
		// for BILLING, so the failure toast is shown and no PackSubDetails report follows.
		activate(openOffers(launch()), 0);
		assertEquals(BILLING + "?ANI=1811000003&packname=Night 1GB 7Day&versioncode=16", requests(BILLING).get(0));
		assertEquals("Your offer could not be activated, please try again", ShadowToast.getTextOfLatestToast());
		assertTrue(requests("/AndroidApi/PackSubDetails").isEmpty());
	}

	@Test
	public void dailyReminderOpensTheMainScreenWithTheOfferMenu() throws Exception {
		start();
		AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The reminder repeats once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

		// Firing the alarm's PendingIntent and then idling lets its receiver post the
		// notification.
		alarm.operation.send();
		idle();
		NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Click here to view & activate best internet deals on mobile", shadowOf(reminder).getContentText());
		// The notification's content intent targets SplashScreen, so launch(opens) follows the
		// same path as the launcher.
		Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
		assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
		Landing landing = launch(opens);
		assertEquals("Special Offers", text(landing, R.id.textView1));
		assertEquals(2, openOffers(landing).getCount());
	}
}
