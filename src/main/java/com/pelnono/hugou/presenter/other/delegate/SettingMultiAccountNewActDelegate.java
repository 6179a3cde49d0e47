/*
 * Backs a nickname and avatar form built on the activity_register_info layout. The save button is
 * enabled only while the nickname contains non-whitespace text. setAvatar draws a rounded avatar
 * from a path. selectAvatar opens a picture selector for one square-cropped image, and its result
 * returns to the activity under request code 188, which the result handler must match.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class SettingMultiAccountNewActDelegate extends BaseHeaderListDelegate {


    private ImageView mIvAvatar;
    private EditText etName;
    private Button mBtnSave;

    @Override
    public void initWidget() {
        super.initWidget();
        etName = (EditText) get(R.id.et_nick);
        mIvAvatar = (ImageView) get(R.id.civ_avatar);
        mBtnSave = (Button) get(R.id.btn_save);
        // The button label is set in code, so it reads save whatever text the layout gives it.
        mBtnSave.setText(R.string.btn_save);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.print("beforeTextChanged");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.print("onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "   " trims to empty and disables the button. getNickName still returns
                // the untrimmed text, so surrounding spaces reach the caller.
                mBtnSave.setEnabled(!s.toString().trim().isEmpty());
            }
        });
    }

    public String getNickName() {
        return etName.getText().toString();
    }

    public void setAvatar(String path) {
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), path, mIvAvatar);
    }

    public void selectAvatar() {
        // Opens the gallery for images only, with no preview. It crops to a 1:1 frame with the
        // crop frame and grid hidden and no circular dim layer, then compresses the result.
        PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                .previewImage(false)
                .theme(R.style.picture_default_style)
                .selectionMode(1).enableCrop(true).withAspectRatio(1, 1)
                .circleDimmedLayer(false).showCropFrame(false).showCropGrid(false)
                .compress(true).cropCompressQuality(20)
                .forResult(188);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register_info;
    }


}
