/*
 * Holds an ordered id list; Gson writes it in list order.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

class IntercomSortParams {
    @Expose
    var idList: ArrayList<String?> = ArrayList()
}
