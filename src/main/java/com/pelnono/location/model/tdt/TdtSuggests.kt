/*
 * Suggestion list response; each Result holds a name, an address and a gbCode.
 */
package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

class TdtSuggests {
	@Expose var suggests:List<Result>?=null

	class Result {
		@Expose var address: String = ""
		@Expose var gbCode: Long = 0
		@Expose var name: String = ""
	}
}
