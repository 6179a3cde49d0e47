/*
 * A process-wide lookup table read once from the labelslist.json asset into a list of
 * ObjectLabelModel. The Singleton holder builds it the first time instance is reached, and
 * getObjectNameById scans the list linearly.
 */
package com.pelnono.hugou.ndk.`object`

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAssetsJson

class ObjectUtils {
    private var objectLabelList = ArrayList<ObjectLabelModel>()

    private object Singleton {
        val holder = ObjectUtils()
    }

    /**
     * Returns ch of the first entry whose clsId matches, or null when there is no match.
     */
    fun getObjectNameById(classifyId: Int): String? {
        for (objectLabelModel in objectLabelList) {
            if (objectLabelModel.clsId == classifyId) {
                return objectLabelModel.ch
            }
        }
        return null
    }

    companion object {
        val instance: ObjectUtils = Singleton.holder
    }

    /**
     * Runs after the empty-list initializer above, replacing it with the parsed asset list.
     */
    init {
        val json = App.instance.baseContext.getAssetsJson("labelslist.json")
        val listType = object : TypeToken<ArrayList<ObjectLabelModel>>() {}.type
        objectLabelList = json.fromJson(listType) as ArrayList<ObjectLabelModel>
    }
}
