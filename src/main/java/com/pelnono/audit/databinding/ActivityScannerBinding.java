/*
 * Abstract data binding for the scanner layout. It exposes the result image, camera preview and
 * viewfinder as final fields that the constructor sets once, and it declares no binding variables.
 */
package com.pelnono.audit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.mylhyl.zxing.scanner.ViewfinderView;

public abstract class ActivityScannerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * localFieldCount is passed straight to ViewDataBinding. The implementation passes 0 because
     * this layout has no observed fields.
     */
    protected ActivityScannerBinding(Object bindingComponent, View root, int localFieldCount, ImageView resultImage, PreviewView previewView, ViewfinderView viewfinderView) {
        super(bindingComponent, root, localFieldCount);
        this.resultImage = resultImage;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }
}
