/*
 * Declares the abstract controller for camera scanning, generic in the decoded result type T. It
 * exposes the ambient light manager and setters for torch, analyzer, result callback, vibration
 * and auto zoom, each declared to return a CameraScan so calls can be chained. Results arrive
 * through the nested callback interface.
 */
package com.pelnono.scan;

import androidx.annotation.NonNull;

import com.pelnono.scan.analysis.Analyzer;
import com.pelnono.scan.manager.AmbientLightManager;





/**
 * 相机扫描管理类
 */
public abstract class CameraScan<T> implements CameraScanLifecycle, CameraScanControl {

    private boolean scanning = true;

    /**
     * 获取环境光线管理器
     */
    public abstract AmbientLightManager getAmbientLightManager();

    /**
     * 开关闪光灯（手电筒）
     */
    public abstract CameraScan enableTorch(boolean torch);

    /**
     * 设置分析器{@link Analyzer}
     */
    public abstract CameraScan setAnalyzer(Analyzer<T> analyzer);

    /**
     * 设置扫码结果回调
     */
    public abstract CameraScan setScanResultCallback(OnScanResultCallback<T> callback);

    /**
     * 设置是否震动
     */
    public abstract CameraScan setVibrate(boolean vibrate);

    /**
     * 设置是否自动缩放
     */
    public abstract CameraScan setAutoZoom(boolean autoZoom);

    /**
     * 扫码结果回调接口
     */
    public interface OnScanResultCallback<T> {

        /**
         * 扫码结果回调
         *
         * @param result 扫码结果，具体信息请查阅 {@link ScanResult}
         */
        void onScanResultCallback(@NonNull ScanResult<T> result);

        /**
         * Unlike the success call, which receives a ScanResult, a failure carries no argument at
         * all.
         */
        void onScanResultFailure();
    }


}
