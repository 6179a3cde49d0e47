/*
 * Base for album picker screens that finish with RESULT_OK once the user confirms a selection. If
 * the original option is on, the selected items are returned unchanged. Otherwise each selected
 * item is compressed with Luban on an IO thread, and its compress path and flag are written back
 * into the AlbumConfig selection before finishing. A loading dialog created in initView covers the
 * compression, and onDestroy disposes pending work and dismisses the dialog.
 */
package com.pelnono.hugou.albumpicker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.albumpicker.util.AlbumManager;
import com.pelnono.hugou.albumpicker.util.AlbumMediaTypeResolver;
import com.pelnono.hugou.base.mvp.BaseAppDelegate;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.base.widget.LoadingDialog;
import com.pelnono.thirdlib.lubancompress.Luban;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public abstract class BaseAlbumPickerActivity<T extends BaseAppDelegate> extends BaseActivity<T> {

    private LoadingDialog loadingDialog;

    private Disposable compressDisposable;

    @Override
    protected void initView() {
        super.initView();
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this, com.pelnono.base.R.style.Custom_Progress);
        }
    }

    /**
     * Does nothing for an empty selection or a click that ClickUtils rejects. It uses
     * loadingDialog without a null check, so initView must have run first.
     */
    @SuppressLint("CheckResult")
    protected void onDoneClick(View view) {
        if (AlbumConfig.getInstance().getSelectedItems().isEmpty()) {
            return;
        }
        if (!ClickUtils.isValidClick(view)) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (AlbumManager.getInstance().isOriginSelected()) {
            finishWithResult();
        } else {
            loadingDialog.show();
            // The array is sized to the selected count, so toArray fills it in selection order,
            // which later lets results be matched by index.
            MediaItem[] currentImages = new MediaItem[AlbumConfig.getInstance().getSelectedCount()];
            AlbumConfig.getInstance().getSelectedItems().toArray(currentImages);

            // compress every selected image off the main thread, then deliver the result on it
            compressDisposable = Flowable.fromArray(currentImages)
                    .map(item -> compressItem(item))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onImagesCompressed(list), throwable -> {
                        // On failure only the dialog is closed: the activity stays open and no
                        // item is changed.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Loads one path and takes the first file of the result list. The filter lets isCompressible
     * decide by path which files Luban may compress.
     */
    private File compressItem(MediaItem item) throws Exception {
        return Luban.with(viewDelegate.getActivity())
                .ignoreBy(100)
                .filter(BaseAlbumPickerActivity::isSupportedFormat)
                .load(item.getPath())
                .get()
                .get(0);
    }

    private static boolean isSupportedFormat(String path) {
        return AlbumMediaTypeResolver.getInstance().isCompressible(path);
    }

    /**
     * Results are matched to the selection by index, which holds because toList keeps the order of
     * fromArray. Items are written back only if the selection size still equals the result count;
     * otherwise they stay unchanged, but the screen still finishes. An item is marked uncompressed
     * when its result path has an excluded format.
     */
    private void onImagesCompressed(List list) throws Exception {
        if (AlbumConfig.getInstance().getSelectedCount() == list.size()) {
            for (int i = 0; i < AlbumConfig.getInstance().getSelectedCount(); i++) {
                MediaItem mediaItem = AlbumConfig.getInstance().getSelectedItems().get(i);
                String compressPath = ((File) list.get(i)).getAbsolutePath();
                mediaItem.setCompressed(!AlbumMediaTypeResolver.getInstance().isExcludedFormat(compressPath));
                mediaItem.setCompressPath(compressPath);
                AlbumConfig.getInstance().getSelectedItems().set(i, mediaItem);
            }
        }
        finishWithResult();
    }

    private void finishWithResult() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Returns the launching intent as is; the selection itself stays in AlbumConfig.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a compression that is still running from calling onImagesCompressed
        // after the screen is gone.
        if (compressDisposable != null) {
            compressDisposable.dispose();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
