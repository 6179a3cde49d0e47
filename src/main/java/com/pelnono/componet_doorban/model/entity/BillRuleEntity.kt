/*
 * Serializable billing rule holding value bounds, a time window, amounts and duration configs,
 * plus three checks for overlap with another rule. Fields marked @Expose are the ones Gson writes
 * when it is set to honour that annotation. The isError flags are not exposed, so they stay local
 * per-field error state.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

class BillRuleEntity : Serializable {
    @Expose
    var id: String? = null

    @Expose
    var month: Int? = null
    @Expose
    var unitValue: Double? = null
    @Expose
    var value: Double? = null
    var isErrorValue = false
    var isErrorUnitValue = false
    @Expose
    var fromValue: Double? = null
    var isErrorFromValue = false
    @Expose
    var toValue: Double? = null
    var isErrorToValue = false
    @Expose
    var startTime: Long? = null
    @Expose
    var endTime: Long? = null
    @Expose
    var amount: Double? = null
    var isErrorAmount = false

    @Expose
    var durationConfigs: ArrayList<DurationRuleEntity>? = null

    /**
     * The getter never returns null: a null field reads as 0, while the stored field stays null.
     */
    @Expose
    var operationType: Int? = null
        get() = field ?: 0

    /**
     * True when this rule's start or end time lies inside the other rule's inclusive start..end
     * range, and false if the other rule lacks either bound. Example: with other 100..200 and this
     * start 150, the result is true.
     */
    fun containTime(ruleEntity: BillRuleEntity): Boolean {
        var isContain = false
        if (ruleEntity.startTime != null && ruleEntity.endTime != null) {
            val range = ruleEntity.startTime!!..ruleEntity.endTime!!
            if (startTime != null) {
                if (range.contains(startTime!!)) {
                    isContain = true
                }
            }
            if (endTime != null) {
                if (range.contains(endTime!!)) {
                    isContain = true
                }
            }
        }
        return isContain
    }

    /**
     * A null toValue counts as open-ended and always overlaps. Otherwise the result is true when
     * the other rule's fromValue, or its toValue if set, lies in this rule's fromValue..toValue,
     * so fromValue must be non-null here. Example: this 0..10 and other 5..20 gives true.
     */
    fun containValueNext(ruleEntity: BillRuleEntity): Boolean {
        if (toValue == null) {
            return true
        }
        val range = fromValue!!..toValue!!
        return if (ruleEntity.toValue == null) {
            range.contains(ruleEntity.fromValue!!)
        } else {
            range.contains(ruleEntity.fromValue!!) || range.contains(ruleEntity.toValue!!)
        }
    }

    /**
     * Mirror of containValueNext that tests this rule's endpoints against the other rule's range,
     * so the other rule needs both bounds non-null.
     */
    fun containValuePre(ruleEntity: BillRuleEntity): Boolean {
        val range = ruleEntity.fromValue!!..ruleEntity.toValue!!
        return if (toValue == null) {
            range.contains(fromValue!!)
        } else {
            range.contains(fromValue!!) || range.contains(toValue!!)
        }
    }
}
