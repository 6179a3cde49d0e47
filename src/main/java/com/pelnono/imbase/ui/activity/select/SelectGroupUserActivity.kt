/*
 * Lets the user pick users from a list the caller passes in, then returns the picks. Either
 * startActivity overload packs the list, and optionally a limit, and getIntentData reads them.
 * assemblyData shows the sorted list with selectList seeded from entries already flagged isCheck.
 * onClickSelectSure returns selectList under "data".
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import com.pelnono.imbase.R
import com.pelnono.imbase.sort.ContactComparator
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * 选择群内用户
 */
class SelectGroupUserActivity : BaseSelectFriendActivity() {
    companion object {
        /**
         * Without maxLength, max keeps the base class default.
         */
        fun startActivity(activity: Activity,
                          entities: List<ContactEntity>,
                          requestCode: Int) {
            val intent = Intent(activity, SelectGroupUserActivity::class.java)
            intent.putExtra("extra_data_list", entities as Serializable)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * @param maxSelect 可选择的最大人数
         */
        fun startActivity(activity: Activity,
                          entities: List<ContactEntity>,
                          requestCode: Int,
                          maxSelect: Int) {
            val intent = Intent(activity, SelectGroupUserActivity::class.java)
            intent.putExtra("extra_data_list", entities as Serializable)
            intent.putExtra("maxLength", maxSelect)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun getIntentData() {
        super.getIntentData()
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        max = intent.getIntExtra("maxLength", max)
    }

    override fun assemblyData() {
        list.addAll(intentList)
        // Collected before sorting; selection follows the isCheck flag, not list position.
        for (entity in list) {
            if (entity.isCheck) {
                selectList.add(entity)
            }
        }
        setSaveBtnText(selectList.size)
        Collections.sort(list, ContactComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.choose_friends)
        // isCanEmptySelect is set true here; onClickSelectSure returns selectList as it is, so an
        // empty selection comes back as an empty list.
        isCanEmptySelect = true
    }

    override fun onClickSelectSure() {
        val intent = Intent()
        // The as? cast yields a null extra if selectList is not Serializable, instead of throwing.
        intent.putExtra("data", selectList as? Serializable)
        setResult(RESULT_OK, intent)
        finish()
    }
}
