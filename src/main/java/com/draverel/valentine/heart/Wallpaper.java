package com.draverel.valentine.heart;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class Wallpaper extends AndroidLiveWallpaperService  {

	@Override
	public void onCreateApplication() {
		// Runs the same App as the launcher preview, and initialize is called here in
		// onCreateApplication. Touch events are asked for, so a touch adds a heart here too.
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.getTouchEventsForLiveWallpaper = true;
		initialize(new App(this), config);
		super.onCreateApplication();
	}
	
}
