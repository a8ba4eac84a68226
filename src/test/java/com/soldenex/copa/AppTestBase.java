/*
 * Sets up each test: a local HTTP server started before and stopped after every test, SERVER_URL
 * pointed at it so the app's ServiceHandler calls land there, and AsyncTask work run inline.
 * Helpers then start Landing, drive views by click or by touch, pump the main looper so posted
 * results show, read alert and view texts, filter the request log by path and write the saved
 * state a real login would leave.
 */
package com.soldenex.copa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sac.prefrence.data.PrefrenceData;
import com.soldenex.copa.util.Constants;
import com.soldenex.copa.util.PreferenceHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/// Runs the app under Robolectric against a server of the test's own on 127.0.0.1: each path answers
/// a set body ("" unless set) and every request is kept, decoded
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Keyed by the bare path; a concurrent map because the server thread reads it while the test
	 * writes.
	 */
	final Map<String, String> answers = new ConcurrentHashMap<>();
	/**
	 * Each entry is path, "?" and query, decoded; a request with no query ends in "?null".
	 */
	final List<String> requests = new CopyOnWriteArrayList<>();
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back below for SERVER_URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(URLDecoder.decode(exchange.getRequestURI().getRawPath() + "?"
					+ exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8));
			byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
			// A length of -1 means no body at all, which ServiceHandler reads as "".
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// SERVER_URL is static, so it must be set before any activity starts a call.
		Constants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort();
		// background work runs at once, its results reach the screen when the main looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	Landing start() {
		// setup runs create, start and resume; the idle then delivers the results of the start-up
		// calls.
		Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
		idle();
		return landing;
	}

	Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs whatever is due on the main looper; without it posted results and dialogs never appear.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/// a finger's tap: a down and an up inside the view, which a view that is not clickable ignores
	static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Both events sit at (1,1) with time 0, so the up lands inside the view and counts as a
		// tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void pressOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null also when the latest alert was dismissed, so tests can check that none is on
		// screen.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/// the requests made to a path
	List<String> requests(String path) {
		List<String> made = new ArrayList<>();
		for (String request : requests) {
			// Matching on path plus "?" keeps a path from matching a longer one that starts with
			// it.
			if (request.startsWith(path + "?")) {
				made.add(request);
			}
		}
		return made;
	}

	/// the number is logged in as the app keeps it after a login
	void loggedIn(String number, String type, String balance) {
		PrefrenceData prefrenceData = new PrefrenceData();
		prefrenceData.savePrefrenceData(Constants.PREF_USER_LOGIN, number, context());
		prefrenceData.savePrefrenceData(Constants.PREF_MOBILE_TYPE, type, context());
		prefrenceData.savePrefrenceData(Constants.PREF_MOBILE_BALANCE, balance, context());
		// The verified flag is set as well, as after a completed code check.
		PreferenceHandler.writeBoolean(context(), "KEY_MOBILE_VERIFY", true);
	}
}
