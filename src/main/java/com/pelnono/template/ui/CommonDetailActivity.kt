/*
 * Renders a detail screen whose title, toolbar icons, bottom bar and content are all driven by a
 * TemplateConfig taken from the launching intent. The config's id selects an Operator from
 * CommonBusniessMapScanner. The operator loads data into CommonDetailViewModel, and the activity
 * observes that data to update the empty view and build content through ViewCreator. Toolbar and
 * bottom-bar clicks find the entry whose text matches and call its listener's onClick
 * reflectively, passing the activity and the loaded data. initView relies on config having been
 * injected in getIntentData.
 */
package com.pelnono.template.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.blankj.utilcode.util.ReflectUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.lib_template.R
import com.pelnono.lib_template.databinding.ActivityCommonDetailBinding
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import dispatcher.Operator
import dispatcher.ViewCreator
import bottombar.BottomBarType
import com.pelnono.lib_template.BR
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommonDetailActivity : Hilt_CommonDetailActivity<ActivityCommonDetailBinding>() {

    @JvmField
    var config: TemplateConfig<Any>? = null
    var operator: Operator<Any>? = null
    /**
     * Holds the last non-empty value from the view model and is passed to every reflective
     * onClick; it stays null until data first arrives.
     */
    var data : Any? = null

    val viewModel by viewModels<CommonDetailViewModel<*>>()

    override fun getIntentData() {
        super.getIntentData()
        ARouter.getInstance().inject(this)
    }

    override fun getLayoutId() = R.layout.activity_common_detail


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // With no config there is nothing to render and no id to look up an operator, so the
        // screen closes before touching the binding.
        if(config == null){
            finish()
            return
        }
        b.setVariable(BR.viewModel, viewModel)
        config?.getTitle()?.let {
            setHeadTitle(it)
        }
        config?.getSubTitle()?.let {
            setSubTitle(it)
        }
        config?.getIcons()?.let {
            toolbar?.setRightList(it as ArrayList<HeadEntity>)
            toolbar?.setItemClickListener{view, entity, position ->
                val currentlist = ArrayList<HeadEntity>()
                // Icons can share a bottomTx, so every match is collected and the last one wins;
                // for example, with icons A and B both labelled "Share", tapping "Share" runs B's
                // listener.
                it.forEach {
                    if (it.bottomTx.equals(entity.bottomTx, false)){
                        currentlist.add(it)
                    }
                }
                val config = currentlist.last()
                config?.let {
                    // The listener is called by method name, so its object must have an onClick
                    // that accepts the activity and the current data.
                    ReflectUtils.reflect(it.clickLisener).method("onClick", this, data)
                }
            }
        }
        operator = CommonBusniessMapScanner.INSTANCE.getDispatcher(config?.getId())
        // If no operator is registered for the id, the screen closes, and getData and onDestroy
        // then find operator null.
        operator?: let {
            finish()
            return
        }
        // A weak reference lets the operator reach the activity without keeping it alive.
        operator?.initContext(WeakReference(this))
    }

    override fun showBottomToolBar() = config?.isShowBottomToolBar() ?: false

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The bar type is compared with each BottomBarType's type value; any other value leaves
        // the bar without text or menus.
        when(config?.getBottomBarType()){
            BottomBarType.ONLY_WITH_TEXT.type -> {
                config?.getSingleBottomBtnText()?.let {
                    bottomToolBar?.setBtnText(it, true)
                }

            }
            BottomBarType.MUTI_BTNS.type -> {
                config?.getMutiBottomBtnVo()?.run {
                    bottomToolBar?.setBottomMenus(this)
                }
            }
        }
    }


    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            config?.getClickListener()?.let {
                // Taps on the single button are ignored until data has loaded.
                if (data != null){
                    ReflectUtils.reflect(config?.getClickListener()).method("onClick", this, data)
                }
            }
        }
        bottomToolBar?.setItemClickListener {_, entity, _ ->
            config?.let { config ->
                config.getMutiBottomBtnVo()?.let {
                    val currentlist = ArrayList<BottomMenuEntity>()
                    it.forEach {
                        if (it.showText.equals(entity.showText, false)){
                            currentlist.add(it)
                        }
                    }
                    // Uses the same last-match rule as the toolbar icons when several menu entries
                    // share a showText.
                    val config = currentlist?.last()
                    config?.let {
                        ReflectUtils.reflect(it.clickLisener).method("onClick", this, data)
                    }
                }
            }
        }
        viewModel.data.observe(this, this::onDataChanged)
        viewModel.status.observe(this, this::onStatusChanged)
    }

    override fun getData() {
        super.getData()
        config?.let {
            // The operator fills the view model through this cast, and the view model tracks the
            // returned disposable.
            viewModel.addDisposable(operator?.requestDetailData(it, viewModel as CommonDetailViewModel<Any>))
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model's items are forwarded so the operator can update the shown content from
        // the result.
        operator?.onActivityResult(viewModel.items, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Puts a fresh instance of the operator back into the scanner's map under this template id
        GlobalScope.launch(Dispatchers.Main){
            val disPatcherMap = CommonBusniessMapScanner.INSTANCE.getEditableDispatcherMap()
            val current = operator ?: return@launch
            config?.getId()?.let {
                // newInstance with no arguments needs the operator class to have a no-argument
                // constructor.
                disPatcherMap.put(it, ReflectUtils.reflect(current).newInstance().get())
            }
        }
        super.onDestroy()
    }

    private fun onDataChanged(data: Any?) {
        // A null value is ignored, so the screen keeps its previous state.
        if (data == null) return
        // An empty list shows NO_DATA and leaves the earlier data in place for click handlers.
        if (data is List<*> && data.isEmpty()){
            b.emptyView?.setState(EmptyView.Status.NO_DATA)
            return
        }
        this.data = data

        b.emptyView?.setState(EmptyView.Status.DISMISS)
        config?.getId()?.let {
            // Content is built into viewModel.items by a ViewCreator keyed by the same template id
            // that chose the operator.
            ViewCreator(it).composeViewCreate(data, viewModel.items, viewModel)
        }
    }
    private fun onStatusChanged(status: EmptyView.Status) {
        b.emptyView?.run { setState(status) }
    }

}
