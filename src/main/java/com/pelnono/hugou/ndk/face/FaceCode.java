/*
 * Face feature vector with a length field; both fields carry Gson's @Expose.
 */
package com.pelnono.hugou.ndk.face;

import com.google.gson.annotations.Expose;

public class FaceCode
{
	@Expose
	public int len;

	@Expose
	public float code[];
}
