/*
 * Face search match. Unlike the other fields, spendTime lacks @Expose.
 */
package com.pelnono.hugou.ndk.face;

import com.google.gson.annotations.Expose;

public class FaceSearchResult
{
	public Long spendTime;

	@Expose
	public float distance;

	@Expose
	public long userid;

	@Expose
	public String name;
}
