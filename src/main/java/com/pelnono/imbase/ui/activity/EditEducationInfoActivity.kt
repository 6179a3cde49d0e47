/*
 * Lets the user add a new education record or edit an existing one, then returns it to the calling
 * activity as a result. The companion launcher may pass an EducationInfoDto, and getIntentData
 * switches to edit mode only when it finds one. initView relies on that flag and model to set the
 * title, fill in the cells and attach either the class or the major adapter, chosen by
 * educationType. The type popup and the date pickers write straight into mEducationBody.
 * clickSureFn then copies the school name and the attached adapter's list into it, sets the result
 * and removes the activity.
 */
package com.pelnono.imbase.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.EducationClassAdapter
import com.pelnono.imbase.adapter.EducationMajorAdapter
import com.pelnono.imbase.databinding.ActivityEditEducationInfoBinding
import com.pelnono.imbase.extensions.getEducationTypeText
import com.pelnono.imbase.model.entity.ClassInfoDto
import com.pelnono.imbase.model.entity.EducationInfoDto
import com.pelnono.imbase.model.entity.MajorInfoDto
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * edit self 教育经历
 *
 */
@AndroidEntryPoint
class EditEducationInfoActivity : Hilt_EditEducationInfoActivity<ActivityEditEducationInfoBinding>() {
  /**
   * Starts true and turns false only when the launch intent carries "extra_data_model". It is
   * returned to the caller as "isAdd".
   */
  private var isAddOperate = true
  /**
   * Working record shared by every handler. In edit mode it is replaced by the object from the
   * intent, and on confirm it is sent back whole.
   */
  private var mEducationBody = EducationInfoDto()
  @Inject
  lateinit var mClassAdapter: EducationClassAdapter
  @Inject
  lateinit var mMajorAdapter: EducationMajorAdapter

  companion object {
    /**
     * Callers compare this code in onActivityResult to recognise the result of this screen.
     */
    const val REQUEST_CODE = 30129

    fun startActivityForResult(activity: Activity, model: EducationInfoDto? = null) {
      activity.startActivityForResult(Intent(activity, EditEducationInfoActivity::class.java).apply {
        // Leaving the extra out for a null model keeps add mode, because getIntentData checks only
        // hasExtra.
        model?.let { putExtra("extra_data_model", model) }
      }, REQUEST_CODE)
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_edit_education_info
  }

  override fun getIntentData() {
    super.getIntentData()
    if (intent.hasExtra("extra_data_model")) {
      isAddOperate = false
      mEducationBody = intent.getSerializableExtra("extra_data_model") as EducationInfoDto
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    setHeadTitle(getString(if (isAddOperate) R.string.add_education_info_text else R.string.edit_education_info_text))
    if (!isAddOperate) {
//      回显
      b.apply {
        graduateSchoolCell.setEditText(mEducationBody.schoolName)
        // Inside apply, this is the Int educationType, passed to getEducationTypeText to choose
        // the label resource.
        mEducationBody.educationType?.apply { educationTypeCell.setStyleText(getString(mEducationBody.getEducationTypeText(this))) }
        mEducationBody.admissionTime?.apply {
          entranceSchoolTimeCell.setStyleText(
              getFormatTime(SimpleDateFormat(getString(R.string.year_month_day_format)), this)
          )
        }
        mEducationBody.graduateTime?.apply {
          graduateSchoolTimeCell.setStyleText(
              getFormatTime(SimpleDateFormat(getString(R.string.year_month_day_format)), this)
          )
        }

        mEducationBody.educationType?.apply {
          // Types 1 to 3 list class entries and 4 and above list majors. For example, type 2
          // attaches mClassAdapter and type 5 attaches mMajorAdapter. A null list leaves no
          // adapter attached.
          if (this < 4) {
            mEducationBody.classInfoList?.run {
              mClassAdapter.setData(this)
              rlvEducationList.init(mClassAdapter)
            }
          } else {
            mEducationBody.majorInfoList?.run {
              mMajorAdapter.setData(this)
              rlvEducationList.init(mMajorAdapter)
            }
          }
        }
      }
    }
  }

  override fun initBottomToolBar() {
    super.initBottomToolBar()
    bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
  }

  override fun bindEventListener() {
    super.bindEventListener()
    // Each listener reacts only to taps on the operate view of a row and ignores other clickable
    // views.
    mMajorAdapter.setOnClickViewIdListener { itemView, clickView, item, _ ->
      if (clickView.id == R.id.tv_education_operate) {
        dealEducationMajorOperateFn(itemView, clickView, item)
      }
    }
    mClassAdapter.setOnClickViewIdListener { itemView, clickView, item, _ ->
      if (clickView.id == R.id.tv_education_operate) {
        dealEducationClassOperateFn(itemView, clickView, item)
      }
    }
    b.educationTypeCell.setOnClickListener(object : SingleClickListener() {
      override fun onSingleClick(v: View) {
        showChooseEducationPop()
      }
    })
    b.entranceSchoolTimeCell.setOnClickListener(object : SingleClickListener() {
      override fun onSingleClick(v: View) {
        showChooseTimePop(v as CommonCellRowView, mEducationBody.admissionTime)
      }
    })
    b.graduateSchoolTimeCell.setOnClickListener(object : SingleClickListener() {
      override fun onSingleClick(v: View) {
        showChooseTimePop(v as CommonCellRowView, mEducationBody.graduateTime)
      }
    })

    bottomToolBar?.setBtnActionListener {
      clickSureFn()
    }
  }

  private fun clickSureFn() {
    // Only the school name is read here, at confirm time. Type and dates were already stored when
    // they were picked.
    mEducationBody.schoolName = b.graduateSchoolCell.editTextContent
    // The branch follows the attached adapter, not educationType. When no adapter is attached, the
    // else branch runs and the major list is stored.
    if (b.rlvEducationList.adapter is EducationClassAdapter) {
      mEducationBody.classInfoList = mClassAdapter.mDataList
      // Clearing the other list ensures the result carries only one kind of entry.
      mEducationBody.majorInfoList = null
      "class============${mClassAdapter.mDataList.toJson()}".printSUGlMsg()
    } else {
      mEducationBody.majorInfoList = mMajorAdapter.mDataList
      mEducationBody.classInfoList = null
      "major============${mMajorAdapter.mDataList.toJson()}".printSUGlMsg()
    }
    val intent = Intent().apply {
      putExtra("extra_data_model", mEducationBody)
      putExtra("isAdd", isAddOperate)
    }
    setResult(Activity.RESULT_OK, intent)
    // Called after setResult so the caller receives the intent built above.
    AppManager.instance().removeActivity(this)
  }

  private fun dealEducationClassOperateFn(itemView: View, viewId: View, item: ClassInfoDto) {
    // The operate view's current text picks the action. Text equal to the delete string removes
    // this row, and any other text appends a blank entry at the end.
    if (itemView.findViewById<TextView>(viewId.id).text == getString(R.string.delete)) {
      mClassAdapter.removeItem(item)
    } else {
      mClassAdapter.insertLastItem(ClassInfoDto())
    }
  }

  private fun dealEducationMajorOperateFn(itemView: View, viewId: View, item: MajorInfoDto) {
    if (itemView.findViewById<TextView>(viewId.id).text == getString(R.string.delete)) {
      mMajorAdapter.removeItem(item)
    } else {
      mMajorAdapter.insertLastItem(MajorInfoDto())
    }
  }

  private fun showChooseEducationPop() {
    // Adds seven options, each with a value equal to its type code from 1 to 7. The dialog
    // callback stores that value directly as educationType.
    val dateList = ArrayList<BottomActionItemModel>()
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(1)
            ), 1
        )
    )
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(2)
            ), 2
        )
    )
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(3)
            ), 3
        )
    )
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(4)
            ), 4
        )
    )
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(5)
            ), 5
        )
    )
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(6)
            ), 6
        )
    )
    dateList.add(
        BottomActionItemModel(
            getString(
                mEducationBody.getEducationTypeText(7)
            ), 7
        )
    )
    PopBottomActionDialog(this,
        b.educationTypeCell.getLabelText(),
        dateList
    ) { itemPosition ->
      mEducationBody.educationType = itemPosition
      // Switching type resets the matching adapter to one blank entry and drops whatever it held.
      // The same threshold of 4 as in initView decides which adapter is used.
      if (itemPosition < 4) {
        mClassAdapter.mDataList.clear()
        mClassAdapter.mDataList.add(ClassInfoDto())
        b.rlvEducationList.init(mClassAdapter)
      } else {
        mMajorAdapter.mDataList.clear()
        mMajorAdapter.mDataList.add(MajorInfoDto())
        b.rlvEducationList.init(mMajorAdapter)
      }
      b.educationTypeCell.setStyleText(getString(mEducationBody.getEducationTypeText()))
    }.showAtBottom(window.decorView)
  }

  @SuppressLint("SimpleDateFormat")
  private fun showChooseTimePop(cellRowView: CommonCellRowView, mTime: Long?) {
    // Defaults to the current time when no time is stored yet, so the picker opens on today.
    val selectedDate = Calendar.getInstance()
    mTime?.run { selectedDate.timeInMillis = this }

    // The type flags enable only year, month and day, matching the display format used for both
    // date cells.
    TimePickerBuilder(this) { date, _ ->
      when (cellRowView) {
        b.entranceSchoolTimeCell -> mEducationBody.admissionTime = date.time
        b.graduateSchoolTimeCell -> mEducationBody.graduateTime = date.time
      }
      cellRowView.setStyleText(
          getFormatTime(SimpleDateFormat(getString(R.string.year_month_day_format)), date.time)
      )
    }
        .setTitleText(cellRowView.getLabelText())
        .setDate(selectedDate)
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .build().show()
  }

  /**
   * Makes the bottom toolbar appear, which initBottomToolBar labels and bindEventListener wires to
   * clickSureFn.
   */
  override fun showBottomToolBar(): Boolean {
    return true
  }

}
