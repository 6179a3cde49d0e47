package com.pelnono.location.model.tdt

import com.google.gson.annotations.Expose

class PoiParam {
	/**
	 * @Description 搜索添加参数
	 * @param keyWord 查询关键字
	 * @param queryType 查询类型 1：普通搜索 2：视野内搜索 3：周边搜索 4：多边形搜索 5：879用户增强版（自定义分类综合查询接口）
	 * @param dataTypes 搜索数据范围，07XX表示查询07大类下的所有要素水利设施，010100表示010100这个分类
	 * @param pointLonlat 中心点经纬度坐标,queryType=3时必填，且需要提供查询半径queryRadius
	 * @param queryRadius 周边搜索半径，单位：米，queryType=3时必填
	 * @param count 返回相关POI最大个数，取值范围1-50
	 * @param show 查询结果返回的条数详细程度，可选值1或2（为2时返回更加详细的结果）
	 */
	@Expose var keyWord: String? = null
	/**
	 * The default "3" is the surrounding search, which needs pointLonlat and queryRadius. Both
	 * start null, so set them for this type.
	 */
	@Expose var queryType: String = "3"
	@Expose var dataTypes: String? = null
	@Expose var pointLonlat: String? = null
	@Expose var queryRadius: String? = null
	/**
	 * Sent as text, and it must stay within 1 to 50.
	 */
	@Expose var count: String = "20"
	@Expose var show: String = "2"
}
