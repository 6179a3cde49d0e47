/*
 * Fills the feedback detail screen from one FeedBackInfoEntity. It shows a reply block or a
 * pending notice depending on status, an optional target module with name, avatar and time, an
 * optional phone row, the feedback text and a row of image thumbnails. setData must run after
 * initWidget, which looks up every view. Apart from the status branch, which switches between the
 * pending notice and the reply block, views are only ever made visible here.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.FeedBackInfoEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.List;

public class FeedBackDetalActDelegateBase extends BaseHeaderListDelegate {

    private TextView mTvResultDoing, mTvResult, mTvTel, mTvDetail, mTvImageLabel, mTvReplyTime;
    private LinearLayout mLlResult, mLlImages;
    ImageView mIvAvatar;

    private TextView mTvName, mTvCreateTime;
    private LinearLayout mLlTarget;
    View mVerTelLine, mVerDetailLine;


    @Override
    public void initWidget() {
        super.initWidget();
        mLlResult = get(R.id.ll_result);
        mTvResultDoing = get(R.id.tv_result_doing);
        mTvResult = get(R.id.tv_reply_result);
        mTvTel = get(R.id.tv_reply_tel);
        mTvDetail = get(R.id.tv_reply_detail);
        mLlImages = get(R.id.ll_images);
        mTvImageLabel = get(R.id.tv_images_label);
        mTvReplyTime = get(R.id.tv_reply_time);



        mLlTarget=get(R.id.ll_target);
        mTvCreateTime=get(R.id.tv_create_time);
        mTvName=get(R.id.tv_name);
        mIvAvatar=get(R.id.iv_avatar);

        mVerTelLine=get(R.id.v_tel_line);
        mVerDetailLine=get(R.id.v_detail_line);

    }

    public void setData(FeedBackInfoEntity data) {
        // Status 0 shows only the pending notice; any other status shows the reply text and time.
        if(data.getStatus()==0)//待回复
        {
            mLlResult.setVisibility(View.GONE);
            mTvResultDoing.setVisibility(View.VISIBLE);
        }
        else
        {
            mTvResultDoing.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            mTvResult.setText(data.getReplyContent());

            // The reply time falls back to the creation time when it is 0, so a reply with no time
            // of its own shows when the feedback was made.
            mTvReplyTime.setText(TimeManager.getInstance().formatTime(data.getReplyTime()==0?data.getCreateTime():data.getReplyTime()));
        }
        // When the module name is null, the target block stays as the layout defines it.
        if(data.getModuleName()!=null)
        {
            mLlTarget.setVisibility(View.VISIBLE);
            mTvCreateTime.setText(TimeManager.getInstance().formatTime(data.getCreateTime()));
            mTvName.setText(data.getModuleName());
            ImageDisplayUtil.displayRoundUserAvatar(getActivity(),data.getModuleAvatar(),mIvAvatar);
        }



        // The phone must not be null here; an empty string skips the phone row, its label and the
        // divider.
        if(!data.getUserTel().isEmpty())
        {
            mTvTel.setText(data.getUserTel());
            mTvTel.setVisibility(View.VISIBLE);
            get(R.id.tv_tel_label).setVisibility(View.VISIBLE);
            mVerTelLine.setVisibility(View.VISIBLE);
        }

        mTvDetail.setText(data.getFeedbackContent());
        setImages(data.getImages());
    }

    private void setImages(List<String> imageList)//图片列表
    {
        // A null or empty list adds nothing and leaves the image label, divider and row as laid
        // out.
        if (imageList != null && imageList.size() > 0) {

            mVerDetailLine.setVisibility(View.VISIBLE);
            mTvImageLabel.setVisibility(View.VISIBLE);
            mLlImages.setVisibility(View.VISIBLE);

            for (String url : imageList) {
                ImageView imageView = new ImageView(getActivity());
                // Each thumbnail is 66dp square with a 5dp right margin, converted to pixels for
                // the current screen. It is appended to mLlImages, and views already there are not
                // removed.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 66), DensityUtils.dip2px(getActivity(), 66));
                layoutParams.setMargins(0, 0, DensityUtils.dip2px(getActivity(), 5), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageDisplayUtil.displayRoundImageDefualt(getActivity(), url, imageView, R.drawable.icon_image);
                mLlImages.addView(imageView);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_feedback_detail;
    }
}
