/*
 * Shows four privacy switches for one target user and keeps a cached local relationship row in
 * step with the server. initView loads that row by target id, or builds a default with roleType 5,
 * and sets the switches from it. Each switch click builds a request, which goes to saveRelation
 * or, when the black switch is turned off, to deleteRelation. Both update the cached row and the
 * local database after the server call succeeds. The cached row is null until initView's load
 * returns.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import androidx.lifecycle.lifecycleScope
import com.pelnono.user.api.UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityPersonalAuthBinding
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentPersonalAuthActivity : BaseBindActivity<ActivityPersonalAuthBinding>() {
    /**
     * Mutated in place by saveRelation and deleteRelation after their server calls succeed.
     */
    var userRelationshipTable: UserRelationshipTable? = null
    /**
     * Stays -1 when the launching intent has no USERID extra.
     */
    var targetUserId: Long = -1

    /**
     * The whole request is sent, but on success only the field tied to the clicked switch is
     * copied into the cached row, which is then inserted on a background coroutine.
     */
    private fun saveRelation(parm: AddUserRelationshipParam, v: View) {
        UserApi.addUserRelationship(
            App.instance.getUserInfo.key,
            parm.getBody()
        ).io_main().subscribeBy({
            when (v.id) {
                R.id.sw_black -> {
                    // Only the black switch with type 7 reaches this, because type 5 is routed to
                    // deleteRelation.
                    userRelationshipTable?.roleType = parm.type ?: 5
                    userRelationshipTable?.activityNoHeSee = true
                }
                R.id.sw_nocomment -> {
                    userRelationshipTable?.activityNoHeDiscuss = parm.activityNoHeDiscuss ?: false
                }
                R.id.sw_noseeme -> {
                    userRelationshipTable?.activityNoHeSee = parm.activityNoHeSee ?: false
                }
                R.id.sw_nopage -> {
                    userRelationshipTable?.activityNoShowSubscribe =
                        parm.activityNoShowSubscibe ?: false
                }
            }
            GlobalScope.launch {
                // When roleType is 7 and the stored friend row has roleType 0, a warning toast is
                // shown before the row is overwritten.
                if (userRelationshipTable != null && userRelationshipTable!!.roleType == 7) {     //黑名单去掉关注列表
                    ImDb.instance().userRelation().queryFriend(targetUserId)?.let {
                        if (it.roleType == 0) {
                            ToastUtils.warn(getString(R.string.cancel_subcriptioned))
                        }
                    }
                }
                ImDb.instance().userRelation().insert(userRelationshipTable!!)
            }
        }, {
            ToastUtils.error(it)
            //恢复switch状态
            if (v is Switch) {
                // The click has already flipped the switch, so inverting it restores the state
                // shown before the click.
                v.isChecked = !v.isChecked
            }
        }, true)
    }

    /**
     * On success roleType becomes 5 and the local row is deleted on a plain thread, but the cached
     * object stays in memory for later saves.
     */
    private fun deleteRelation() {
        UserApi.deleteUserRelationship(
            App.instance.getUserInfo.key,
            targetUserId
        ).io_main().subscribeBy({
            userRelationshipTable?.roleType = 5
            thread {
                ImDb.instance().userRelation().deleteByUserId(targetUserId)
            }
        }, {
            ToastUtils.error(it)
        })
    }


    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // A fresh request is built per click, so only the fields set below carry values.
                val parm = AddUserRelationshipParam()
                parm.friendId = targetUserId
                when (v.id) {
                    R.id.sw_black -> {
                        // RESULT_OK is set on every black-switch click, even if the request later
                        // fails.
                        setResult(Activity.RESULT_OK)
                        val isCheck = b.swBlack.isChecked
                        // Checked gives 7 and unchecked gives 5, and roleType mirrors it.
                        parm.type = if (isCheck) 7 else 5
                        parm.roleType = parm.type
                        parm.activityNoHeSee = true
                    }

                    R.id.sw_nocomment -> {
                        parm.activityNoHeDiscuss = b.swNocomment.isChecked
                        parm.isPush = false
                    }
                    R.id.sw_noseeme -> {
                        parm.activityNoHeSee = b.swNoseeme.isChecked
                        parm.isPush = false
                    }
                    R.id.sw_nopage -> {
                        parm.activityNoShowSubscibe = b.swNopage.isChecked
                        parm.isPush = false
                    }
                }
                // Example: black switch unchecked gives type 5 and goes to deleteRelation. Black
                // switch checked gives 7, and the other switches leave type null; both cases go to
                // saveRelation.
                if (parm.type == null || 5 != parm.type) {
                    saveRelation(parm, v)
                } else {
                    setResult(Activity.RESULT_OK)
                    deleteRelation()
                }
            }

        }.setViews(b.swBlack, b.swNoseeme, b.swNocomment, b.swNopage)
    }

    override fun getIntentData() {
        targetUserId = intent.getLongExtra(USERID, -1)
    }

    override fun getLayoutId() = R.layout.activity_personal_auth

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.app_personal_jurisdiction)
        // The database read runs on IO, and the switch updates move to Main within the activity's
        // lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            userRelationshipTable = ImDb.instance().userRelation().getOne(targetUserId)
            withContext(Dispatchers.Main) {
                if (userRelationshipTable == null) {
                    // With no stored row, this default is keyed by targetUserId and the switches
                    // keep their layout state.
                    userRelationshipTable = UserRelationshipTable()
                    userRelationshipTable?.id = targetUserId
                    userRelationshipTable?.friendId = targetUserId
                    userRelationshipTable?.roleType = 5
                } else {
                    //黑名单
                    b.swBlack.isChecked = userRelationshipTable?.roleType == 7

                    b.swNocomment.isChecked = userRelationshipTable!!.activityNoHeDiscuss
                    //不让他看我的动态
                    b.swNoseeme.isChecked = userRelationshipTable!!.activityNoHeSee
                    b.swNopage.isChecked = userRelationshipTable!!.activityNoShowSubscribe

                }
            }
        }
    }

    companion object {
        const val REQUSETCODE = 9925
        const val USERID = "userId"

        /**
         * Launched for result, so the caller can react to RESULT_OK using REQUSETCODE.
         */
        fun startActivity(context: Activity, userId: Long) {
            val intent = Intent(context, MomentPersonalAuthActivity::class.java)
            intent.putExtra(USERID, userId)
            context.startActivityForResult(intent, REQUSETCODE)
        }
    }
}
