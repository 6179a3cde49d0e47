/*
 * Sets up the scan screen: a transparent status bar, the flashlight views, a network warning bar
 * and one header entry. Camera permission is requested through PermissionUtils. On any denial, a
 * dialog that cannot be dismissed offers either the app's settings page or closing the screen.
 * setLightStatus switches the flash, its icon and its label together.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.zxing.activity.CaptureFlashHelper;

import java.util.List;

public class ScanActDelegate extends BaseHeaderListDelegate {


    /**
     * These package-private view fields stay null until initWidget binds them.
     */
    LinearLayout mLlLight;
    ImageView mIvLight;
    TextView mTvLight;
    LinearLayout mLlNetworkUnavail;

    @Override
    public void initWidget() {
        super.initWidget();
        BarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent));
        mLlLight = get(R.id.ll_light);
        mIvLight = get(R.id.iv_light);
        mTvLight = get(R.id.tv_light);
        mLlNetworkUnavail = get(R.id.ll_network_unavail);

        // Adds an entry built from two album string resources to the inherited headEntities list.
        headEntities.add(new HeadEntity(R.string.album_str, R.string.album));
    }

    /**
     * Requests the camera permission group. A grant needs no action here. A denial, whether
     * permanent or not, opens the settings dialog.
     */
    public void checkCameraPermission() {
        PermissionUtils.permission("android.permission-group.CAMERA").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                launchAppDetailsSettings();
            }
        }).request();
    }


    /**
     * Because setCancelable(false) blocks back-press and outside-tap dismissal, the user must
     * choose a button. Settings opens the app details page and closes only the dialog. Cancel
     * closes the dialog and finishes the screen.
     */
    private void launchAppDetailsSettings() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.jurisdiction_apply))
                .setMessage(getActivity().getString(R.string.jurisdiction_camera))
                .setPositiveButton(R.string.to_set_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int i) {
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int i) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    /**
     * A connected state (true) hides the warning bar, and false shows it.
     */
    public void setNetworkVisibility(boolean isConnectNetWork) {
        mLlNetworkUnavail.setVisibility(isConnectNetWork ? View.GONE : View.VISIBLE);
    }

    /**
     * The flash is switched before the views are updated. The label uses the opposite state's
     * string: when lit it shows scan_flashlight_off, and when unlit it shows scan_flashlight_on.
     */
    public void setLightStatus(boolean isLightOn) {
        CaptureFlashHelper.setFlashlight(isLightOn);
        mIvLight.setBackground(getActivity().getResources().getDrawable(isLightOn ? R.mipmap.flashlight_on : R.mipmap.flashlight_off, null));
        mTvLight.setText(getActivity().getString(isLightOn ? R.string.scan_flashlight_off : R.string.scan_flashlight_on));
    }
}
