/*
 * Keeps a per-user list of LabelModel tags, stored as JSON in MMKV under "tagList" plus the user
 * id, and seeds default labels the first time a user has none. The companion's instance() hands
 * out one shared object. It builds a new one when the logged-in user id changes. add, updateText
 * and remove edit the in-memory list and then call save(), which writes the whole list back and
 * fires onChanged.
 */
package com.pelnono.user.utils

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.entity.LabelModel

class TagUtils {
    private var list:ArrayList<LabelModel>? = null
    /**
     * Captured once at construction; instance() compares it with the current user id to decide
     * whether to rebuild.
     */
    private val userId = App.instance.getUserInfo.id

    /**
     * Invoked at the end of every save(); it is still null while init seeds defaults, so that
     * first save notifies nobody.
     */
    var onChanged:(()->Unit)? = null
    var tagList:ArrayList<LabelModel>?
        get() = list
        set(value) {
            list = value
        }

    init {
        val jsonString = App.instance.mmkv.decodeString("tagList"+App.instance.getUserInfo.id)
        val listType = object : TypeToken<ArrayList<LabelModel?>?>() {}.type
        // A missing or empty stored string seeds nine labels, three each for types 0, 1 and 2, and
        // persists them at once.
        if (TextUtils.isEmpty(jsonString)) {
            list = ArrayList()
            list!!.add(LabelModel(0, "默认邮箱"))
            list!!.add(LabelModel(0, "个人邮箱"))
            list!!.add(LabelModel(0, "公司邮箱"))
            list!!.add(LabelModel(1, "默认电话"))
            list!!.add(LabelModel(1, "个人电话"))
            list!!.add(LabelModel(1, "公司电话"))
            list!!.add(LabelModel(2, "默认地址"))
            list!!.add(LabelModel(2, "个人地址"))
            list!!.add(LabelModel(2, "公司地址"))
            save()
        }else{
            list = jsonString?.fromJson(listType) as ArrayList<LabelModel>
            if (list==null) list = ArrayList()
        }
    }

    private fun save(){
        App.instance.mmkv.encode("tagList"+App.instance.getUserInfo.id,list?.toJson())
        onChanged?.invoke()
    }
    fun add(add:LabelModel){
        list?.add(add)
        save()
    }

    /**
     * Returns a new list holding the same LabelModel objects, so editing an element's text here
     * also changes the stored list.
     */
    fun getByType(type: Int?):ArrayList<LabelModel>{
        val arrayList = ArrayList<LabelModel>()
        list?.run {
            forEach {
                if (it.type==type)
                    arrayList.add(it)
            }
        }
        return arrayList
    }

    /**
     * Matches by text rather than identity, so labels with equal text in type 0 and type 1 are
     * both renamed.
     */
    fun updateText(add: LabelModel,newText: Any){
        list?.run {
            forEach {
                if (it.text== add.text) it.text = newText
            }
        }
        save()
    }

    /**
     * Removes every entry whose text matches, across all types; the iterator allows removal during
     * traversal.
     */
    fun remove(remove: LabelModel){
        val iterator = list?.iterator()
        while (iterator!=null && iterator.hasNext()){
            val next = iterator.next()
            if (next.text == remove.text) {
                iterator.remove()
            }
        }
        save()
    }
    companion object{
        private var instance: TagUtils? = null
        @Synchronized
        fun instance():TagUtils{
            // The instance is rebuilt whenever the current user id differs from the one it was built for.
            if (instance==null || instance!!.userId != App.instance.getUserInfo.id) instance = TagUtils()
            return instance!!
        }
    }
}
