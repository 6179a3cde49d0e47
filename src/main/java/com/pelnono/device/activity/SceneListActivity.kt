/*
 * Shows the scene cards held by DeviceUtil; a card's action menu lets the user pin it to or unpin
 * it from the home page, edit it, enable or disable it, or delete it. Each menu choice stores its
 * code in popAction and calls the view model. The LiveData observers in initValue then update the
 * clicked item, or, after a failed pin change, restore the homeShow saved in previousHomeShow.
 * Edit results come back from the edit screen through onActivityResult, which either removes or
 * replaces the item. Going back always reports RESULT_OK to the caller.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.SceneListAdapter
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.utils.DeviceUtil
import com.pelnono.device.viewmodel.DeviceViewModel

/**
 * @description: 情景列表界面
 */
class SceneListActivity : BaseRlvListActivity<SceneCardEntity, DeviceViewModel>() {

    /**
     * The home-page flag as it was before the last pin change, so the observer can restore it if
     * the update fails.
     */
    private var previousHomeShow: Int? = null
    /**
     * The code of the last menu choice, -1 before any choice; the observer uses it to tell whether
     * an update came from a pin change.
     */
    private var popAction = -1

    override fun showSetActionPop() {
        super.showSetActionPop()
        val actionData = mutableListOf<BottomActionItemModel>()
        // homeShow 0 means the card is shown on the home page, so the menu offers removal (2);
        // null or any other value offers adding (1).
        if (mClickItemBody.homeShow != null && mClickItemBody.homeShow == 0) {
            val text = getString(R.string.remove_scene_of_main_text)
            actionData.add(BottomActionItemModel(text, 2))
        } else {
            val text = getString(R.string.add_scene_to_main_text)
            actionData.add(BottomActionItemModel(text, 1))
        }
        actionData.add(BottomActionItemModel(getString(R.string.edit), 3))

        // status 0 means enabled, so the menu offers disabling (4); null or any other value offers
        // enabling (5).
        if (mClickItemBody.status != null && mClickItemBody.status == 0) {
            actionData.add(BottomActionItemModel(getString(R.string.disable_use_text), 4))
        } else {
            actionData.add(BottomActionItemModel(getString(R.string.start_text), 5))
        }
        actionData.add(
            BottomActionItemModel(
                getString(R.string.delete),
                6,
                1
            )
        )

        PopBottomActionDialog(
            this,
            mClickItemBody.title ?: getString(R.string.operate),
            actionData
        ) { optype ->
            popAction = optype
            when (optype) {
                1,
                2 -> {
                    previousHomeShow = mClickItemBody.homeShow
                    // The item is changed before the request is sent: choice 1 sets 0 (shown) and
                    // choice 2 sets 1.
                    mClickItemBody.homeShow =
                        if (popAction == 1) 0 else 1
                    viewModel.updateScene(mClickItemBody)
                }

                3 -> {
                    EditSceneCardActivity.startActivityForResult(
                        this,
                        mClickItemBody
                    )
                }

                4,
                5 -> {
                    // Choice 4 sends status 1 and choice 5 sends status 0, using the same meaning
                    // as the menu check above.
                    val status =
                        if (popAction == 4) 1 else 0
                    viewModel.updateSceneStatus(mClickItemBody.id, status)
                }

                6 -> {
                    // The clicked item is removed from the list when sceneList next emits.
                    viewModel.deleteSceneWithConfirm(this, mClickItemBody.id)
                }
            }

        }.showAtBottom(window.decorView)
    }

    override fun getAdapter(): SceneListAdapter = SceneListAdapter()

    override fun initValue() {
        super.initValue()
        viewModel.sceneUpdated.observe(this) {
            // 首页显示状态修改失败时还原
            if (it != true && (popAction == 1 || popAction == 2)) {
                mClickItemBody.homeShow = previousHomeShow
            }
        }
        viewModel.sceneStatus.observe(this) {
            // The status reported by the view model is written into the clicked item, and its row
            // is redrawn.
            mClickItemBody.status = it
            notifyItemDataFn(mClickItemBody)
        }
        viewModel.sceneList.observe(this){
            // Any emission removes the clicked item, whatever the list contains.
            deleteItemFn()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.all_scene_text)
        // When DeviceUtil has no cards, an empty list is shown.
        setLoadDataResultFn(DeviceUtil.instance.getSceneCards() ?: arrayListOf())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 21201 are handled.
        if (resultCode == RESULT_OK && requestCode == 21201) {
            val doDelete = data?.getBooleanExtra("doDelete", false) ?: false
            val isAdd = data?.getBooleanExtra("isAdd", true) ?: true
            val sceneCard = data?.getSerializableExtra("extra_data_model") as SceneCardEntity
            // A delete result removes the clicked item. An edited card replaces its row, but a new
            // card (isAdd, which defaults to true) is not inserted here.
            if (doDelete) {
                deleteItemFn()
                return
            }
            if (!isAdd) {
                mAdapter.updateItem(sceneCard)
            }
        }
    }

    override fun onBackPressed() {
        // super is not called; the activity closes through AppManager with RESULT_OK and an empty
        // intent.
        val intent = Intent()
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this@SceneListActivity)
    }

    companion object {
        /**
         * Callers match this code in their own onActivityResult.
         */
        const val REQUEST_CODE = 30321
        fun startActivityForResult(mActivity: Activity) {
            val intent = Intent(mActivity, SceneListActivity::class.java)
            mActivity.startActivityForResult(
                intent,
                REQUEST_CODE
            )
        }
    }

}
