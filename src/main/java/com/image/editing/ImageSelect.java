package com.image.editing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.draverel.valentine.heart.Assets;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a picture, crops it with an installed crop app when there is one, and hands
 * it to the wallpaper. A cancelled pick or crop changes nothing.
 */
public class ImageSelect extends Activity {
	/**
	 * Request codes tell the two results apart in onActivityResult.
	 */
	private static final int PICK_FROM_FILE = 1;
	private static final int CROP_FROM_FILE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_FROM_FILE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty result of either request ends the screen; any request code other
		// than PICK_FROM_FILE is taken as the crop result.
		if (resultCode != RESULT_OK || data == null) {
			finish();
		} else if (requestCode == PICK_FROM_FILE) {
			doCrop(data.getData());
		} else {
			// The crop app returns the bitmap itself because doCrop asks for return-data.
			setImage((Bitmap) data.getParcelableExtra("data"));
		}
	}

	private void doCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("return-data", true);
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		// With no crop app installed, the picked image is decoded as is; a null decode still ends
		// the screen through setImage.
		if (list.isEmpty()) {
			try (InputStream stream = getContentResolver().openInputStream(uri)) {
				setImage(BitmapFactory.decodeStream(stream));
			} catch (IOException e) {
				e.printStackTrace();
				finish();
			}
			return;
		}
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();
		CharSequence[] titles = new CharSequence[list.size()];
		for (ResolveInfo res : list) {
			CropOption co = new CropOption();
			co.title = res.loadLabel(packageManager);
			co.icon = res.loadIcon(packageManager);
			// Each option gets its own copy of the crop request, pinned to that app's activity.
			co.appIntent = new Intent(intent);
			co.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			// The title goes in at the index the option is about to take, so titles[i] and
			// cropOptions.get(i) stay paired for the dialog's item index.
			titles[cropOptions.size()] = co.title;
			cropOptions.add(co);
		}
		// A single app is used without asking.
		if (cropOptions.size() == 1) {
			startActivityForResult(cropOptions.get(0).appIntent, CROP_FROM_FILE);
			return;
		}
		new AlertDialog.Builder(this).setTitle("Choose Crop App").setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				startActivityForResult(cropOptions.get(item).appIntent, CROP_FROM_FILE);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Dismissing the chooser ends the screen with nothing stored.
				finish();
			}
		}).show();
	}

	/**
	 * A running App builds its texture from the encoded image on its next resume.
	 */
	private void setImage(Bitmap bitmap) {
		// A null bitmap leaves any stored picture in place.
		if (bitmap != null) {
			Assets.mbit = bitmap;
			Assets.loadImage(bitmap);
		}
		finish();
	}
}
