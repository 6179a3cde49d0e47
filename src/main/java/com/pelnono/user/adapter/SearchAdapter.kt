/*
 * Shows searchable contact rows in a RecyclerView and lets each row follow, invite or unfollow the
 * person. The filter narrows mDatas by name or mobile. It keeps the unfiltered list in fullDatas
 * and marks its own output in shownDatas, so a list set from outside is picked up on the next
 * query. Sticky headers group rows by whether the contact exists. A tap on the action button goes
 * through ContactClickListener, which calls UserApi2 and then mirrors the result into the local
 * relationship table, the model's flags and the button.
 */
package com.pelnono.user.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.R
import com.pelnono.user.api.UserApi2
import com.pelnono.user.avatar.AvatarHelper
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.param.AddUserRelationshipParam
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

/**
 * listType sets how rows behave. With 1 or 3 the follow button is hidden and the row shows
 * selection state, and 1 also fills avatar and name from userId. Any other value shows the follow
 * button and highlighted text.
 */
class SearchAdapter(private val listType: Int) : MultiItemTypeAdapter<SearchModel>(ArrayList<SearchModel>()),
        Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Set on every filter pass, empty ones included; bindContact highlights this text in names and
     * mobiles.
     */
    var searchContent: String? = null

    /**
     * Unfiltered rows the filter searches. It is replaced by mDatas whenever mDatas is no longer
     * the list the filter last published.
     */
    private var fullDatas: List<SearchModel>? = null
    /**
     * Reference to the list the filter last published; it is compared by identity, not content.
     */
    private var shownDatas: List<SearchModel>? = null

    init {
        addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_subcription_contact
            }

            override fun isForViewType(item: SearchModel, position: Int): Boolean {
                return true //一种视图
            }

            override fun convert(holder: ViewHolder, any: SearchModel, position: Int) {
                bindContact(holder, any, position)
            }
        })
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Empty text restores the full list. Otherwise the full list is narrowed, so each
             * query searches every row.
             */
            override fun performFiltering(trim: CharSequence?): FilterResults {
                val searchText = trim.toString()
                searchContent = searchText
                // Example: a caller sets mDatas to 50 rows and "an" publishes 6, so shownDatas is
                // that list of 6. Typing "ann" then finds mDatas === shownDatas and searches the
                // saved 50 again, not the 6. If a caller later swaps in new rows, the identity
                // check fails and those rows become the full list.
                val source = if (fullDatas == null || mDatas !== shownDatas) mDatas else fullDatas!!
                fullDatas = source
                if (searchText.isNotEmpty()) {
                    val filterList = mutableListOf<SearchModel>()
                    for (searchModel in source) {
                        // The name match ignores case and skips empty names. The mobile match is a
                        // case-sensitive substring test, so digits typed from anywhere in the
                        // number match.
                        if (!TextUtils.isEmpty(searchModel.name) && searchModel.name!!.toLowerCase().contains(searchText.toLowerCase()) ||
                                searchModel.mobile.contains(searchText)) {
                            filterList.add(searchModel)
                        }
                    }
                    return FilterResults().apply { values = filterList }
                }
                val filterResults = FilterResults()
                filterResults.values = source
                return filterResults
            }

            override fun publishResults(trim: CharSequence?, filterResults: FilterResults?) {
                // Pointing shownDatas at the same reference lets performFiltering recognize its
                // own output on the next query.
                mDatas = filterResults?.values as MutableList<SearchModel>
                shownDatas = mDatas
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The header library groups neighbouring rows with equal ids, which splits rows into existing
     * and non-existing contacts.
     */
    override fun getHeaderId(position: Int): Long {
        return if (mDatas[position].exist)
            1000
        else
            2000
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val textView: TextView = holder?.itemView as TextView
        // The header text is the nameCode of the row at the position the library passes in.
        textView.text = mDatas[position].nameCode
    }

    fun bindContact(holder: ViewHolder, any: SearchModel, position: Int) {
        val avatar: ImageView = holder.getView(R.id.contact_avatar)
        val name: TextView = holder.getView(R.id.contact_name)
        val subscription: TextView = holder.getView(R.id.contact_subcription)
        val mobile: TextView = holder.getView(R.id.contact_status)
        bindActionButton(holder, any, subscription)
        // In type 1, AvatarHelper fills avatar and name from userId, so the name gets no keyword
        // highlight.
        if (listType == 1) {
            AvatarHelper.bindAvatarAndName(any.userId, avatar, name)
        } else {
            avatar.loadAvatar(any.avatar)
            name.text = KeywordHighlighter.instance.highlightKeyword(ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff), any.name, searchContent)
        }
        // INVISIBLE rather than GONE keeps the row layout the same with or without a number.
        mobile.visibility = if (TextUtils.isEmpty(any.mobile)) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        mobile.text = KeywordHighlighter.instance.highlightKeyword(ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff), any.mobile, searchContent)
        // The listener is attached on every bind, so it holds this row's current model and holder.
        ContactClickListener(any, holder).setViews(subscription)
    }

    private fun bindActionButton(holder: ViewHolder, contact: SearchModel, subscription: TextView) {
        when (listType) {
            // In selection modes the row container shows contact.add as its selected state, and
            // the follow button is hidden.
            3, 1 -> {
                holder.getView<RelativeLayout>(R.id.ll_select_user).isSelected = contact.add
                subscription.invisible()
            }
            else -> {
                subscription.visible()
                subscription.isSelected = contact.friend
                val id: Int = if (contact.friend) R.string.cancel_subcription else R.string.do_subcription
                subscription.text = holder.context.getString(id)
            }
        }
    }


    /**
     * Sets the friend flag and the button right away, while the local row is written in a
     * coroutine, so the view changes before the insert finishes.
     */
    private fun addFriend(model: SearchModel, v: View, holder: ViewHolder) {
        model.friend = true
        GlobalScope.launch {
            //判断一下是否添加了黑名单
            val userRelation = UserRelationDb.instance().userRelation().queryEntity(model.userId)
            // roleType 7 only shows a message here. The insert below still runs, and the new row
            // has roleType 0.
            if (userRelation != null && userRelation.roleType == 7) {
                SnackBarUtils.instance.showSnackBar(mContext.getString(R.string.remove_from_blacklist))
            }
            val userRelationshipTable = UserRelationshipTable()
            userRelationshipTable.id = model.userId
            userRelationshipTable.roleType = 0
            userRelationshipTable.friendId = model.userId
            userRelationshipTable.userId = App.instance.getUserInfo.id
            userRelationshipTable.addWay = 1
            UserRelationDb.instance().userRelation().insert(userRelationshipTable)
        }
        (v as TextView).text = holder.context.getString(R.string.cancel_subcription)
        v.isSelected = true
    }

    /**
     * The tap is decided by button state and model. A selected button removes the relationship. A
     * contact that does not exist and has no id is invited first. Anything else is added after the
     * fans check.
     */
    inner class ContactClickListener(private val model: SearchModel, private val holder: ViewHolder) : SingleClickListener() {

        override fun onSingleClick(v: View) {
            if (v.isSelected) {
                // On success the model flag and button are reset in the subscription callback, and
                // the local row is deleted on a plain thread.
                UserApi2.deleteUserRelationship(App.instance.getUserInfo.key, model.userId)
                        .io_main()
                        .subscribeBy(
                                {
                                    model.friend = false
                                    thread {
                                        UserRelationDb.instance().userRelation().deleteByUserId(model.userId)
                                    }
                                    (v as TextView).text = holder.context.getString(R.string.do_subcription)
                                    v.isSelected = false
                                },
                                DeleteFriendErrorToast)
                return
            }
            // A contact that is not registered has no userId. The invite sends its mobile under
            // the "Account" key and gets an id back.
            if (!model.exist && model.userId <= 0) {
                val map: HashMap<String, String> = HashMap<String, String>()
                map["Account"] = model.mobile
                UserApi2.inviteUser(
                        hgNumber = AppInfoUtils.getAccountSuffix(),
                        Authorization = App.instance.getUserInfo.key,
                        json = map.getBody()).io_main()
                        .subscribeBy(
                                {
                                    // Storing the returned id and calling onSingleClick again lets
                                    // the same tap carry on to the add branch when that id is
                                    // positive, since the button is still unselected.
                                    model.userId = it!!
                                    onSingleClick(v)
                                },
                                InviteErrorToast
                        )
                return
            }

            // Adding waits for checkCanAddFriend, so no request is sent when the other user's fans
            // row has roleType 7.
            checkCanAddFriend(model.userId) {
                val param = AddUserRelationshipParam()
                param.friendId = model.userId
                param.roleType = 0
                UserApi2.addUserRelationship(App.instance.getUserInfo.key, param.getBody()).io_main()
                        .subscribeBy(
                                {
                                    addFriend(model, v, holder)
                                },
                                AddFriendErrorToast
                        )
            }
        }
    }

    //邀请
    private object InviteErrorToast : (String) -> Unit {
        /**
         * Each error object shows the message string from the failed subscription as a snackbar.
         */
        override fun invoke(p1: String) {
            SnackBarUtils.instance.showSnackBar(p1)
        }
    }

    //加好友失败
    private object AddFriendErrorToast : (String) -> Unit {
        override fun invoke(p1: String) {
            //加好友失败
            SnackBarUtils.instance.showSnackBar(p1)
        }

    }

    //删除好友
    private object DeleteFriendErrorToast : (String) -> Unit {
        override fun invoke(p1: String) {
            SnackBarUtils.instance.showSnackBar(p1)
        }
    }

    /**
     * Reads the other user's fans row in a GlobalScope coroutine. It runs function only when that
     * row is missing or its roleType is not 7, so function runs inside the coroutine and not on
     * the caller's thread.
     */
    private fun checkCanAddFriend(userId: Long, function: () -> Unit) {
        GlobalScope.launch {
            //判断一下是否添加了黑名单
            val otherRelation = UserRelationDb.instance().otherRelation().getFansById(userId)
            if (otherRelation != null && otherRelation.roleType == 7) {
                SnackBarUtils.instance.showSnackBar(mContext.getString(R.string.cannot_add_tofriend))
            } else {
                function.invoke()
            }
        }
    }

}
