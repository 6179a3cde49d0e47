/*
 * Shows a door device's configuration entries from a GuardEntity as rows, lets the user change
 * them and saves them through PropertyViewModel. Switch-type entries (300, 301, 601) are changed
 * through bottom action dialogs, and timed entries (401–405, 3011) through CommonEditTextActivity,
 * whose result comes back in onActivityResult. Each change is written into guardBody at once with
 * setConfigs, and only the done button sends the whole entity with updateDeviceConfig. The
 * observer set up in initValue returns the updated entity to the caller on success, or shows an
 * error toast otherwise.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.Observer
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseVmBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityDeviceBaseConfigBinding
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel

class DeviceBaseConfigActivity : BaseVmBindActivity<ActivityDeviceBaseConfigBinding, PropertyViewModel>() {

    companion object {
        /**
         * The caller matches this code in its own onActivityResult, where a successful save
         * returns the updated entity under "extra_data_model".
         */
        const val REQUEST_CODE =20307;


        /**
         * getIntentData reads back the entity stored under "extra_data_model", and "isAdd" is put
         * alongside it.
         */
        fun startActivityForResult(activity: Activity, guardBody: GuardEntity,isAddDevice:Boolean) {
            val intent = Intent(activity, DeviceBaseConfigActivity::class.java)
            intent.putExtra("extra_data_model", guardBody)
            intent.putExtra("isAdd", isAddDevice)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    internal lateinit var guardBody:GuardEntity
    /**
     * Fallback seconds text shown when a timed entry has no value, and passed as the value for
     * timed types when done is pressed.
     */
    private var defaultTime:String = "8"
    /**
     * Set by openTimeSetting before the edit screen starts, so onActivityResult knows which row to
     * relabel and which config type to update.
     */
    private lateinit var mClickCellView : CommonCellRowView

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.device_config_text)
    }

    override fun getIntentData() {
        super.getIntentData()

        // Precondition: the activity must be started with a GuardEntity under this key, because
        // the cast is to a non-null type.
        guardBody= intent.getSerializableExtra("extra_data_model") as GuardEntity
    }

    override fun initValue() {
        super.initValue()

        // Each entry's type selects one row. Status 0 picks the open/start text, and any other
        // status picks close/prohibit. Timed types show their value, or defaultTime when it is
        // null, so {type 403, value null} shows rowTwo with "8". Unknown types are skipped, and a
        // null configs list leaves every row as laid out.
        guardBody.configs?.forEach {
            when (it.type) {
                300 -> {
                    b.rowFive.setStyleText(getString((if(it.status == 0) R.string.always_open_text else R.string.always_close_text)))
                }
                301 -> {
                    b.rowNine.setStyleText(getString((if(it.status == 0) R.string.start_text else R.string.prohibit_text)))
                }
                601 -> {
                    b.rowOne.setStyleText(getString((if(it.status == 0) R.string.start_text else R.string.prohibit_text)))
                }
                3011 -> {
                    b.rowFour.setStyleText(getString(R.string.close_door_after_second_format,it.value ?: defaultTime))
                }

                401 -> {
                    b.rowEight.setStyleText(getString(R.string.close_door_after_second_format,it.value ?: defaultTime))
                }

                402 -> {
                    b.rowSeven.setStyleText(getString(R.string.close_door_after_second_format,it.value ?: defaultTime))
                }

                403 -> {
                    b.rowTwo.setStyleText(getString(R.string.close_door_after_second_format,it.value ?: defaultTime))
                }
                404 -> {
                    b.rowSix.setStyleText(getString(R.string.close_door_after_second_format,it.value ?: defaultTime))
                }
                405 -> {
                    b.rowThree.setStyleText(getString(R.string.close_door_after_second_format,it.value ?: defaultTime))
                }
            }
        }

        // On true, the updated guardBody replaces the launch extra before the activity is removed.
        // False or null only toasts, and the screen stays open with its edits.
        viewModel.updateDeviceConfigResult().observe(this, Observer {
            if (it == true) {
                setResult(Activity.RESULT_OK, intent.putExtra("extra_data_model", guardBody))
                AppManager.instance().removeActivity(this@DeviceBaseConfigActivity)
            } else {
                ToastUtils.error(R.string.setting_fail_msg_tip)
            }
        })
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(R.string.done, true)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.rowFive.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showAlwaysOpenDialog()
            }
        })

        b.rowNine.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showStartProhibitDialog(v as CommonCellRowView, 301)
            }
        })

        b.rowOne.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showStartProhibitDialog(v as CommonCellRowView, 601)
            }
        })

        //时间设置
        b.rowEight.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openTimeSetting(v as CommonCellRowView)
            }
        })

        b.rowSeven.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openTimeSetting(v as CommonCellRowView)
            }
        })

        b.rowTwo.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openTimeSetting(v as CommonCellRowView)
            }
        })

        b.rowSix.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openTimeSetting(v as CommonCellRowView)
            }
        })

        b.rowThree.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openTimeSetting(v as CommonCellRowView)
            }
        })

        b.rowFour.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                openTimeSetting(v as CommonCellRowView)
            }
        })

        // clickSureFn is the only path that sends the configuration to the view model.
        bottomToolBar?.setBtnActionListener {
            clickSureFn()
        }

    }

    /**
     * 点击确定按钮
     */
    private fun clickSureFn() {
        // Every known type is passed to setConfigs again before sending: switch types with status
        // 0 and timed types with defaultTime, each with a trailing false. Earlier edits went
        // through the call without that argument, so the final values depend on how
        // GuardEntity.setConfigs treats it.
        guardBody.setConfigs(300,0, null, false)
        guardBody.setConfigs(301,0, null, false)
        guardBody.setConfigs(601,0, null, false)

        guardBody.setConfigs(401,null, defaultTime, false)
        guardBody.setConfigs(402,null, defaultTime, false)
        guardBody.setConfigs(403,null, defaultTime, false)
        guardBody.setConfigs(404,null, defaultTime, false)
        guardBody.setConfigs(405,null, defaultTime, false)
        guardBody.setConfigs(3011,null, defaultTime, false)

        viewModel.updateDeviceConfig(guardBody)
    }

    /**
     * Maps a timed row's view id to its config type. Any other id yields 0, which matches no timed
     * entry.
     */
    private fun cellToConfigType(mCellId:Int):Int{

        return when {
            mCellId == R.id.cell_config_scan -> 401
            mCellId == R.id.cell_config_remote -> 402
            mCellId == R.id.cell_config_face -> 403
            mCellId == R.id.cell_config_psw -> 404
            mCellId == R.id.cell_config_key -> 405
            mCellId == R.id.cell_config_keyboard -> 3011
            else -> 0
        }

    }

    /**
     * Gives the text preloaded into the edit screen. If the entry is missing or its value is null,
     * "8" is used, so tapping the face row with no 403 entry opens with "8".
     */
    private fun findConfigValue(mCellId:Int):String{
        return guardBody.configs?.firstOrNull {
            it.type ==  cellToConfigType(mCellId)
        }?.value ?: "8"
    }

    /**
     * 开门时间设置
     */
    private fun openTimeSetting(cell: CommonCellRowView) {
        this.mClickCellView = cell
        val mFilter = EditTextFilter()
        mFilter.maxLength = 6
        mFilter.title = getString(com.pelnono.device.R.string.open_door_time_title)
        mFilter.hint = getString(com.pelnono.device.R.string.hint_open_door_time_text)
        mFilter.inputText = findConfigValue(mClickCellView.id)
        mFilter.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Accepts 0.2–0.9 with a single decimal, 1–19 with an optional single decimal, and 20 or
        // 20.0. For example, "0.5", "15.3" and "20" pass, while "0.1", "0.25", "20.5" and "-3"
        // fail.
        mFilter.inputFilter = "^(0\\.[2-9]{1}$|[1-9](\\.[0-9]{1})?$|1[0-9](\\.[0-9]{1})?$|20(\\.0)?$)"
        mFilter.inputFilterTip = getString(R.string.empty_input_edit_format,"0.2-20")
        mFilter.canEmpty=false
        CommonEditTextActivity.startActivity(this, mFilter)
    }
    /**
     * 开门设置
     */
    private fun showAlwaysOpenDialog() {

        val list = ArrayList<BottomActionItemModel>()

        // The int in each item is what the callback receives. It is stored as the status of type
        // 300, with 0 shown as always open and any other value as always closed.
        list.add(BottomActionItemModel(getString(R.string.always_open_text), 0));
        list.add(BottomActionItemModel(getString(R.string.always_close_text), 1));

        PopBottomActionDialog(context, b.rowFive.labelText, list) {
            b.rowFive.setStyleText(getString((if(it == 0) R.string.always_open_text else R.string.always_close_text)))

            guardBody.setConfigs(300,it, null)
        }.showAtBottom(window.decorView)
    }

    /**
     * 开始/禁止设置
     */
    private fun showStartProhibitDialog(mCellSwitchView: CommonCellRowView, mDeviceConfigType:Int) {
        val list = ArrayList<BottomActionItemModel>()

        list.add(BottomActionItemModel(getString(R.string.start_text), 0));
        list.add(BottomActionItemModel(getString(R.string.prohibit_text), 1));

        // One listener class serves both 301 and 601, because the row and the type travel with it.
        PopBottomActionDialog(context, mCellSwitchView.labelText, list, CellChoiceListener(mCellSwitchView,this,mDeviceConfigType)).showAtBottom(window.decorView)
    }

    /**
     * A function object holding the row, the activity and the config type. When invoked, it
     * relabels the row and records the chosen status in guardBody, with 0 meaning start and
     * anything else meaning prohibit.
     */
    private class CellChoiceListener(private val mCellSwitchView: CommonCellRowView,private val activity: DeviceBaseConfigActivity, private val mDeviceConfigType:Int) : (Int)-> Unit {
        override fun invoke(it: Int) {
            mCellSwitchView.setStyleText(activity.getString((if(it == 0) R.string.start_text else R.string.prohibit_text)))
            activity.guardBody.setConfigs(mDeviceConfigType,it, null)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_device_base_config

    override fun getVModel(): Class<PropertyViewModel> =  PropertyViewModel::class.java

    /**
     * Enables the bottom toolbar, which initBottomToolBar labels as done and bindEventListener
     * connects to clickSureFn.
     */
    override fun showBottomToolBar(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK under request code 2146 is handled. If "extra_content" is null, the row
        // shows defaultTime, but the null content is what setConfigs receives for that type.
        if (resultCode == Activity.RESULT_OK && requestCode == 2146) {
            val content=data?.getStringExtra("extra_content")

            mClickCellView.setStyleText(getString(R.string.close_door_after_second_format,content ?: defaultTime))

            guardBody.setConfigs(cellToConfigType(mClickCellView.id),null, content)
        }
    }
}
