/*
 * Hosts the image editor: a delegate owns the doodle canvas and toolbar, while this activity wires
 * toolbar clicks to pen and shape popups, a tag popup, undo, redo, crop and save. Tags are built
 * by buildModel from the injected user info and the centre of the canvas, then handed to the
 * delegate with addTag. Every toolbar click first clears the doodle's selected item. Both the back
 * key and an undo long press confirm before discarding work. After a crop result returns, the
 * image is swapped, the doodle is cleared and the pen popup is pointed at the delegate's current
 * doodle.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.dialog.DialogController;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.YHImageTagModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ImageEditActDelegate;
import com.pelnono.hugou.utils.IdGenerator;
import com.pelnono.hugou.utils.SoftInputUtils;
import com.pelnono.hugou.widget.AudioRecordDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.hugou.widget.popup.PenPopWindow;
import com.pelnono.hugou.widget.popup.TagPopWindow;
import com.pelnono.thirdlib.ucrop.UCrop;

/**
 * 描述：图片编辑界面
 */

public class ImageEditActivity extends BaseActivity<ImageEditActDelegate> {

    /**
     * Intent extra keys under which startActivity stores the two paths given by the caller.
     */
    public static final String PATH = "path";
    public static final String PATH2 = "rPath";
    /**
     * Request code that the calling Activity receives in its own onActivityResult when this
     * editor, opened through startActivity, returns.
     */
    public static final int REQUSEEDIT = 0x609;
    /**
     * Both popups are created in initView, so onClick relies on initView having run first.
     */
    private TagPopWindow tagPopWindow;
    private PenPopWindow penPopWindow;
    /**
     * Package-private so ImageEditActivity_MembersInjector can assign it during setupComponent;
     * buildModel dereferences it, so tags can only be built after injection.
     */
    GetUserInfo getUserInfo;


    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection has to happen here because the tag callbacks set up in initView call
        // buildModel, which reads getUserInfo.
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Activity context, String path, String rPath) {
        Intent intent = new Intent(context, ImageEditActivity.class);
        intent.putExtra(PATH, path);
        intent.putExtra(PATH2, rPath);
        // startActivityForResult rather than startActivity, so the result comes back to the caller
        // tagged with REQUSEEDIT.
        context.startActivityForResult(intent, REQUSEEDIT);
    }

    @Override
    protected Class<ImageEditActDelegate> getDelegateClass() {
        return ImageEditActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.image_edit_label);
        viewDelegate.showLeftAndTitle(R.string.image_edit_label);
        // preTitle is inherited from BaseActivity and becomes the back button's label.
        viewDelegate.setBackText(preTitle);
        // The pen popup is given the current doodle and gesture listener here; onActivityResult
        // gives it the doodle again after a crop.
        penPopWindow = new PenPopWindow(viewDelegate.getActivity(), viewDelegate.getmDoodle(), viewDelegate.getTouchGestureListener());
        // The popup reports the tapped tag kind by view id: the audio id opens a recorder, and any
        // id other than audio or img_tag_pic opens a text input.
        tagPopWindow = new TagPopWindow(viewDelegate.getActivity(), id -> {
            switch (id) {
                case R.id.img_tag_audio:
                    AudioRecordDialog audioRecordDialog = new AudioRecordDialog(
                            viewDelegate.getActivity(),
                            v -> {
                                // The recorder's result Intent carries the clip url and its length
                                // under timeSeconds; a missing length falls back to 0.
                                String url = v.getStringExtra("url");
                                long timeSeconds = v.getLongExtra("timeSeconds", 0);
                                YHImageTagModel model = buildModel();
                                model.setDuration(timeSeconds);
                                model.setAudioUrl(url);
                                // Audio tags are given type 2, while text tags in the default
                                // branch get type 1.
                                model.setType(2);
                                viewDelegate.addTag(model, false);

                            }, 2, 15);
                    audioRecordDialog.show(this.getWindow().getDecorView());
                    break;
                case R.id.img_tag_pic:
                    break;
                default:
                    DialogController.showInputTextDialog(viewDelegate.getActivity(), null, v -> {
                                // The entered text arrives as the view's tag; appending "" turns a
                                // null tag into the string "null" instead of throwing, and blank
                                // input returns before any tag is built.
                                String txt = (v.getTag() + "").trim();
                                if (TextUtils.isEmpty(txt)) {
                                    return;
                                }
                                YHImageTagModel model = buildModel();
                                model.setText(txt);
                                model.setType(1);
                                viewDelegate.addTag(model, false);
                                SoftInputUtils.hideSoftInput(viewDelegate.getActivity());
                            },
                            v -> SoftInputUtils.hideSoftInput(viewDelegate.getActivity()));
                    break;
            }
        });
    }

    /**
     * Builds a tag owned by the injected user, with a fresh id from IdGenerator, placed at the
     * centre of doodle_container; integer division means a container 1081 px wide gives offsetX
     * 540. Callers set the type and content afterwards.
     */
    private YHImageTagModel buildModel() {
        YHImageTagModel model = new YHImageTagModel();
        model.setUserAvatar(getUserInfo.getAvatar());
        model.setUserName(getUserInfo.getNickName());
        model.setUserId(getUserInfo.getId());
        model.setTagId(IdGenerator.getInstance().nextId());
        model.setOffsetX(viewDelegate.get(R.id.doodle_container).getWidth() / 2);
        model.setOffsetY(viewDelegate.get(R.id.doodle_container).getHeight() / 2);
        return model;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // All seven toolbar buttons route to onClick below; undo also gets a long-press handler.
        viewDelegate.setOnClickListener(this,
                R.id.img_doodle_rlly,
                R.id.img_shape,
                R.id.img_chop,
                R.id.img_tag,
                R.id.img_undo,
                R.id.img_redo,
                R.id.img_save);

        // Asks before clearing everything, unless DoodleParams.getDialogInterceptor() exists and its
        // onShow(...) returns true. Returning true consumes the long press so the undo click does
        // not also fire.
        viewDelegate.get(R.id.img_undo).setOnLongClickListener(view -> {
            if (DoodleParams.getDialogInterceptor() == null || !DoodleParams.getDialogInterceptor().onShow(viewDelegate.getActivity(), viewDelegate.getmDoodle(), DoodleParams.DialogType.CLEAR_ALL)) {
                new ConfirmDialog(viewDelegate.getActivity(), getString(R.string.pop_title_normal), getString(R.string.is_rest_tip),
                        getString(R.string.reset), () -> {
                    viewDelegate.getmDoodle().clear();
                    // After clearing, null is passed to the listener's setSelectedItem, as the other
                    // reset paths do.
                    viewDelegate.getTouchGestureListener().setSelectedItem((IDoodleSelectableItem) null);
                }).show(this.getWindow().getDecorView());
            }
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        // Every click first drops the current selection, so a selected item does not carry over
        // into a new tool, into undo or redo, or into a save.
        viewDelegate.getTouchGestureListener().setSelectedItem((IDoodleSelectableItem) null);
        switch (v.getId()) {
            case R.id.head_back_rlly:
                // Routed through onKeyDown so this button gets the same discard confirmation as
                // the hardware back key.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                break;
            case R.id.img_undo:

                viewDelegate.getmDoodle().undo();
                break;
            case R.id.img_redo:
                // redo takes a step count; each click redoes one step.
                viewDelegate.getmDoodle().redo(1);
                break;
            case R.id.img_doodle_rlly:
                // The pen and shape buttons share penPopWindow, told apart by modes 1 and 2, and
                // both turn off the doodle view's edit mode, which the tag button turns on.
                viewDelegate.resetMenu();
                penPopWindow.setMode(1);
                penPopWindow.show(v);
                viewDelegate.getDoodleView().setEditMode(false);
                break;
            case R.id.img_shape:
                viewDelegate.resetMenu();
                penPopWindow.setMode(2);
                penPopWindow.show(v);
                v.setSelected(true);
                viewDelegate.getDoodleView().setEditMode(false);
                break;
            case R.id.img_chop:
                viewDelegate.resetMenu();
                v.setSelected(true);
                // The crop screen gets the delegate's current image url; a RESULT_OK that comes
                // back with request code 1546 is handled in onActivityResult.
                ImageChopActivity.startActivity(viewDelegate.getActivity(), viewDelegate.getImageUrl());
                break;
            case R.id.img_tag:
                viewDelegate.resetMenu();
                viewDelegate.getDoodleView().setEditMode(true);
                v.setSelected(true);
                tagPopWindow.show(v);
                break;
            case R.id.img_save:
                // Saving proceeds only when ClickUtils.isFastClick returns true for this view;
                // otherwise the click is dropped.
                if (!ClickUtils.isFastClick(v))
                    return;
                viewDelegate.getDoodleView().save();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Confirmation is asked only when the doodle holds at least one item; with an
                // empty canvas the screen closes at once.
                if (viewDelegate.getmDoodle().getItemCount() > 0) {
                    new ConfirmDialog(viewDelegate.getActivity(), getString(R.string.pop_title_normal), getString(R.string.discard_edit_tip),
                            getString(R.string.sure), this::finish).show(this.getWindow().getDecorView());
                } else
                    finish();
                // Returning true consumes the key in both branches, so the base class's back
                // handling does not also run.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Only results for request code 1546 are read, and UCrop.getOutput pulls the cropped
            // file's Uri out of data.
            if (1546 == requestCode) {
                final Uri resultUri = UCrop.getOutput(data);
                String url = resultUri.getPath();
                viewDelegate.setImageUrl(url);

                // Items drawn on the old image are cleared together with the selection, the same
                // reset the undo long press performs.
                viewDelegate.getmDoodle().clear();
                viewDelegate.getTouchGestureListener().setSelectedItem((IDoodleSelectableItem) null);

                // The pen popup is given whatever getmDoodle() returns now, so it works on the
                // doodle in use after the image change.
                penPopWindow.setDoodle(viewDelegate.getmDoodle());
            }
        }
    }
}
