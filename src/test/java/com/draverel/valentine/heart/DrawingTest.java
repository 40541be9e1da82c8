/*
 * Checks what the App draws in the Launcher's preview by reading real frames from GlHost. It
 * covers the scene under default and stored settings, hearts leaving the list once past the top,
 * and the spawn interval from density and speed. It also covers a touch heart that appears, fades
 * and is removed. Pixel positions are y down in a 400 by 640 frame, and GlHost is built after
 * setup because it takes the Launcher's graphics.
 */
package com.draverel.valentine.heart;

import static com.draverel.valentine.heart.GlHost.BACKGROUND;
import static com.draverel.valentine.heart.GlHost.HEART;
import static com.draverel.valentine.heart.GlHost.PICTURE;
import static com.draverel.valentine.heart.GlHost.near;
import static com.draverel.valentine.heart.GlHost.rgb;
import static com.draverel.valentine.heart.GlHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Pixmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	private Launcher launcher;
	private GlHost host;

	private App startPreview() throws Exception {
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// The GL context and surface size are set here, after setup and before any frame is
		// requested.
		host = new GlHost(launcher.getGraphics());
		return (App) launcher.getApplicationListener();
	}

	/** The stored background around its window, the picture in it, and rising hearts. */
	static void assertScene(Pixmap frame, int bg) {
		// (200, 50) lies in the background border and (200, 320) inside the picture window;
		// background index 2 is the default.
		assertTrue(near(rgb(frame, 200, 50), BACKGROUND[bg]));
		assertTrue(near(rgb(frame, 200, 320), PICTURE));
		assertTrue(shows(frame, HEART[0]) || shows(frame, HEART[1]));
	}

	/** A touch at (150, 100), y down. */
	static MotionEvent touch(int action) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 150, 100, 0);
	}

	/** A heart's corner is at the touch point; its middle is 35 further. */
	static void assertTouchHeart(Pixmap frame) {
		// From the touch at (150, 100): 185 = 150 + 35 and 65 = 100 − 35.
		int heart = rgb(frame, 185, 65);
		assertTrue(near(heart, HEART[0]) || near(heart, HEART[1]));
	}

	/** The touch hearts in the list: they fade, the others rise. */
	private static long touchHearts(App app) {
		return app.update.heartsArrayList.stream().filter(heart -> heart.HEART_TYPE == NISH.HEART_ALPHA).count();
	}

	@Test
	public void drawsTheDefaultSceneAndDropsHeartsPastTheTop() throws Exception {
		App app = startPreview();
		// 180 frames, about three seconds, give hearts time to rise into view.
		assertScene(host.frames(180), 2);

		Hearts below = new Hearts(0), past = new Hearts(0);
		below.position.y = 600;
		// 642 is just past the 640-pixel frame height and 600 is still inside it; one frame is
		// enough for the list to drop the first and keep the second.
		past.position.y = 642;
		app.update.heartsArrayList.add(below);
		app.update.heartsArrayList.add(past);
		host.frames(1);
		assertTrue(app.update.heartsArrayList.contains(below));
		assertFalse(app.update.heartsArrayList.contains(past));
	}

	@Test
	public void storedSettingsAreDrawn() throws Exception {
		// Stored before the Launcher starts, so the App reads them at creation; with random type
		// off and type 0, only the first heart colour may appear.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("bg", "0")
				.putString("type", "0").putBoolean("randomhearttype", false).commit();
		startPreview();
		Pixmap frame = host.frames(180);
		assertScene(frame, 0);
		assertFalse(shows(frame, HEART[1]));
	}

	@Test
	public void spawnIntervalFollowsDensityAndSpeed() {
		NISH.heart_density = 6;
		int[][] speedAndInterval = { { 70, 1556 }, { 90, 1006 }, { 110, 556 } };
		for (int[] c : speedAndInterval) {
			NISH.heart_speed = c[0];
			// Constructing Update recomputes the static interval from NISH's current values; at
			// density 6, each speed step of 20 shortens it, from 1556 to 1006 to 556 ms.
			new Update(null);
			assertEquals(c[1], Update.elapsedTimeforhearts);
		}
	}

	@Test
	public void touchAddsOneHeartThatFadesAndIsDropped() throws Exception {
		App app = startPreview();
		// At most one touch heart each 150 ms, counted from the start.
		host.frames(12);
		launcher.gameView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertTouchHeart(host.frames(1));
		// Three frames after the press there is still exactly one touch heart.
		host.frames(2);
		assertEquals(1, touchHearts(app));

		launcher.gameView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		// About 52 frames after the release, the heart has faded to the background and been
		// removed from the list.
		assertTrue(near(rgb(host.frames(52), 185, 65), BACKGROUND[2]));
		assertEquals(0, touchHearts(app));
	}
}
