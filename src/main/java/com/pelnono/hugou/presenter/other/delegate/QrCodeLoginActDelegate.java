/*
 * Fills a QR code card with a nickname, a round user or group avatar, share text chosen by a type
 * code, the QR bitmap and the bottom button label. Every setter writes a field that initWidget
 * looks up, so initWidget must run first.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class QrCodeLoginActDelegate extends BaseHeaderListDelegate {

    TextView mTvNickName, mTvShareText, tvAddText;
    ImageView mCivAvatar, mIvQrcode;
    LinearLayout mLlContainer;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvNickName = get(R.id.tv_nickName);
        mTvShareText = get(R.id.tv_share_text);
        mCivAvatar = get(R.id.civ_avatar);
        mIvQrcode = get(R.id.iv_qrcode);
        mLlContainer = get(R.id.ll_container);
        tvAddText = get(R.id.tv_add_text);
    }


    public void setNickName(String nickName) {
        mTvNickName.setText(nickName);
    }

    /**
     * Type 1 places userName between two resource strings. Types 2 and 4 use fixed strings and
     * ignore userName. Any other type, 3 included, sets empty text.
     */
    public void setTipText(String userName, int type) {
        String ss = "";
        if (type == 1) {
            ss = getActivity().getString(R.string.deputy_manage_tip_text_1) + userName +
                    getActivity().getString(R.string.deputy_manage_tip_text_2);
        } else if (type == 2) {
            ss = getActivity().getString(R.string.invite_join_enterprise_tip_text);
        } else if (type == 4) {
            ss = getActivity().getString(R.string.bind_success_tip_text);
        }
        mTvShareText.setText(ss);
    }

    /**
     * setAvatar and setGroupAvatar draw into the same view, so whichever runs last is what shows.
     */
    public void setAvatar(String avatar) {
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), avatar, mCivAvatar);
    }

    public void setGroupAvatar(String avatar) {
        ImageDisplayUtil.displayRoundGroupAvatar(getActivity(), avatar, mCivAvatar);
    }

    public void setQrcode(Bitmap qrcode) {
        // Removes the view's background drawable before setting the bitmap, so only the code image
        // shows.
        mIvQrcode.setBackground(null);
        mIvQrcode.setImageBitmap(qrcode);
    }

    /**
     * The argument is a string resource id, not literal text.
     */
    public void setBottomBtnText(int text) {
        tvAddText.setText(text);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_qr_code_login;
    }

}
