/*
 * A list adapter for a row-per-field identity certification form. Each row shows a label and an
 * editable value. Every text change updates the row's CertificationEntity, then reads the
 * IdentVerificationEntity stored as JSON under the MMKV key "certificationData", sets the field
 * that matches the row's position, and writes the JSON back. The draft is saved on every
 * keystroke, and each field depends on where its row sits in the list.
 */
package com.pelnono.user.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.CertificationEntity
import com.yh.app_core.log.Logger

open class CertificationAdapter : BaseNormalAdapter<CertificationEntity>(
    R.layout.item_certification,
    ArrayList()
) {

    /**
     * This is the working copy. When stored JSON exists, it is replaced by the decoded JSON before
     * each edit. When nothing is stored, edits build up on this instance and the whole object is
     * written.
     */
    private var verification: IdentVerificationEntity = IdentVerificationEntity()

    /**
     * Read, change, write: fields saved by earlier rows survive because the full stored object is
     * decoded before one field is overwritten.
     */
    private fun saveFieldByPosition(baseViewHolder: ViewHolder, formatFiledData: String) {
        val json = App.instance.mmkv.decodeString("certificationData")
        if (!TextUtils.isEmpty(json)) {
            verification = Gson().fromJson(json, object :
                TypeToken<IdentVerificationEntity>() {}.type)
        }

        // The position is read when the text changes, not when the row is bound. 0 maps to name, 1
        // to codeId, 2 to sex, 3 to nation, 4 to authority and 5 to expirestime. Any other
        // position, including -1 for a detached row, changes no field, but the object is still
        // written back.
        when (baseViewHolder.bindingAdapterPosition) {
            0 -> verification.name = formatFiledData
            1 -> verification.codeId = formatFiledData
            // Only the exact strings "男" and "女" map to 1 and 0. A partial or other entry such as
            // "男性" stores -1.
            2 -> verification.sex = when (formatFiledData) {
                "男" -> 1
                "女" -> 0
                else -> -1
            }
            3 -> verification.nation = formatFiledData
            4 -> verification.authority = formatFiledData
            5 -> verification.expirestime = formatFiledData
        }
        // The write happens on every keystroke, so typing a 10-character value saves 10 times.
        App.instance.mmkv.encode("certificationData", Gson().toJson(verification))
    }

    /**
     * Binding shows the label, puts back the saved content, and attaches a new watcher that is
     * kept in the view's tag.
     */
    override fun bindViewHolder(holder: ViewHolder, entity: CertificationEntity, position: Int) {

        holder.setText(R.id.tv_item_name, entity.name)
        holder.getView<TextView>(R.id.et_item_content).run {
            // A recycled row drops the watcher of its earlier item, and the text is set before the
            // new watcher is added, so this assignment reaches no watcher.
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            text = entity.content
            tag = object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // This only logs the length; it doesn't change state.
                    Logger.log("length ${text.length}")
                }

                override fun onTextChanged(
                    text: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Writing to entity.content keeps the typed text in the data list, so the text
                    // comes back when the row is rebound after scrolling.
                    val content = text.toString()
                    entity.content = content
                    // 保存填写的信息
                    saveFieldByPosition(holder, content)
                }

                override fun afterTextChanged(text: Editable) {
                    Logger.log("length ${text.length}")
                }
            }
            // The watcher is kept in the tag so the next bind of this recycled view can find and
            // remove it.
            addTextChangedListener(tag as TextWatcher)
        }
    }

}
