package com.two.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the ad library's helpers: opens the app's store page, and shares the app's name.
 */
public class Utils {

	public static void rateThisApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	public static void share(Activity activity, String name) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, name);
		activity.startActivity(Intent.createChooser(send, name));
	}
}
