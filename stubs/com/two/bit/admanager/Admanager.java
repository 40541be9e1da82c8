package com.two.bit.admanager;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.view.View;

/**
 * Stand-in for the ad library's manager: it shows no ads. Back leaves the screen.
 */
public class Admanager {

	public void loadBanner(Activity activity, View root, String bannerId) {
	}

	public void showInterstitial(Activity activity) {
	}

	public void reloadInterstitial(Activity activity, String fullpageId) {
	}

	public void setPreferenceData(PreferenceFragment fragment, String key) {
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}
}
