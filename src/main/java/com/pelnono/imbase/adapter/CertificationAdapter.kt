/*
 * ListView adapter that shows each CertificationEntity as a name label and an editable content
 * field. Edits are written straight back into the entity, so getData returns the same list with
 * the edited contents. Each EditText carries its current position in its tag. The text watcher,
 * attached only when a row is first inflated, reads that tag to find which entity to update. When
 * a row is recycled, the tag is cleared before setText and restored afterwards, so the
 * programmatic text change is not written into any entity.
 */
package com.pelnono.imbase.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.CertificationEntity
import com.yh.app_core.log.Logger

/**
 * description： 证件认证适配器
 */
open class CertificationAdapter(var context: Context, var mList: List<CertificationEntity>) : BaseAdapter() {

    /**
     * Reassigned on every getView call, so it refers to the last bound row's holder rather than to
     * any one row.
     */
    var holder: MyViewHolder? = null

    override fun getItem(position: Int): Any = mList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = mList.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var currentView = convertView
        if (currentView == null) {
            holder = MyViewHolder()
            currentView = LayoutInflater.from(context).inflate(R.layout.item_certification, parent, false)
            holder?.tvItemName = currentView.findViewById(R.id.tv_item_name)
            holder?.etItemContent = currentView.findViewById(R.id.et_item_content)
            holder?.ivItemCompile = currentView.findViewById(R.id.iv_item_compile)
            val editText = holder?.etItemContent
            // The position tag is set before the watcher is added, because onTextChanged relies on
            // it.
            editText?.tag = position
            currentView.tag = holder
            val bean = getItem(position) as CertificationEntity
            if (bean.name.toString().isNotEmpty()) {
                holder?.tvItemName?.text = bean.name
            }
            if (bean.content.toString().isNotEmpty()) {
                holder?.etItemContent?.setText(bean.content)
            }
            holder?.ivItemCompile?.setOnClickListener {

            }
            holder?.etItemContent?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    Logger.log(s.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reads the position from the tag at the time of the change, not the position
                    // captured at inflation. If the tag is null, the `as? Int ?: return` exits and
                    // nothing is written.
                    val bean = getItem(editText?.tag as? Int ?: return) as CertificationEntity
                    bean.content = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                    Logger.log(s.toString())
                }
            })
        } else {
            holder = currentView.tag as MyViewHolder
            val bean = getItem(position) as CertificationEntity
            holder?.tvItemName?.text = bean.name
            // Clearing the tag makes the watcher ignore the setText below. Without this, the old
            // watcher would write this position's content into whichever entity the tag last
            // named.
            holder?.etItemContent?.tag = null
            holder?.etItemContent?.setText(bean.content)
            holder?.etItemContent?.tag = position
        }
        return currentView
    }

    /**
     * The lateinit fields are assigned right after inflation, before the holder is used.
     */
    class MyViewHolder {
        lateinit var tvItemName: TextView
        lateinit var etItemContent: EditText
        lateinit var ivItemCompile: ImageView
    }

    /**
     * Returns the adapter's own list, whose entities hold any text typed into the rows.
     */
    fun getData(): List<CertificationEntity> {
        return mList
    }
}
