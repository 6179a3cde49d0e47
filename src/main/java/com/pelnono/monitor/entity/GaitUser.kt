/*
 * Holds a person record with profile fields, gait and face feature parameters and a time list,
 * plus local download and selection state. Identity rests on id alone, so sets and maps treat
 * records with the same id as one person.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import kotlinx.coroutines.Job
import java.io.Serializable

class GaitUser : Serializable{
    var downloadId : Long? = null
    var downloadSuccess = false
    var isSelected = false
    @Transient
    var timeOutJob : Job? = null
    @Expose
    var focusLevel: Int? = null
    @Expose
    var politicsStatus: Int? = null
    @Expose
    var usedName: String? = null
    @Expose
    var phone: String? = null
    @Expose
    var age: Int? = null
    @Expose
    var address: String? = null
    @Expose
    var maritalStatus: Int? = null
    @Expose
    var nativePlace: String? = null
    @Expose
    var nation: Int? = null
    @Expose
    var certificateNo: String? = null
    @Expose
    var name: String? = null
    @Expose
    var userId: String? = null
    @Expose
    var sex: Int? = null
    @Expose
    var email: String? = null
    @Expose
    var id: String? = null
    @Expose
    var certificateType: Int? = null

    @Expose
    var gaitParam: FeatureParam? = null

    @Expose
    var faceParam: FeatureParam? = null

    @Expose
    var gaitUserTime: UserTimeList? = null

    @Expose
    var type: ArrayList<Int>? = null

    /**
     * Compares only id, so other fields may differ, and two records with null id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GaitUser) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    /**
     * Matches equals by hashing id alone, and gives 0 for null.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


}
