/*
 * Owns the heart list that Render draws. On each frame it spawns a rising heart when the spawn
 * interval has passed, adds a fading heart at the touch point at most every 150 ms, and advances
 * every heart. Dead hearts are removed from the list.
 */
package com.draverel.valentine.heart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Update {

	OrthographicCamera camera;
	public int touchx, touchy;
	/**
	 * The timestamps are static, so all Update instances share them.
	 */
	public static long elapsedtouch, elapsedHeart, elapsedTimeforhearts = 500;
	Hearts heartob, heart;
	int heartspeed, heartdensity;
	final Vector3 touchPoint = new Vector3();

	// hearts variables
	public long startTimeforHearts;

	ArrayList<Hearts> heartsArrayList = new ArrayList<Hearts>();
	Random random = new Random();

	public Update(OrthographicCamera camera) {
		this.camera = camera;
		startTimeforHearts = System.currentTimeMillis();
		getElapsedtimeforHearts();
		elapsedtouch = elapsedHeart = System.currentTimeMillis();
	}

	private void getElapsedtimeforHearts() {
		heartspeed = NISH.heart_speed;
		heartdensity = NISH.heart_density;
		// The interval is the density plus 1000 ms, so density only adds a few milliseconds. With
		// density 6 it is 1006 ms at speed 90, 556 ms at speed 110 and 1556 ms at speed 70.
		elapsedTimeforhearts = NISH.heart_density + 1000;
		
		if (NISH.heart_speed == 110) {
			elapsedTimeforhearts = elapsedTimeforhearts - 450;
		} else if (NISH.heart_speed == 70) {
			elapsedTimeforhearts = elapsedTimeforhearts + 550;
		}

	}

	public void update() {
		updateHearts();
		touchHearts();

	}

	private void touchHearts() {
		if (Gdx.input.isTouched()) {
			// Converts screen pixels into the 400 by 640 virtual coordinates that hearts use.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (System.currentTimeMillis() - elapsedtouch > 150) {
				if (NISH.checkrandomHearts) {
					// nextInt(2) returns 0 or 1, matching the two heart regions in Assets.
					heartsArrayList.add(new Hearts(touchPoint.x, touchPoint.y, random.nextInt(2)));
				} else {
					heartsArrayList.add(new Hearts(touchPoint.x, touchPoint.y, NISH.heart_Id));
				}
				elapsedtouch = System.currentTimeMillis();
			}
		}
	}

	private void updateHearts() {

		// The cached copies detect a settings change, so the interval is recomputed only when
		// speed or density differ.
		if (heartspeed != NISH.heart_speed || heartdensity != NISH.heart_density)
			getElapsedtimeforHearts();

		if (System.currentTimeMillis() - startTimeforHearts > elapsedTimeforhearts) {
			if (NISH.checkrandomHearts) {
				heartsArrayList.add(new Hearts(random.nextInt(2)));
			} else {
				heartsArrayList.add(new Hearts(NISH.heart_Id));
			}
			startTimeforHearts = System.currentTimeMillis();
		}
		// The iterator's remove is the way dead hearts are dropped without a
		// concurrent-modification error during the loop.
		synchronized (heartsArrayList) {
			Iterator<Hearts> heartsIterator = heartsArrayList.iterator();

			while (heartsIterator.hasNext()) {
				heartob = heartsIterator.next();
				heartob.updateHearts();
				// Only touch hearts fade; spawned hearts die only by passing y 642.
				if (heartob.HEART_TYPE == NISH.HEART_ALPHA)
					heartob.manageAlpha();
				if (!heartob.life) {
					heartsIterator.remove();
				}

			}
		}

	}
}
