/*
 * Static Java entry points to native model management. Each public method passes its arguments
 * unchanged to a matching native method and returns that result.
 */
package com.pelnono.hugou.ndk;

public class ModelManager
{
	private static native void n_waitAllResourceReady();
	public static void waitAllResourceReady()
	{
		n_waitAllResourceReady();
	}

	private static native ModelInfo[] n_getNeedModelInfos(String moduleName);
	public static ModelInfo[] getNeedModelInfos(String moduleName)
	{
		// Returns the native array as is; this wrapper adds no null check.
		return n_getNeedModelInfos(moduleName);
	}

	private static native boolean n_modelReady(String moduleName, String modelName, String url);
	public static boolean modelReady(String moduleName, String modelName, String url)
	{
		return n_modelReady(moduleName, modelName, url);
	}

	/**
	 * These strings are public and not final, so any code can reassign them. Nothing in this class
	 * passes them to the methods above.
	 */
	public static String ocr_module    = "YH_WITH_OCR_MODULE";
	public static String qr_module     = "YH_WITH_QR_MODULE";
	public static String face_module   = "YH_WITH_FACE_MODULE";
	public static String audit_module  = "YH_WITH_AUDIT_MODULE";
	public static String object_module = "YH_WITH_OBJECT_MODULE";
	public static String v831_module   = "YH_WITH_V831_MODULE";
}
