package com.draverel.valentine.heart;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.ByteArrayOutputStream;

/**
 * Loads the atlas regions and the user or default image. The image fields are static, so every
 * instance shares the last loaded picture.
 */
public class Assets {
	TextureAtlas atlas;
	public TextureAtlas.AtlasRegion[] hearts;
	public TextureAtlas.AtlasRegion[] background;
	public static boolean isUserImageSelected = false;
	public static byte[] imageArray;
	public static Pixmap tempPixmap;
	public static Texture selectedPic;
	public static TextureRegion selectRegion2,selectRegion;
	public static Bitmap mbit;
	public static byte[] img;
	public static Texture defaultImage;

	public Assets() {
		atlas = new TextureAtlas(Gdx.files.internal("assets/pack"));
		hearts = new TextureAtlas.AtlasRegion[2];
		hearts[0] = atlas.findRegion("heartA");
		hearts[1] = atlas.findRegion("heartB");

		// There are five backgrounds, indexed by NISH.background_Id, so ids outside 0..4 fail when
		// drawn.
		background = new TextureAtlas.AtlasRegion[5];
		background[0] = atlas.findRegion("bgA");
		background[1] = atlas.findRegion("bgB");
		background[2] = atlas.findRegion("bgC");
		background[3] = atlas.findRegion("bgD");
		background[4] = atlas.findRegion("bgE");

		defaultImage = new Texture(Gdx.files.internal("assets/defaultImg1.jpg"));

		// for showing default image on wallpaper if user has not selected any
		if (mbit != null) {
			// converting bitmap into pixmap for libgdx
			loadImage(mbit);
			// showing image on wallpaper ....
			loadImage();
		} else {
			// showing default image if user not selected any image
			selectRegion2 = new TextureRegion(defaultImage);
		}

	}

	public static void loadImage(Bitmap bit) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect.
		bit.compress(Bitmap.CompressFormat.PNG, 100, stream);
		imageArray = stream.toByteArray();
	}

	/**
	 * This creates a Texture, so it must run on the GL thread. A null imageArray throws inside the
	 * try and is caught, which leaves selectRegion unchanged. The texture of the previous load and
	 * the decoded pixmap are freed.
	 */
	public void loadImage() {
		try {
			if (imageArray.length > 0) {

				Pixmap pixmap = new Pixmap(imageArray, 0, imageArray.length);
				if (selectedPic != null) {
					selectedPic.dispose();
				}
				Texture texture = new Texture(pixmap);
				pixmap.dispose();
				selectedPic = texture;
				selectRegion = new TextureRegion(texture);
				isUserImageSelected = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	public void dispose(){
		atlas.dispose();
	}

}
