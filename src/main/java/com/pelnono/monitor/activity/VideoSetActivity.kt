/*
 * Lets the user turn four recording modes of a monitor on or off and returns the edited
 * AddMonitorEntity to the caller. The entity arrives as a serializable extra under DATA, and its
 * config list is held in configs. initValue turns matching entries into switch states. The save
 * button turns the switches back into entries through updateConfig and then puts the entity into
 * the result Intent. A switch shown as on stands for status 0 and off for status 1, in both
 * directions.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityVideoSetBinding
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.params.MonitorConfig

class VideoSetActivity : BaseBindActivity<ActivityVideoSetBinding>() {

    /**
     * Edited in place by updateConfig; after getIntentData it holds whatever entity.configs
     * returned, or a new empty list when that was null.
     */
    private var configs: ArrayList<MonitorConfig> = arrayListOf()

    private var entity: AddMonitorEntity? = null

    companion object {
        const val DATA = "DATA"
        const val REQUEST_CODE = 10914
        /**
         * 摄像机设置
         */
        fun startActivityForResult(
            activity: Activity,
            monitorBody: AddMonitorEntity,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, VideoSetActivity::class.java)
            intent.putExtra(DATA, monitorBody)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Sets the status of the first entry with a matching type and then returns from updateConfig,
     * not just from the loop. A new entry is appended only when no type matches, so later
     * duplicates are left as they are. Example: [(1009,0)] with updateConfig(1009,1) becomes
     * [(1009,1)]; updateConfig(1010,1) then appends (1010,1).
     */
    private fun updateConfig(itemType: Int, itemStatus: Int) {
        configs.forEach {
            if (it.type == itemType) {
                it.status = itemStatus
                return
            }
        }
        val config = MonitorConfig()
        config.type = itemType
        config.status = itemStatus
        configs.add(config)
    }

    override fun getIntentData() {
        super.getIntentData()
        intent.getSerializableExtra(DATA)?.apply {
            entity = this as AddMonitorEntity
            configs = entity?.configs ?: arrayListOf()
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_set
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.save_setting, true)
        bottomToolBar?.setBtnActionListener {
            // With no entity passed in, pressing save does nothing: no result is set and the
            // screen stays open.
            entity?.apply {
                //全时录像
                val fullRecordingStatus = if (!b.fullRecordingRow.isSwitchCheck()) 1 else 0
                updateConfig(1008, fullRecordingStatus)
                //移动侦测录像
                val motionStatus = if (!b.motionDetectionRecordingRow.isSwitchCheck()) 1 else 0
                updateConfig(1009, motionStatus)
                //人员侦测录像
                val personnelStatus = if (!b.personnelDetectionVideoRow.isSwitchCheck()) 1 else 0
                updateConfig(1010, personnelStatus)
                //区域入侵录像
                val areaStatus = if (!b.areaIntrusionVideoRow.isSwitchCheck()) 1 else 0
                updateConfig(1011, areaStatus)

                // Writes the edited list back onto the entity, so the returned object carries it
                // even if it started with no list.
                configs = this@VideoSetActivity.configs
                val intent = Intent()
                intent.putExtra(DATA, this)
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().removeActivity(this@VideoSetActivity)
            }
        }

    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.monitor_video_set)
        // A type counts as on only when an entry with status 0 exists; a missing type or any other
        // status leaves the switch off.
        if (configs.firstOrNull { it.type == 1008 && it.status == 0 } != null)
            b.fullRecordingRow.setSwitchCheck(true)
        else b.fullRecordingRow.setSwitchCheck(false)
        if (configs.firstOrNull { it.type == 1009 && it.status == 0 } != null)
            b.motionDetectionRecordingRow.setSwitchCheck(true)
        else b.motionDetectionRecordingRow.setSwitchCheck(false)
        if (configs.firstOrNull { it.type == 1010 && it.status == 0 } != null)
            b.personnelDetectionVideoRow.setSwitchCheck(true)
        else b.personnelDetectionVideoRow.setSwitchCheck(false)
        if (configs.firstOrNull { it.type == 1011 && it.status == 0 } != null)
            b.areaIntrusionVideoRow.setSwitchCheck(true)
        else b.areaIntrusionVideoRow.setSwitchCheck(false)
    }


}
