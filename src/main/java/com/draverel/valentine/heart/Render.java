/*
 * Draws each frame in three passes: the user's image, then the full-screen background, then every
 * heart. The background covers the whole 400 by 640 area after the image is drawn, so the image
 * shows only through transparent parts of the background region.
 */
package com.draverel.valentine.heart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class Render {

	public NISH nish;
	SpriteBatch batcher;
	public int virtual_width = NISH.VIR_WID;
	public int virtual_height = NISH.VIR_HGT;
	OrthographicCamera camera;
	ArrayList<Hearts> heartsArrayList;
	Vector3 vector;
	Assets assets;

	public Render(OrthographicCamera camera, Update update) {
		this.camera = camera;
		batcher = new SpriteBatch();

		assets = new Assets();
		heartsArrayList = update.heartsArrayList;
		vector = new Vector3();
	}

	public void render() {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batcher.setProjectionMatrix(camera.combined);
		camera.update();

		batcher.enableBlending();
		renderUserImage();
		renderBackground();
		renderHearts();
		batcher.flush();

	}

	// draws the user's image (or the default one) inside the frame of the selected background
	private void renderUserImage() {
		batcher.enableBlending();
		batcher.begin();
		batcher.setColor(Color.WHITE);

		// The user region is used when Assets.mbit is set, and the default region otherwise. Each
		// background id has its own rectangle; id 2, for example, draws a 392 by 320 image at (6,
		// 160). Ids outside 0 to 4 draw no image.
		if (Assets.mbit != null) {
			if (NISH.background_Id == 0) {
				batcher.draw(Assets.selectRegion, 4.0f, 179.2f, 396.0f, 320.0f);
			} else if (NISH.background_Id == 1) {
				batcher.draw(Assets.selectRegion, 36.0f, 217.6f, 320.0f, 224.0f);
			} else if (NISH.background_Id == 2) {
				batcher.draw(Assets.selectRegion, 6.0f, 160.0f, 392.0f, 320.0f);
			} else if (NISH.background_Id == 3) {
				batcher.draw(Assets.selectRegion, 20.0f, 179.2f, 368.0f, 320.0f);
			} else if (NISH.background_Id == 4) {
				batcher.draw(Assets.selectRegion, 20.0f, 211.20001f, 364.0f, 256.0f);
			}
		} else {
			if (NISH.background_Id == 0) {
				batcher.draw(Assets.selectRegion2, 4.0f, 179.2f, 396.0f, 320.0f);
			} else if (NISH.background_Id == 1) {
				batcher.draw(Assets.selectRegion2, 36.0f, 217.6f, 320.0f, 224.0f);
			} else if (NISH.background_Id == 2) {
				batcher.draw(Assets.selectRegion2, 6.0f, 160.0f, 392.0f, 320.0f);
			} else if (NISH.background_Id == 3) {
				batcher.draw(Assets.selectRegion2, 20.0f, 179.2f, 368.0f, 320.0f);
			} else if (NISH.background_Id == 4) {
				batcher.draw(Assets.selectRegion2, 20.0f, 211.20001f, 364.0f, 256.0f);
			}
		}
		batcher.end();
	}

	private void renderHearts() {
		batcher.begin();
		for (Hearts heart : heartsArrayList) {
			batcher.setColor(Color.WHITE);
			// The batch color applies to everything drawn after it, so each heart's alpha must be
			// set just before its own draw.
			batcher.setColor(1, 1, 1, heart.getAlpha());
			// Every heart uses the square size from NISH.heartsize, not its own size field.
			// heartId indexes a two-entry array, so it must be 0 or 1.
			batcher.draw(assets.hearts[heart.heartId], heart.position.x, heart.position.y, NISH.heartsize, NISH.heartsize);
		}
		batcher.end();
	}

	private void renderBackground() {
		batcher.begin();
		batcher.setColor(Color.WHITE);
		// background_Id indexes the five-entry background array, so it must be between 0 and 4.
		batcher.draw(assets.background[NISH.background_Id], 0, 0, virtual_width, virtual_height);

		batcher.end();
	}

	public void dispose() {
		assets.dispose();
		batcher.dispose();
	}

	public void onResume() {
		// Rebuilds the user's texture from the PNG bytes in Assets.imageArray, disposing the
		// previous one. If those bytes are absent, nothing changes.
		assets.loadImage();
	}

}
