/*
 * Checks the Launcher's screen: the GL preview sits first in its layout, each button starts the
 * expected screen or intent, and back finishes it. The store-page and share checks are shared with
 * SettingsTest, since both screens start the same intents.
 */
package com.draverel.valentine.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

	/**
	 * Clicks a view and returns the intent the Launcher started in response, as Robolectric
	 * recorded it.
	 */
	private Intent click(int id) {
		launcher.findViewById(id).performClick();
		return shadowOf(launcher).getNextStartedActivity();
	}

	static void assertStorePage(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store page is built from the package name.
		assertEquals(Uri.parse("market://details?id=com.draverel.valentine.heart"), intent.getData());
	}

	static void assertShare(Intent chooser, Context context) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, whose text is the app's name.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(context.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void opensWithThePreviewInItsLayout() {
		RelativeLayout previewLayout = launcher.findViewById(R.id.previewLayout);
		// The preview view is added as the layout's first child.
		assertSame(launcher.gameView, previewLayout.getChildAt(0));
	}

	@Test
	public void setWallpaperOpensThePickerOnTheWallpaper() {
		Intent intent = click(R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The picker is pointed at this app's Wallpaper service.
		assertEquals(new ComponentName(launcher, Wallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensSettings() {
		assertEquals(Settings.class.getName(), click(R.id.settings).getComponent().getClassName());
	}

	@Test
	public void rateOpensTheStorePage() {
		assertStorePage(click(R.id.rate));
	}

	@Test
	public void shareOffersTheAppsName() {
		assertShare(click(R.id.share), launcher);
	}

	@Test
	public void backLeavesTheLauncher() {
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}
}
