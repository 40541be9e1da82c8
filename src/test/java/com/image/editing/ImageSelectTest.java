/*
 * Drives ImageSelect by answering the requests it starts: the pick, then the crop when a crop app
 * is registered. It checks that a picked or cropped picture reaches Assets and the preview, that
 * several crop apps are offered by title, and that a cancel changes nothing. Assets holds the
 * picture in static fields, so each test clears them afterwards.
 */
package com.image.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.badlogic.gdx.graphics.Texture;
import com.draverel.valentine.heart.Assets;
import com.draverel.valentine.heart.GlHost;
import com.draverel.valentine.heart.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectTest {
	private static final String CROP = "com.android.camera.action.CROP";
	/**
	 * setup runs onCreate, so the pick request is already waiting when a test starts.
	 */
	private final ImageSelect select = Robolectric.buildActivity(ImageSelect.class).setup().get();

	@After
	public void forgetThePicture() {
		// Static fields outlive the test, so clearing them keeps one test's picture from showing
		// in the next.
		Assets.mbit = null;
		Assets.imageArray = null;
	}

	private static Bitmap bitmap(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** A white picture in a file, as a gallery would hand it back. */
	private static Uri picture() throws Exception {
		File file = File.createTempFile("picture", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap(Color.WHITE).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** Answers the screen's latest request, which must have asked for the given action. */
	private void answer(String action, int resultCode, Intent result) {
		// Takes the oldest unanswered request, so answers must follow the order in which the
		// screen started them.
		Intent request = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(action, request.getAction());
		shadowOf(select).receiveResult(request, resultCode, result);
	}

	@Test
	public void pickedPictureShowsInThePreviewAfterItsResume() throws Exception {
		ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
		GlHost host = new GlHost(launcher.get().getGraphics());
		host.frames(2);
		// The Launcher is paused before the picture arrives, so its resume is what loads it.
		launcher.pause();
		answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(picture()));
		assertTrue(select.isFinishing());
		launcher.resume();
		// (200, 320) is inside the picture window; white is the picked picture, not the default
		// picture colour.
		assertTrue(GlHost.near(GlHost.rgb(host.frames(2), 200, 320), 0xFFFFFF));
		// Each resume loads it again and frees the texture of the load before.
		Texture shown = Assets.selectRegion.getTexture();
		launcher.pause().resume();
		assertTrue(GlHost.near(GlHost.rgb(host.frames(2), 200, 320), 0xFFFFFF));
		// A texture handle of 0 shows the earlier texture was disposed.
		assertEquals(0, shown.getTextureObjectHandle());
		// An App created afterwards shows it at once.
		GlHost next = new GlHost(Robolectric.buildActivity(Launcher.class).setup().get().getGraphics());
		// A new App reads the stored picture at creation, without needing a resume.
		assertTrue(GlHost.near(GlHost.rgb(next.frames(2), 200, 320), 0xFFFFFF));
	}

	private void installCropApp(Uri picture, String name) {
		ResolveInfo crop = new ResolveInfo();
		crop.activityInfo = new ActivityInfo();
		crop.activityInfo.packageName = "crop.app";
		crop.activityInfo.name = name;
		// The label is the title loadLabel returns for the chooser.
		crop.nonLocalizedLabel = name;
		// The ResolveInfo matches only a crop request with this picture and type, as doCrop builds
		// it.
		shadowOf(select.getPackageManager()).addResolveInfoForIntent(new Intent(CROP).setDataAndType(picture, "image/*"), crop);
	}

	@Test
	public void installedCropAppCropsThePicture() throws Exception {
		Uri picture = picture();
		installCropApp(picture, "Crop");
		answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(picture));

		Bitmap cropped = bitmap(Color.BLACK);
		// The crop answer returns the bitmap in the data extra, and that same instance must become
		// Assets.mbit.
		answer(CROP, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		assertSame(cropped, Assets.mbit);
		assertTrue(select.isFinishing());
	}

	@Test
	public void severalCropAppsAreOfferedByTitle() throws Exception {
		Uri picture = picture();
		installCropApp(picture, "First");
		installCropApp(picture, "Second");
		answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(picture));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Titles keep the order in which the apps were registered.
		assertEquals("Second", dialog.getListView().getItemAtPosition(1));
		shadowOf(dialog).clickOnItem(1);
		// Choosing item 1 starts the second app's activity.
		assertEquals("Second", shadowOf(select).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void cancelledPickChangesNothing() {
		// A cancel with no data finishes the screen before any crop or decode.
		answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_CANCELED, null);
		assertTrue(select.isFinishing());
		assertNull(Assets.mbit);
		assertNull(Assets.imageArray);
	}
}
