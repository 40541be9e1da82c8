package com.draverel.valentine.heart;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The program's start: the Launcher and the Wallpaper under Robolectric, each run for a few
 * seconds of frames, with the last frame written to target/launcher.png and target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		write(new GlHost(launcher.getGraphics()).frames(240), "launcher.png");
		Wallpaper wallpaper = Robolectric.buildService(Wallpaper.class).create().get();
		startEngine(wallpaper);
		write(new GlHost(wallpaper.getLiveWallpaper().getGraphics()).frames(240), "wallpaper.png");
	}

	/** Starts an engine of the service on its surface, as the system does. */
	static WallpaperService.Engine startEngine(Wallpaper wallpaper) {
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, GlHost.WIDTH, GlHost.HEIGHT);
		return engine;
	}

	private static void write(Pixmap frame, String name) {
		File file = new File("target", name).getAbsoluteFile();
		PixmapIO.writePNG(new FileHandle(file), frame);
		System.out.println("wrote " + file);
	}
}
