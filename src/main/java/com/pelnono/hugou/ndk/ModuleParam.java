/*
 * Gives typed key/value access to parameters held on the native side, scoped by a module name. An
 * instance stores only the module name given to its constructor. Every getter and setter passes
 * that name and the key straight to a static native method. No values are kept in Java, so each
 * read and write goes through native code.
 */
package com.pelnono.hugou.ndk;

public class ModuleParam
{
	/**
	 * Named string constants. They are public and not final, so they can be reassigned at run
	 * time.
	 */
	public static String gloabl  = "global";
	public static String ocr    = "OcrModule";
	public static String qr     = "QRModule";
	public static String face   = "FaceModule";
	public static String audit  = "AuditModule";
	public static String object = "ObjectModule";
	public static String v831   = "V831Module";

	/**
	 * Stores the name only. Nothing checks it against the constants above, and a null name is
	 * passed on to the native calls unchanged.
	 */
	public ModuleParam(String moduleName)
	{
		this.moduleName = moduleName;
	}

	/**
	 * Set once in the constructor and never changed here; it scopes every native lookup.
	 */
	private String moduleName;

	/**
	 * The native methods are static and take the module name as an argument, so each instance
	 * wrapper supplies its own moduleName.
	 */
	private static native String n_getString(String moduleName, String key);
	public String getString(String key)
	{
		return n_getString(this.moduleName, key);
	}

	private static native void n_setString(String moduleName, String key, String value);
	public void setString(String key, String value)
	{
		n_setString(this.moduleName, key, value);
	}

	/**
	 * The primitive getters return whatever the native code gives for a missing key; the Java side
	 * has no default or presence check.
	 */
	private static native  int n_getInt(String moduleName, String key);
	public int getInt(String key)
	{
		return n_getInt(this.moduleName, key);
	}

	private static native void n_setInt(String moduleName, String key, int value);
	public void setInt(String key, int value)
	{
		n_setInt(this.moduleName, key, value);
	}

	private static native long n_getLong(String moduleName, String key);
	public long getLong(String key)
	{
		return n_getLong(this.moduleName, key);
	}

	private static native void n_setLong(String moduleName, String key, long value);
	public void setLong(String key, long value)
	{
		n_setLong(this.moduleName, key, value);
	}

	private static native float n_getFloat(String moduleName, String key);
	public float getFloat(String key)
	{
		return n_getFloat(this.moduleName, key);
	}

	private static native void n_setFloat(String moduleName, String key, float value);
	public void setFloat(String key, float value)
	{
		n_setFloat(this.moduleName, key, value);
	}

	private static native double n_getDouble(String moduleName, String key);
	public double getDouble(String key)
	{
		return n_getDouble(this.moduleName, key);
	}

	private static native void n_setDouble(String moduleName, String key, double value);
	public void setDouble(String key, double value)
	{
		n_setDouble(this.moduleName, key, value);
	}

	private static native boolean n_getBool(String moduleName, String key);
	public boolean getBool(String key)
	{
		return n_getBool(this.moduleName, key);
	}

	private static native void n_setBool(String moduleName, String key, boolean value);
	public void setBool(String key, boolean value)
	{
		n_setBool(this.moduleName, key, value);
	}
}
