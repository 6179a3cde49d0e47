package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseActivity
import com.pelnono.basemoments.R
import com.pelnono.basemoments.model.base.ContentsBean
import util.HtmlStringUtil

/**
 * Picks a part of the moment being written on the publish page (below the rich-text editor) for
 * the text to link to. The pick goes back as TYPE 2, DATA its module id and TEXT what it shows.
 */
class SelectModuleActivity : BaseActivity() {

    companion object {
        const val REQUESTCODE = 9891

        fun startActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SelectModuleActivity::class.java), REQUESTCODE)
        }
    }

    val adapter = object : BaseNormalAdapter<ContentsBean>(android.R.layout.simple_list_item_1) {
        override fun bindViewHolder(holder: ViewHolder, item: ContentsBean, position: Int) {
            holder.setText(android.R.id.text1, label(item))
        }
    }

    override fun getLayoutId(): Int = com.pelnono.base.R.layout.activity_base_list

    private fun label(item: ContentsBean): String = when (item.type) {
        1 -> HtmlStringUtil.htmlDecode(item.text)
        7 -> item.location?.point ?: getString(R.string.location)
        else -> getString(R.string.album)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.moment_module_title))
        val writing = AppManager.getInstance().getActivities().filterIsInstance<PublishActivity>().lastOrNull()
        adapter.setData(ArrayList(writing?.contentModel?.contents.orEmpty()), false)
        findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)?.init(adapter)
        adapter.setItemClickListener { _, item, _ ->
            setResult(RESULT_OK, Intent().putExtra("TYPE", 2).putExtra("DATA", item.moduleId).putExtra("TEXT", label(item)))
            finish()
        }
    }
}
