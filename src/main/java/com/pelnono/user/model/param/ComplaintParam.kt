/*
 * Request body for a complaint about a module, identified by moduleId and moduleType, with
 * selected dictionary ids, text, images and contact details. The constructor fills every field
 * except expansion, which stays null until it is assigned after construction. Keys are written
 * capitalized, and the lower-case forms are accepted when reading.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComplaintParam(dictionariesIds: List<Int>?, moduleId: Long, moduleType: Int, feedbackContent: String?, images: List<String>?, userTel: String?, moduleName: String?, moduleAvatar: String?) {
    //反馈提交param
    @Expose
    @SerializedName("DictionariesIds", alternate = ["dictionariesIds"])
    var dictionariesIds: List<Int>? = null

    @Expose
    @SerializedName("ModuleId", alternate = ["moduleId"])
    var moduleId = 0L

    @Expose
    @SerializedName("ModuleType", alternate = ["moduleType"])
    var moduleType = 0

    /**
     * Not a constructor parameter, so set it on the instance before serializing. While it is null,
     * Gson leaves it out unless the Gson instance serializes nulls.
     */
    @Expose
    @SerializedName(value = "Expansion", alternate = ["expansion"])
    var expansion: String? = null

    @Expose
    @SerializedName("FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String? = null

    @Expose
    @SerializedName("Images", alternate = ["images"])
    var images: List<String>? = null

    @Expose
    @SerializedName("UserTel", alternate = ["userTel"])
    var userTel: String? = null

    @Expose
    @SerializedName("ModuleName", alternate = ["moduleName"])
    var moduleName: String? = null

    @Expose
    @SerializedName("ModuleAvatar", alternate = ["moduleAvatar"])
    var moduleAvatar: String ? = null

    /**
     * Runs after the field initializers, so the defaults above never survive construction.
     */
    init {
        this.dictionariesIds = dictionariesIds
        this.moduleId = moduleId
        this.moduleType = moduleType
        this.feedbackContent = feedbackContent
        this.images = images
        this.userTel = userTel
        this.moduleName = moduleName
        this.moduleAvatar = moduleAvatar
    }
}
