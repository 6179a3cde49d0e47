/*
 * Shows identity-card data read from the MMKV key "certificationData" for review, then submits it
 * for identity verification. startActivity stores the entity there as JSON. setRefreshUi parses it
 * into list rows through establish() and shows the front and back images, and it runs again
 * through the handler each time the activity restarts. On confirm, getFilePath re-reads the stored
 * entity, writes each Base64 image to a file and passes it to uploadAvatar, which collects the
 * uploaded ids in list. After three uploads succeed, identVerification builds the request from the
 * rows and the entity, and the view model's result marks the user certified and closes the screen.
 */
package com.pelnono.imbase.ui.activity.personal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.audit.manager.AuditManager
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.audit.util.MediaHelper
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.CertificationAdapter
import com.pelnono.user.databinding.ActivityCertificationBinding
import com.pelnono.imbase.model.entity.CertificationEntity
import com.pelnono.user.model.param.IdentVerificationParam
import com.pelnono.user.viewmodel.CertificationViewModel

import java.text.SimpleDateFormat
import java.util.Locale

class CertificationActivity : BaseBindActivity<ActivityCertificationBinding>() {
    /**
     * Working copy of the stored data. setRefreshUi and identVerification replace it with an empty
     * instance after use, so getFilePath must parse it again before uploading.
     */
    private var entity: IdentVerificationEntity = IdentVerificationEntity()
    var ivFront: ImageView? = null
    var ivReverse: ImageView? = null
    var lvCertification: ListView? = null
    var llBtnCertify: LinearLayout? = null

    /**
     * Message code the handler reacts to; onRestart posts it to rebuild the screen.
     */
    var REFRESH_UI = 0
        private set
    /**
     * Images already uploaded in the current submission, each holding its type and the server id.
     * getFilePath empties it and uploadAvatar fills it.
     */
    var list: MutableList<Images> = mutableListOf()
    /**
     * File names passed to MediaHelper.saveBitmap for the front, back and face images.
     */
    val FRONT = "Front"
    val BACK = "Back"
    val FACE = "Face"

    lateinit var adapter: CertificationAdapter
    private lateinit var viewModel: CertificationViewModel
    lateinit var userInfo: GetUserInfo

    /**
     * Runs setRefreshUi on the thread that created the activity when a REFRESH_UI message arrives.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == REFRESH_UI) {
                setRefreshUi()
            }
        }
    }
    companion object {
        /**
         * The data travels through MMKV rather than through the intent extras, so it stays
         * available until onDestroy removes it.
         */
        fun startActivity(context: Context, entity: IdentVerificationEntity?) {
            val param=Gson().toJson(entity)
            App.getInstance().mmkv.putString("certificationData",param)
            context.startActivity(Intent(context, CertificationActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certification
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(CertificationViewModel::class.java)
    }

    override fun initView() {
        super.initView()

        // Kept so it can be updated and saved again when verification succeeds.
        userInfo =  App.getInstance().getUserInfo
        ivFront = findView(R.id.iv_front) as ImageView?
        ivReverse = findView(R.id.iv_reverse) as ImageView?
        lvCertification = findView(R.id.lv_certification) as ListView?
        llBtnCertify = findView(R.id.ll_btn_certify) as LinearLayout?
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.my_certification)
        setRefreshUi()
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // Routes llBtnCertify clicks through singleClickListener, which handles only that view.
        singleClickListener.setViews(llBtnCertify as View)

        // Fires when the view model publishes a result, whatever its value: it marks the user
        // certified, saves the updated user info under "userinfo" and closes the screen.
        viewModel.result.observe(this, Observer<String> {
            SnackBarUtils.showSnackBarRes2(R.string.my_certification_succeed)
            userInfo.userCertified =1
            App.getInstance().mmkv.encode("userinfo",userInfo)
            finish()
        })

        // Tapping either image opens IdentificationActivity for that side of the card; onRestart
        // then reloads the stored data when this screen comes back.
        ivFront?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                IdentificationActivity.startActivity(context as Activity,BaseIdentificationActivity.TYPE_IDCARD_FRONT_SINGLE)
            }
        })
        ivReverse?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                IdentificationActivity.startActivity(context as Activity,BaseIdentificationActivity.TYPE_IDCARD_BACK_SINGLE)
            }
        })
    }

    /**
     * 点击事件
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                llBtnCertify -> {
                    val data = adapter.getData()
                    val size = data.size
                    // Submission is blocked while any row has null content, for example the sex
                    // row when the stored sex is neither 0 nor 1.
                    for (i in 0 until size) {
                        if (data[i].content == null) {
                            SnackBarUtils.showSnackBar2(getString(R.string.my_certification_hint))
                            return
                        }

                    }
                    val popCommonConfirmDialog = PopCommonConfirmDialog(
                        context,
                        resources.getString(R.string.pop_title_normal),
                        getString(R.string.clause_tip),
                        getString(R.string.clause_confirm),
                        true,
                        object : CommonCallBack {
                            // After the user accepts the clause, the progress dialog stays up
                            // while the images are uploaded.
                            override fun callBack() {
                                showDialog()
                                getFilePath()
                            }
                        }
                    )
                    popCommonConfirmDialog.showAtBottom(window.decorView)
                }

            }
        }
    }

    /**
     * Builds six rows in a fixed order: name, identity card, sex, nation, authority and term.
     * identVerification reads the first five back by index, so this order must stay in step with
     * it. A sex of 0 shows the female string, 1 shows the male string, and any other value leaves
     * the content null.
     */
    fun establish(): List<CertificationEntity> {

        val data = ArrayList<CertificationEntity>()
        val name = CertificationEntity()
        name.name = getString(R.string.name)
        name.content = entity.name
        data.add(name)

        val identity = CertificationEntity()
        identity.name = getString(R.string.identity_card)
        identity.content = entity.codeId
        data.add(identity)

        val sex = CertificationEntity()
        sex.name = getString(R.string.sex)
        if (entity.sex == 0) {

            sex.content = getString(R.string.female)
        }
        if (entity.sex == 1) {

            sex.content = getString(R.string.male)
        }
        data.add(sex)

        val nation = CertificationEntity()
        nation.name = getString(R.string.nation_information)
        nation.content = entity.nation
        data.add(nation)

        val authority = CertificationEntity()
        authority.name = getString(R.string.authority)
        authority.content = entity.authority
        data.add(authority)

        val term = CertificationEntity()
        term.name = getString(R.string.term)
        term.content =entity.expirestime
        data.add(term)

        return data
    }


    @Throws(Exception::class)
    fun setRefreshUi() {
        // A missing or empty value keeps the current entity, which is the empty instance left by
        // the reset below, so the rows show no content.
        val param= App.getInstance().mmkv.decodeString("certificationData")
        if(!TextUtils.isEmpty(param)) {
            val type = object : TypeToken<IdentVerificationEntity?>() {}.type
            entity=Gson().fromJson<IdentVerificationEntity>(param,type)
        }

        val data = establish()
        // A new adapter is built on every refresh; the click handler and identVerification read
        // the rows of whichever adapter is current.
        adapter = CertificationAdapter(context, data)
        lvCertification?.adapter = adapter
        // Image type 0 goes to the front view and type 1 to the reverse view; other types, such as
        // 2 for the face, are not shown here.
        for (i in entity.images?.indices!!) {
            when (entity.images!![i].type) {
                0 -> ivFront?.setImageBitmap(MediaHelper.decodeBase64Bitmap(entity.images!![i].image))
                1 -> ivReverse?.setImageBitmap(
                    MediaHelper.decodeBase64Bitmap(
                        entity.images!![i].image
                    )
                )
            }
        }
        // Clears the working copy; getFilePath parses the stored JSON again when the user submits.
        entity = IdentVerificationEntity()

    }

    /**
     * Runs only after getFilePath has reloaded entity and uploadAvatar has replaced its images
     * with the uploaded ids.
     */
    private fun identVerification() {
        val data = adapter.getData()

        val param = IdentVerificationParam()
        param.name = data[0].content
        param.codeId = data[1].content
        // Sex is read from the row text: text containing "女" gives 0, text containing "男" gives 1,
        // and anything else gives -1. These are the same 0 and 1 codes that establish() reads.
        param.sex = if (data[2].content!!.contains("女")) {
            0
        } else if (data[2].content!!.contains("男")) {
            1
        } else {
            -1
        }
        param.nation = data[3].content
        param.authority = data[4].content

        param.address = entity!!.address
        param.images = entity!!.images


        // The term is split at its first "-" and the rest is parsed as yyyy.MM.dd. For example,
        // "2015.03.01-2035.03.01" gives "2035.03.01", so expirestime is midnight of that date in
        // the default time zone, in milliseconds.
        val time = entity!!.expirestime!!
        val year = time.substring(time.indexOf("-") + 1, time.length)
        val dateFomat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val date = dateFomat.parse(year)
        param.expirestime = date!!.time

        // Characters 5 to 9 of that end date, "03.01" in the example, are parsed as MM.dd. With no
        // year given, SimpleDateFormat fills in 1970, so birthday holds that month and day in
        // 1970.
        val date2 = year.substring(5, 10)
        val dateFomat2 = SimpleDateFormat("MM.dd", Locale.getDefault())
        val dated = dateFomat2.parse(date2)
        param.birthday = dated!!.time

        viewModel!!.verifyIdentity(param)

        // Resets entity so that a later submission reloads it from storage.
        entity = IdentVerificationEntity()

    }

    /**
     * Reloads the stored entity because setRefreshUi cleared it. For image types 0, 1 and 2 it
     * decodes the Base64 image, saves it under FRONT, BACK or FACE and starts its upload. An image
     * that fails to decode or save is skipped, and the progress dialog is not closed for it.
     */
    fun getFilePath() {
        // Each submission collects its uploads afresh, so images of an earlier failed attempt are
        // not counted again.
        list = mutableListOf()
        val param= App.getInstance().mmkv.decodeString("certificationData")
        val type = object : TypeToken<IdentVerificationEntity?>() {}.type
        entity=Gson().fromJson<IdentVerificationEntity>(param,type)
        for (i in entity.images?.indices!!) {
            val answerEntity = entity.images!![i]
            var path: String?=null
            var bitmap: Bitmap?=null
            when (answerEntity.type) {
                0 ->{
                    bitmap= MediaHelper.decodeBase64Bitmap(answerEntity.image)
                    if(bitmap!=null){
                        path= MediaHelper.saveBitmap(this,bitmap,FRONT)
                    }
                    if(path!=null) {
                        uploadAvatar(0, path)
                    }
                }
                1 ->{
                    bitmap= MediaHelper.decodeBase64Bitmap(answerEntity.image)
                    if(bitmap!=null){
                        path= MediaHelper.saveBitmap(this,bitmap,BACK)
                    }
                    if(path!=null) {
                        uploadAvatar(1, path)
                    }
                }
                2 ->{
                    bitmap= MediaHelper.decodeBase64Bitmap(answerEntity.image)
                    if(bitmap!=null){
                        path= MediaHelper.saveBitmap(this,bitmap,FACE)
                    }
                    if(path!=null) {
                        uploadAvatar(2, path)
                    }
                }
            }
        }
    }

    private fun uploadAvatar(type:Int,avatarPath: String) {
        // A file that fails the audit check is not uploaded; the dialog closes and the submission
        // stops short of three uploads.
        if (!AuditManager.instance.canAudit(avatarPath)) {
            dismissDialog()
            return
        }

        val fileEntity = UriFileResolver.instance.entityFromPath(avatarPath)
        // When the path cannot be resolved to a file entity, only the dialog is closed.
        fileEntity?.let {

            UploadManager.getInstance().upload(fileEntity, object : ResultCallback<UploadFileEntity> {
                override fun onError(error: String?) {
                    SnackBarUtils.showSnackBar(error)
                    dismissDialog()
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {

                    dismissDialog()
                    // The saved copy is deleted once it is uploaded. The server id replaces the
                    // Base64 data in the image sent with the request.
                    MediaHelper.deleteImage(context,avatarPath)

                    val datas = result.id
                    val image=Images()
                    image.type=type
                    image.image=datas
                    list.add(image)
                    // Verification runs when the third upload succeeds, whatever order the uploads
                    // finish in; with fewer successes nothing is sent. list is reset so that a
                    // later round counts from zero.
                    if(list.size==3){
                        entity.images=list
                        list= mutableListOf()
                        identVerification()
                    }


                }
            })
        } ?: dismissDialog()
    }

    /**
     * Returning from another activity, such as IdentificationActivity, reloads the stored data
     * through the handler.
     */
    override fun onRestart() {
        super.onRestart()
        val msg=Message()
        msg.what=REFRESH_UI
        handler.sendMessage(msg)
    }
    override fun onDestroy() {
        super.onDestroy()
        // The stored data is kept across configuration changes and removed only when the activity
        // is destroyed for any other reason.
        if (!isChangingConfigurations) App.getInstance().mmkv.remove("certificationData")
    }
}
