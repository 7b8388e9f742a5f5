/*
 * Gives tests a phone-like start. launcher resolves and starts the manifest's launch activity, and
 * next polls a screen for the activity it started, running main-thread work between polls, then
 * builds that activity. JobsTest chains these calls to move from screen to screen, and start runs
 * them once to print the first list. Every open builds its activity fully through Robolectric,
 * created through to visible.
 */
package com.callalio.glutenfreerecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, done under Robolectric as a phone's launcher does it: finds the MAIN/LAUNCHER
 * activity through the manifest, starts it, lets Splash's own thread set up the database and
 * hand over, opens the activity that Splash started and prints what that screen lists.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Activity screen = next(launcher());
		ListView list = screen.findViewById(R.id.lstTitle);
		System.out.println(screen.getClass().getSimpleName() + ":");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
	}

	/**
	 * Starts the activity that the manifest names MAIN/LAUNCHER. As on a phone, starting an
	 * activity that neither the manifest nor the system (its share chooser) has fails from then on.
	 */
	public static Activity launcher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// From here on, starting an activity that is not declared in the manifest throws, as it
		// does on a device.
		shadowOf(app).checkActivities(true);
		// The system chooser is registered by hand so that share can still start it once the
		// checks are on.
		ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
		// getLaunchIntentForPackage finds the MAIN/LAUNCHER activity in the manifest.
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Waits up to 10 s for the activity that from starts, and opens it. */
	public static Activity next(Activity from) throws Exception {
		Intent intent;
		// Polls every 100 ms up to 100 times, about 10 s in all. Idling the main looper between
		// polls runs work posted to the main thread, so a start posted from another thread can
		// happen.
		for (int i = 0; (intent = shadowOf(from).getNextStartedActivity()) == null; i++) {
			if (i == 100) {
				throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
			}
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return open(intent);
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
