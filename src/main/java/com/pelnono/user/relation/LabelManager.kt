/*
 * Keeps a per-user list of typed text labels in memory and mirrors it to MMKV as JSON under a key
 * built from the user id. Construction loads the stored list, or seeds nine defaults and saves
 * them when nothing is stored. Each mutator edits the in-memory list and then rewrites the whole
 * stored list. Callers reach one shared instance through getInstance, which builds a new one when
 * the logged-in user changes.
 */
package com.pelnono.user.relation

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.entity.LabelModel
import java.lang.reflect.Type

class LabelManager {
    private var labels: java.util.ArrayList<LabelModel>? = null
    /**
     * Captured once at construction; getInstance compares it with the current user id to decide
     * whether to rebuild.
     */
    private val userId = App.instance().getUserInfo.id
    fun removeLabel(model: LabelModel) {
        // Labels are matched by text, not by identity, so every label with that text is removed,
        // whatever its type.
        val iterator = labels?.iterator()
        while (iterator?.hasNext() == true) {
            val next = iterator.next()
            if (next.text == model.text) {
                iterator.remove()
            }
        }
        saveLabels()
    }

    fun addLabel(model: LabelModel) {
        labels?.add(model)
        saveLabels()
    }

    fun updateLabelText(model: LabelModel, text: Any?) {
        labels?.forEach {
            // Every label with matching text is renamed, including labels of other types that
            // share it.
            if (it.text == model.text) {
                it.text = text
            }
        }
        saveLabels()
    }

    private fun saveLabels() {
        // The whole list is rewritten on each change. The key uses the user id the labels were loaded for.
        App.instance().mmkv.encode("tagList" + userId, labels?.toJson())
    }

    fun getLabelsByType(type: Int?): java.util.ArrayList<LabelModel> {
        // Returns a new list holding the same label objects. With the seeded defaults, type 1
        // yields the three type-1 labels, and a null type matches only labels whose type is null.
        val arrayList = arrayListOf<LabelModel>()
        labels?.forEach {
            if (it.type == type) {
                arrayList.add(it)
            }
        }
        return arrayList
    }

    init {
        val tempJson = App.instance().mmkv.decodeString("tagList" + App.instance().getUserInfo.id)
        val listToken = LabelListToken()
        val type: Type = listToken.type
        // Empty or absent JSON seeds three labels each of types 0, 1 and 2 and saves them at once,
        // so the next load takes the else branch.
        if (TextUtils.isEmpty(tempJson)) {
            labels = arrayListOf()
            labels?.add(LabelModel(0, "默认邮箱"))
            labels?.add(LabelModel(0, "个人邮箱"))
            labels?.add(LabelModel(0, "公司邮箱"))
            labels?.add(LabelModel(1, "默认电话"))
            labels?.add(LabelModel(1, "个人电话"))
            labels?.add(LabelModel(1, "公司电话"))
            labels?.add(LabelModel(2, "默认地址"))
            labels?.add(LabelModel(2, "个人地址"))
            labels?.add(LabelModel(2, "公司地址"))
            saveLabels()
        } else {
            labels = tempJson?.fromJson<ArrayList<LabelModel>>(type) as ArrayList<LabelModel>
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime, so Gson builds LabelModel
     * elements.
     */
    private class LabelListToken : TypeToken<ArrayList<LabelModel?>?>()

    companion object LabelManagerCompanion {
        private var instance: LabelManager? = null
        /**
         * The getter is synchronized, so only one instance is built per user. It is rebuilt when
         * the current user changes.
         */
        @get:Synchronized
        val getInstance: LabelManager
            get() {
                // If user 5 logs out and user 7 logs in, the cached userId 5 differs from 7, so a
                // new manager loads user 7's list.
                if (instance == null || instance?.userId != App.instance().getUserInfo.id) {
                    instance =
                        LabelManager()
                }
                return instance!!
            }
    }
}
