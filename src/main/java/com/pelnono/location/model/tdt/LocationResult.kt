/*
 * Reverse-geocode result holding address parts, formatted text and location, each null until set.
 */
package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

class LocationResult {
	//地址描述
	@Expose var addressComponent: AddressComponent? = null
	//实际地址
	@Expose var formatted_address: String?=null
	///坐标
	@Expose var location:Location?=null

}
