/*
 * Abstract binding for a group check-in result screen that exposes one ImageView as a public final
 * field, set once through the constructor.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGroupCheckInResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pickImage;

    protected ActivityGroupCheckInResultBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.pickImage = imageView;
    }
}
