/*
 * Crop screen for the image whose path comes in the "path" extra, started for result under request
 * code 1546. Cropping and saving are done by the delegate; this activity binds the tool buttons
 * and throttles the save tap. It also routes both the header back button and the hardware back key
 * through onKeyDown. There, a confirm dialog guards against losing edits that the delegate reports
 * as changed.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ImageChopActDelegate;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

public class ImageChopActivity extends BaseActivity<ImageChopActDelegate> {

    public static final String PATH = "path";
    /**
     * Request code callers should match in onActivityResult to receive the crop result.
     */
    public static final int REQUSEEDIT = 1546;

    @Override
    protected Class<ImageChopActDelegate> getDelegateClass() {
        return ImageChopActDelegate.class;
    }

    public static void startActivity(Activity context, String path) {
        Intent i = new Intent(context, ImageChopActivity.class);
        i.putExtra(PATH, path);
        context.startActivityForResult(i,REQUSEEDIT);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(R.string.img_chop);
        viewDelegate.showLeftAndTitle(R.string.img_chop);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // head_back_rlly is not in this list, but onClick still handles it when that view's clicks
        // arrive here.
        viewDelegate.setOnClickListener(this,
                R.id.img_doodle_rlly,
                R.id.img_shape,
                R.id.img_chop,
                R.id.img_tag,
                R.id.img_undo,
                R.id.img_redo,
                R.id.img_save);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.head_back_rlly:
                // Goes through onKeyDown so the header button gets the same unsaved-changes check.
                // Passing a null event is fine because the back branch never reads it.
                onKeyDown(KeyEvent.KEYCODE_BACK,null);
                break;
            case R.id.img_save:
                // The throttle applies only to save, so a fast double tap cannot start two
                // crop-and-save runs.
                if (!ClickUtils.isClickAllowed(v)) return;
                viewDelegate.cropAndSaveImage();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            // With no pending edits the screen closes at once; otherwise finish runs only when the
            // dialog is confirmed.
            if(viewDelegate.isChange()){
                new ConfirmDialog(viewDelegate.getActivity(),
                        getString(R.string.pop_title_normal) ,
                        getString(R.string.discard_edit_tip),
                        getString(R.string.sure),
                        () -> finish()).show(getWindow().getDecorView());
            }else {
                finish();
            }
            // The back key is always consumed here, so the system never closes the screen on its
            // own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
