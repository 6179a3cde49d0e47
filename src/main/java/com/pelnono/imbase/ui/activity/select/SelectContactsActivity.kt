/*
 * Contact picker launched for a result and configured entirely by intent extras. The extras set
 * max selection, preselected entries, whether "select all" shows, whether the current user and
 * system accounts show, and a parent filter. getIntentData reads them into base-class fields.
 * assemblyData then seeds selectList with the preselected contacts, sets the disabled state and
 * bottom button from the from_where code, and loads the contact list. Each companion overload sets
 * a different subset of extras and leaves the rest to the defaults read in getIntentData.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import java.io.Serializable
import java.util.ArrayList

class SelectContactsActivity : BaseSelectFriendActivity() {

    private var isSelectAll = false
    private var fromWhere = 0

    /**
     * Preselected contacts are added to selectList before the contact list is loaded.
     */
    override fun assemblyData() {
        if (intentList.isNotEmpty()) {
            selectList.addAll(intentList)
        }
        // Only codes 45 and 203 change the disabled state and bottom button; any other value,
        // including the default 0, leaves the base-class state alone. Among the starters below,
        // only the last startActivityForOne writes from_where, copying its request code.
        when (fromWhere) {
            45 -> {
                isSetDisable(true)
                setBottomBtnEnable(false)
            }
            203 -> {
                isSetDisable(false)
                setBottomBtnEnable(true)
            }
        }
        getConstactDataList()
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra yields an empty list instead of a failed cast, so overloads that send no
        // list still work.
        intent.getSerializableExtra("extra_data_list")?.let {
            intentList = it as ArrayList<ContactEntity>
        } ?: run {
            intentList = ArrayList()
        }

        // Passing max as the default keeps the base-class value when "maxLength" is absent, as in
        // the first startActivity.
        max = intent.getIntExtra("maxLength", max)
        isSelectAll = intent.getBooleanExtra("isSelectAll", false)
        showSelectAll = intent.getBooleanExtra("showSelect", false)

        isMyParent = intent.getBooleanExtra("isMyParent", false)
        parentId = intent.getLongExtra("parentId", -1)

        isShowMe = intent.getBooleanExtra("isShowMe", true)
        isShowSystem = intent.getBooleanExtra("isShowSystem", true)

        fromWhere = intent.getIntExtra("from_where",0)
    }

    companion object {

        /**
         * Multi-select with base defaults, hiding only the current user.
         */
        fun startActivity(context: Activity, requestCode: Int) {
            val intent = Intent(context, SelectContactsActivity::class.java)
            intent.putExtra("isShowMe", false)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * maxLength 1 limits the picker to a single contact.
         */
        fun startActivityForOne(context: Activity, requestCode: Int, isShowMe: Boolean) {
            val intent = Intent(context, SelectContactsActivity::class.java)
            intent.putExtra("maxLength", 1)
            intent.putExtra("isShowMe", isShowMe)
            context.startActivityForResult(intent, requestCode)
        }

        fun startActivity(
            context: Activity,
            list: List<ContactEntity>,
            maxSelectNum: Int,
            isAll: Boolean,
            isShowAllSelect: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(context, SelectContactsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list as Serializable)
            intent.putExtra("isSelectAll", isAll)
            intent.putExtra("showSelect", isShowAllSelect)
            context.startActivityForResult(intent, requestCode)
        }

        fun startActivityForOne(context: Activity, entities: List<ContactEntity>, requestCode: Int, isMyParent: Boolean, parentId: Long) {
            val intent = Intent(context, SelectContactsActivity::class.java)
            intent.putExtra("maxLength", 1)
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("isMyParent", isMyParent)
            intent.putExtra("parentId", parentId)
            context.startActivityForResult(intent, requestCode)
        }

        fun startActivityForOne(context: Activity, entities: List<ContactEntity>, requestCode: Int, isShowMe: Boolean, isShowSystem: Boolean) {
            val intent = Intent(context, SelectContactsActivity::class.java)
            intent.putExtra("maxLength", 1)
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("isShowMe", isShowMe)
            intent.putExtra("isShowSystem", isShowSystem)
            intent.putExtra("from_where", requestCode)
            context.startActivityForResult(intent, requestCode)
        }
    }

}
