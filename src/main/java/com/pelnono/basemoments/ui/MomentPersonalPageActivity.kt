/*
 * Shows another user's personal page: a header with nickname and avatar, subscribe and fan counts,
 * a subscribe toggle and three tabbed MomentsPersonalPageFragment lists. The user id comes from
 * the launching intent in getIntentData and is passed to every fragment and to each network and
 * database query. The subscribe button's selected state mirrors the local relationship table. It
 * is read from the database at start and after a matching activity result, and flipped after each
 * successful add or delete call, which also writes the local row. Clicks on the user card, the
 * subscribe button and the toolbar items send a user whose info still holds the default token to
 * login instead.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityPersonalPageBinding
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.ui.UserDetailActivity
import com.pelnono.user.utils.UserCheckUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnono.user.api.UserApi
import com.pelnono.basemoments.repository.ApiClient
import kotlin.concurrent.thread

class MomentPersonalPageActivity : Hilt_MomentPersonalPageActivity<ActivityPersonalPageBinding>() {

    /**
     * Stays 0 until getIntentData runs; a missing extra yields -1, which initView treats as no
     * user and then skips the header and subscription lookups.
     */
    var userId: Long = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_page
    }

    override fun getIntentData() {
        userId = intent.getLongExtra(USERID, -1)
    }

    /**
     * Holds the three tab fragments in tab order, so the index passed to the double-click callback
     * indexes straight into it.
     */
    val fragments = arrayListOf<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.moment_personal_page_title)
        super.initValue()
        // Each value becomes the fragment's "type" argument and pairs by position with a title in
        // types, e.g. 6 goes with the subscribe tab title.
        val momentType = intArrayOf(5, 6, 7)
        val types = arrayOf(
            getString(R.string.others_dynamic),
            getString(R.string.moment_type_subscribe),
            getString(R.string.fan)
        )
        for (s in momentType) {
            val fragment = MomentsPersonalPageFragment()
            val bundle = Bundle()
            bundle.putLong(USERID, userId)
            bundle.putInt("type", s)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // A limit of 3 with three tabs keeps every fragment alive while switching tabs, so each
        // list keeps its loaded state.
        b.viewPager.offscreenPageLimit = 3
        b.tabLayout.setViewPager(b.viewPager, types, this, fragments)
        // Double-tapping a tab scrolls that tab's list back to the top.
        b.tabLayout.setDoubleClick(object : CommonForDataCallBack<Int> {
            override fun callBack(data: Int) {
                val item = fragments[data]
                if (item is MomentsPersonalPageFragment) {
                    item.scrollToTop()
                }
            }
        })
        // The fetched user list fills the header; errors go to handleError, which ignores them.
        if (-1L != userId) {
            UserCheckUtils.getInstance()
                .fetchUsersObservable(arrayListOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    bindUserHeader(this, list)
                }, { e ->
                    handleError(e)
                })
            refreshSubscriptionState()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The subscribe button and the user card share one listener, which dispatches on the view
        // id.
        createSingleClickListener().setViews(b.itemPage.pageDoSubcription, b.itemPage.itemListUsercard)
    }

    /**
     * Caches the fetched users in the local database on a background coroutine, then fills the
     * header from the first entry. list[0] needs at least one user, and the avatar must be
     * non-null.
     */
    private fun bindUserHeader(self: MomentPersonalPageActivity, list: ArrayList<User>) {
        GlobalScope.launch {
            ImDb.instance().userDao().insert(list)
        }
        val user = list[0]
        with(self.b.itemPage) {
            pageNickName.text = user.NickName
            itemListTrendHead.loadAvatar(user.Avatar!!)
        }
    }

    private fun createSingleClickListener(): SingleClickListener {
        return object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // When the stored user info still carries the default token, the click goes to
                // login and no action runs.
                if (App.instance.getUserInfo.isDefaultToken()) {
                    AppRestarter.toLogin()
                } else {
                    when (v.id) {
                        R.id.item_list_usercard -> {
                            UserDetailActivity.startActivity(context, userId)
                        }

                        R.id.page_do_subcription -> {
                            subscription(v)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the view's selected state as the current relationship: selected means subscribed, so
     * the relationship is deleted; otherwise it is added after the blacklist check. On success the
     * local row is removed or inserted, and the button text and selected state flip. Failures only
     * show an error toast.
     */
    fun subscription(v: View) {
        if (v.isSelected) {
            UserApi.deleteUserRelationship(App.instance.getUserInfo.key, userId)
                .io_main()
                .subscribeBy({
                    // Deletes the local row on a plain thread, so the database write does not run
                    // on the callback thread.
                    thread {
                        ImDb.instance().userRelation().deleteByUserId(userId)
                    }
                    (v as TextView).text = getString(com.pelnono.user.R.string.do_subcription)
                    v.isSelected = false
                }, {
                    ToastUtils.error(it)
                })
        } else {
            checkBlacklistThen(userId) {
                // roleType 0 is the value refreshSubscriptionState reads as subscribed, so the row
                // inserted below keeps the button consistent after a reload.
                UserApi.addUserRelationship(App.instance.getUserInfo.key, (AddUserRelationshipParam().apply {
                    friendId = userId
                    roleType = 0
                }).getBody())
                    .io_main()
                    .subscribeBy({
                        GlobalScope.launch {
                            val entity = ImDb.instance().userRelation().queryEntity(userId)
                            // roleType 7 is the value checkBlacklistThen treats as blacklisted. If
                            // the existing row had it, a warning toast is shown before the new row
                            // is inserted.
                            if (entity != null && entity.roleType == 7) {
                                ToastUtils.warn(getString(R.string.remove_from_blacklist))
                            }
                            ImDb.instance().userRelation().insert(UserRelationshipTable().apply {
                                // The row id and friendId are both the viewed user's id, and
                                // userId is the logged-in account's id.
                                id = this@MomentPersonalPageActivity.userId
                                roleType = 0
                                friendId = this@MomentPersonalPageActivity.userId
                                userId = App.instance.getUserInfo.id
                                addWay = 1
                            })
                        }

                        (v as TextView).text = getString(com.pelnono.user.R.string.cancel_subcription)
                        v.isSelected = true
                    }, {
                        ToastUtils.error(it)
                    })
            }
        }
    }

    /**
     * Looks up the viewed user in the other-relation table on a background coroutine. roleType 7
     * there blocks the action with an error toast. Any other value, or no row, runs the given
     * block on that same coroutine.
     */
    private fun checkBlacklistThen(userId: Long, lazyMessage: () -> Unit) {
        GlobalScope.launch {
            val otherRelation = ImDb.instance().otherRelation().getFansById(userId)
            if (otherRelation != null && otherRelation.roleType == 7) {
                //黑名单中
                ToastUtils.error(getString(R.string.cannot_add_tofriend))
            } else {
                lazyMessage.invoke()
            }
        }
    }

    /**
     * Reads the friend row off the main thread and switches to Main for the view updates;
     * lifecycleScope cancels the work if the activity is destroyed. A missing row gives null,
     * which does not equal 0, so the button shows the unsubscribed text.
     */
    private fun refreshSubscriptionState() {
        lifecycleScope.launch(Dispatchers.IO) {
            val entity = ImDb.instance().userRelation().queryFriend(userId)
            val isSubscribed = entity?.roleType == 0
            withContext(Dispatchers.Main) {
                b.itemPage.pageDoSubcription.isSelected = isSubscribed
                b.itemPage.pageDoSubcription.setText(
                    if (isSubscribed) R.string.cancel_subcription else R.string.do_subcription
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code together with RESULT_OK re-reads the subscription state; other
        // results change nothing.
        if (resultCode == RESULT_OK && requestCode == 9925) {
            refreshSubscriptionState()
        }
    }

    /**
     * Fills the subscribe and fan counts from the other-user relation call; errors only show a
     * toast.
     */
    override fun getData() {
        ApiClient.service.otherUserRelation(userId)
            .subscribeBy({ value ->
                b.itemPage.pageSubscribeCount.text = value?.subscribeCount.toString()
                b.itemPage.pageFansCount.text = value?.fansCount.toString()
            }, {
                ToastUtils.error(it)
            })
    }

    /**
     * Adds two right-hand toolbar items. The click handler tells them apart by comparing the
     * item's bottom text with the complaint string, so any other item opens the authority page.
     */
    override fun initToolbar() {
        val list = arrayListOf<HeadEntity>()
        list.add(HeadEntity(getString(R.string.iconfont_complaint), getString(R.string.complaint)));
        list.add(HeadEntity(getString(R.string.iconfont_authority), getString(R.string.app_personal_jurisdiction)));
        toolbar?.setRightList(list)
        toolbar?.setItemClickListener { _, data, _ ->
            if (App.instance.getUserInfo.isDefaultToken()) {
                AppRestarter.toLogin()
            } else {
                if (data.bottomTx == getString(R.string.complaint)) {
                    ComplaintStep1Activity.startActivity(
                        context,
                        userId,
                        0,
                        getString(R.string.moments_user),
                        ""
                    )
                } else {
                    MomentPersonalAuthActivity.startActivity(this, userId)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The caller started this page with REQUSETCODE and receives RESULT_OK on back; the result
        // is set before super.onBackPressed finishes the page, which hands on the result set by then.
        setResult(RESULT_OK)
        super.onBackPressed()
        finish()
    }

    companion object {
        /**
         * The request code under which startActivity launches this page; onBackPressed sets
         * RESULT_OK as the result.
         */
        const val REQUSETCODE = 9919
        const val USERID = "userId"

        /**
         * Starts the page for a result from the given activity, passing the user id under USERID,
         * where getIntentData reads it.
         */
        fun startActivity(context: Activity, userId: Long) {
            val intent = Intent(context, MomentPersonalPageActivity::class.java)
            intent.putExtra(USERID, userId)
            context.startActivityForResult(intent, REQUSETCODE)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun handleError(t: Throwable) {

        }
    }
}
