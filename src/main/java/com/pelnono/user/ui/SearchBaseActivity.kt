/*
 * Runs a search screen that either finds users or picks contacts, depending on an integer mode
 * read from the launching intent. getData starts the data load: mode 1 asks the view model for all
 * relationships, and any other mode reads the phone's contacts and asks the view model which
 * numbers belong to accounts. Results come back through three LiveData observers and replace the
 * adapter's list. Typing filters the loaded account list and shows a row that runs a key search.
 * In the picking modes, taps collect ContactEntity items in selectList, which is returned as the
 * activity result when done is tapped. getData branches on type, which initView reads, so initView
 * must run first.
 */
package com.pelnono.user.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.R
import com.pelnono.user.adapter.SearchAdapter
import com.pelnono.user.databinding.ActivitySearchBinding
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.viewmodel.SearchBaseViewModel
import com.yh.app_core.log.Logger

open class SearchBaseActivity : BaseBindActivity<ActivitySearchBinding>() {

    /**
     * Selected contacts returned under the "data" extra. Mode 1 adds and removes entries as rows
     * are toggled, while mode 3 keeps at most one entry.
     */
    val selectList = ArrayList<ContactEntity>()
    lateinit var searchAdapter: SearchAdapter
    lateinit var viewModel: SearchBaseViewModel
    lateinit var searchClick: RelativeLayout
    /**
     * Set from the "data" extra in initView, and 0 when the extra is absent.
     */
    var type: Int = 0

    companion object {
        /**
         * Launches without the extra, so type stays 0 and no result is requested.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchBaseActivity::class.java))
        }

        /**
         * @param type :搜索类型 0 好友搜索 1 多选 3 单选
         */
        fun startActivity(activity: Activity, type: Int) {
            // The launch is passed to checkPermission for READ_CONTACTS, because every mode except
            // 1 queries the contacts provider in getData.
            activity.checkPermission({
                val intent = Intent(activity, SearchBaseActivity::class.java)
                intent.putExtra("data", type)
                activity.startActivityForResult(
                    intent,
                    REQUESTCODE
                )
            }, arrayOf(Manifest.permission.READ_CONTACTS))
        }

        /**
         * Request code under which the caller receives selectList in the result intent.
         */
        const val REQUESTCODE = 9918
    }

    override fun initValue() {
        super.initValue()
        searchClick = b.searchClick
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.search)
        type = intent.getIntExtra("data", 0)
        searchAdapter = SearchAdapter(type)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(searchAdapter)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(StickyRecyclerHeadersDecoration(searchAdapter))
        // The done button is only needed when rows can be selected, which is modes 1 and 3.
        val visible = type == 1 || type == 3
        b.actionDone.visibleOrGone(visible)
        // In mode 0 a tap opens the user's page, but rows whose userId is -1 are ignored. Other
        // modes route the tap to multi- or single-selection.
        searchAdapter.setItemClickListener { _, model, position ->
            if (type == 0) {
                if (model.userId != -1L) {
                    RouteNavigator.openSearchItem(model.userId)
                }
            } else {
                if (type == 1) {
                    clickMulType(model, position)
                } else if (type == 3) {
                    clickSingleType(model, position)
                }
            }
        }
    }


    /**
     * Flips the row's add flag and keeps selectList in step with it. Deselecting removes the first
     * entry whose id equals the row's userId. Selecting appends a new checked entity. For example,
     * select A, select B, deselect A leaves one entry and a button count of 1.
     */
    private fun clickMulType(t: SearchModel, p: Int) {
        t.add = !t.add
        searchAdapter.notifyItemChanged(p)
        if (!t.add) {
            var a: ContactEntity? = null
            for (d in selectList) {
                if (d.id == t.userId) {
                    a = d
                    break
                }
            }
            if (a != null) {
                selectList.remove(a)
            }
        } else {
            selectList.add(ContactEntity(t.userId).apply {
                isCheck = true
            })
        }
        b.actionDone.text = getString(R.string.confirm_size, "" + selectList.size.toString())
    }

    /**
     * Unflags the first row already marked as added, then flags the tapped row, so at most one row
     * stays marked as long as only this method sets flags. Tapping the same row again unflags it
     * and then flags it once more.
     */
    private fun clickSingleType(t: SearchModel, p: Int) {
        for ((index, value) in searchAdapter.mDatas.withIndex()) {
            if (value.add) {
                value.add = false
                searchAdapter.notifyItemChanged(index)
                break
            }
        }
        t.add = true
        searchAdapter.notifyItemChanged(p)
        val contactEntity = ContactEntity(t.userId)
        // An entity without a user id carries the row's mobile number as its inviteCode instead.
        if (contactEntity.id == -1L) {
            contactEntity.inviteCode = t.mobile
        }
        contactEntity.isCheck = true
        // Clearing first keeps the single selection to exactly one entity.
        selectList.clear()
        selectList.add(contactEntity)
    }

    /**
     * Copies each contact row that has a non-empty number into the request's mobiles list, with
     * the number normalised by replaceNumber. A null cursor adds nothing. If mobiles is null, rows
     * are read but not kept. The cursor is closed here, after the loop.
     */
    private fun getName(cursorQuery: Cursor?, checkAccountParam: CheckAccountParam) {
        if (cursorQuery != null) {
            val count = cursorQuery.count
            for (i in 0 until count) {
                val mobiles = CheckAccountMobiles()
                cursorQuery.moveToPosition(i)
                // Column indices are the same for every row, but they are looked up on each
                // iteration.
                val name = cursorQuery.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneNumber = cursorQuery.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val nameStr = cursorQuery.getString(name)
                val phoneNumberStr = cursorQuery.getString(phoneNumber)
                if (!TextUtils.isEmpty(phoneNumberStr)) {
                    val replaceNumber = replaceNumber(phoneNumberStr)
                    mobiles.mobile = replaceNumber
                    mobiles.name = nameStr
                    checkAccountParam.mobiles?.add(mobiles)
                }
            }
            cursorQuery.close()
        }
    }

    override fun getLayoutId() = R.layout.activity_search

    override fun getData() {
        viewModel = ViewModelProviders.of(this)[SearchBaseViewModel::class.java]
        if (type == 1) {
            viewModel.loadAllRelationships()
        } else {
            //通讯录
            val mobiles =
                ArrayList<CheckAccountMobiles>()
            // The numbers are gathered into this param by the first block below and then sent by
            // the later blocks.
            val checkAccountParam = CheckAccountParam(mobiles, true)
            // Both follow-up blocks make the same searchByMobile call, so the check is requested
            // with whatever numbers getName collected before the query step ended.
            roomIoMain({
                val phoneNumber = arrayOf<String>(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val cursorQuery = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    phoneNumber,
                    null,
                    null,
                    null
                )
                getName(cursorQuery, checkAccountParam)
            }, {
                viewModel.searchByMobile(checkAccountParam)
            }, {
                viewModel.searchByMobile(checkAccountParam)
            })
        }
        // Shows the full account list and is also the list that onTextChanged restores before
        // filtering.
        viewModel.accountsList.observe(this, Observer {
            searchAdapter.mDatas = it
            searchAdapter.notifyDataSetChanged()
            findViewById<EmptyView>(R.id.baseEmptyView)?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else
                EmptyView.Status.DISMISS)
        })
        // Contact-check results go through searchResult, which adds friend flags.
        viewModel.contactsList.observe(this, Observer {
            searchResult(it)
        })
        // Null values are skipped. Non-null results of the key search go to the overridable
        // handler.
        viewModel.userLiveData.observe(this, Observer {
            if (it != null) {
                searchClickHandler(it)
            }
        })
    }

    /**
     * Hook for subclasses. This class only logs the call.
     */
    open fun searchClickHandler(getUserByKey: GetUserByKey) {
        Logger.log("searchClickHandler")
    }

    /**
     * Shows the results at once, then shows them again after marking as friends each result whose
     * userId matches a relation from the local database. The inner loop stops at the first match
     * for each result.
     */
    private fun searchResult(results: ArrayList<SearchModel>) {
        searchAdapter.mDatas = results
        searchAdapter.notifyDataSetChanged()
        b.searchClick.gone()
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(if (results.isEmpty()) EmptyView.Status.NO_DATA else
            EmptyView.Status.DISMISS)
        roomIoMain({ UserRelationDb.instance().userRelation().queryFriends() }) {
            for (model in results) {
                for (relation in it) {
                    if (model.userId == relation.id) {
                        model.friend = true
                        break
                    }
                }
            }
            searchAdapter.mDatas = results
            searchAdapter.notifyDataSetChanged()
            b.searchClick.gone()
            findViewById<EmptyView>(R.id.baseEmptyView)?.setState(if (results.isEmpty()) EmptyView.Status.NO_DATA else
                EmptyView.Status.DISMISS)
        }
    }

    /**
     * Removes every space and hyphen and keeps all other characters. For example, "138 1234-5678"
     * becomes "13812345678". Empty input is returned unchanged.
     */
    fun replaceNumber(number: String): String {
        var number2 = number
        if (!TextUtils.isEmpty(number2)) {
            number2 = number2.replace(" ".toRegex(), "") // 去掉空格
            number2 = number2.replace("-".toRegex(), "") // 去掉横线
        }
        return number2
    }

    override fun bindEventListener() {
        findViewById<EditText>(R.id.edit_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged-----")
            }

            // Before filtering, the adapter gets the full accountsList again. If that value is
            // null, the !! throws and is caught, so the filter runs over whatever list the adapter
            // already holds, such as contact results.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 好友列表中模糊匹配
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
                try {
                    val friends = viewModel.accountsList.value!!
                    this@SearchBaseActivity.searchAdapter.mDatas = friends
                } catch (ex: Exception) {
                    Logger.log("ex:$ex")
                }
                this@SearchBaseActivity.searchAdapter.filter.filter(s.toString())
                // The key-search row appears only while there is text, and its label highlights
                // the typed text in the given colour.
                this@SearchBaseActivity.b.searchClick.visibility =
                    if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                val content: String = getString(R.string.addressbook_friend_search) + s
                this@SearchBaseActivity.b.searchKey.text =
                    KeywordHighlighter.highlightKeyword(
                        ContextCompat.getColor(
                            this@SearchBaseActivity,
                            R.color.color_bg_4e7fff
                        ), content, s!!.toString()
                    )
            }
        }
        )

        // One single-click listener serves both views. Done puts selectList back into the
        // launching intent as the result, and the search row sends the adapter's searchContent to
        // searchByKey, whose answer arrives through userLiveData.
        val o = object : SingleClickListener() {

            override fun onSingleClick(v: View) {
                if (v == b.actionDone) {
                    val intent = intent;
                    intent.putExtra("data", this@SearchBaseActivity.selectList)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    this@SearchBaseActivity.viewModel.searchByKey(
                        searchAdapter.searchContent.toString()
                    )
                }
            }

        }
        setViews(o, b.searchClick, b.actionDone)
    }
}
