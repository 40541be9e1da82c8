package com.draverel.valentine.heart;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class Wallpaper extends AndroidLiveWallpaperService  {

	@Override
	public void onCreateApplication() {
		// Runs the same App as the launcher preview, and initialize is called here in
		// onCreateApplication.
		initialize(new App(this));
		super.onCreateApplication();
	}
	
}
