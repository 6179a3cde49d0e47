/*
 * Binds the header row of a moment's detail list: the author's avatar and name, an edited marker,
 * and either the publish time or a publishing notice. For the viewer's own content, or content
 * whose type is 4, it also fills in the visibility scope and expiry labels. Everything is read
 * from the held contentModel and userInfo, not from the bound DetailModel. Clicks on the translate
 * icon, name or avatar go to itemClickListener along with the bound item and its position. The row
 * is used for items whose type is -4.
 */
package com.pelnono.basemoments.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.model.GetUserInfo
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.type.AuthType
import com.pelnono.basemoments.model.type.TimeType
import com.pelnono.user.extensions.loadAvatarAndName
import com.pelnono.basemoments.widget.TranslateAvailability
import java.text.SimpleDateFormat

/**
 * contentModel and userInfo are mutable, so a caller can swap them and the next bind reads the new
 * values. itemClickListener may be null, and then clicks do nothing.
 */
class DetailHeadDelegate(
    var contentModel: ContentModel,
    var userInfo: GetUserInfo,
    val itemClickListener: ((View, DetailModel, position: Int) -> Unit)?
) : ItemViewDelegate<DetailModel> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_detail_head
    }

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        val mTrendName = holder.getView(R.id.trend_detial_name) as TextView
        val mTrendAvatar = holder.getView(R.id.trend_detial_avatar) as ImageView
        val mVisibleFriend = holder.getView(R.id.tv_trends_visifriend) as TextView
        val mVisibleDate = holder.getView(R.id.tv_trends_expires_time) as TextView
        val mPublishTime = holder.getView(R.id.tv_trend_detial_time) as TextView

        // The edited marker shows only when a remark exists and isModified is true. A null remark
        // hides it just as an unmodified one does, and each path sets the state explicitly.
        if (null != contentModel.remark) {
            if (contentModel.remark!!.isModified) {
                holder.visible(R.id.item_list_trend_ismodify)
            } else {
                holder.gone(R.id.item_list_trend_ismodify)
            }
        } else {
            holder.gone(R.id.item_list_trend_ismodify)
        }

        // The layout is shown when the viewer's id matches the content's userId, or when type is
        // 4. For example, another user's content with type 2 hides it and skips the scope labels
        // below.
        val mShowAuthLayout =
            userInfo.id == contentModel.userId || 4 == contentModel.type
        val trendAuthLayout = holder.getView(R.id.trend_detial_auth_llyt) as LinearLayout
        trendAuthLayout.visibility = if (mShowAuthLayout) View.VISIBLE else View.GONE

        // An aType of 3 or 4 replaces the timestamp with the publishing string in the primary
        // color. Any other value shows the formatted createTime in color_white_50.
        if (4 == contentModel.aType || 3 == contentModel.aType) {
            mPublishTime.setText(R.string.trends_publishing)
            mPublishTime.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.primary
                )
            )
        } else {
            // A new SimpleDateFormat is built on every bind using the default locale, with the
            // pattern yyyy/MM/dd HH:mm.
            mPublishTime.text =
                SimpleDateFormat("yyyy/MM/dd HH:mm").getFormatTime(contentModel.createTime)
            mPublishTime.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_white_50
                )
            )
        }

        if (mShowAuthLayout) {
            // When there is no remark, the scope falls back to AuthType.ALL and the expiry to
            // TimeType.FOREVER, so both labels still get text.
            val authType = contentModel.remark?.authType ?: AuthType.ALL.value
            mVisibleFriend.setText(AuthType.getValueByType(authType))
            val timeType = contentModel.remark?.timeType ?: TimeType.FOREVER.value
            // The TimeType lookup result is converted with toInt() before being passed as a string
            // resource id.
            mVisibleDate.setText(TimeType.getValueByType(timeType).toInt())
            // The header always shows the author's avatar and name.
            contentModel.userId.loadAvatarAndName(mTrendAvatar, mTrendName)
        } else {
            // The avatar and name load is the same as above, but the scope and expiry labels are
            // left untouched.
            contentModel.userId.loadAvatarAndName(mTrendAvatar,
                mTrendName
            )
        }

        // The translate icon is shown or hidden per content according to
        // TranslateAvailability.canTranslate.
        holder.setVisible(
            R.id.iv_trend_detial_translate,
            TranslateAvailability.canTranslate(contentModel)
        )
        // One lambda serves all three views. The receiver can tell them apart by the id of v.
        holder.setClickListener(
            *intArrayOf(R.id.iv_trend_detial_translate, R.id.trend_detial_name, R.id.trend_detial_avatar)
        ) { v ->
            itemClickListener?.invoke(v, t, position)
        }
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        return item.type == -4
    }
}
