/*
 * Resident record that extends the add-resident parameters with community and house location,
 * status values, a nested owner, guard and card lists, and two derived strings. Fields marked
 * Expose are the ones a Gson built to require that annotation reads and writes, and fields marked
 * Ignore are skipped by Room.
 */
package com.pelnono.componet_doorban.model.entity

import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.imdb.db.table.User

open class ResidentEntity : AddResidentParams() {
    @Expose
    var communityName: String? = null
    @Expose
    var communityAddress: String? = null
    @Expose
    var communityDetailAddress: String? = null
    @Expose
    var houseFullNum: String? = null
    @Expose
    var faceStatus: Int = 0
    @Expose
    var type: Int? = null
    @Expose
    var owner: ResidentEntity? = null
    @Expose
    var status: Int = 0

    var faceEntranceGuards: ArrayList<GuardEntity>? = null

    var headName: String? = null
    @Ignore
    var createUser: User? = null

    @Expose
    var createTime: Long = 0

    @Ignore
    var isCheck: Boolean = false

    var cards: ArrayList<ResidentCardEntity>? = null
    @Ignore
    var writeCardStatus: Int = 1

    @Ignore
    var picShootStatus: Int = 0


    @Expose
    var createHgId: String? = null

    @Expose
    var keyStatus: Int = 0
    @Expose
    var openCount: Int = 0
    @Expose
    var idUrl: String? = null
    @Expose
    var applyStatus: Int = 0

    var isFaceGuard: Boolean = false


    /**
     * Joins the inherited code and endTime with an underscore between them.
     */
    fun getVisitorQrText(): String {
        return this.code + "_" + this.endTime;
    }

    /**
     * Each null part becomes empty text. The two address parts join with no separator and a space
     * comes before the house number, so "Road 1", "Bldg 2" and "301" give "Road 1Bldg 2 301", and
     * all-null input gives a single space.
     */
    fun getHouseDetailAddress(): String {
        return "${communityAddress ?: ""}${communityDetailAddress ?: ""} ${houseFullNum ?: ""}"
    }
}
