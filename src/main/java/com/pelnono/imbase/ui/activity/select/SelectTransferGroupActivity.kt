/*
 * Lets the user pick exactly one member from a contact list passed in by the caller, then hands
 * ownership of the group to that member. The launcher puts the group id and the contacts in the
 * intent, getIntentData reads them back, and assemblyData sorts and shows them. On confirm, the
 * flow branches on the user's security password status: a prompt to set a password, a direct
 * transfer with an empty password, or a password dialog whose encrypted input is sent. A
 * successful transfer loads the group from the local database and opens its chat.
 */
package com.pelnono.imbase.ui.activity.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.SecurityPasswordManager
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.imbase.sort.ContactComparator
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.ui.SetSecurityPswActivity
import com.pelnono.user.widget.ValidationPswDialog
import com.yh.app_core.log.Logger

class SelectTransferGroupActivity : BaseSelectFriendActivity() {


    companion object{
        fun startActivity(context: Activity, groupId:Long, entities: ArrayList<ContactEntity>, requestCode: Int) {
            // The extra keys here must match the ones read in getIntentData, and the result comes
            // back to the caller's onActivityResult under requestCode.
            context.startActivityForResult(Intent(context, SelectTransferGroupActivity::class.java).apply {putExtra("extra_data_list", entities);putExtra("groupId", groupId) }, requestCode)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing groupId gives -1, and that value is sent as-is in the transfer request.
        groupId = intent.getLongExtra("groupId",-1)
        intentList = intent.getSerializableExtra("extra_data_list") as ArrayList<ContactEntity>
    }

    override fun initValue() {
        super.initValue()
        // Caps the selection at one, which is why transferApiFn reads only selectList[0].
        max = 1
    }

    override fun assemblyData() {
        list.addAll(intentList)
        list.sortWith(ContactComparator())
        selectFriendAdapter.setData(list)
        assemblySideCode()
    }

    override fun onClickSelectSure() {
        // Nothing happens when no member is selected. Status 0 prompts the user to set a security
        // password, 2 transfers with an empty password, and any other value asks for the password
        // first.
        if(selectList.size > 0){
            when(App.instance.getUserInfo.securityPasswordStatus){
                0 ->{
                    showPop()
                }
                2 ->{
                    transferApiFn("")
                }
                else -> {
                    getResult()
                }
            }

        }
    }

    private fun getResult() {
        ValidationPswDialog(this, object : CommonForDataCallBack<String>{
            override fun callBack(password: String) {
                var encryptPassword: String? = null
                try {
                    // If encryption throws, the error is only logged and encryptPassword stays
                    // null, so the run block below skips the request entirely.
                    encryptPassword = DesCrypto.instance.encrypt(password, "YOUR_KEY")
                } catch (e: Exception) {
                    Logger.log(e.message)
                }

                encryptPassword?.run {
                    transferApiFn(encryptPassword)
                }
            }
        }).show()
    }
    
    private fun goGroupChat() {
        // Reads the group on a background thread and opens its chat on the main thread. The error
        // callback is empty, so a failed read gives no feedback.
        roomIoMain({
                       ImDb.instance().groupDao().getGroupById(groupId)
                   },{
                       ChatActivity.startActivity(this, it!!.id, it.name, it.avatar, 5, true)
                   },{})
    }

    @SuppressLint("CheckResult")
    private fun transferApiFn(securityPassword:String) {
        val transferGroupParam = TransferGroupParam()
        transferGroupParam.groupId = groupId
        // Because max is 1, the first selected entry becomes the new owner.
        transferGroupParam.userId = selectList[0].id
        transferGroupParam.securityPassword = securityPassword
        // On success this goes to the group chat; on failure the error is shown in a snackbar.
        ImApiServiceImpl.transferGroup(App.instance.getUserInfo.key, transferGroupParam.getBody())
                .io_main()
                .subscribeBy({
                                 goGroupChat()
                             },{
                                 SnackBarUtils.showSnackBar(it)
                             }, true)
    }

    // 弹出安全密码设置提示
    private fun showPop() {
        val cancelListener: CommonForDataCallBack<Int> = object : CommonForDataCallBack<Int> {
            override fun callBack(data: Int) {
                // 1 opens the password setup screen with request code 0x16, and 0 transfers
                // without a password; other values do nothing.
                when (data) {
                    1 -> {
                        startActivityForResult(Intent(this@SelectTransferGroupActivity, SetSecurityPswActivity::class.java), 0x16)
                    }
                    0-> {
                        transferApiFn("")
                    }
                }
            }

        }
        SecurityPasswordManager.instance.showOpenPasswordDialog(this, cancelListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the setup screen opened in showPop continues, by asking
        // for the newly set password; a cancelled setup ends the flow.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 0x16){
                getResult()
            }
        }

    }

}
