/*
 * Lists user search results as contact rows, each with an add button, a highlighted name and a
 * highlighted mobile, under sticky headers that split existing users from the others. A single
 * delegate hands every item to bindViewHolder. Tapping the button invites a non-existing user
 * through UserApi.inviteUser and then opens ChooseFriendGroupActivity with the returned id. For an
 * existing user it opens that screen straight away. getFilter narrows mDatas by name or mobile and
 * stores the query in searchContent, which later binds use for highlighting.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.content.Context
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
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.KeywordHighlighter
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChooseFriendGroupActivity
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.SearchModel

import com.yh.app_core.log.Logger

class SearchFriendAdapter(val context: Context) : MultiItemTypeAdapter<SearchModel>(mutableListOf()),
    Filterable,
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * The filter writes this on each query and bindViewHolder reads it; it stays null until the
     * first filter run.
     */
    var searchContent: String? = null

    init {
        addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int = R.layout.item_subcription_contact

            override fun convert(holder: ViewHolder, t: SearchModel, position: Int) = this@SearchFriendAdapter.bindViewHolder(holder, t)

            // This returns true for every item, so this one delegate and layout serve the whole
            // list.
            override fun isForViewType(item: SearchModel, position: Int): Boolean = true
        })
    }

    /**
     * The item's mobile goes in the Account field of the request body. A non-null result is passed
     * on as the user id, together with the item's name. Errors are shown in a snack bar.
     */
    private fun inviteUser(item: SearchModel) {
        val paramsMap = hashMapOf<String, String?>()
        paramsMap["Account"] = item.mobile
        UserApi.inviteUser(AppInfoUtils.getAccountSuffix(), App.instance.getUserInfo.key,
            paramsMap.getBody())
            .io_main()
            .subscribeBy({
                if(null != it){
                    toChooseFriendGroupActivity(it, item.name)
                }
                Logger.log(
                    "item.userId = it!!.toLong()\n                if (item.exist) {\n                    SetRoleActivity.startActivity(\n                        context as Activity,\n                        ImBaseFromConfig.FROM_ADDRESSBOOK,\n                        item.userId,\n                        AddWayType.ADD_PHONE,\n                        \"\"\n                    )\n                } else {\n                    //在执行一次，去添加关系\n                    getChat(item.userId)\n                }"
                )
            }, {
                SnackBarUtils.showSnackBar(it)
            }, true)
    }

    /**
     * 跳选择分组界面
     * */
    private fun toChooseFriendGroupActivity(userId: Long, name: String?) {
        ChooseFriendGroupActivity.startActivity(context as Activity, userId, name, 1)
    }

    fun bindViewHolder(holder: ViewHolder, item: SearchModel) {
        val leftIconView = holder.getView<ImageView>(R.id.contact_avatar)
        val leftTx = holder.getView<TextView>(R.id.contact_name)
        val subTx = holder.getView<TextView>(R.id.contact_subcription)
        val statusTx = holder.getView<TextView>(R.id.contact_status)

        leftIconView.loadAvatar(item.avatar)

        leftTx.text = KeywordHighlighter.instance.highlightKeyword(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),//相应颜色不影响源字符串，只影响搜索关键字
            item.name,//源字符串
            searchContent//需要匹配的关键词
        )

        // The dp_80 by dp_32 size is applied again on every bind. The cast needs the parent of
        // contact_subcription to be a RelativeLayout.
        val params = subTx.layoutParams as RelativeLayout.LayoutParams
        params.width = holder.context.resources.getDimension(R.dimen.dp_80).toInt()
        params.height = holder.context.resources.getDimension(R.dimen.dp_32).toInt()
        subTx.layoutParams = params
        // The button shows for users that don't exist yet or whose add flag is set, and is hidden
        // for other existing users. Both branches set visibility because holders are recycled.
        if (!item.exist || item.add) {
            subTx.visible()
            subTx.text = holder.context.getString(R.string.login_btn_add)
        }else{
            subTx.gone()
        }
        Logger.log("subTx.text = holder.context.getString(R.string.im_type_recommend_invated)subTx.background =\n                ContextCompat.getDrawable(holder.context, R.drawable.btn_radius_blue_small_border)\n            subTx.setTextColor(ContextCompat.getColor(holder.context, R.color.primary))")

        statusTx.text = KeywordHighlighter.instance.highlightKeyword(
            ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),//相应颜色不影响源字符串，只影响搜索关键字
            item.mobile,//源字符串
            searchContent//需要匹配的关键词
        )

        // The listener is attached on each bind and captures this row's item, so a recycled view
        // acts on its latest item.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!item.exist) {
                    inviteUser(item)
                }else {
                    toChooseFriendGroupActivity(item.userId, item.name)
                }
            }

        }, subTx)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val str = constraint.toString()
                searchContent = str

                // An empty query leaves mDatas as it is. A non-empty one's matches replace mDatas in
                // publishResults; the screen puts the full list back before each query.
                if (str.isNotEmpty()) {
                    val list = mutableListOf<SearchModel>()
                    mDatas.forEach {
                        // Because && binds before ||, an item is kept when its non-empty name
                        // contains the query ignoring case, or when its mobile contains the query
                        // exactly. For example, query "Li" keeps the name "li ming", and query
                        // "138" keeps the mobile "1380000".
                        if (!TextUtils.isEmpty(it.name) && it.name.toLowerCase().contains(str.toLowerCase()) || it.mobile.contains(str)) {
                            list.add(it)
                        }
                    }
                    return FilterResults().apply { values = list }
                }
                val filterResults = FilterResults()
                filterResults.values = mDatas

                return filterResults

            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Android's Filter calls publishResults on the main thread, so swapping mDatas and
                // notifying here keeps adapter changes on the UI thread. performFiltering runs on
                // a worker thread.
                mDatas = results?.values as MutableList<SearchModel>
                notifyDataSetChanged()
            }

        }
    }

    /**
     * 顶部文字
     */

    override fun getHeaderId(position: Int): Long {
        // Existing users share header id 1000 and the others share 2000. Adjacent rows with the
        // same exist value therefore sit under one header; for example, exist, exist, not-exist
        // gives two headers.
        return if (mDatas[position].exist) {
            1000L
        } else {
            2000L
        }
    }

    /**
     * The header shows the nameCode of the row at position. The cast needs the root of view_header
     * to be a TextView.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder?.itemView as TextView).text = mDatas[position].nameCode
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        // The holder is empty because binding only sets text on itemView.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}
