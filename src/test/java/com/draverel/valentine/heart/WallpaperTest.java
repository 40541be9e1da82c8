/*
 * Runs the App in the wallpaper engine on a 400 by 640 surface and checks the default scene. It
 * then checks that a touch on the engine adds a touch heart, as a touch on the preview does.
 */
package com.draverel.valentine.heart;

import static org.junit.Assert.assertEquals;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void runsTheAppOnItsSurfaceAndTakesTouches() throws Exception {
		Wallpaper wallpaper = Robolectric.buildService(Wallpaper.class).create().get();
		WallpaperService.Engine engine = Start.startEngine(wallpaper);
		GlHost host = new GlHost(wallpaper.getLiveWallpaper().getGraphics());
		DrawingTest.assertScene(host.frames(180), 2);

		// A clear FLAG_NOT_TOUCHABLE bit in the engine's window flags means the engine takes touch
		// events.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		engine.onTouchEvent(DrawingTest.touch(MotionEvent.ACTION_DOWN));
		DrawingTest.assertTouchHeart(host.frames(1));
	}
}
