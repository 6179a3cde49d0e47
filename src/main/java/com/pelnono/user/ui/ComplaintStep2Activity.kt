/*
 * Collects the complaint text, an optional phone number and images by reusing the FeedBackActivity
 * screen, then submits them with the reasons and module chosen in step 1. getIntentData restores
 * the extras. commit checks the text and either uploads the images or calls feedback directly.
 * feedback sends a ComplaintParam through the view model, and a non-null result sets RESULT_OK and
 * finishes, which ComplaintStep1Activity relays to its own caller.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.ComplaintParam

import java.io.Serializable

/**
 * 投诉流程第二步.
 */
class ComplaintStep2Activity : FeedBackActivity() {

    /**
     * These match the key strings that the companion and ComplaintStep1Activity write, so
     * getIntentData finds the extras put in startActivity.
     */
    private val moduleIdKey = "ModuleId"
    private val moduleTypeKey = "ModuleType"
    private val dictionariesIdsKey = "DictionariesIds"
    private val moduleNameKey = "ModuleName"
    private val moduleAvatarKey = "ModuleAvatar"

    private var moduleId: Long = 0L
    private var moduleType: Int = 0
    private var dictioNariesIds: List<Int>? = null
    private var moduleName: String? = null
    private var moduleAvatar: String? = null

    companion object {
        private const val MODILE_NAME = "ModuleName"
        private const val MODILE_AVATAR = "ModuleAvatar"
        private const val MODULEID = "ModuleId"
        private const val MODULETYPE = "ModuleType"
        private const val DICTIONARIES_IDS = "DictionariesIds"
        /**
         * chatId is stored under the module id key. Request code 78 is the one
         * ComplaintStep1Activity.onActivityResult checks.
         */
        fun startActivity(context: Activity, chatId: Long, type: Int, dictionariesIds: List<Int>?, moduleName: String?, moduleAvatar: String?) {
            val intent = Intent(context, ComplaintStep2Activity::class.java)
            intent.putExtra(MODULEID, chatId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(DICTIONARIES_IDS, dictionariesIds as Serializable?)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivityForResult(intent, 78)
        }
    }

    /**
     * phone and content come from the base screen. An empty text shows a message and returns
     * before anything is sent.
     */
    override fun commit() {
        userTel = phone
        feedbackContent = content
        if (feedbackContent?.isEmpty()!!) {
            SnackBarUtils.instance.showSnackBarRes(R.string.error_complaint_content)
            return
        }
        // With no images the complaint is sent right away; otherwise the images are handed to
        // upload first.
        if (images.isEmpty()) {
            feedback()
            return
        }
        upload(images)
    }

    override fun feedback() {
        // Missing text, phone and name become empty strings, and an empty or null avatar is
        // replaced by a fixed image address.
        val param = ComplaintParam(dictioNariesIds!!,
                moduleId,
                moduleType,
                feedbackContent ?: "",
                uriImages,
                userTel ?: "",
                moduleName ?: "",
                (if (TextUtils.isEmpty(moduleAvatar)) "http://app.example/logo.png" else moduleAvatar)!!)
        viewModel.addComplaint(param)
        // A new observer is added on each call. A null result only closes the dialog and keeps the
        // screen open.
        viewModel.getComplaintResult().observe(this, Observer {
            dismissDialog()
            if (it != null) {
                SnackBarUtils.instance.showSnackBarRes(R.string.success_complaint)
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        val intent = intent
        // A missing extra gives -1 for the id and 0 for the type, the same defaults step 1 uses.
        moduleId = intent.getLongExtra(moduleIdKey, -1)
        moduleType = intent.getIntExtra(moduleTypeKey, 0)
        dictioNariesIds = intent.getIntegerArrayListExtra(dictionariesIdsKey)
        moduleName = intent.getStringExtra(moduleNameKey)
        moduleAvatar = intent.getStringExtra(moduleAvatarKey)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.complaint))
        b.tvOptional.text = getString(R.string.optional)
    }
}
