package com.pelnono.scan.analysis;

import com.pelnono.scan.ScanResult;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

/**
 * 图像分析器
 */
public interface Analyzer<T> {

    /**
     * 分析图片
     *
     * @param image    要分析的图片
     * @param listener 图片分析是否成功
     */
    void analyze(@NonNull ImageProxy image, @NonNull OnAnalyzeListener<ScanResult<T>> listener);

    /**
     * 图像分析监听
     *
     * @param <T> 分析结果类型，可是{@link ScanResult}等
     */
    interface OnAnalyzeListener<T> {

        /**
         * Here T is the listener's own parameter; analyze() binds it to ScanResult of the
         * analyzer's T.
         */
        void onSuccess(@NonNull T t);

        void onFailure();

    }
}
