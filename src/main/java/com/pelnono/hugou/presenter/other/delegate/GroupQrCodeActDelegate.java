/*
 * Fills a QR-code card with a name, id, avatar, QR image and an optional invitation code.
 * setContainer renders the card to a JPEG under the camera folder of the DCIM directory and asks
 * the media scanner to index it. saveLlContainer and shareLlContainer both call setContainer; the
 * share variant also returns the path, which setContainer records in fileUrl.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.io.File;

public class GroupQrCodeActDelegate extends BaseHeaderListDelegate {


    ImageView mCivAvatar;
    TextView mTvNickName;
    TextView mTvHgId;
    ImageView mIvQrcode;
    LinearLayout mLlContainer;
    TextView mTvInvitationCode;

    TextView mTvShareText;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_modify_qr_code;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTvNickName = get(R.id.tv_nickName);
        mTvHgId = get(R.id.tv_HgID);
        mCivAvatar = get(R.id.civ_avatar);
        mIvQrcode = get(R.id.iv_qrcode);
        mLlContainer = get(R.id.ll_container);
        mTvShareText = get(R.id.tv_share_text);
        mTvInvitationCode = get(R.id.tv_invitation_code);
    }


    public void setNickName(String nickName) {
        mTvNickName.setText(nickName);
    }

    public void setHgId(String hgId) {
        mTvHgId.setText(getActivity().getString(R.string.hg_number_format, hgId));
    }

    public void setAvatar(String url) {
        ImageDisplayUtil.displayRoundGroupAvatar(getActivity(), url, mCivAvatar);
    }

    public void setQrcode(Bitmap bitmap) {
        // Clears the placeholder background so that only the QR bitmap is shown.
        mIvQrcode.setBackground(null);
        mIvQrcode.setImageBitmap(bitmap);
    }

    /**
     * Holds the path of the last render attempt, even if the save failed; shareLlContainer returns
     * it only after a successful save.
     */
    private String fileUrl;

    public boolean saveLlContainer() {
        return setContainer();
    }

    /**
     * Returns the saved file's path on success and an empty string on failure.
     */
    public String shareLlContainer() {
        return setContainer() ? fileUrl : "";
    }

    /**
     * Renders the QR card to a JPEG in the camera folder and notifies the media scanner.
     */
    public boolean setContainer() {
        // The share text is set before the snapshot and changed to share_text2 afterwards, so the
        // saved image carries the first text while the screen ends up showing the second.
        mTvShareText.setText(R.string.share_text);
        Bitmap bitmap = ImageUtils.view2Bitmap(mLlContainer);
        // A timestamp in the file name keeps each save from overwriting the last.
        String path = PathUtils.getExternalDcimPath() + "/Camera/qrcode_" + TimeUtils.getNowString() + ".jpg";
        fileUrl = path;
        boolean isSuccess = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
        // The media scanner is told only when the file was written, so the image then shows up in
        // the gallery.
        if (isSuccess) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        }
        mTvShareText.setText(R.string.share_text2);
        return isSuccess;
    }

    /**
     * The code row is hidden by default and appears only once a code is set.
     */
    public void setInvitationCode(String invitationCode) {
        mTvInvitationCode.setVisibility(View.VISIBLE);
        mTvInvitationCode.setText(getActivity().getString(R.string.enterprise_invitation,invitationCode));
    }
}
