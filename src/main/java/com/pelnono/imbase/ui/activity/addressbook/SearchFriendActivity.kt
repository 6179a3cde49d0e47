/*
 * Lets the user find friends by matching the phone's contacts against server accounts, or by
 * searching a typed key. The contacts are read off the main thread and sent to
 * SearchFriendViewModel.searchByMobile, and its accountsList LiveData fills SearchFriendAdapter
 * and the empty view. Typing filters that list locally and shows a search row; tapping the row
 * calls searchByKey, and a result on userLiveData opens UserCardActivity. Tapping a list item
 * invites or chats with the user when type is 0, and when type is 1 it returns the chosen user to
 * the caller and finishes. getData must run before the text watcher's search row is tapped,
 * because the row uses viewModel.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.imbase.adapter.SearchFriendAdapter
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.R
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.viewmodel.SearchFriendViewModel
import com.yh.app_core.log.Logger

/**
 * @desc 查找好友
 */
class SearchFriendActivity : BaseActivity() {
    /**
     * Set only in getData; the text watcher and search row read it, so they rely on getData having
     * run.
     */
    lateinit var viewModel: SearchFriendViewModel     //viewmodel
    lateinit var searchFriendAdapter: SearchFriendAdapter  //适配器
    var type = 0    //type=0 搜索添加，type=1选择好友信息
    private var isBackHome = true
    /**
     * Row shown under the input while the text is non-empty; tapping it runs a server search by
     * key.
     */
    lateinit var searchClick: RelativeLayout
    lateinit var searchTv: TextView

    companion object {
        /**
         * Request code both launchers pass to startActivityForResult, so the caller's
         * onActivityResult can tell this screen's result apart.
         */
        const val REQUESTCODE = 9918

        //启动联系人界面
        fun startActivity(activity: Activity, type: Int) {
            // Runs the launch only through checkPermission with READ_CONTACTS, since getData
            // queries the contacts provider as soon as the screen starts.
            checkPermission(activity, {
                val intent = Intent(activity, SearchFriendActivity::class.java)
                intent.putExtra("data", type)
                activity.startActivityForResult(intent, REQUESTCODE)
            }, arrayOf(Manifest.permission.READ_CONTACTS))
        }

        //启动联系人界面
        fun startActivity(activity: Activity, isBackHome: Boolean) {
            checkPermission(activity, {
                val intent = Intent(activity, SearchFriendActivity::class.java)
                // This overload puts no "data" extra, so type falls back to 0 (search-and-add
                // mode).
                intent.putExtra("isBackHome", isBackHome)
                activity.startActivityForResult(intent, REQUESTCODE)
            }, arrayOf(Manifest.permission.READ_CONTACTS))
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        type = intent.getIntExtra("data", 0)
        isBackHome = intent.getBooleanExtra("isBackHome", true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initView() {
        super.initView()
        setHeadTitle(com.pelnono.imbase.R.string.add_contacts)

        searchClick = findViewById(com.pelnono.imbase.R.id.search_click)
        searchTv = findViewById(com.pelnono.imbase.R.id.search_key)

        searchFriendAdapter =
            SearchFriendAdapter(this)
        // Attaches the adapter through the init extension; the safe call means a layout without
        // baseRecyclerView just shows nothing.
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.init(searchFriendAdapter)

        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)


        // Reads the same extra getIntentData already stored, so the value is unchanged.
        type = intent.getIntExtra("data", 0)
        // Adds sticky headers driven by the adapter, which must supply the header data for each
        // row.
        val headersDecor = StickyRecyclerHeadersDecoration(searchFriendAdapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.addItemDecoration(headersDecor)

        searchFriendAdapter.setItemClickListener { view, item, position ->
            if (type == 0) {
                // A userId of -1 marks a contact with no account yet, so the first tap sends an
                // invite instead of opening a chat.
                if (item.userId == -1L) {
                    inviteUser(item, position)
                } else {
                    simpleClick(item)
                }
            } else {
                // In pick mode the selected user is wrapped as a checked ContactEntity and written
                // back under the "data" key, replacing the int type the intent was started with.
                var cont = ContactEntity(item.userId)
                cont.isCheck = true
                intent.putExtra("data", cont)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    //邀请用户接口
    private fun inviteUser(item: SearchModel, position: Int) {
        // The invite body has a single field, the contact's mobile, keyed "Account".
        var params = hashMapOf<String, String?>()
        params["Account"] = item.mobile

        // Sends the platform code and the current user's key with the body; io_main makes the
        // request off the main thread and delivers the result on the main thread.
        val observable = UserApi2.inviteUser(
            AppInfoUtils.getPlatformCode(),
            App.instance.getUserInfo.key,
            params.getBody()
        ).io_main()

        observable.subscribeBy({
            // A non-null response is taken as the new user's id. Storing it on the item means a
            // later tap on the same row goes straight to chat, and notifyItemChanged redraws just
            // that row.
            if (it != null) {
                item.userId = it!!.toLong()
                searchFriendAdapter.notifyItemChanged(position)
                simpleClick(item)
            }
            Logger.log(
                "item.userId = it!!.toLong()\n" +
                        "                if (item.exist) {\n" +
                        "                    SetRoleActivity.startActivity(\n" +
                        "                        context as Activity,\n" +
                        "                        ImBaseFromConfig.FROM_ADDRESSBOOK,\n" +
                        "                        item.userId,\n" +
                        "                        AddWayType.ADD_PHONE,\n" +
                        "                        \"\"\n" +
                        "                    )\n" +
                        "                } else {\n" +
                        "                    //在执行一次，去添加关系\n" +
                        "                    getChat(item.userId)\n" +
                        "                }"
            )
        }, { SnackBarUtils.showSnackBar(it) }, true)
    }


    override fun bindEventListener() {
        // Only onTextChanged does work; the other two callbacks just log.
        findViewById<ClearEditText>(R.id.edit_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Logger.log("afterTextChanged")

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)

                try {
                    // Resets the adapter to the full server list before each filter, so deleting
                    // characters widens the results again. If accountsList has no value yet, the
                    // exception is caught and the adapter keeps its current data.
                    searchFriendAdapter.mDatas = viewModel.accountsList.value!!
                } catch (e: Exception) {
                    Logger.log("ex:$e")
                }
                searchFriendAdapter.getFilter().filter(s.toString())
                // Shows the search row only while there is text; clearing the field hides it.
                if (s != null && s.isNotEmpty()){
                    searchClick.visibility = View.VISIBLE
                }else{
                    searchClick.visibility = View.GONE
                }

                // The label is the prompt string followed by the typed text, with the typed text
                // shown in the accent colour.
                searchTv.text = KeywordHighlighter.highlightKeyword(
                    ContextCompat.getColor(
                        context,
                        R.color.color_bg_4e7fff
                    ), getString(R.string.addressbook_friend_search) + s, s!!.toString()
                )
            }
        })

        // SingleClickListener guards the row; the key sent is the adapter's searchContent, not
        // read from the edit text directly.
        setViews(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
                viewModel.searchByKey(searchFriendAdapter.searchContent.toString())
            }
        },searchClick)

    }


    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(SearchFriendViewModel::class.java)
        // Puts the view model in friend-search mode and gives it two localized strings before any
        // search is made.
        viewModel?.setIsSearchFriend(true)
        viewModel?.interactionName =
            getString(
                com.pelnono.imbase.R.string.addFriend_addressbooks_hg_users
            )
        viewModel?.phoneRecordName = getString(com.pelnono.imbase.R.string.addFriend_addressbooks_users)
        val mobiles1 = arrayListOf<CheckAccountMobiles>()
        // Starts with an empty mobile list; the contact read below fills it in place.
        val params = CheckAccountParam(mobiles1, true)


//遍历系统的联系人数据给请求参数信息
        roomIoMain({
            // The projection asks only for display name and number, the two columns read for each
            // row.
            val phoneNums = arrayOfNulls<String>(2)
            phoneNums[0] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            phoneNums[1] = ContactsContract.CommonDataKinds.Phone.NUMBER

            val cursor =
                contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    phoneNums, null, null, null
                )!!
            // Walks every phone row by position. A contact with several numbers gives several
            // entries, and rows with an empty number are skipped.
            for (i in 0 until cursor.count) {
                val mobile = CheckAccountMobiles()
                cursor.moveToPosition(i)
                val nameFieldColumnIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberFieldColumnIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val name = cursor.getString(nameFieldColumnIndex)
                //取出dataNumber
                var dataNumber = cursor.getString(numberFieldColumnIndex)
                if (!TextUtils.isEmpty(dataNumber)){
                    // Stores the number with spaces and hyphens removed, so it is sent in a
                    // compact form.
                    mobile.mobile = replaceNumber(dataNumber)
                    mobile.name = name
                    params.mobiles?.add(mobile)
                }
            }
            cursor.close()
        }, {
            // Both follow-up lambdas send the same params, so the search still runs with whatever
            // numbers were gathered, possibly none, whichever one roomIoMain calls.
            viewModel.searchByMobile(params)
        }, {
            viewModel.searchByMobile(params)
        })


        // Each new list replaces the adapter data and refreshes every row. An empty list shows the
        // NO_DATA state; otherwise the empty view is hidden.
        viewModel.accountsList.observe(this, Observer {
            searchFriendAdapter.mDatas = it
            searchFriendAdapter.notifyDataSetChanged()
            findViewById<EmptyView>(R.id.baseEmptyView)?.setState(
                if (it.isEmpty())
                    EmptyView.Status.NO_DATA else
                    EmptyView.Status.DISMISS
            )
        })

        // A null value is ignored, so a search that finds nothing opens nothing.
        viewModel.userLiveData.observe(this, Observer {
            if (it != null) {
                searchClickHandler(it)
            }
        })

    }


    /**
     * 判断是否包含了空格和横线，如果不包含就不转换，如果包含就去掉
     */
    fun replaceNumber(number: String): String {
        // Returns the input unchanged when it is empty. Only spaces and hyphens are removed, so
        // "12 34-56" becomes "123456", while other characters such as "+" or parentheses stay.
        var numberReplaced = number
        if (!TextUtils.isEmpty(number)) {
            numberReplaced = number.replace(" ".toRegex(), "")
            numberReplaced = numberReplaced.replace("-".toRegex(), "")
        }
        return numberReplaced
    }

    /**
     * 查询搜索的用户信息
     */
    fun searchClickHandler(getUserByKey: GetUserByKey) {
        // Opens the user card only when the result carries userInfo, passing the screen's type and
        // the way the user was found.
        if (getUserByKey.userInfo != null) {
            UserCardActivity.startActivity(
                this, type,
                getUserByKey.userInfo?.id,
                getUserByKey.userInfo?.nickName,
                getUserByKey.userInfo?.avatar,
                getUserByKey.way
            )
        }

    }

    /**
     * 简单的点击事件
     */
    fun simpleClick(searchModel: SearchModel) {
        // Checks the network first; when offline it shows the error hint and opens nothing.
        if (!isNetworkAvailable()) {
            SnackBarUtils
                .showSnackBar(resources.getString(com.pelnono.imbase.R.string.error_net_hint))
            return
        }
        // Opens the chat with the user's id and passes empty strings when the nickname or avatar
        // is null.
        ChatActivity.startActivity(this,
            searchModel.userId,2,
            searchModel.nickName ?: "",searchModel.avatar ?: "",false)

        Logger.log(
            "        if (searchModel.exist) {\n" +
                    "            KLog.json(\"转入个人名片页面\")\n" +
                    "            UserCardActivity.startActivity(\n" +
                    "                context as Activity, searchModel.userId, searchModel.name, searchModel.avatar,\n" +
                    "                searchModel.remark, AddWayType.ADD_PHONE\n" +
                    "            )\n" +
                    "        }else{\n" +
                    "            UserCardActivity.startActivity(\n" +
                    "                context as Activity,\n" +
                    "                searchModel.userId,\n" +
                    "                searchModel.name,\n" +
                    "                searchModel.mobile\n" +
                    "            )\n" +
                    "        }"
        )
    }

}
