/*
 * Shows every community returned by CommunityViewModel in a list with sticky section headers and
 * an index side bar, then hands the user on to ChooseHouseCellActivity. When the list loads, each
 * entity gets a section code: the upper-cased pinyin first letter of its name, or "#" when the
 * name cannot be grouped. The distinct codes are gathered in sectionCodes, and the list passes
 * through CommunityListTransformer off the main thread before it reaches the adapter. The sorted
 * codes then feed the side bar. Tapping a community remembers it, and a successful child result
 * with request code 10623 is passed back up with the community id added.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.widget.SideBar
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChooseCommunityAdapter
import com.pelnono.componet_doorban.databinding.ActivityChooseCommunityBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.yh.app_core.log.Logger
import java.util.Collections
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ChooseCommunityActivity : Hilt_ChooseCommunityActivity<ActivityChooseCommunityBinding>(),
    SideBar.ISideBarSelectCallBack {
    @Inject
    lateinit var communityAdapter: ChooseCommunityAdapter

    private val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    /**
     * Assigned in the item click handler before the child activity starts; onActivityResult reads
     * it to attach the id, so it must be set before a result can arrive.
     */
    private lateinit var clickEntity: CommunityEntity
    /**
     * Distinct section codes in first-seen order; the contains check keeps a code from being added
     * twice, and the list is never cleared between loads.
     */
    private val sectionCodes = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_community
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.community_cell)
        setEmptyView(b.baseEmptyView, false)
        val headersDecoration = StickyRecyclerHeadersDecoration(communityAdapter)
        b.baseRecyclerView.addItemDecoration(headersDecoration)
        communityAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Sticky headers are cached by the decoration, so any full data change must drop
                // them or stale letters stay on screen.
                headersDecoration.invalidateHeaders()
            }
        })
        b.baseEmptyView.setEmptyMsg(R.string.empty_choose_community_tip)
        init(b.baseRecyclerView, communityAdapter)
    }

    override fun getData() {
        super.getData()
        viewModel.loadCommunities()
        viewModel.communities.observe(this) {
            onCommunitiesLoaded(it)
        }
    }

    private fun onCommunitiesLoaded(list: ArrayList<CommunityEntity>) {
        processCommunities(list)
    }

    // Names without a usable pinyin initial are grouped under "#"
    private fun isUnsortable(communityName: String?): Boolean {
        // A name is unsortable when it is null or empty, when CommonUtils.isCnorEn reports 3 for
        // its first character, or when Cn2Spell yields no first letter.
        return communityName.isNullOrEmpty() || CommonUtils.isCnorEn(communityName[0]) == 3
                || TextUtils.isEmpty(Cn2Spell.instance().getPinYinFirstLetter(communityName))
    }

    @SuppressLint("CheckResult")
    private fun processCommunities(dataList: List<CommunityEntity>) {
        Observable.fromIterable(dataList)
            .map { entity: CommunityEntity ->
                val sectionCode = if (isUnsortable(entity.communityName)) "#" else
                    Cn2Spell.instance().getPinYinFirstLetter(entity.communityName ?: "").uppercase(
                        Locale.getDefault()
                    )
                // The code is written onto the entity itself; both the sticky headers and
                // onSelectStr compare against it.
                entity.code = sectionCode
                if (!sectionCodes.contains(sectionCode)) {
                    sectionCodes.add(sectionCode)
                }
                entity
            }
            .compose(CommunityListTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                showCommunities(list)
            }) { error -> logError(error) }
    }


    private fun showCommunities(list: List<CommunityEntity>) {
        // The flag is true exactly when the resulting list is empty.
        setEmptyView(b.baseEmptyView, !list.isNotEmpty())
        communityAdapter.setData(list as ArrayList<CommunityEntity>, true)
        if (sectionCodes.isNotEmpty())
            // The codes are ordered by SectionCodeComparator before reaching the side bar, so the
            // bar's order can differ from the order codes were first seen.
            Collections.sort(sectionCodes, SectionCodeComparator())
        b.sideBar.setDataResource(sectionCodes.toTypedArray())
        // With no codes at all the side bar is hidden instead of shown empty.
        visibleOrGone(sectionCodes.isNotEmpty(), b.sideBar)
    }

    private fun logError(error: Throwable) {
        Logger.error("community", "error===${error.message}")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        communityAdapter.setItemClickListener { view, communityEntity, position ->
            clickEntity = communityEntity
            ChooseHouseCellActivity.startActivityForResult(
                this,
                communityEntity,
                ArrayList(),
                0
            )
        }
        b.sideBar.setOnStrSelectCallBack(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 10623 is forwarded; anything else leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 10623) {
            // If the child returned no intent, the extra is skipped and the result carries null
            // data.
            data?.putExtra("extra_community_id", clickEntity.id)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onSelectStr(index: Int, selectStr: String) {
        // Index 0 always scrolls to the top, whatever string it carries.
        if (index == 0) {
            b.baseRecyclerView.scrollToPosition(0)
            return
        }
        val list = communityAdapter.list
        // Finds the first row whose code matches, ignoring case, e.g. "b" scrolls to the first row
        // coded "B"; with no match nothing moves.
        for (i in list.indices) {
            if (selectStr.equals(list[i].code, ignoreCase = true)) {
                b.baseRecyclerView.scrollToPosition(i)
                break
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0x2980
        /**
         * Starts the screen for a result; callers that pass no code get REQUEST_CODE.
         */
        fun startActivity(activity: Activity, requestCode: Int = REQUEST_CODE) {
            activity.startActivityForResult(
                Intent(activity, ChooseCommunityActivity::class.java),
                requestCode
            )
        }
    }
}
