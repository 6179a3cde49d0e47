/*
 * Names a community, a house number and owner ids for an intercom setting; the owner list starts
 * empty and allows null entries.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.util.ArrayList

class AddIntercomSettingParams {
    @Expose
    var communityId: String? = null

    @Expose
    var houseNumId: String? = null

    @Expose
    var ownerId: ArrayList<String?> = arrayListOf()
}
