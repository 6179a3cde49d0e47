/*
 * Collects a complaint's text, an optional phone number and up to five images, then submits it for
 * the target named in the intent extras. startActivity packs the target id, type, dictionary ids,
 * name and avatar into the intent, and getIntentData reads them back with the same keys. initValue
 * wires the image adapter, whose add button opens the picture selector, and onActivityResult
 * appends the compressed paths it returns. commit checks the text, uploads each image through
 * FileApi and gathers the returned URLs, then complaint posts a ComplaintParam through RootApi. On
 * success it finishes with RESULT_OK for the caller, which started it with request code 78.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.api.RootApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.model.param.ComplaintParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.ImageAdapter;
import com.pelnono.hugou.presenter.other.delegate.ComplaintStep2ActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 投诉信息（第二步）
 */
public class ComplaintStep2Activity extends BaseActivity<ComplaintStep2ActDelegate> implements TextWatcher {


    /**
     * 最大为五张图，这五张图上传至服务器，获取返回的地址，然后再提交请求
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps the total number of images. addImage asks the selector only for the free slots: with 3
     * images already chosen, maxSelectNum gets 5 - 3 = 2.
     */
    private static int MAX_IMAGE_LENGTH = 5;

    private ImageAdapter adapter;
    /**
     * Holds the local compressed paths of the chosen images; commit reads its size to decide
     * between submitting at once and uploading first.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Upper bound on the complaint text, enforced in onTextChanged.
     */
    private int maxLength = 500;
    /**
     * These keys are shared by startActivity and getIntentData; renaming one side only would leave
     * the field at its default.
     */
    private static final String MODULETYPE = "ModuleType";
    private static final String MODULEID = "ModuleId";
    private static final String DICTIONARIES_IDS = "DictionariesIds";
    private static final String MODILE_NAME = "ModuleName";
    private static final String MODILE_AVATAR = "ModuleAvatar";
    private long moduleId;
    private int moduleType;
    private List<Integer> dictioNariesIds;
    private String moduleName;
    private String moduleAvatar;

    /**
     * Filled by ComplaintStep2Activity_MembersInjector when setupComponent runs the component's
     * inject.
     */
    GetUserInfo getUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<ComplaintStep2ActDelegate> getDelegateClass() {
        return ComplaintStep2ActDelegate.class;
    }

    /**
     * @param moduleId 投诉的对象id
     */
    public static void startActivity(Activity activity, long moduleId,int moduleType, List<Integer> dictNarieIds, String moduleName, String moduleAvatar) {
        Intent intent = new Intent(activity, ComplaintStep2Activity.class);
        intent.putExtra(MODULEID, moduleId);
        intent.putExtra(MODULETYPE, moduleType);
        intent.putExtra(DICTIONARIES_IDS, (Serializable) dictNarieIds);
        intent.putExtra(MODILE_NAME, moduleName);
        intent.putExtra(MODILE_AVATAR, moduleAvatar);
        activity.startActivityForResult(intent, 78);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.complaint);
    }

    @Override
    protected void initValue() {
        super.initValue();
        adapter = new ImageAdapter(images);
        adapter.setClickListener(new ImageAdapter.OnClickListener() {
            @Override
            public void removeImage(int position) {

                adapter.removeImage(position);
            }

            @Override
            public void addImage() {
                // Opens the gallery for images only, with compression on; request code 188 must
                // match the case in onActivityResult or the picked images are dropped.
                PictureSelector.create(ComplaintStep2Activity.this)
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
    protected void getIntentData() {
        super.getIntentData();
        Intent intent=getIntent();
        // Missing extras leave moduleId at -1 and moduleType at 0; these defaults are sent to the
        // server unchanged.
        moduleId = intent.getLongExtra(MODULEID, -1);
        moduleType=intent.getIntExtra(MODULETYPE,0);
        // Unchecked cast; the list is null when the caller passed no ids.
        dictioNariesIds= (List<Integer>) intent.getSerializableExtra(DICTIONARIES_IDS);
        moduleName=intent.getStringExtra(MODILE_NAME);
        moduleAvatar=intent.getStringExtra(MODILE_AVATAR);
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
        // A cancelled selection (any result other than RESULT_OK) adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        adapter.addImaage(media.getCompressPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                commit();
                break;
        }

    }

    String userTel;
    String feedbackContent;
    /**
     * 检查数据
     */
    private void commit() {
        // The phone number is read directly from the view and is not checked, so an empty string
        // may be submitted.
        userTel = ((EditText)findViewById(R.id.et_phone)).getText().toString();
        // Trimmed before the check, so text made only of spaces counts as empty and is rejected
        // with a toast.
        feedbackContent = viewDelegate.getEtText().trim();
        if (feedbackContent.isEmpty()) {
            ToastUtils.showToast(R.string.error_complaint_content);
            return;
        }
        //上传图片
        if (images.size() == 0) {
            // With no images the complaint is sent at once with the empty list as its image URLs.
            complaint(images);
        } else {
            final ArrayList<String> responds = new ArrayList<>();
            // Each path is uploaded on the io scheduler, and flatMap merges the responses, so URLs
            // are added in the order uploads finish, which need not match the order of images.
            // onNext parses each JSON reply as CommonEntity<UploadEntity> and keeps its URL.
            // onCompleted runs only after every upload has emitted, and only then is complaint
            // called. If any upload fails, onError shows a toast and onCompleted never runs, so no
            // complaint is sent.
            Observable.from(images)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<String, Observable<String>>() {
                        @Override
                        public Observable<String> call(String s) {
                            return FileApi.getInstance().upload(s);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Type type = new TypeToken<CommonEntity<UploadEntity>>() {
                            }.getType();
                            CommonEntity<UploadEntity> uploadEntityCommonEntity = new Gson().fromJson(s, type);
                            // responds is only touched here and in onCompleted, both delivered on
                            // the main thread by observeOn.
                            responds.add(uploadEntityCommonEntity.getData().getUrl());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.d("file::::error", throwable.toString());
                            ToastUtils.showToast(R.string.error_net_hint);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            complaint(responds);
                        }
                    });
        }
    }

    /**
     * 提交投诉
     */
    private void complaint(ArrayList<String> responds) {

        ComplaintParam param;
        // An empty or null avatar is replaced by a fixed default image address before the
        // parameters are built.
        param = new ComplaintParam(dictioNariesIds, moduleId,moduleType, feedbackContent, responds, userTel, moduleName, TextUtils.isEmpty(moduleAvatar)?"http://images.example/logo.png":moduleAvatar);

        RootApi.getInstance().addComplaint(param, new CommonCallback<ServerStatus>() {

            @Override
            public void onSuccess(ServerStatus serverStatus, String jsonStr) {
                // Only a success status closes the screen with RESULT_OK; otherwise the server's
                // message is shown and the user can retry.
                if (serverStatus.isSuccess()) {
                    ToastUtils.showSuccessToast(R.string.success_complaint);
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils.showToast(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String string) {
                ToastUtils.showToast(R.string.error_net_hint);
            }
        });

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: pasting text of 520 characters sets the counter to 500, keeps the first 500
        // characters and shows the limit toast.
        if (s.length() > maxLength) {
            viewDelegate.setWordLength(maxLength);
            viewDelegate.setEtContent(s.toString().substring(0, maxLength));
            ToastUtils.showToast(R.string.tip_input_max);
        } else {
            viewDelegate.setWordLength(s.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
