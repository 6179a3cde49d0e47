/*
 * Collects feedback text, an optional phone number and up to five pictures, then submits them.
 * Pictures are chosen through PictureSelector and listed by ImageAdapter. On submit, each picture
 * is uploaded on its own, the returned URLs are gathered in uriImages, and the feedback record is
 * sent only after every upload has succeeded; a commit with no pictures sends it at once. A
 * TextWatcher caps the text at maxLength characters and keeps the counter in step.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.api.RootApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.model.param.AddFeedbackParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.ImageAdapter;
import com.pelnono.hugou.presenter.other.delegate.FeedBackActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.pictureselector.config.PictureSelectionConfig;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 意见反馈
 */

public class FeedBackActivity extends BaseActivity<FeedBackActDelegate> implements TextWatcher {

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<FeedBackActDelegate> getDelegateClass() {
        return FeedBackActDelegate.class;
    }


    private ImageAdapter adapter;
    /**
     * Upper bound on pictures; addImage asks the picker only for the slots still free.
     */
    private static final int MAX_IMAGE_LENGTH = 5;
    private ArrayList<String> images = new ArrayList<>();
    private String feedbackContent;
    private String userTel;

    @Inject
    GetUserInfo getUserInfo;
    private int maxLength = 500;
    //字典id写死,上传图片返回路径存放在list中
    private static final int DICTIONARIES_ID = 999;
    /**
     * URLs returned by successful uploads, in the order their callbacks arrive.
     */
    private List<String> uriImages = new ArrayList<>();

    public static void startActivity(Context activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.feedback_nav_title);
        adapter = new ImageAdapter(images);
        // The adapter reports remove and add taps here.
        adapter.setClickListener(new ImageAdapter.OnClickListener() {
            @Override
            public void removeImage(int position) {
                adapter.removeImage(position);
            }

            @Override
            public void addImage() {
                // The picker limit is MAX_IMAGE_LENGTH minus images.size(), so with 2 entries up
                // to 3 more can be picked. Request code 188 has to match the case in
                // onActivityResult.
                PictureSelector.create(FeedBackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .previewImage(false)
                        .maxSelectNum(MAX_IMAGE_LENGTH - images.size())
                        .compress(true)
                        .cropCompressQuality(70)
                        .minimumCompressSize(3072)
                        .forResult(188);
            }

        });
        viewDelegate.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureSelectionConfig.getCleanInstance();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_commit);
        viewDelegate.setTextChangedListener(this, R.id.et_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isEmpty(selectList))
                        return;
                    for (LocalMedia localMedia : selectList) {
                        // The compressed path is used because compress(true) was requested from
                        // the picker.
                        adapter.addImaage(localMedia.getCompressPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils rejects are dropped before any handling.
        if (!ClickUtils.isValidClick(v)) return;
        super.onClick(v);
        if (v.getId() == R.id.btn_commit) {
            commit();
        }
    }

    private void commit() {
        userTel = viewDelegate.getPhone();
        feedbackContent = viewDelegate.getContent();
        // The content is required and the phone is not; an empty content stops the submit before
        // any upload.
        if (feedbackContent.isEmpty()) {
            ToastUtils.showError(R.string.error_feedback_content);
            viewDelegate.hideEtPhoneCursor();
            return;
        }
        upload(images);
    }

    private void upload(List<String> images) {
        // Clears URLs from an earlier attempt so they do not count toward fileNum.
        uriImages.clear();
        final int fileNum = images.size();
        // With no pictures there is nothing to wait for, so the feedback is sent directly.
        if (fileNum == 0) {
            feedback();
            return;
        }
        for (String filePath : images) {
            FileApi.getInstance().upload(filePath, new CommonCallback<CommonEntity<UploadEntity>>() {
                @Override
                public void onSuccess(CommonEntity<UploadEntity> uploadIconEntityCommonEntity, String msg) {
                    // The upload that brings the count to fileNum triggers feedback. With 3
                    // pictures, the third successful callback sends the record.
                    if (uploadIconEntityCommonEntity.isSuccess()) {
                        uriImages.add(uploadIconEntityCommonEntity.getData().getUrl());
                        if (uriImages.size() == fileNum)
                            feedback();
                    }
                }

                @Override
                public void onError(String msg) {
                    // A failed upload only shows a message; the count can no longer reach fileNum,
                    // so this attempt sends no feedback.
                    ToastUtils.showError(msg);
                }
            });
        }
    }

    public void feedback() {
        // uriImages is copied so that a later clear in upload cannot change the list held by the
        // request.
        AddFeedbackParam addFeedbackParam = new AddFeedbackParam(DICTIONARIES_ID, feedbackContent, new ArrayList<String>(uriImages), userTel);
        RootApi.getInstance().addFeedback(addFeedbackParam, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus statusEntityCommonEntity, String msg) {
                // On a refused submission the server message is shown and the page stays open for
                // another try.
                if (statusEntityCommonEntity.isSuccess()) {
                    ToastUtils.showSuccess(R.string.success_feedback);
                    finish();
                } else {
                    ToastUtils.showError(statusEntityCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Pasting 520 characters cuts the text to the first 500 and sets the counter to 500.
        if (s.length() > maxLength) {
            viewDelegate.setWordLength(maxLength);
            viewDelegate.setEtContent(s.toString().substring(0, maxLength));
            ToastUtils.showError(R.string.tip_input_max);
        } else
            viewDelegate.setWordLength(s.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
