/*
 * A single heart with two kinds. A touch heart starts at the touch point, rises slowly and fades
 * out. A spawned heart starts below the bottom edge at a random x and rises at a speed taken from
 * the speed setting until it passes the top.
 */
package com.draverel.valentine.heart;

import java.util.Random;

public class Hearts extends Position {
	public int heartId;

	public float alpha = 255f;
	public int HEART_TYPE;
	Random random = new Random();

	public Hearts(float x, float y, int heartId) {

		size = getRandom(30, 40);
		life = true;
		this.heartId = heartId;
		position.set(x, y);
		velocity.set(0, getRandom(0.3f, 0.6f));
		this.HEART_TYPE = NISH.HEART_ALPHA;
	}

	public Hearts(final int heartId) {
		this.heartId = heartId;
		life = true;
		this.position.x = getRandom(0, NISH.VIR_WID);
		this.position.y = -160.0f;
		// With speed 90, getRandom(90, 91) gives a value in [90, 92), so the heart rises about 2.0
		// to 2.04 units per frame.
		velocity.set(0, getRandom(NISH.heart_speed,NISH.heart_speed+1) / 45.0f);
		this.HEART_TYPE = NISH.HEART_SIMPLE;
	}

	public void manageAlpha() {
		// Alpha starts at 255 and drops 5 per call. It reaches 0 after 51 calls, and the 52nd call
		// sees it below 1 and marks the heart dead.
		if (alpha < 1)
			this.life = false;
		alpha = alpha - 5;
	}

	public void updateHearts() {
		position.add(velocity);
		if (position.y > 642.0f) {
			this.life = NISH.IS_DEAD;
		}
	}

	public float getRandom(float min, float max) {

		// Adding 1 to the span widens the range past max: getRandom(30, 40) returns a value in
		// [30, 41).
		return min + (float) (Math.random() * ((max - min) + 1));
	}

	public float getAlpha() {
		return alpha / 255.0f;
	}

}
