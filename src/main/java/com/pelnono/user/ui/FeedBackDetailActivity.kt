/*
 * Shows one feedback or complaint record that arrives in the launching Intent. getIntentData
 * stores the entity and the type string from the extras. initView picks the title by type and
 * fills the views only when both values are present. setData switches between the pending and the
 * replied layout and shows the optional module, phone and images. setImages adds a tappable
 * thumbnail per image that opens a preview at that index.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.load
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.DensityUtil
import com.pelnono.base.util.FileIconMapper
import com.pelnono.media.ui.GallerySimplePreviewActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFeedbackDetailBinding
import com.pelnono.user.model.entity.FeedBackInfoEntity

/**
 * 意见反馈详情
 */
class FeedBackDetailActivity : BaseBindActivity<ActivityFeedbackDetailBinding>() {
    private var info: FeedBackInfoEntity?=null
    private var type: String?=null
    /**
     * A type equal to this value switches the title and description to the complaint strings; any
     * other type, null included, uses the feedback strings.
     */
    private val complaint = "Complaint"


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_detail
    }

    override fun initView() {
        super.initView()
        setHeadTitle(if (complaint == type) R.string.complaint_detail else R.string.feedback_detail)
        if (info != null && type != null) {
            setData(info!!, type!!)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The INFO extra must hold a FeedBackInfoEntity for this cast.
        info = intent.getSerializableExtra(INFO) as FeedBackInfoEntity
        type = intent.getStringExtra(TYPE)
    }

    private fun setData(info: FeedBackInfoEntity, type: String) {
        // Status 0 shows the in-progress text; every other status shows the reply block.
        if (info.status == 0) {
            b.llResult.setVisibility(View.GONE)
            b.tvResultDoing.setVisibility(View.VISIBLE)
        } else {
            b.tvResultDoing.setVisibility(View.GONE)
            b.llResult.setVisibility(View.VISIBLE)
            b.tvReplyResult.setText(info.replyContent)
            // Falls back to the creation time when replyTime is 0.
            b.tvReplyTime.setText(DateUtils.instance.formatDateTime(if (info.replyTime == 0L) info.createTime else info.replyTime))
        }
        // The module row appears only for a non-null moduleName. Its icon comes from
        // FileIconMapper with an empty first argument and is loaded only when one is found.
        if (info.moduleName!=null) {
            b.llTarget.setVisibility(View.VISIBLE)
            b.tvCreateTime.setText(DateUtils.instance.formatDateTime(info.createTime))
            b.tvName.setText(info.moduleName)
            info.moduleName?.let { FileIconMapper.getIconByName("", it) }?.let {
                b.ivAvatar.load(it)
            }
        }
        // The phone row stays as laid out unless a non-empty number exists.
        if (info.userTel != null && info.userTel!!.isNotEmpty()) {
            b.tvReplyTel.setText(info.userTel)
            b.tvReplyTel.setVisibility(View.VISIBLE)
            b.tvTelLabel.setVisibility(View.VISIBLE)
        }
        b.tvDescriptionTitle.setText(if (complaint == type) R.string.complaint_description else R.string.feedback_description)
        b.tvReplyDetail.setText(info.feedbackContent)
        setImages(info.images)
    }

    private fun setImages(images: List<String>?) {
        // A null or empty list leaves the image label and row as the layout defines them.
        if(images==null||images.isEmpty()){

        }else{
            b.tvImagesLabel.setVisibility(View.VISIBLE)
            b.llImages.setVisibility(View.VISIBLE)
            var i=0
            for (s in images) {

                var imageView = ImageView(this)
                //LayoutParams 注意:按照父容器的布局属性
                val imageParams = LinearLayout.LayoutParams(DensityUtil.dip2PX(this, 66), DensityUtil.dip2PX(this, 66))
                imageParams.setMargins(0, 0, DensityUtil.dip2PX(this, 5), 0)
                imageView.setLayoutParams(imageParams)
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                // The stored image value is appended to AppConfig.imageUrl to form the address,
                // with R.drawable.image also passed.
                imageView.load(AppConfig.imageUrl+s, R.drawable.image)
                // Copies i so each listener keeps its own index, e.g. tapping the third image
                // opens the preview at index 2.
                val c=i
                imageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        GallerySimplePreviewActivity.startActivity(context as Activity, images as ArrayList<String>, c)
                    }

                })
                b.llImages.addView(imageView)
                i++
            }
        }
    }
    companion object{
        private const val INFO = "data"
        private const val TYPE = "type"

        /**
         * Both arguments may be null; a null type gives the feedback labels, and either null skips
         * setData.
         */
        fun startActivity(context: Context, info: FeedBackInfoEntity?, type: String?) {
            val intent = Intent(context,FeedBackDetailActivity::class.java)

            intent.putExtra(INFO, info)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }
}
