/*
 * Holds the virtual screen size, tags for the two heart kinds, and static settings fields. App and
 * Settings write those fields, and Update, Render and Hearts read them every frame.
 */
package com.draverel.valentine.heart;

public class NISH {

	public static final int VIR_WID = 400;
	public static final int VIR_HGT = 640;

	public static final int HEART_ALPHA = 5462;
	public static final int HEART_SIMPLE = 325;
	public static final boolean IS_ALIVE = true;
	public static final boolean IS_DEAD = false;
	public static float heartsize;
	public static int heart_density;
	public static int background_Id;
	public static int heart_Id;
	public static int heart_speed;
	public static boolean checkrandomHearts;

}
