/*
 * One point of interest from a search; its fields stay null, and gbCode stays 0, when the response
 * leaves them out.
 */
package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

class PoiResult {
	@Expose var address: String? = null
	@Expose var city: String? = null
	@Expose var cityCode: String? = null
	@Expose var county: String? = null
	@Expose var distance: String? = null
	/**
	 * Primitive Long, so a missing value reads as 0 rather than null.
	 */
	@Expose var gbCode: Long = 0
	@Expose var hotPointID: String? = null
	@Expose var lonlat: String? = null
	@Expose var name: String? = null
	@Expose var province: String? = null
	@Expose var typeCode: String? = null
}
