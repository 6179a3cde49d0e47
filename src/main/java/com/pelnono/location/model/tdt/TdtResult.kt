/*
 * Generic response envelope; billUnitList is the type parameter used for area, result and each
 * pois entry.
 */
package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

class TdtResult <billUnitList>{
	@Expose var area: billUnitList? = null
	@Expose var msg: String? = null
	@Expose var pois: List<billUnitList>? = null
	@Expose var result: billUnitList? = null
}
