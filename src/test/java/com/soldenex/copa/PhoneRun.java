package com.soldenex.copa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, under Robolectric: the manifest's launcher entry SplashScreen (or the
 * one named by -Dlauncher=ComplaintBox), then each screen it opens, and prints the texts of the screen it
 * comes to. Not one of the tests: run it with
 * mvn -q test -Dtest=PhoneRun -Dcopa.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRun {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(main, 0);
		Activity screen = null;
		for (ResolveInfo entry : entries) {
			if (entry.activityInfo.name.endsWith("." + System.getProperty("launcher", "SplashScreen"))) {
				screen = open(main.setClassName(app, entry.activityInfo.name));
			}
		}
		for (int tick = 0; tick < 100; tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = open(next);
			}
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		System.out.println("-> " + intent.getComponent().getClassName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
