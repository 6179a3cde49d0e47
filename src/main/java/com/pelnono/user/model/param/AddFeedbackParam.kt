/*
 * Carries a feedback submission as a Gson request body: the constructor copies its four arguments
 * into mutable fields, which are written under capitalized JSON keys and read back from either
 * capitalized or lower-case keys.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddFeedbackParam(dictionariesId: Int, feedbackContent: String?, images: List<String>?, userTel: String?) {
    //反馈提交param
    @Expose
    @SerializedName("DictionariesId", alternate = ["dictionariesId"])
    var dictionariesId = 0

    @Expose
    @SerializedName("FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String? = null

    @Expose
    @SerializedName("Images", alternate = ["images"])
    var images: List<String>? = null

    @Expose
    @SerializedName("UserTel", alternate = ["userTel"])
    var userTel: String? = null

    /**
     * Runs after the field initializers, so the 0 and null defaults above are always replaced by
     * the arguments.
     */
    init {
        this.dictionariesId = dictionariesId
        this.feedbackContent = feedbackContent
        this.images = images
        this.userTel = userTel
    }
}
