/*
 * Wraps a native audio auditor held through a long handle. The constructor creates it for a user,
 * addFrame feeds byte frames, getResult reads an int result, and release frees it and sets the
 * handle to 0.
 */
package com.pelnono.hugou.ndk.audit;

public class AudioAuditor
{
	private long nativeObj;

	public AudioAuditor(String user)
	{
		nativeObj = n_create_auditor(user);
	}

	public void addFrame(byte[] data)
	{
		n_add_frame(nativeObj, data);
	}

	public int getResult()
	{
		return n_get_result(nativeObj);
	}

	public void release()
	{
		n_release(nativeObj);
		nativeObj = 0;
	}

	private static native long n_create_auditor(String user);
	private static native void n_add_frame(long nativeObj, byte[] data);
	private static native void n_release(long nativeObj);
	private static native int n_get_result(long nativeObj);

	/**
	 * Static native call that does not use the instance handle, so it works regardless of create
	 * or release.
	 */
	private static native int n_audit_wave_file(String user, String wave);
	public int auditWaveFile(String user, String wave)
	{
		return n_audit_wave_file(user, wave);
	}
}
