/*
 * Lets the user draw, add text and shapes, and place tags on an image, then saves the edited image
 * and its tags. initWidget picks the image from the "rPath" or "path" extra and builds a
 * DoodleViewWrapper inside the doodle container. It then loads the stored tag list from
 * preferences, keyed by "trendtaglist" and the user id, and moves this image's tags out of that
 * list and onto the screen. onReady converts those tags from image coordinates to touch
 * coordinates. onSaved writes a new JPEG when anything was drawn or the image was cropped,
 * converts every tag back to image coordinates, appends them to the remaining tags and stores the
 * whole list. The wrapper keeps the pen and shape icons and the undo and redo buttons in step with
 * the doodle state.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleShapeItem;
import cn.hzw.doodle.DoodleCircle;
import cn.hzw.doodle.DoodleOval;
import cn.hzw.doodle.DoodleSquare;
import cn.hzw.doodle.DoodleRectangle;
import cn.hzw.doodle.DoodleTriangle;
import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.IDoodleListener;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnono.base.util.BitmapRotator;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.model.param.YHImageTagModel;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.SoftInputUtils;
import com.pelnono.hugou.widget.ImageTagView;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageEditActDelegate extends BaseHeaderListDelegate implements DoodleOnTouchGestureListener.ISelectionListener, IDoodleListener, ImageTagView.TagListener {
    private DoodleView doodleView;
    private DoodleOnTouchGestureListener touchGestureListener;
    /**
     * Set by setImageUrl. It makes onSaved write a new file even when nothing was drawn.
     */
    private boolean isChop;
    /**
     * The image being edited. onSaved replaces it with the saved file's path, and the saved tags
     * carry that path.
     */
    private String imageUrl = "";
    private FrameLayout frameLayout;
    /**
     * The same object as doodleView, since both are assigned together in buildDoodleView, used
     * through the doodle interface.
     */
    private cn.hzw.doodle.core.IDoodle mDoodle;
    /**
     * Holds the stored tags of all images minus the current image's tags, which initWidget moves
     * onto the screen. onSaved appends the current tags back, so they are not stored twice.
     */
    private List<YHImageTagModel> totalTags;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // "rPath" wins; "path" is read only when TextUtils.isEmpty(rPath) holds.
        imageUrl = getActivity().getIntent().getStringExtra("rPath");
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = getActivity().getIntent().getStringExtra("path");
        }

        frameLayout = get(R.id.doodle_container);

        // Must run before the tags are added, because buildDoodleView removes every child of the
        // container.
        buildDoodleView(imageUrl);

        totalTags = getTotal();
        if (!totalTags.isEmpty()) {
            // The iterator's remove is used because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<YHImageTagModel> iterator = totalTags.iterator();
            while (iterator.hasNext()) {
                YHImageTagModel next = iterator.next();
                // A tag matches only when its stored image path equals imageUrl exactly.
                if (next.getImgUrl().equals(imageUrl)) {
                    // true marks the stored offsets as image coordinates, which onReady later
                    // converts to touch coordinates.
                    addTag(next, true);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Decodes the bitmap from the path and creates a fresh wrapper with zoom limited to 1x through
     * 4x and its own touch detector. It then replaces whatever the container held, including tag
     * views and the previous doodle view.
     */
    private void buildDoodleView(String imageUrl) {
        Bitmap bitmap = cn.forward.androids.utils.ImageUtils.createBitmapFromPath(imageUrl, getActivity());
        DoodleParams params = new DoodleParams();

        // The wrapper is an inner class, so it can reach resetMenu, get and touchGestureListener
        // of this delegate.
        mDoodle = doodleView = new DoodleViewWrapper(getActivity(), bitmap, params.mOptimizeDrawing, this);
        doodleView.setDoodleMaxScale(4);
        doodleView.setDoodleMinScale(1f);

        // This delegate is passed as the selection listener, so onSelectedItem and
        // onCreateSelectableItem receive the gestures.
        touchGestureListener = new DoodleOnTouchGestureListener(doodleView, this);
        DoodleTouchDetector detector = new DoodleTouchDetector(getActivity(), touchGestureListener);

        doodleView.setDefaultTouchDetector(detector);

        frameLayout.removeAllViews();
        frameLayout.addView(doodleView);
    }


    /**
     * Clears the selected state of the pen, shape, tag and crop menu icons. The wrapper's setPen
     * calls it before marking the new choice.
     */
    public void resetMenu() {
        ImageView imgPen = get(R.id.img_doodle);
        ImageView imgShape = get(R.id.img_shape);
        ImageView imgTag = get(R.id.img_tag);
        ImageView imgChop = get(R.id.img_chop);

        imgPen.setSelected(false);
        imgShape.setSelected(false);
        imgTag.setSelected(false);
        imgChop.setSelected(false);
    }

    public void addTag(YHImageTagModel tag, boolean isImageMatrix) {
        ImageTagView model = new ImageTagView(getActivity(), tag, doodleView, this);
        model.setImageMatrix(isImageMatrix);
        // The tag view is added after the doodle view, so it is drawn above the doodle view.
        frameLayout.addView(model);
        List<RelativeLayout> textLocationList = doodleView.getTagTextMap();
        // Registering the tag in the doodle view's tag list is what lets onReady, clickTag and
        // onSaved see it.
        textLocationList.add(model);

        // Hides the content of every other tag, so the new tag is the only open one.
        clickTag(tag.getTagId());
    }

    public cn.hzw.doodle.core.IDoodle getmDoodle() {
        return mDoodle;
    }

    public DoodleView getDoodleView() {
        return doodleView;
    }

    public DoodleOnTouchGestureListener getTouchGestureListener(){
        return touchGestureListener;
    }

    private void createDoodleText(final DoodleText pre, final float x, final float y) {
        doodleView.setEditMode(true);

        // The dialog starts with the old text when an existing item is edited and starts empty for
        // a new item.
        cn.hzw.doodle.dialog.DialogController.showInputTextDialog(getActivity(), pre == null ? null : pre.getText(), view -> {
            String text = ("" + view.getTag()).trim();

            // Blank or whitespace-only input adds and changes nothing.
            if (TextUtils.isEmpty(text))
                return;
            if (pre == null) {
                // New text is placed at the touch point, at 23 dp converted to pixels, in the
                // doodle's current color.
                DoodleText p = new DoodleText(mDoodle, text,
                        DensityUtils.dip2px(getActivity(), 23.0F), mDoodle.getColor().getColor(), x, y);
                mDoodle.addItem(p);
            } else {
                pre.setText(text);
            }
            mDoodle.refresh();
            SoftInputUtils.hideSoftInput(getActivity());
        }, view -> {
            // Cancel only hides the keyboard.
            SoftInputUtils.hideSoftInput(getActivity());
        });
    }

    private void createDoodleShapeItem(final DoodleShapeItem pre, final float x, final float y) {
        doodleView.setEditMode(true);

        if (pre == null) {
            // The current shape is copied, so the new item holds its own shape value.
            DoodleShapeItem v = buildShapeItem(mDoodle.getShape().copy(), x, y);
            mDoodle.addItem(v);
            touchGestureListener.setSelectedItem(v);
        } else {
            pre.getShape();
        }
        mDoodle.refresh();
    }

    /**
     * Maps each filled or hollow shape to its item class with the matching fill flag. Any other
     * shape, such as HAND_WRITE, falls back to a filled circle.
     */
    private DoodleShapeItem buildShapeItem(IDoodleShape shape,float x,float y){
        DoodleShapeItem temp;
        if (shape == DoodleShape.FILL_RECT) {
            temp = new DoodleSquare(mDoodle, x, y, true);
        } else if (shape == DoodleShape.HOLLOW_RECT) {
            temp = new DoodleSquare(mDoodle, x, y, false);
        } else if (shape == DoodleShape.FILL_RECTANGLE) {
            temp = new DoodleRectangle(mDoodle, x, y, true);
        } else if (shape == DoodleShape.HOLLOW_RECTANGLE) {
            temp = new DoodleRectangle(mDoodle, x, y, false);
        } else if (shape == DoodleShape.FILL_CIRCLE) {
            temp = new DoodleCircle(mDoodle, x, y, true);
        } else if (shape == DoodleShape.HOLLOW_CIRCLE) {
            temp = new DoodleCircle(mDoodle, x, y, false);
        } else if (shape == DoodleShape.FILL_OVAL) {
            temp = new DoodleOval(mDoodle, x, y, true);
        } else if (shape == DoodleShape.HOLLOW_OVAL) {
            temp = new DoodleOval(mDoodle, x, y, false);
        } else if (shape == DoodleShape.FILL_TRIANGLE) {
            temp = new DoodleTriangle(mDoodle, x, y, true);
        } else if (shape == DoodleShape.HOLLOW_TRIANGLE) {
            temp = new DoodleTriangle(mDoodle, x, y, false);
        } else {
            temp = new DoodleCircle(mDoodle, x, y, true);
        }
        return temp;
    }

    /**
     * Called when the doodle view reports it is ready. It sets the brush pen at size 10, then
     * converts tags loaded in image-matrix mode from stored image coordinates to touch coordinates
     * and reapplies their offsets.
     */
    @Override
    public void onReady(cn.hzw.doodle.core.IDoodle doodle) {
        mDoodle.setPen(DoodlePen.BRUSH);
        mDoodle.setSize(10);

        List<RelativeLayout> textLocationList = doodleView.getTagTextMap();
        for (int i = 0; i < textLocationList.size(); i++) {
            ImageTagView view = (ImageTagView) textLocationList.get(i);
            // Only tags added with isImageMatrix true are converted, since their offsets are still
            // image coordinates.
            if (view.isImageMatrixMode()) {
                YHImageTagModel model1 = view.getModel();
                model1.setOffsetX(doodleView.toTouchX(model1.getOffsetX()));
                model1.setOffsetY(doodleView.toTouchY(model1.getOffsetY()));

                view.setModel(model1);
                view.applyOffset();
            }
        }
    }

    @Override
    public void onSelectedItem(cn.hzw.doodle.core.IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
        // A selected text item reopens the text dialog, a selected shape goes to
        // createDoodleShapeItem, and deselection only clears the item's flag.
        if (selected) {
            if (selectableItem instanceof DoodleText) {
                createDoodleText((DoodleText) selectableItem, selectableItem.getLocationX(), selectableItem.getLocationY());
            } else if (selectableItem instanceof DoodleShapeItem) {
                createDoodleShapeItem((DoodleShapeItem) selectableItem, selectableItem.getLocationX(), selectableItem.getLocationY());
            }
        } else {
            selectableItem.setSelected(false);
        }
    }

    @Override
    public void onCreateSelectableItem(cn.hzw.doodle.core.IDoodle doodle, float x, float y) {
        // Only the text and shape pens create an item on a tap. Other pens do nothing here.
        if (mDoodle.getPen() == DoodlePen.TEXT) {
            createDoodleText(null, x, y);
        } else if (mDoodle.getPen() == DoodlePen.SHAPE) {
            createDoodleShapeItem(null, x, y);
        }
    }

    @Override
    public void delTag(final ImageTagView view) {
        // The tag is removed only after the user confirms. It then leaves both the container and
        // the tag list, so onSaved no longer stores it.
        ConfirmDialog dialog = new ConfirmDialog(getActivity()
                , getActivity().getString(R.string.pop_title_normal)
                , "是否删除标签？"
                , "是", () -> {
            frameLayout.removeView(view);
            doodleView.getTagTextMap().remove(view);
        });
        dialog.show(
                getActivity().getWindow().getDecorView());
    }

    @Override
    public void clickTag(long tagId) {
        // Every tag except the one with tagId has its content hidden. The matching tag is left as
        // it is.
        List<RelativeLayout> textLocationList = doodleView.getTagTextMap();
        for (int i = 0; i < textLocationList.size(); i++) {
            RelativeLayout view = textLocationList.get(i);
            if (view instanceof ImageTagView) {
                ImageTagView view1 = (ImageTagView) view;
                if (tagId != view1.getModel().getTagId()) {
                    view1.hideContent();
                }
            }
        }

        doodleView.setEditMode(true);
    }

    @Override
    public void onSaved(cn.hzw.doodle.core.IDoodle doodle, Bitmap bitmap, Runnable callback) {
        // A new file is written when the doodle has items or the image was cropped. Otherwise no
        // result is set and imageUrl stays the original path.
        if (doodle.getItemCount() > 0 || isChop) {
            // Uses the same naming as the crop screen: BASE_DIR, then "_", then the current
            // milliseconds, then ".jpg".
            String newPath = AppConfig.BASE_DIR + "_" + System.currentTimeMillis() + ".jpg";
            BitmapRotator.saveBitmap(bitmap, newPath, Bitmap.CompressFormat.JPEG);

            Intent intent = new Intent();
            intent.putExtra("path", newPath);
            getActivity().setResult(Activity.RESULT_OK, intent);

            // From here on, the tags below are stored against the new file's path.
            imageUrl = newPath;
        }

        List<RelativeLayout> textLocationList = doodleView.getTagTextMap();
        // Without a tag list the stored list is left exactly as it was.
        if (textLocationList == null) {
            getActivity().finish();
            return;
        }

        List<YHImageTagModel> models = new ArrayList<>();
        for (int i = 0; i < textLocationList.size(); i++) {
            RelativeLayout view = textLocationList.get(i);
            if (view instanceof ImageTagView) {
                YHImageTagModel model = ((ImageTagView) view).getModel();
                // Translations are on-screen positions. toX and toY turn them into image
                // coordinates, the reverse of toTouchX and toTouchY in onReady.
                model.setOffsetX(doodleView.toX(view.getTranslationX()));
                model.setOffsetY(doodleView.toY(view.getTranslationY()));
                model.setImgUrl(imageUrl);
                models.add(model);
            }
        }

        // totalTags no longer holds this image's original tags, so the list becomes the other
        // images' tags plus the current ones.
        totalTags.addAll(models);
        // Stored as JSON per user under the same "trendtaglist" key that getTotal reads.
        PreferenceUtils.put("trendtaglist", PreferenceUtils.getUserId() + "", GsonUtils.toJson(totalTags));

        getActivity().finish();
    }

    /**
     * Reads the current user's stored JSON and parses it into a tag list. When parsing yields
     * null, a new empty ArrayList is returned, so initWidget can iterate it and onSaved can add to
     * it.
     */
    private List<YHImageTagModel> getTotal() {
        String tagJson = PreferenceUtils.getObject("trendtaglist", PreferenceUtils.getUserId() + "", String.class);

        Type listType = new TypeToken<List<YHImageTagModel>>() {
        }.getType();
        List<YHImageTagModel> tags = new Gson().fromJson(tagJson, listType);
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    /**
     * A doodle view that keeps the editor's menu in step. Pen and shape changes update the icons,
     * and undo, redo, add and clear update the undo and redo buttons.
     */
    private class DoodleViewWrapper extends DoodleView {
        ImageView imgPen;
        ImageView imgShape;

        public DoodleViewWrapper(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener onSaveListener) {
            super(context, bitmap, optimizeDrawing, onSaveListener);
            // The outer delegate's get looks up the menu icons.
            imgPen = get(R.id.img_doodle);
            imgShape = get(R.id.img_shape);
        }

        @Override
        public void setPen(cn.hzw.doodle.core.IDoodlePen pen) {
            super.setPen(pen);
            resetMenu();

            // mDoodle is this wrapper once buildDoodleView has assigned it, so this call goes
            // through the setShape override below, which sets the shape icon by getByShape and
            // marks it selected.
            mDoodle.setShape(DoodleShape.HAND_WRITE);

            // Brush, mark, mosaic and eraser change the pen icon, while the text pen changes the
            // shape icon instead.
            if (pen == DoodlePen.BRUSH) {
                imgPen.setImageResource(R.drawable.img_pen);
            } else if (pen == DoodlePen.MARK) {
                imgPen.setImageResource(R.drawable.img_mark);
            } else if (pen == DoodlePen.MOSAIC) {
                imgPen.setImageResource(R.drawable.img_mask);
            } else if (pen == DoodlePen.ERASER) {
                imgPen.setImageResource(R.drawable.img_erasor);
            } else if (pen == DoodlePen.TEXT) {
                imgShape.setImageResource(R.drawable.img_shape_text);
                imgShape.setSelected(true);
            }
        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);

            int selectDrawble = getByShape(shape);
            imgShape.setImageResource(selectDrawble);

            imgShape.setSelected(true);
        }

        @Override
        public boolean undo() {
            // The selection is cleared first, so an item removed by undo is not left as the
            // selected one.
            touchGestureListener.setSelectedItem((IDoodleSelectableItem) null);

            boolean res = super.undo();
            updateUnRedo();
            return res;
        }

        @Override
        public void clear() {
            super.clear();
            touchGestureListener.setSelectedItem((IDoodleSelectableItem) null);
            get(R.id.img_redo).setVisibility(View.GONE);
        }

        @Override
        public boolean redo(int count) {
            boolean res = super.redo(count);
            updateUnRedo();
            return res;
        }

        @Override
        public void addItem(IDoodleItem item) {
            super.addItem(item);
            updateUnRedo();
        }

        /**
         * Redo is hidden with GONE when nothing can be redone. Undo uses INVISIBLE, so it keeps
         * its space in the layout when there are no items.
         */
        private void updateUnRedo() {
            get(R.id.img_redo).setVisibility(mDoodle.getRedoItemCount() > 0 ? View.VISIBLE : View.GONE);
            get(R.id.img_undo).setVisibility(mDoodle.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Hollow shapes map to the "1" icons and filled shapes to the "2" icons. Any other shape,
     * including HAND_WRITE, gets the text icon.
     */
    private int getByShape(IDoodleShape shape) {
        int res;
        if (shape == DoodleShape.HOLLOW_RECT) {
            res = R.drawable.img_shape_square1;
        } else if (shape == DoodleShape.HOLLOW_RECTANGLE) {
            res = R.drawable.img_shape_rectangle1;
        } else if (shape == DoodleShape.HOLLOW_CIRCLE) {
            res = R.drawable.img_shape_round1;
        } else if (shape == DoodleShape.HOLLOW_OVAL) {
            res = R.drawable.img_shape_oval1;
        } else if (shape == DoodleShape.HOLLOW_TRIANGLE) {
            res = R.drawable.img_shape_triangle1;
        } else if (shape == DoodleShape.FILL_RECT) {
            res = R.drawable.img_shape_square2;
        } else if (shape == DoodleShape.FILL_RECTANGLE) {
            res = R.drawable.img_shape_rectangle2;
        } else if (shape == DoodleShape.FILL_CIRCLE) {
            res = R.drawable.img_shape_round2;
        } else if (shape == DoodleShape.FILL_OVAL) {
            res = R.drawable.img_shape_oval2;
        } else if (shape == DoodleShape.FILL_TRIANGLE) {
            res = R.drawable.img_shape_triangle2;
        } else {
            res = R.drawable.img_shape_text;
        }

        return res;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Called after a crop; totalTags keeps the other images' tags, so the next save stores them
     * together with the tags present on this image.
     */
    public void setImageUrl(String imageUrl) {
        // isChop forces the next save to write a file even if nothing is drawn.
        isChop = true;
        this.imageUrl = imageUrl;

        // Rebuilding replaces the doodle view, so earlier drawing and the tag views in the
        // container are dropped.
        buildDoodleView(imageUrl);

        mDoodle.refresh();
    }
}
