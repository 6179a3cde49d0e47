/*
 * Shows a searchable list of key cards for one community, loaded through PropertyViewModel by the
 * community id and menuType read from the intent. All loaded cards stay in keyCardList, and the
 * adapter gets filtered copies as the search text changes. Tapping a card opens AddKeyCardActivity
 * to edit it. The action callback opens an edit/delete bottom menu, and delete goes through a
 * confirm dialog and the view model's delete result. getIntentData sets communityBody and
 * menuType, which initView, getData and the menus all read, so it has to run before them.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityKeyManageAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchListBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.KeyCardEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 物管-- 门禁卡片管理显示列表的页面
 */
@AndroidEntryPoint
class CommunityKeyManageActivity :
    Hilt_CommunityKeyManageActivity<ActivitySearchListBinding, PropertyViewModel>() {
    @Inject
    lateinit var adapter: CommunityKeyManageAdapter
    private lateinit var communityBody: CommunityEntity
    private lateinit var rlvView: RecyclerView
    private lateinit var emptyView: EmptyView
    /**
     * Set by both adapter callbacks before any menu or edit screen opens. removeClickedItem reads
     * it, so it must be set before a delete result or a non-update activity result arrives.
     */
    private lateinit var clickItemBody: KeyCardEntity
    private val searchEdit by lazy {
        findViewById<ClearEditText>(R.id.edt_search_bar)
    }
    /**
     * The unfiltered list from the last load. filterData always searches this list, so deleting
     * characters brings back cards that an earlier filter hid.
     */
    private val keyCardList = ArrayList<KeyCardEntity>()
    /**
     * Used when the intent has no "menuType" extra. In getHeadTitleRes, 1 picks the property
     * title, 3 picks the car title, and any other value picks the community title.
     */
    private var menuType = 2

    /**
     * 过滤搜索的数据
     */
    private fun filterData(s: Editable?) {
        // Case-sensitive substring match on the title. Cards with a null title are left out even
        // for empty text. For example, titles "A1", "B2" and a null title with search "1" leave
        // only "A1".
        val newList = ArrayList<KeyCardEntity>()
        keyCardList.forEach {
            if (it.title?.contains(s.toString()) == true) {
                newList.add(it)
            }
        }
        adapter.setData(newList, false)
        setEmptyView(emptyView, newList.isEmpty())
    }

    /**
     * 获取标题的文本资源id
     */
    private fun getHeadTitleRes(): Int {
        return when (menuType) {
            1 -> R.string.property_key_manager_text
            3 -> R.string.car_key_manager_text
            else -> R.string.community_key_manager_text
        }
    }

    /**
     * 移除删除的钥匙卡片
     */
    private fun removeClickedItem() {
        // Removing the card from both the adapter and keyCardList stops a later filter from
        // bringing the deleted card back.
        adapter.deleteItem(clickItemBody)
        keyCardList.remove(clickItemBody)
        // Emptiness is checked on the adapter's list, which is what is currently shown after
        // filtering.
        setEmptyView(emptyView, adapter.list.isEmpty())
    }

    /**
     * 删除对应的钥匙卡片
     */
    private fun showDeleteConfirm(keyCardId: String) {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.confirm_del_key_card_tip)
        dialog.setConfirmText(R.string.sure_delete_text, true)
        // This only sends the request. The row is removed when deleteKeyCardResult emits.
        dialog.setSureResponse { viewModel.deleteKeyCard(keyCardId) }
        dialog.show()
    }

    /**
     * 显示编辑或删除钥匙卡片的底部弹窗
     */
    private fun showOperateMenu(mKeyCardEntity: KeyCardEntity) {
        // Action ids 1 (edit) and 2 (delete) are what the callback below dispatches on.
        val menus = ArrayList<BottomActionItemModel>()
        menus.add(BottomActionItemModel(getString(R.string.edit), 1))
        menus.add(BottomActionItemModel(getString(R.string.delete), 2, 1))
        val menuDialog =
            PopBottomActionDialog(
                this,
                mKeyCardEntity.title ?: getString(R.string.operate),
                menus
            ) {
                when (it) {
                    1 -> AddKeyCardActivity.startActivityForResult(
                        this,
                        communityBody, mKeyCardEntity, menuType
                    )
                    // A null card id is sent to deleteKeyCard as an empty string.
                    2 -> showDeleteConfirm(mKeyCardEntity.id ?: "")
                }
            }
        menuDialog.showAtBottom(window.decorView)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Entries are matched by their label text, not by index. Only the two labels added in
        // initBottomToolBar trigger anything.
        bottomToolBar?.setItemClickListener { _, menu, index ->
            val menuStr = getString(menu.text)
            when (menuStr) {
                getString(R.string.expire_access_control_card_text) -> {
                    ExpireDoorBanCardActivity.startActivity(this, communityBody, menuType)
                }
                getString(R.string.add_key_card_text) -> {
                    AddKeyCardActivity.startActivityForResult(
                        this,
                        communityBody,
                        null,
                        menuType
                    )
                }
            }
        }
        adapter.setOnClickAction { mKeyCardEntity ->
            clickItemBody = mKeyCardEntity
            showOperateMenu(mKeyCardEntity)

        }
        adapter.setItemClickListener { view, value, position ->
            clickItemBody = value
            AddKeyCardActivity.startActivityForResult(this, communityBody, value, menuType)

        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                filterData(s)
            }
        })
        // Returns true for every editor action, so all actions are consumed, not only search.
        searchEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterData(searchEdit.text)
            }
            true
        }
    }

    override fun getData() {
        super.getData()
        // The result arrives through keyCardListResult, observed in initValue.
        viewModel.getKeyCardList(communityBody.id, menuType)
    }

    override fun getIntentData() {
        super.getIntentData()
        communityBody = (intent.getSerializableExtra("extra_data_model") as CommunityEntity)
        // If the extra is missing, the default of 2 stays.
        menuType = intent.getIntExtra("menuType", menuType)
    }


    override fun getLayoutId(): Int = R.layout.activity_search_list

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus = ArrayList<BottomMenuEntity>()
        bottomMenus.add(
            BottomMenuEntity(
                R.string.iconfont_add_door_ban,
                R.string.expire_access_control_card_text
            )
        )
        bottomMenus.add(
            BottomMenuEntity(
                R.string.iconfont_write_card,
                R.string.add_key_card_text
            )
        )
        bottomToolBar?.setBottomMenus(bottomMenus)
    }

    override fun initValue() {
        super.initValue()
        // Each emission replaces keyCardList and shows it unfiltered, whatever text is in the
        // search box.
        viewModel.keyCardListResult().observe(this, Observer {
            keyCardList.clear()
            keyCardList.addAll(it)
            adapter.setData(keyCardList, false)
            setEmptyView(emptyView, it.isEmpty())
        })
        // The payload is ignored. Any emission removes whichever card was clicked last.
        viewModel.deleteKeyCardResult().observe(this, Observer {
            removeClickedItem()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getHeadTitleRes())
        rlvView = findViewById(R.id.baseRecyclerView)
        val itemDecoration =
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                dp2px(8),
                getAttrColor(R.styleable.app_color_attrs_appBg)
            )
        // Passes the menuType read in getIntentData on to the adapter.
        adapter.accessType = menuType
        rlvView.addItemDecoration(itemDecoration)
        emptyView = findViewById(R.id.baseEmptyView)
        // Hides the empty view until the first list result arrives.
        setEmptyView(emptyView, false)
        rlvView.init(adapter)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 20104 is handled. Any other result leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 20104) {
            // Clearing the text first fires the watcher, which shows every titled card in
            // keyCardList. The list is then reloaded from the view model. Without doUpdate, the
            // clicked card is removed locally instead.
            if (data?.getBooleanExtra("doUpdate", false) == true) {
                searchEdit.setText("")
                getData()
            } else {
                removeClickedItem()
            }

        }

    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    companion object {
        /**
         * The extra keys must match the ones getIntentData reads. mUserType becomes menuType.
         */
        fun startActivity(context: Context, communityBody: CommunityEntity, mUserType: Int) {
            val intent = Intent(context, CommunityKeyManageActivity::class.java)
            intent.putExtra("extra_data_model", communityBody)
            intent.putExtra("menuType", mUserType)
            context.startActivity(intent)
        }
    }
}
