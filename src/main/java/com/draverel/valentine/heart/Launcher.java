/*
 * Activity that embeds a live App preview in its layout, wires four buttons to itself and loads an
 * ad banner. The set-wallpaper and settings buttons also show an interstitial, which is reloaded
 * on every resume so one is ready for the next click.
 */
package com.draverel.valentine.heart;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;

public class Launcher extends AndroidApplication implements View.OnClickListener {
	View gameView;
	Button setWallpaper, rateApp, settings, share;
	Admanager admanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_launcher);
		AndroidApplicationConfiguration androidApplicationConfiguration = new AndroidApplicationConfiguration();
		RelativeLayout previewLayout = findViewById(R.id.previewLayout);
		gameView = initializeForView(new App(this), androidApplicationConfiguration);
		previewLayout.addView(gameView);
		setWallpaper = initButton(R.id.setwallpaper);
		rateApp = initButton(R.id.rate);
		settings = initButton(R.id.settings);
		share = initButton(R.id.share);

		admanager = ((AdApplication)getApplication()).getAdmanager();
		String bannerId = getResources().getString(R.string.banner_id);
		admanager.loadBanner(this, null, bannerId);
	}

	private Button initButton(final int id) {
		Button button = findViewById(id);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		// The button ids map to actions: apply the wallpaper, open Settings, rate, or share using
		// the app name.
		switch (v.getId()) {
		case R.id.setwallpaper:
			setWallpaper(this);
			admanager.showInterstitial(this);
			break;
		case R.id.settings:
			startActivity(new Intent(this, Settings.class));
			admanager.showInterstitial(this);
			break;
		case R.id.rate:
			com.two.bit.admanager.Utils.rateThisApp(this);
			break;
		case R.id.share:
			com.two.bit.admanager.Utils.share(this, this.getResources().getString(R.string.app_name));
			break;
		}

	}

	public void setWallpaper(final Activity activity) {

		final Intent intent = new Intent();

		// On SDK 16 and above, the system picker opens directly on this wallpaper's preview. Older
		// versions get the general chooser plus a toast telling the user which entry to pick.
		if (Build.VERSION.SDK_INT >= 16) {

			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The component is built from the Wallpaper service class, so it keeps pointing at the
			// service if that class is moved.
			String pkg = Wallpaper.class.getPackage().getName();
			String cls = Wallpaper.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));

		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(activity, "Set " + activity.getResources().getString(R.string.app_name) + " Wallpaper", Toast.LENGTH_LONG).show();
		}
		activity.startActivityForResult(intent, 0);
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so whether the activity closes is left to
		// onBackPressedAds.
		admanager.onBackPressedAds(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
	}

}
