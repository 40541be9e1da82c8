package com.two.bit.admanager;

import android.app.Application;

/**
 * Stand-in for the ad library's application class: it holds the one Admanager of the app.
 */
public class AdApplication extends Application {
	private final Admanager admanager = new Admanager();

	public Admanager getAdmanager() {
		return admanager;
	}
}
