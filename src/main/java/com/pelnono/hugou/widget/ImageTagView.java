/*
 * Builds a tag marker shown over an image: an icon, the poster's avatar and name, and either a
 * text note or an audio button with its duration, all inflated from one layout. Tapping the icon
 * toggles the content panel and reports the tag id through TagListener. The delete button is shown
 * only when a DoodleView was given at construction, and it passes the view back for removal. While
 * that DoodleView is in edit mode, touches on the view or its icon drag it by changing its
 * translation, clamped so the icon stays inside the doodle bitmap. Audio plays through the shared
 * OpusPlayer, and the file is downloaded first when it is not on disk.
 */
package com.pelnono.hugou.widget;

import android.text.TextUtils;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hzw.doodle.DoodleView;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.pelnono.http.retrofit.downlaod.DownLoadFileTable;
import com.pelnono.http.retrofit.listener.HttpDownOnNextListener;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.param.YHImageTagModel;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DownloadManager;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import top.oply.opuslib.OpusPlayer;

public class ImageTagView extends RelativeLayout {

    /**
     * Raw screen coordinates of the previous drag event; each ACTION_MOVE measures its delta from
     * them and then overwrites them.
     */
    float lastTouchX;
    float lastTouchY;

    /**
     * A single instance obtained from OpusPlayer.getInstance(); playAudio sets a new event
     * listener on it for each play that finds the file.
     */
    private OpusPlayer audioPlayer = OpusPlayer.getInstance();
    private YHImageTagModel model;
    private DoodleView doodleView;

    public void setImageMatrix(boolean b) {
        imageMatrixMode = b;
    }

    private boolean imageMatrixMode = false;

    public boolean isImageMatrixMode() {
        return imageMatrixMode;
    }

    public void setModel(YHImageTagModel model) {
        this.model = model;
    }

    public void setDoodleView(DoodleView doodleView) {
        this.doodleView = doodleView;
    }

    public DoodleView getDoodleView() {
        return doodleView;
    }

    public YHImageTagModel getModel() {
        return model;
    }

    private TagListener listener;
    private RelativeLayout contentLayout;
    private ImageView typeIcon;

    /**
     * Model and listener are stored before init, which reads both; doodleView stays null here, so
     * init hides the delete button, and setDoodleView does not rerun init to show it.
     */
    public ImageTagView(Context context, YHImageTagModel model, TagListener listener) {
        super(context);
        this.model = model;
        this.listener = listener;
        init();
    }

    /**
     * The model is still null here, so init returns at once and the view gets no children.
     */
    public ImageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageTagView(Context context, YHImageTagModel model, DoodleView doodleView, TagListener listener) {
        super(context);
        this.model = model;
        this.listener = listener;
        this.doodleView = doodleView;
        init();
    }

    /**
     * Does nothing without a model. Otherwise it inflates the layout into this view, so each call
     * adds another set of children; run it once per view.
     */
    public void init() {
        if (model == null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.image_tag_text, this, true);

        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentLayout = (RelativeLayout) findViewById(R.id.img_content);
        this.typeIcon = (ImageView) findViewById(R.id.img_type);
        // Type 1 means a text tag; every other value is treated as audio, here and in the
        // visibility switch below.
        typeIcon.setImageResource(model.getType() == 1 ? R.drawable.img_tag_text_icon : R.drawable.img_tag_audio_icon);

        // When either the avatar or the name is missing, both are taken from UserInfoCache by user
        // id and shown once the bindUser callback runs; otherwise the model's own values are
        // shown.
        if (TextUtils.isEmpty(model.getUserAvatar()) || TextUtils.isEmpty(model.getUserName())) {
            UserInfoCache.getInstance().getUser(model.getUserId(), this::bindUser);
        } else {
            showUser(model.getUserName(), model.getUserAvatar());
        }

        TextView textView = (TextView) findViewById(R.id.img_text);
        TextView audioButton = (TextView) findViewById(R.id.img_audio);

        if (model.getType() == 1) {
            textView.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.GONE);
            textView.setText(model.getText());
        } else {
            textView.setVisibility(View.GONE);
            audioButton.setVisibility(View.VISIBLE);
            audioButton.setText(AppContextHolder.getInstance().formatDuration(model.getDuration()));
        }

        // The audio listener is attached for every type, though the button is only visible for
        // audio tags.
        audioButton.setOnClickListener(v -> toggleAudio(audioButton, v));
        typeIcon.setOnClickListener(this::onTagClick);
        // The long-click handler returns true, consuming a long press so the click handler does
        // not also toggle the panel when the finger lifts.
        typeIcon.setOnLongClickListener(ImageTagView::onIconLongClick);
        // Touches on the icon are forwarded to this view's onTouchEvent so the tag can be dragged
        // by its icon; returning false lets the icon still process its own click and long click.
        typeIcon.setOnTouchListener(this::onIconTouch);
        ImageView removeButton = (ImageView) findViewById(R.id.img_delete);
        removeButton.setOnClickListener(this::onDeleteClick);
        // Decided from doodleView at init time only.
        removeButton.setVisibility(doodleView == null ? View.GONE : View.VISIBLE);

        applyOffset();
    }

    private void bindUser(CommonUserTable commonUserTable) {
        showUser(commonUserTable.getNickName(), commonUserTable.getAvatar());
    }

    private void toggleAudio(TextView tv, View v) {
        // The selected state is flipped before playback; playFinish clears it when the clip ends.
        tv.setSelected(!tv.isSelected());
        playAudio(tv);
    }

    private void onTagClick(View v) {
        // A visible panel becomes GONE, and any other state becomes VISIBLE.
        contentLayout.setVisibility(contentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (listener != null) {
            listener.clickTag(model.getTagId());
        }
    }

    private static boolean onIconLongClick(View v) {
        return true;
    }

    private boolean onIconTouch(View v, MotionEvent event) {
        onTouchEvent(event);
        return false;
    }

    private void onDeleteClick(View v) {
        if (listener != null) {
            listener.delTag(this);
        }
    }

    public void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * FileHelper.isFileExist decides both which path is used and whether the audio is played now or
     * downloaded first.
     */
    private void playAudio(TextView textView) {
        String filePath;
        // A URL that is already the path of an existing file is used as is; otherwise it is taken
        // as relative to the media record directory returned by AppConfig.getMediaRecord().
        if (FileHelper.isFileExist(model.getAudioUrl())) {
            filePath = model.getAudioUrl();
        } else {
            filePath = AppConfig.getMediaRecord() + model.getAudioUrl();
        }
        if (FileHelper.isFileExist(filePath)) {
            // The path is passed to toggle on every tap, and then the listener is bound to this
            // button's text.
            audioPlayer.toggle(filePath);
            audioPlayer.setEventListener(new OpusPlayer.OpusPlayerListener() {
                void setAudioText(TextView tv, String time) {
                    tv.setText(time);
                }

                @Override
                public void recording(final String time, long duration) {
                    // The time text is posted through the current activity's runOnUiThread,
                    // because views must be changed on the main thread.
                    ActivityStack.getInstance().getCurrentActivity().runOnUiThread(() ->
                            setAudioText(textView, time));
                }

                @Override
                public void playPaused(long time) {
                    Logger.d(time + "");
                }

                @Override
                public void playFinish() {
                    textView.setSelected(false);
                }
            });
        } else {
            // Missing file: it is fetched from the upload server's base address plus the same
            // relative URL and saved to the local path computed above.
            String url = AppConfig.getUploadFileDownIp() + model.getAudioUrl();
            DownLoadFileTable downInfo = new DownLoadFileTable(url, new HttpDownOnNextListener() {
                @Override
                public void onNext(Object o) {
                    // Once the download reports its result, playAudio runs again; if the file was
                    // saved at filePath, the second existence check passes and it plays.
                    onDownloaded((DownLoadFileTable) o);
                }

                public void onDownloaded(DownLoadFileTable downInfo) {
                    playAudio(textView);
                }

                @Override
                public void onStart() {
                    Logger.d("onStart");
                }

                @Override
                public void onComplete() {
                    Logger.d("onComplete");
                }

                @Override
                public void updateProgress(long readLength, long countLength) {
                    Logger.d("updateProgress");
                }
            });
            downInfo.setSavePath(filePath);// 设置保存路径
            downInfo.setReadLength(0);
            DownloadManager.getInstance().download(getContext(), downInfo);
        }
    }

    private void showUser(String nickName, String avatar) {
        ImageDisplayUtil.displayRoundUserAvatar(getContext(), avatar, ((ImageView) findViewById(R.id.img_avatar)));
        ((TextView) findViewById(R.id.img_username)).setText(nickName);
    }

    public void applyOffset() {
        // Places the tag at the model's stored offsets through translation, the same properties a
        // drag changes, so the layout position itself stays the same.
        setTranslationX(model.getOffsetX());
        setTranslationY(model.getOffsetY());

        // Both position tags receive the value of DoodleView.defaultSize here and after each drag
        // step.
        setTag(R.id.img_tag_x, DoodleView.defaultSize);
        setTag(R.id.img_tag_y, DoodleView.defaultSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging works only when a DoodleView is attached and in edit mode; otherwise the event
        // is still consumed by the return at the end.
        if (doodleView != null && doodleView.isEditMode()) {
            // bringToFront makes the dragged tag draw above its sibling tags.
            bringToFront();
            // Raw screen coordinates are used because coordinates relative to this view shift as
            // its translation changes during the drag.
            final float x = event.getRawX();
            final float y = event.getRawY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchX = x;
                lastTouchY = y;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Example: a previous raw x of 300, a current raw x of 312 and a translation of 40
                // give a candidate translation of 52, which is kept only if constrainTranslation
                // accepts it.
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;

                float translationX = getTranslationX() + dx;
                float translationY = getTranslationY() + dy;
                // Each axis is clamped separately, so a tag stopped at one edge can still slide
                // along the other axis.
                translationX = constrainTranslation(translationX, 1);//x轴偏移量
                translationY = constrainTranslation(translationY, 2);//y轴偏移量
                setTranslationX(translationX);
                setTranslationY(translationY);

                lastTouchX = x;
                lastTouchY = y;
                setTag(R.id.img_tag_x, DoodleView.defaultSize);
                setTag(R.id.img_tag_y, DoodleView.defaultSize);
            }
        }

        // Every event is consumed, so the view keeps receiving MOVE events for the gesture.
        return true;
    }

    /**
     * Maps a candidate translation into doodle-bitmap coordinates with toX or toY. It returns the
     * candidate only if the mapped value is above 0 and at most the bitmap size minus the icon
     * size. Otherwise it returns the current translation, so that axis does not move. Type 1
     * selects X, and any other value selects Y. Example: a bitmap width of 1000 and an icon width
     * of 60 accept a mapped x in (0, 940]. It needs a non-null doodleView that has a bitmap.
     */
    public float constrainTranslation(float value, int type) {
        float dw = doodleView.getBitmap().getWidth();
        float dh = doodleView.getBitmap().getHeight();

        if (1 == type) {
            float x = doodleView.toX(value);
            if (x > 0) {
                if (x > dw - typeIcon.getWidth())
                    return getTranslationX();
                return value;
            }
            return getTranslationX();
        } else {
            float y = doodleView.toY(value);
            if (y > 0) {
                if (y > dh - typeIcon.getHeight())
                    return getTranslationY();
                return value;
            }
            return getTranslationY();
        }
    }

    /**
     * Callbacks to the owner: delTag receives this view from the delete button, and clickTag
     * receives the model's tag id on each icon tap.
     */
    public interface TagListener {

        void delTag(ImageTagView view);

        void clickTag(long id);
    }
}
