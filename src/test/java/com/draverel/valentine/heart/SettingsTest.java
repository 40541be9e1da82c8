/*
 * Checks the Settings screen's preferences. A changed value must reach NISH and a running preview,
 * and the random-type box must enable the type list. The reset dialog either restores every
 * default and drops the picked picture or leaves everything as is. The share, rate and picture
 * entries must start their screens. Preferences are changed through the fragment's own Preference
 * objects, so stored values and listeners are updated as they would be by the user.
 */
package com.draverel.valentine.heart;

import static com.draverel.valentine.heart.GlHost.BACKGROUND;
import static com.draverel.valentine.heart.GlHost.near;
import static com.draverel.valentine.heart.GlHost.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.image.editing.ImageSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
	/**
	 * The preference fragment is placed in the activity's content view.
	 */
	private final PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
	private final SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);

	private void click(String key) {
		Preference preference = fragment.findPreference(key);
		// The listener is called directly rather than through the preference list's views.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	private CheckBoxPreference randomType() {
		return (CheckBoxPreference) fragment.findPreference("randomhearttype");
	}

	/** Changes every setting away from its default, as the user would. */
	private void changeAll() {
		String[][] values = { { "h_quan", "2" }, { "bg", "0" }, { "type", "0" }, { "speed", "110" }, { "size", "50.5" } };
		for (String[] value : values)
			((ListPreference) fragment.findPreference(value[0])).setValue(value[1]);
		randomType().setChecked(false);
	}

	/** Answers the reset dialog with one of its buttons. */
	private void reset(int button) {
		click("defaultsettings");
		// The dialog is the latest one Robolectric shows, opened by the click above.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to reset settings?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the button posted before the test reads the
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changeReachesNishAndTheRunningPreview() throws Exception {
		// A Launcher with a host gives a running App whose next frame must show the new
		// background.
		GlHost host = new GlHost(Robolectric.buildActivity(Launcher.class).setup().get().getGraphics());
		host.frames(2);
		((ListPreference) fragment.findPreference("bg")).setValue("4");
		// The change is applied to NISH as soon as the value is set, without restarting anything.
		assertEquals(4, NISH.background_Id);
		assertTrue(near(rgb(host.frames(1), 200, 50), BACKGROUND[4]));

		Preference type = fragment.findPreference("type");
		// The type list is disabled while the random-type box is checked, which is its default.
		assertFalse(type.isEnabled());
		randomType().setChecked(false);
		assertFalse(NISH.checkrandomHearts);
		assertTrue(type.isEnabled());
	}

	@Test
	public void backLeavesTheSettings() {
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void resetOkRestoresEveryDefaultAndDropsThePicture() {
		changeAll();
		// A picture is set first so the reset can be seen to clear it.
		Assets.mbit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		reset(AlertDialog.BUTTON_POSITIVE);
		// Stored defaults: density 6, background 2, type 1, speed 90, size 70.5 and random type
		// on; NISH holds the same values as numbers.
		assertEquals("6", stored.getString("h_quan", null));
		assertEquals("2", stored.getString("bg", null));
		assertEquals("1", stored.getString("type", null));
		assertEquals("90", stored.getString("speed", null));
		assertEquals("70.5", stored.getString("size", null));
		assertTrue(stored.getBoolean("randomhearttype", false));
		assertTrue(randomType().isChecked());
		assertEquals(6, NISH.heart_density);
		assertEquals(2, NISH.background_Id);
		assertEquals(1, NISH.heart_Id);
		assertEquals(90, NISH.heart_speed);
		assertEquals(70.5f, NISH.heartsize, 0);
		assertTrue(NISH.checkrandomHearts);
		assertNull(Assets.mbit);
	}

	@Test
	public void resetCancelKeepsTheSettings() {
		changeAll();
		// Cancel leaves both the stored values and NISH as changeAll set them.
		reset(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", stored.getString("bg", null));
		assertFalse(stored.getBoolean("randomhearttype", true));
		assertEquals(0, NISH.background_Id);
		assertFalse(NISH.checkrandomHearts);
	}

	@Test
	public void shareRateAndSelectImageStartTheirScreens() {
		click("share");
		LauncherTest.assertShare(shadowOf(settings).getNextStartedActivity(), settings);
		click("ratethisapp");
		LauncherTest.assertStorePage(shadowOf(settings).getNextStartedActivity());
		click("image_select");
		assertEquals(ImageSelect.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
