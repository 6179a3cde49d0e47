/*
 * Static front end to a native face store. Faces are added from a Bitmap or a feature string under
 * a user id and name. They are removed by user id or all at once. Searches take a Bitmap or raw
 * frame bytes, a score threshold and an optional liveness check. Every method forwards directly to
 * a native method, and no state is held in Java.
 */
package com.pelnono.hugou.ndk.face;

import android.graphics.Bitmap;

public class FaceMemDB
{
	private static native boolean n_addFace_with_bitmap(Bitmap bitmap, long userid, String name);
	public static boolean addFace(Bitmap bitmap, long userid, String name)
	{
		boolean result = n_addFace_with_bitmap(bitmap, userid, name);
		return result;
	}

	private static native boolean n_addFace_with_feature(String feature, long userid, String name);
	public static boolean addFace(String feature, long userid, String name)
	{
		return n_addFace_with_feature(feature, userid, name);
	}

	private static native void n_removeFaceByUserId(long userid);
	public static void removeFaceByUserId(long userid)
	{
		n_removeFaceByUserId(userid);
	}

	private static native void n_removeAllFace();
	public static void removeAllFace()
	{
		n_removeAllFace();
	}

	private static native FaceSearchResult n_search_with_bitmap(Bitmap bitmap, float score_threshold, boolean need_liveness);
	public static FaceSearchResult search(Bitmap bitmap, float score_threshold, boolean need_liveness)
	{
		return n_search_with_bitmap(bitmap, score_threshold, need_liveness);
	}

	/**
	 * In this overload, width, height and rotation describe the byte array, which carries no
	 * dimensions of its own.
	 */
	private static native FaceSearchResult n_search(byte[] data, int w, int h, int rotate, float score_threshold, boolean need_liveness);
	public static FaceSearchResult search(byte[] data, int w, int h, int rotate, float score_threshold, boolean need_liveness)
	{
		return n_search(data, w, h, rotate, score_threshold, need_liveness);
	}

	private static native void n_transByteToBitmap(byte[] data, int w, int h, int cameraID, Bitmap bitmap);
	public static void transByteToBitmap(byte[] data, int w, int h, int cameraID, Bitmap bitmap)
	{
		n_transByteToBitmap(data, w, h, cameraID, bitmap);
	}
}
