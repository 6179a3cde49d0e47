/*
 * Shows a menu of three scene kinds and opens the scene card editor with a new SceneCardEntity
 * preset for the chosen kind. Callers start it through startActivity, which waits for a result
 * under REQUEST_CODE. When the editor returns OK, this screen passes the editor's result data on
 * to its own caller and closes, so a newly created card goes straight back to the screen that
 * opened the menu.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityAddSceneMainMenuBinding
import com.pelnono.device.model.entity.SceneCardEntity

class AddSceneMainMenuActivity : BaseBindActivity<ActivityAddSceneMainMenuBinding>() {

    companion object {
        const val REQUEST_CODE = 30320

        fun startActivity(mActivity: Activity) {
            val intent = Intent(mActivity, AddSceneMainMenuActivity::class.java)
            mActivity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_scene_main_menu
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_scene_card_text)
    }


    override fun bindEventListener() {
        super.bindEventListener()

        // Each row sets a different executeType: one-click is 1, passive is 2 and schedule is 3.
        b.oneClickRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                openSceneCardEditor(1)
            }
        })

        b.passiveRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                openSceneCardEditor(2)
            }
        })

        b.scheduleRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as CommonCellRowView
                openSceneCardEditor(3)
            }
        })
    }

    private fun openSceneCardEditor(mSceneMenuType: Int) {
        val mCardEntity = SceneCardEntity()
        mCardEntity.executeType = mSceneMenuType
        // Only the schedule kind also presets ruleType to 2. The other kinds keep the entity's
        // default.
        if (mSceneMenuType == 3) {
            mCardEntity.ruleType = 2
        }
        EditSceneCardActivity.startActivityForResult(this, mCardEntity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request code 21201 is forwarded. Any other result, such as a cancel,
        // leaves this menu open.
        if (Activity.RESULT_OK == resultCode && 21201 == requestCode) {
            setResult(RESULT_OK, data)
            AppManager.instance().removeActivity(this)
        }
    }

}
