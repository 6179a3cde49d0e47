/*
 * Lets the user pick from stranger relationships and returns the picks. assemblyData reads
 * strangers from the user-relation database and maps each one to a ContactEntity filled from
 * UserDisplayHelper's user data. It sorts them with UserRelationshipComparator, then on the main
 * thread fills the adapter, builds the side index and seeds selectList with the caller's
 * preselected contacts. The limit and the preselected list reach the activity through
 * startActivity and getIntentData.
 */
package com.pelnono.imbase.ui.activity.select

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.PinyinHelper
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.sort.UserRelationshipComparator
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import java.util.ArrayList
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 选择陌生人联系人
 */
class SelectStrangerContactsActivity : BaseSelectFriendActivity() {
    companion object {

        /**
         * @param maxSelectNum             选择好友最大数
         * @param list                     已经存在的联系人
         */
        fun startActivity(context: Activity,
                          requestCode: Int,
                          maxSelectNum: Int,
                          list: ArrayList<ContactEntity>) {
            val intent = Intent(context, SelectStrangerContactsActivity::class.java)
            intent.putExtra("maxLength", maxSelectNum)
            intent.putExtra("extra_data_list", list)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast needs extra_data_list to be present, and startActivity always sets it.
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
        max = intent.getIntExtra("maxLength", max)
    }

    override fun assemblyData() {
        roomIoMain({
            // The query result is passed as relationships to the second block.
            UserRelationDb.instance().userRelation().getStrangers()
        }, { relationships ->
            Flowable
                    .fromIterable(relationships)
                    .map({
                        // Fields are written only inside the loadUser callback, while map returns
                        // this entity as soon as loadUser returns.
                        val contactEntity = ContactEntity()
                        UserDisplayHelper.instance.loadUser(it.id, object : CommonForDataCallBack<User> {
                            override fun callBack(data: User) {
                                contactEntity.name = data.showName
                                contactEntity.showName = data.showName
                                contactEntity.nickName = data.NickName
                                contactEntity.avatar = data.Avatar
                                // Here it is the stranger relationship from map, because callBack
                                // names its own parameter data.
                                contactEntity.id = it.id
                                contactEntity.chatType = 2
                                // A name that is empty or passes isCodeOther gets "#", so an empty
                                // name gives "#"; otherwise the uppercased first letter from
                                // PinyinHelper becomes the index code.
                                contactEntity.code = if (isCodeOther(contactEntity.name
                                                ?: "")
                                        || TextUtils.isEmpty(contactEntity.name)) "#" else PinyinHelper.getInstance()
                                        .getFirstLetter(contactEntity.name
                                                ?: "").toUpperCase()
                                // isCheck is given the relationship, not contactEntity.
                                contactEntity.isCheck = isCheck(it)
                            }
                        })
                        contactEntity
                    })
                    .toSortedList(UserRelationshipComparator())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<ContactEntity>> {
                        // Runs once with the whole sorted list, because toSortedList emits a
                        // single list; subscribeOn io and observeOn main keep the mapping off the
                        // main thread and do the UI work on it.
                        list.addAll(it)
                        selectFriendAdapter.setData(list)
                        assemblySideCode()
                        // Preselected contacts join selectList only after the list is shown, and
                        // the save button then shows their count.
                        if (intentList.isNotEmpty()) {
                            selectList.addAll(intentList)
                            setSaveBtnText(selectList.size)
                        }
                    })
        })
    }

    override fun onBackPressed() {
        // goBack(0) runs before the default back handling.
        goBack(0)
        super.onBackPressed()
    }
}
