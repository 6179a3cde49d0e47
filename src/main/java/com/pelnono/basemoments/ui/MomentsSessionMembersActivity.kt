/*
 * Shows the participants of contentModel.detailSessionModel in three tabs: everyone, status 1
 * (signed up) and status 3 (interested). Each tab title carries its count, and each tab is a
 * SessionMemberFragment given its status through a "type" argument.
 */
package com.pelnono.basemoments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityMemberSessionBinding
import com.pelnono.basemoments.db.table.ContentModel
import javax.inject.Inject

/**
 *  参与成员列表
 */
open class MomentsSessionMembersActivity : Hilt_MomentsSessionMembersActivity<ActivityMemberSessionBinding>() {

    @Inject
    lateinit var contentModel: ContentModel
    private val fragments = ArrayList<Fragment>()
    override fun getLayoutId() = R.layout.activity_member_session

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.participation)
        super.initValue()

        // These values become each fragment's "type" argument, with 0 used for the all-members
        // tab.
        val mstatus = arrayOf(0, 1, 3)
        var allJoinCount = 0
        var jointCount = 0
        var unJoinCount = 0
        val members = contentModel.detailSessionModel?.members
        // The total counts every member, and a missing list counts as 0. For statuses [1,3,1,2]
        // this gives total 4, joined 2 and interested 1, so status 2 appears only in the total.
        allJoinCount = if (members != null) members.size else 0
        members?.forEach {
            when (it.status) {
                1 -> { /*已报名*/
                    jointCount++
                }
                3 -> { /*已经感兴趣*/
                    unJoinCount++
                }
            }
        }
        // Titles follow the same order as mstatus, so tab i pairs with fragment i.
        val titles = arrayOf(String.format(getString(R.string.total_count), allJoinCount), String.format(getString(R.string.join_count), jointCount), String.format(getString(R.string.interest_count), unJoinCount))
        mstatus.forEach {
            val f = SessionMemberFragment()
            val bundle = Bundle()
            bundle.putInt("type", it)
            f.arguments = bundle
            fragments.add(f)
        }
        // The limit equals the tab count, so all three pages stay loaded while swiping.
        b.communityType.offscreenPageLimit = mstatus.size
        b.tabLayout.setViewPager(b.communityType, titles, this, fragments)
    }

    override fun showToolbar() = true

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MomentsSessionMembersActivity::class.java)
            context.startActivity(intent)
        }
    }
}
