package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

/**
 * Every field defaults to an empty string, so a field missing from the reply reads as "" rather
 * than null. Distances are kept as text, not numbers.
 */
class AddressComponent {
	//逆地址快速输出地址描述
	@Expose var address: String = ""
	//城市名称
	@Expose var city: String = ""
	//距离道路
	@Expose var road: String = ""
	//国家名称
	@Expose var nation: String = ""
	//poi_position	离地图单击点的方位描述（东南西北）
	@Expose var poi_position: String = ""
	//address_position	离地图单击点的方位描述（东南西北）
	@Expose var address_position: String = ""
	//road_distance	地图单击点到道路的距离
	@Expose var road_distance:String=""
	//poi	返回兴趣点名称
	@Expose var poi:String=""
	//poi_distance	离兴趣点的距离
	@Expose var poi_distance:String=""
	//city_code	返回城市编码
	@Expose var city_code:String=""
	//address_distance	离地图单击点的地址距离（米）。
	@Expose var address_distance:String=""
	//	返回省份名称
	@Expose var province:String=""
	//	返回县名称
	@Expose var county:String=""

}
