/*
 * Base state for a heart. The constructor allocates the position and velocity vectors so
 * subclasses can set them in place. Hearts declares its own heartId and alpha, which hide these.
 */
package com.draverel.valentine.heart;

import com.badlogic.gdx.math.Vector2;

public class Position {
	public int heartId;
	public float size;
	public Vector2 position;
	public Vector2 velocity;
	public Boolean life;
	public float alpha;
	public int direction;

	public Position() {
		position = new Vector2();
		velocity = new Vector2();

	}
}
