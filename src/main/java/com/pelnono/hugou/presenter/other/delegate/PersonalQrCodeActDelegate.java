/*
 * Backs the personal QR code screen: setters fill in the nickname, hgID line, avatar and QR
 * bitmap. setContainer turns the card container into a JPEG in the DCIM Camera folder.
 * saveLlContainer reports whether that save worked, and shareLlContainer returns the saved path
 * for sharing. changeQrCode switches between the normal and the change action bars. setUserInfo
 * stores the user and loads that user's deputies through DeputyManager.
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
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalQrCodeActDelegate extends BaseRecyclerRefreshListDelegate {
    TextView mTvNickName, mTvHgId;
    ImageView mCivAvatar, mIvQrcode;
    LinearLayout mLlContainer, llBarNormal, llBarChange;
    TextView mTvShareText;

    /**
     * Path of the most recent snapshot. setContainer sets it before the save, so it holds the path
     * even when the save fails.
     */
    private String fileUrl;
    /**
     * Replaced with DeputyManager's query result each time setUserInfo runs.
     */
    private List<DeputyTable> list = new ArrayList<>();

    private GetUserInfo userInfo;


    @Override
    public void initWidget() {
        super.initWidget();
        mTvNickName = (TextView) get(R.id.tv_nickName);
        mTvHgId = (TextView) get(R.id.tv_HgID);
        mCivAvatar = (ImageView) get(R.id.civ_avatar);
        mIvQrcode = (ImageView) get(R.id.iv_qrcode);
        mLlContainer = (LinearLayout) get(R.id.ll_container);
        mTvShareText = (TextView) get(R.id.tv_share_text);
        llBarNormal = (LinearLayout) get(R.id.ll_bar_normal);
        llBarChange = (LinearLayout) get(R.id.ll_bar_change);

    }

    @Override
    public void initValue() {
        super.initValue();
        setListType(0, 0);
    }

    public void setNickName(String nickName) {
        mTvNickName.setText(nickName);
    }

    public void setHgId(String hgID) {
        String text = getString(R.string.hugouID);
        // Joins the label and the id with a full-width colon, giving "<label>：<id>".
        mTvHgId.setText(text + "：" + hgID);
    }

    public void setAvatar(String url) {
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), url, mCivAvatar);
    }

    public void setQrcode(Bitmap bitmap) {
        // Clears the background first so only the generated bitmap shows in the view.
        mIvQrcode.setBackground(null);
        mIvQrcode.setImageBitmap(bitmap);
    }


    @Override
    public int getRefreshViewId() {
        return 0;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rlv_list;
    }

    public boolean saveLlContainer() {
        return setContainer();
    }

    public String shareLlContainer() {
        if (setContainer()) {
            // Returns the snapshot path only when the save succeeded; on failure it returns an
            // empty string, never the stale path.
            return fileUrl;
        }

        return "";
    }

    /**
     * Sets the share text before taking the snapshot so the saved image carries it, then sets
     * share_text2 afterwards. The file name has the current time string in it, so each call writes
     * a new file.
     */
    public boolean setContainer() {
        mTvShareText.setText(getActivity().getString(R.string.share_text));
        Bitmap bitmap = ImageUtils.view2Bitmap(mLlContainer);
        String name = PathUtils.getExternalDcimPath() + "/Camera/qrcode_" + TimeUtils.getNowString() + ".jpg";
        fileUrl = name;
        boolean result = ImageUtils.save(bitmap, name, Bitmap.CompressFormat.JPEG);
        if (result) {
            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(name)));
            getActivity().sendBroadcast(intent);
        }
        mTvShareText.setText(R.string.share_text2);
        return result;

    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_qr_code;
    }

    /**
     * Exactly one of the two bars is visible afterwards: the change bar in add mode, the normal
     * bar otherwise.
     */
    public void changeQrCode(boolean isAddMode) {
        if (isAddMode) {
            llBarNormal.setVisibility(View.GONE);
            llBarChange.setVisibility(View.VISIBLE);
        } else {
            llBarNormal.setVisibility(View.VISIBLE);
            llBarChange.setVisibility(View.GONE);
        }
    }

    public void setUserInfo(GetUserInfo user) {
        userInfo = user;
        list = DeputyManager.getInstance().queryDeputies(userInfo);

    }
}
