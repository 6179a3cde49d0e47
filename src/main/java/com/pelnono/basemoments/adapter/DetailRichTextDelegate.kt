/*
 * Binds a rich-text block that shows either the stored translation or the HTML text parsed by the
 * ARE Html parser. The layout and link handling depend on whether the content is being published.
 * Select mode adds a selectable foreground that mirrors isCheck, and the base delegate's convert
 * runs last. The row is used for items of type 1.
 */
package com.pelnono.basemoments.adapter

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chinalwb.are.android.inner.Html
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.model.DetailModel


class DetailRichTextDelegate(
    private val contentModel: ContentModel,
    itemChangeListener: ItemChangeListener?,
    val selectMode: Boolean = false
) : DetailBaseDelegate(contentModel, itemChangeListener) {

    override fun getItemViewLayoutId(): Int {
        // The layout is chosen from contentModel.isPublish at the moment the adapter asks for it.
        return if (contentModel.isPublish) R.layout.item_detail_richtext_bg else R.layout.item_detail_richtext
    }

    override fun convert(holder: ViewHolder, t: DetailModel, position: Int) {
        val richText = holder.getView(R.id.ret_item_trend_text) as TextView
        if (selectMode) {
            richText.foreground = ContextCompat.getDrawable(holder.context, R.drawable.select_module_bg)
            richText.isSelected = t.isCheck
            holder.getView<android.view.View>(R.id.select_module_text).visibleOrGone(true)
        }

        // The translation shows only when the content's isShowOriginal and isTrans and the block's
        // isTrans are all true. The block flag is evaluated only after the first two pass, and a
        // null contentBean then throws.
        if (contentModel.isShowOriginal && contentModel.isTrans && t.contentBean?.isTrans!!) {
            richText.text = t.contentBean!!.translate
        } else {
            // The static Html.sContext is set on every bind before parsing, so the parser uses the
            // most recently bound holder's context.
            Html.sContext = holder.context
            // Null text shows an empty string instead of being passed to fromHtml.
            richText.text = if (t.contentBean!!.text == null) {
                ""
            } else {
                Html.fromHtml(t.contentBean!!.text, 1)
            }
        }

        // 设置富文本的链接可以跳转
        if (!contentModel.isPublish) {
            // In publish mode the movementMethod is left as it is, so links are not tappable
            // there.
            richText.movementMethod = LinkMovementMethod.getInstance()
        }
        super.convert(holder, t, position)
    }

    override fun isForViewType(item: DetailModel, position: Int): Boolean {
        return item.type == 1
    }
}
