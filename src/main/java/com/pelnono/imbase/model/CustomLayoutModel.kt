/*
 * Plain holder of one row's settings; the short constructor fills valueText with an empty string
 * and show with false.
 */
package com.pelnono.imbase.model

class CustomLayoutModel(
	var layoutType: Int,
	var type: Int,
	var title: String,
	var desc: String,
	var valueText: String,
	var value: Boolean,
	var show: Boolean
)
{
	constructor(
		layoutType: Int,
		type: Int,
		title: String,
		desc: String,
		value: Boolean
	) : this(layoutType, type, title, desc, "", value, false)
}
