/*
 * Drives the hearts scene for both the launcher preview and the live wallpaper. create sets up a
 * camera over a fixed 400 by 640 virtual area and an Update that owns the heart list. It then
 * builds a Render that draws that same list and copies the saved preferences into NISH's static
 * fields. Each frame advances the simulation and then draws it, and on resume Render rebuilds the
 * user's image texture.
 */
package com.draverel.valentine.heart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class App implements ApplicationListener {
	public static int virtual_width = NISH.VIR_WID;
	public static int virtual_height = NISH.VIR_HGT;

	public static final String Shared_Prefs_Name = "Hearelcum786";

	Update update;
	Render render;
	SpriteBatch batcher;

	OrthographicCamera camera;
	TextureRegion region;
	ArrayList<Hearts> HeartsArrayList;

	SharedPreferences prefs;
	Context context;

	public App(Context context) {
		this.context = context;

	}

	@Override
	public void create() {
		initCamera();
		batcher = new SpriteBatch();
		update = new Update(camera);
		render = new Render(camera, update);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Preferences are read after Update and Render are built. Update compares its cached speed
		// and density with NISH on every frame, so the loaded values reach its spawn interval on
		// the first update.
		getprefs();
	}

	private void getprefs() {
		// The values are stored as strings, so each one is parsed. A non-numeric stored value
		// would throw here.
		NISH.background_Id = Integer.parseInt(prefs.getString("bg", "2"));
		NISH.heart_density = Integer.parseInt(prefs.getString("h_quan", "6"));
		NISH.heart_Id = Integer.parseInt(prefs.getString("type", "1"));
		NISH.heart_speed = Integer.parseInt(prefs.getString("speed", "90"));
		NISH.heartsize = Float.valueOf(prefs.getString("size", "70.5f"));
		NISH.checkrandomHearts = prefs
				.getBoolean("randomhearttype", true);

	}

	private void initCamera() {

		// the camera shows whatever lies within these virtual dimensions
		camera = new OrthographicCamera(virtual_width, virtual_height);
		// Centering the camera on half the virtual size makes (0,0) the bottom-left corner, which
		// is the origin that Render and Hearts draw against.
		camera.position.set(virtual_width / 2, virtual_height / 2, 0);

	}

	@Override
	public void render() {
		// The simulation is advanced before drawing, so each frame shows the hearts at their
		// updated positions.
		update.update();
		render.render();
	}

	@Override
	public void dispose() {
		render.dispose();
		batcher.dispose();
	}

	@Override
	public void resume() {
		render.onResume();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

}
