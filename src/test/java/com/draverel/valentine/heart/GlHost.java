package com.draverel.valentine.heart;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the device's GPU and GL thread for libgdx's AndroidGraphics: a real OpenGL context from
 * Mesa (a hidden GLFW window through LWJGL 3) on the calling thread, and the renderer callbacks
 * called frame by frame, about 16 ms apart. An activity's pause is answered by the GLSurfaceView's
 * own thread, which still runs queued events without a display.
 */
public class GlHost {
	static final int WIDTH = 400, HEIGHT = 640;
	/** The placeholder art's colours: backgrounds bgA..bgE, hearts heartA and heartB, default picture. */
	static final int[] BACKGROUND = { 0x1E3CC8, 0x28A03C, 0x7828A0, 0xF08C14, 0x14AAAA };
	static final int[] HEART = { 0xFF69B4, 0xDC143C };
	static final int PICTURE = 0xFAE65A;
	private static long window;
	private final AndroidGraphics graphics;
	private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				if (method.getName().equals("glViewport"))
					GL11.glViewport((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
				return method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null;
			});

	public GlHost(Graphics graphics) throws Exception {
		this.graphics = (AndroidGraphics) graphics;
		if (window == 0) {
			GLFW.glfwInit();
			GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
			window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "", 0, 0);
			GLFW.glfwMakeContextCurrent(window);
			GL.createCapabilities();
		}
		Constructor<?> gl20 = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
		gl20.setAccessible(true);
		this.graphics.setGL20((GL20) gl20.newInstance());
		this.graphics.onSurfaceCreated(gl10, null);
		this.graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	/** Runs n frames and returns the last one, y down, opaque as a device's surface. */
	public Pixmap frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			Thread.sleep(16);
			graphics.onDrawFrame(gl10);
		}
		GL11.glFinish();
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, WIDTH, HEIGHT, true);
		for (int i = 3; i < pixels.length; i += 4)
			pixels[i] = (byte) 255;
		Pixmap pixmap = new Pixmap(WIDTH, HEIGHT, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		return pixmap;
	}

	/** The colour at (x, y), y down, as 0xRRGGBB. */
	public static int rgb(Pixmap pixmap, int x, int y) {
		return pixmap.getPixel(x, y) >>> 8;
	}

	/** Whether each channel is within 12 of the expected colour. */
	public static boolean near(int rgb, int expected) {
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs((rgb >> shift & 255) - (expected >> shift & 255)) > 12)
				return false;
		return true;
	}

	static boolean shows(Pixmap pixmap, int expected) {
		for (int y = 0; y < HEIGHT; y++)
			for (int x = 0; x < WIDTH; x++)
				if (near(rgb(pixmap, x, y), expected))
					return true;
		return false;
	}
}
