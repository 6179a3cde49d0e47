/*
 * Base screen that takes a location fix through the AMap SDK and reports it to the subclass.
 * initView builds the settings dialog and the location client before a subclass calls
 * setLocationFn, which either starts locating at once or first asks for location permissions and
 * checks that the device location service is on. onLocationChanged stores a good fix in
 * aMapLocation and calls setLocationSuccess, otherwise setLocationFail, then stops the client
 * after that first callback.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.OperateCancelListener;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.widget.dialog.TipDialog;

import java.util.List;

public abstract class BaseLocationActivity<T extends BaseHeaderListDelegate> extends BaseActivity<T> implements AMapLocationListener {
    /**
     * Created in initView; setLocationFn and the permission callback use it, so they must run
     * after initView.
     */
    protected AMapLocationClient mLocationClient = null;
    protected AMapLocationClientOption mLocationOption = null;
    /**
     * Created before the client in initView, so the permission callback can always show it.
     */
    private TipDialog dialog;
    /**
     * Last good fix; null until the first successful callback and kept when a later attempt fails.
     */
    protected AMapLocation aMapLocation;

    @Override
    protected void initView() {
        super.initView();
        initPermissonDialog();
        initLocation();
        setTitle(R.string.app_map);
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_map);
    }


    private void initLocation() {
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(viewDelegate.getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Requests updates every 1000 ms, though onLocationChanged stops the client after the
        // first result.
        mLocationOption.setInterval(1000);
        mLocationOption.setMockEnable(true);
        //给定位客户端设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //高精度模式，gps等其他方式去获取位置信息
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }

    protected abstract boolean isNeedCheckAuthority();

    protected abstract void setLocationFail();

    protected abstract void setLocationSuccess();

    protected void checkAuthority() {
        PermissionUtils.permission(AppContextUtils.getLocationPermissions())
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // Permission alone is not enough: with the device location service off,
                        // the dialog is shown if not already open and locating is not started.
                        if (!LocationUtils.getInstance().isLocationEnabled(viewDelegate.getActivity())) {
                            if (!dialog.isShowing()) dialog.show();
                            return;
                        }
                        mLocationClient.startLocation();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Any denial, temporary or permanent, reports failure.
                        setLocationFail();
                    }
                })
                .request();
    }

    private void initPermissonDialog() {
        dialog = new TipDialog(viewDelegate.getActivity());
        dialog.setTitle(R.string.pop_title_normal);
        dialog.setMessage(R.string.loaction_tip);
        dialog.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void callBack() {
                // Confirm opens the system location settings, started for a result under request
                // code 1315; cancel reports failure.
                Intent gpsIntent = new Intent();
                gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(gpsIntent, 1315);
            }
        });
        dialog.setCancelListener(new OperateCancelListener() {
            @Override
            public void cancleOperate() {
                setLocationFail();
            }
        });


    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks success; a null location counts as failure.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            this.aMapLocation = aMapLocation;
            Log.e("tmk","city=="+aMapLocation.getCity());
            setLocationSuccess();
        } else {
            Log.e("tmk","error");
            setLocationFail();
        }

        //停止定位。
        mLocationClient.stopLocation();
    }

    /**
     * 设置定位
     */
    protected void setLocationFn() {
        // Subclasses decide whether permissions are requested first; without the check, locating
        // starts directly.
        if(isNeedCheckAuthority()){
            checkAuthority();
        }else{
            mLocationClient.startLocation();
        }
    }
}
