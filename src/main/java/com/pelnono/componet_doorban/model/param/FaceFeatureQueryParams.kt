/*
 * Queries a house number's face features after lastTime; page is a nested FaceFeatureVo and is
 * never null by default.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.entity.FaceFeatureVo

class FaceFeatureQueryParams {
    @Expose
    var houseNumId: String? = null
    @Expose
    var lastTime: Long = 0
    @Expose
    var page: FaceFeatureVo = FaceFeatureVo()
}
