/*
 * Latitude and longitude query parameters, with ver defaulting to 1.
 */
package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

class LocationParam {
	//纬度
	@Expose var lat: Double = 0.0
	//经度
	@Expose var lon: Double = 0.0
	//行政区版本
	@Expose var ver: Int = 1
}
