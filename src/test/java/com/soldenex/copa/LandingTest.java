/*
 * Checks Landing's plan picker with no login: two wheels step through data volume and validity,
 * each step refreshing the price, the taxed price and the usage details, in English or in Bangla
 * digits and text. Also covers the language switch being saved for the next start, which parts
 * each tab shows, the link views opening a browser intent, the help screen's language and the
 * options menu.
 */
package com.soldenex.copa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.soldenex.copa.util.PreferenceHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class LandingTest extends AppTestBase {

	@Test
	public void startShowsTheFirstPlanInEnglish() {
		Landing landing = start();
		// First plan is 10 MB for 1 day at 2.40.
		assertEquals("10", text(landing, R.id.txt_num2));
		assertEquals("1", text(landing, R.id.txt_rednum2));
		assertEquals("Activate@TK 2.40", text(landing, R.id.txt_activate));
		// The figures fit 2.40 raised by 5% then 15%, plus 1% of 2.40: 2.52, 2.898, 2.922, shown
		// as 2.92.
		assertEquals("Tk 2.92 including 5%SD, 15%VAT,\n 1%SC", text(landing, R.id.tv_vat));
		assertEquals("Web Surfing :40 pages\nSong Download: 1\nYouTube Video : 1 min", text(landing, R.id.txt_details));
		// The login label keeps a leading space.
		assertEquals(" Login", text(landing, R.id.txt_signin));
	}

	@Test
	public void startShowsTheFirstPlanInBanglaWhenChosen() {
		PreferenceHandler.writeBoolean(context(), "KEY_IS_BANGLA_LANGUAGE", true);
		Landing landing = start();
		assertEquals("১০", text(landing, R.id.txt_num2));
		assertEquals("অ্যাক্টিভেট@ ২.৪০ টাকা", text(landing, R.id.txt_activate));
		assertTrue(text(landing, R.id.tv_vat).startsWith("২.৯২ টাকা"));
		assertTrue(text(landing, R.id.txt_details).startsWith("ব্রাউজিং :৪০ পেজ"));
	}

	@Test
	public void volumeWheelMovesThePlanAndStopsAtBothEnds() {
		Landing landing = start();
		// Up at the first step changes nothing: the wheel stops at its end.
		click(landing, R.id.btn_greenup);
		assertEquals("10", text(landing, R.id.txt_num2));

		click(landing, R.id.btn_greendown);
		// After one step down the three labels show the previous, current and next volume.
		assertEquals("10 25 50", text(landing, R.id.txt_num1) + " " + text(landing, R.id.txt_num2) + " " + text(landing, R.id.txt_num3));
		assertEquals("How you can use 25 MB?", text(landing, R.id.txt_smalldetails));
		assertEquals("Web Surfing :100 pages\nSong Download: 3\nYouTube Video : 2 min", text(landing, R.id.txt_details));
		assertEquals("Activate@TK 4.93", text(landing, R.id.txt_activate));
		assertEquals("Tk 6.00 including 5%SD, 15%VAT,\n 1%SC", text(landing, R.id.tv_vat));

		// Fifteen more steps run into the far end, where the wheel holds at 6144 MB for 170.
		for (int i = 0; i < 15; i++) {
			click(landing, R.id.btn_greendown);
		}
		assertEquals("6144", text(landing, R.id.txt_num2));
		assertEquals("Activate@TK 170", text(landing, R.id.txt_activate));

		// One step back gives 4096, the volume before the last, at 120.
		click(landing, R.id.btn_greenup);
		assertEquals("4096", text(landing, R.id.txt_num2));
		assertEquals("Activate@TK 120", text(landing, R.id.txt_activate));
	}

	@Test
	public void validityWheelMovesThePlanAndStopsAtBothEnds() {
		Landing landing = start();
		click(landing, R.id.btn_redup);
		assertEquals("1", text(landing, R.id.txt_rednum2));

		// Validity goes from 1 to 3 days and the price of the same 10 MB from 2.40 to 3.00.
		click(landing, R.id.btn_reddown);
		assertEquals("3", text(landing, R.id.txt_rednum2));
		assertEquals("3\nDays", text(landing, R.id.txt_numdays));
		assertEquals("Activate@TK 3.00", text(landing, R.id.txt_activate));

		for (int i = 0; i < 10; i++) {
			click(landing, R.id.btn_reddown);
		}
		assertEquals("30", text(landing, R.id.txt_rednum2));
		assertEquals("Activate@TK 4.70", text(landing, R.id.txt_activate));

		// The step before 30 days is 15, priced 4.13.
		click(landing, R.id.btn_redup);
		assertEquals("15", text(landing, R.id.txt_rednum2));
		assertEquals("Activate@TK 4.13", text(landing, R.id.txt_activate));
	}

	@Test
	public void languageSwitchIsKeptForTheNextStart() {
		Landing landing = start();
		// Switching language rewrites visible labels at once and is saved, so a fresh start shows
		// Bangla too.
		click(landing, R.id.tv_bangla);
		assertEquals("আমার প্ল্যান", text(landing, R.id.btn_mynetbalance));
		assertEquals("১০", text(landing, R.id.txt_num2));
		assertEquals("১০", text(start(), R.id.txt_num2));

		click(landing, R.id.tv_english);
		assertEquals("My Plans", text(landing, R.id.btn_mynetbalance));
		// Back in English, a new start shows the English price again.
		assertEquals("Activate@TK 2.40", text(start(), R.id.txt_activate));
	}

	@Test
	public void tabsShowTheirParts() {
		Landing landing = start();
		assertTrue(shown(landing, R.id.ln_mynet));
		assertFalse(shown(landing, R.id.ln_mynetbalance));
		assertFalse(shown(landing, R.id.ln_top_url));

		// The top-URL tab hides the plan part and condition1 with it; back on the plan tab both
		// return.
		click(landing, R.id.btn_topurl);
		assertFalse(shown(landing, R.id.ln_mynet));
		assertTrue(shown(landing, R.id.ln_top_url));
		assertFalse(shown(landing, R.id.condition1));

		click(landing, R.id.btn_mynet);
		assertTrue(shown(landing, R.id.ln_mynet));
		assertFalse(shown(landing, R.id.ln_top_url));
		assertTrue(shown(landing, R.id.condition1));
	}

	@Test
	public void linksOpenTheBrowser() {
		Landing landing = start();
		int[] links = { R.id.txt_link1, R.id.txt_link2, R.id.txt_link3, R.id.txt_link4, R.id.txt_link5, R.id.txt_link6 };
		String[] addresses = { "http://www.google.com", "http://www.yahoo.com/", "http://www.wikipedia.com/",
				"https://www.youtube.com/", "http://www.facebook.com/", "http://www.bdnews24.com/" };
		for (int i = 0; i < links.length; i++) {
			click(landing, links[i]);
			// getNextStartedActivity removes the intent it returns, so each pass checks the one
			// started by that click.
			Intent browser = shadowOf(landing).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(Uri.parse(addresses[i]), browser.getData());
		}
	}

	@Test
	public void helpOpensInTheChosenLanguage() {
		Landing landing = start();
		click(landing, R.id.tv_bangla);
		click(landing, R.id.txt_help);
		Intent intent = shadowOf(landing).getNextStartedActivity();
		// The started intent is replayed into Help, so the Bangla text proves the language choice
		// was passed on.
		Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
		assertEquals(context().getString(R.string.help_text_bangla), text(help, R.id.txt_helptext));
	}

	@Test
	public void optionsMenuOpens() {
		Landing landing = start();
		Menu menu = new RoboMenu(landing);
		assertTrue(landing.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		// Selecting the settings item reports it as handled.
		assertTrue(shadowOf(landing).clickMenuItem(R.id.action_settings));
	}
}
