/*
 * Wraps one page of face records together with its page number, page size and total.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * 分页查询人脸列表返回值
 */
class FaceFeatureVo : Serializable {

    /**
     * total and records lack Expose, so an Expose-only Gson skips both. records starts empty
     * rather than null.
     */
    var total: Int = 0

    /**
     * 分页查询页数
     */
    @Expose
    var pageNumber = 1

    /**
     * 分页查询每页数据
     */
    @Expose
    var pageSize: Int = 0

    var records: ArrayList<FaceFeatureEntity> = ArrayList()

}
