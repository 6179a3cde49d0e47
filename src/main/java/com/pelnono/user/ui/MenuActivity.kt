package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.inflateLayout
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityMenuBinding
import com.pelnono.user.model.MenuModel
import com.pelnono.user.platform.PlatformChecker
import com.pelnono.user.viewmodel.LoginViewModel

/**
 * Settings screen built from the MenuModel list passed in the intent. Entries with id -1 become
 * section titles, and every other entry becomes a clickable row that routes to its target.
 */
open class MenuActivity : BaseBindActivity<ActivityMenuBinding>() {

    /**
     * Read once when the activity is created. showUserInfo redraws from this same object on every
     * resume.
     */
    private val userInfo = App.instance.getUserInfo

    companion object {
        const val DATA = "data"

        /**
         * The list goes in as a parcelable list extra under DATA, and getIntentData reads it back
         * with the same key.
         */
        fun startActivity(context: Context, list: ArrayList<MenuModel> = ArrayList(App.instance.menus.filterIsInstance<MenuModel>())) {
            val intent = Intent(context, MenuActivity::class.java)
            intent.putParcelableArrayListExtra(DATA, list)
            context.startActivity(intent)
        }
    }

    lateinit var viewModel: LoginViewModel
    var flexboxLayout: FlexboxLayout? = null
    var userAvatar: ImageView? = null
    var userName: TextView? = null
    var list: ArrayList<MenuModel>? = null


    /**
     * Outside "Moments", logout first asks for confirmation in a dialog and then calls
     * changeAccount with an empty route. On "Moments" it calls changeAccount with the
     * main-activity route without asking.
     */
    private fun loginOut() {
        /**
         * Moments平台点击退出时直接跳转MainActivity
         */
        if (App.instance.platform != "Moments") {
            // The Goudrive platform shows its own confirmation text.
            val loginOutHint = if (PlatformChecker.isGoudrivePlatform())
                R.string.login_out_hint2
            else R.string.login_out_hint
            val dialog = PopCommonConfirmDialog(context, getString(R.string.pop_title_normal), getString(loginOutHint), getString(R.string.confirm), true, object : CommonCallBack {
                override fun callBack() {
                    viewModel.logout("")
                }
            })
            dialog.showAtBottom(window.decorView)
        } else {
            viewModel.logout("/app/MainActivity")
        }
    }


    private fun showUserInfo() {
        userAvatar?.loadAvatar(userInfo.avatar.toString())
        userName?.text = userInfo.nickName
        // Built fresh on each call and holds only the hg number label.
        val labelModelList = ArrayList<LabelModel>()
        //判断平台从而添加对应的"前缀"
        if (App.instance.platform == "HugouWork") {
            val subTitle = findViewById<TextView>(R.id.item_sub_title)
            subTitle?.visible()
            subTitle?.text = preTitle
        }
        labelModelList.add(LabelModel(getString(R.string.hg_number_format, userInfo.hgNumber)))
        flexboxLayout?.insertViews(labelModelList)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // The screen closes once loggedOut reports true.
        viewModel.loggedOut.observe(this, Observer {
            if (it) finish()
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        list = intent.getParcelableArrayListExtra(DATA)
    }

    override fun getLayoutId() = R.layout.activity_menu

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings)
        findViewById<View>(R.id.item_action_split).gone()
        findViewById<View>(R.id.item_action_name).gone()

        userAvatar = findViewById(R.id.item_avatar)
        userAvatar?.visible()
        userName = findViewById(R.id.item_title)
        flexboxLayout = findViewById(R.id.item_flex_layout)
        // The list must come from startActivity; if the extra is absent, the !! throws here.
        list!!.forEach {
            val view = if (it.id == -1) {
                inflateLayout(R.layout.item_menu_title, null, true).apply {
                    findViewById<TextView>(R.id.left_title).text = it.text
                }
            } else {
                inflateLayout(R.layout.item_menu_content, null, true).apply {
                    findViewById<TextView>(R.id.left_title).text = it.text
                    // The route is kept as a view tag so the one shared click listener can read it
                    // back for whichever row was tapped. Title rows get no tag and no listener.
                    setTag(R.id.menu_activity_tag, it.target)
                    //给布局添加点击事件
                    singleClickListener.setViews(this)
                }
            }
            b.menuList.addView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called here rather than in initView, so the avatar, name and labels are applied again
        // each time the screen returns to the front.
        showUserInfo()
    }

    /**
     * 初始化底部工具栏
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenuEntities = ArrayList<BottomMenuEntity>()
        bottomMenuEntities.add(BottomMenuEntity(R.string.iconfont_sign_out, R.string.settings_logout))
        getBottomToolBar()?.setBottomMenus(bottomMenuEntities)
        getBottomToolBar()?.setBtnText(R.string.download_more_apps, false)
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            //退出登录
            loginOut()
        }
        getBottomToolBar()?.setBtnActionListener {
            //下载更多应用
            WebActivity.start(this, "https://apps.example", true)
        }
    }

    // 给页面每个item设置点击事件
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            val target = v.getTag(R.id.menu_activity_tag).toString()
            // An empty route is logged and the click ignored instead of being handed to ARouter.
            if (TextUtils.isEmpty(target)) {
                println("路由地址为空")
                return
            }
            ARouter.getInstance().build(target).navigation()
        }
    }

    override fun showBottomToolBar() = true

    override fun showToolbar() = true
}
