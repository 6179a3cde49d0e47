/*
 * Stacks one SingleImageViewLayout per image vertically and overlays lock ImageViews: one above
 * the first image, one in each seam and one below the last. The user taps a lock to enter a chop
 * mode and drags to trim the top or bottom of an image. Images are added first and locks after
 * them, and onMeasure/onLayout depend on that order: a child index below the image count is an
 * image, the rest are locks, and itemInfos holds one ItemInfo per child at the same index. The
 * first measure pass creates those entries, later passes update their sizes, and onLayout writes
 * back the bounds that dispatchDrag uses for hit testing. Drags store top and bottom offsets per
 * image, applied as the image's margins, and renderChoppedBitmap scales them to each source bitmap
 * to crop and merge the result.
 */
package com.pelnono.thirdlib.longpictureeditor.view.choplongpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnono.thirdlib.R;
import com.pelnono.thirdlib.longpictureeditor.model.ItemInfo;
import com.pelnono.thirdlib.longpictureeditor.model.ItemType;
import com.pelnono.thirdlib.longpictureeditor.utils.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 类说明 多图片垂直拼接布局，可通过锁拖动分割图片
 * 1 核心容器类：图片垂直拼接成FrameLayout内的视图，包含主体和锁
 */
public class ChopLongPicFrameLayout extends FrameLayout implements View.OnTouchListener{

    private static final String TAG = ChopLongPicFrameLayout.class.getName();

    private Context context;

    // 渲染用
    private int contentWidth;
    /**
     * Set in onMeasure to the last image's width and the summed height of all images;
     * renderLayoutBitmap uses them as the exact size of the output.
     */
    private int contentHeight;

    // 图片加载路径
    private List<String> imgUrls = new ArrayList<String>();

    /** 操作锁图片资源 */
    private int lockDown1Drawable = R.drawable.lock_down1;
    /**
     * The names ending in 1 are the idle look of the top, middle and bottom locks, and those
     * ending in 2 are the selected look; getTopLockDrawable and getBottomLockDrawable choose
     * between them by lock position.
     */
    private int lockDown2Drawable = R.drawable.lock_down2;
    private int lockMid1Drawable = R.drawable.lock_mid1;
    private int lockMid2Drawable = R.drawable.lock_mid2;
    private int lockUp1Drawable = R.drawable.lock_up1;
    private int lockUp2Drawable = R.drawable.lock_up2;

    //每张小图视图
    private List<SingleImageViewLayout> imageViewList = new ArrayList<SingleImageViewLayout>();
    // 缓存的小锁，方便点击消除
    private Map<Integer, ImageView> lockMap = new HashMap<Integer, ImageView>();

    /**
     * True while one lock is selected; onTouch handles drags only in this state.
     */
    private boolean selectionMode;
    // 上边和下边的锁点击事件
    private int selectId = -1;
    /**
     * selectId is the 1-based id of the tapped lock. upIndex is the image below that lock, whose
     * top gets trimmed, and downIndex is the image above it, whose bottom gets trimmed; -1 means
     * there is no image on that side.
     */
    private int upIndex = -1;
    private int downIndex = -1;

    // 当前item项
    ItemInfo currentItem;
    /**
     * Scratch values that onLayout sets for each child before it calls layoutImageItem or
     * layoutLockItem, which read them and may replace currentItem.
     */
    View currentView;
    // 项缓存数据
    private List<ItemInfo> itemInfos = new ArrayList<ItemInfo>();
    // 缓存的item坐标
    int itemLeft = 0;
    /**
     * A running cursor for onLayout. In a normal pass itemTop carries the previous image's bottom,
     * so the images stack without gaps.
     */
    int itemRight = 0;
    int itemTop = 0;
    int itemBottom = 0;


    // 屏幕行为事件
    int lastX;
    /**
     * lastX/lastY hold the previous touch point. downX/downY hold the press point, used for hit
     * testing during the whole drag. deltaY is the movement since the last move event, not since
     * the press.
     */
    int lastY;
    int downX;
    int downY;
    int deltaY;
    // 测量次数，首次测量时注册item信息
    int measureCount;

    /**
     * isExpanded becomes true when all locks are shown again and stops onMeasure from adding the
     * drag height. dragState is 1 while a top is trimmed, 2 while a bottom is trimmed, and -1
     * after a reset.
     */
    boolean isExpanded;
    int dragState;

    // 选中锁时保存的测量高度
    private int savedHeight;

    //屏幕尺寸
    private static int screenHeight;
    //拖动切割图片时候的最小限度
    private static int minItemHeight;

    public ChopLongPicFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ChopLongPicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChopLongPicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChopLongPicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 功能描述 设置图片数据
     */
    public void setImgUrls(List<String> list) {
        // Appends one image layout per url and then the locks; views already present are not
        // removed. This has to run before the first measure, because that pass registers an
        // ItemInfo for every child and onLayout looks them up by index.
        imgUrls = list;
        addImageViews();
    }

    /**
     * 功能描述 初始化相关属性
     */
    private void init(Context context) {
        this.context = context;
        // Both fields are static, so every instance's init overwrites them for all instances.
        minItemHeight = (int) this.context.getResources().getDimension(R.dimen.dp_50);
        screenHeight = ScreenUtils.getScreenHeight();
        setOnTouchListener(this);
    }

    /**
     * 功能描述 处理图片和锁结合的视图
     */
    private void addImageViews() {
        // 首先添加图片视图
        for (int i = 0; i < imgUrls.size(); i++) {
            addImageView(imgUrls.get(i));
        }
        // 接着添加锁视图
        addLockViews();
    }

    /**
     * 功能描述 添加图片视图
     */
    private void addImageView(String url) {
        SingleImageViewLayout singleImageViewLayout = new SingleImageViewLayout(context);
        singleImageViewLayout.setImgUrl(url);
        imageViewList.add(singleImageViewLayout);
        addView(singleImageViewLayout);
    }

    /**
     * 功能描述 添加锁，数量为图片数加一
     */
    private void addLockViews() {
        // Lock ids run from 1 to itemCount+1. For 3 images the ids are 1, 2, 3 and 4, with 1 at
        // the top and 4 at the bottom. The ids serve both as view ids and as lockMap keys. With no
        // images, no locks are added.
        int itemCount = imageViewList.size();
        if (itemCount == 0) return;
        for (int i = 0; i < itemCount + 1; i++) {
            addLockView(i + 1, itemCount);
        }
    }

    /**
     * 类说明 RelativeLayout布局管理器获取Params
     */
    private RelativeLayout.LayoutParams getLayoutParam() {
        // -2 is WRAP_CONTENT. RelativeLayout.LayoutParams extends MarginLayoutParams, which the
        // cast in onMeasure needs. The horizontal position is set in layoutLockItem.
        RelativeLayout.LayoutParams iv2_ps = new RelativeLayout.LayoutParams(-2, -2);
        iv2_ps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return iv2_ps;
    }

    /**
     * 类说明 未选中状态的锁图片资源
     */
    private int getTopLockDrawable(int i, int itemCount) {
        int lockDrawable;
        // Position 1 is the top lock and itemCount+1 the bottom lock; everything between is a seam
        // lock.
        if (i == 1) {
            lockDrawable = lockUp1Drawable;
        } else if (i == itemCount + 1) {
            lockDrawable = lockDown1Drawable;
        } else {
            lockDrawable = lockMid1Drawable;
        }
        return lockDrawable;
    }

    /**
     * 类说明 选中状态的锁图片资源
     */
    private int getBottomLockDrawable(int i, int itemCount) {
        int lockDrawable;
        // Same position rule as getTopLockDrawable, but it returns the selected look.
        if (i == 1) {
            lockDrawable = lockUp2Drawable;
        } else if (i == itemCount + 1) {
            lockDrawable = lockDown2Drawable;
        } else {
            lockDrawable = lockMid2Drawable;
        }
        return lockDrawable;
    }

    /**
     * 功能描述 添加锁视图
     */
    private void addLockView(int i, final int itemCount) {
        final ImageView imageView1 = new ImageView(context);
        imageView1.setBackground(context.getResources().getDrawable(getTopLockDrawable(i, itemCount)));
        imageView1.setLayoutParams(getLayoutParam());
        // 关联id
        imageView1.setId(i);
        lockMap.put(i, imageView1);
        addView(imageView1);

        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当前点击的id值
                selectId = v.getId();
                // The lock count is the image count plus one, so selectId == lockCount means the
                // bottom lock.
                int lockCount = lockMap.size();

                // 确定上下文关系的索引
                if (selectId == 1) {
                    upIndex = 0;
                    downIndex = -1;
                } else if (selectId == lockCount) {
                    upIndex = -1;
                    downIndex = imageViewList.size() - 1;
                } else {
                    // A seam lock with id k lies between images k-2 and k-1. With 3 images, lock 2
                    // gives downIndex 0 and upIndex 1.
                    downIndex = selectId - 2;
                    upIndex = selectId - 1;
                }

                // 修改锁的状态显示
                if (selectionMode) {
                    // If a lock was already selected, this tap returns it to the idle look;
                    // otherwise the tapped lock takes the selected look.
                    v.setBackground(context.getResources().getDrawable(getTopLockDrawable(selectId, itemCount)));
                } else {
                    v.setBackground(context.getResources().getDrawable(getBottomLockDrawable(selectId, itemCount)));
                }

                // Entering selection hides the other locks; leaving it shows all of them and
                // resets the drag state.
                selectionMode = !selectionMode;
                updateLockVisibility(!selectionMode, selectId);
            }
        });
    }

    /**
     * 功能描述 显示隐藏锁按钮状态
     */
    private void updateLockVisibility(boolean flag, int selectId) {
        // Both branches clear isExpanded first. Only the show-all branch sets it again, together
        // with the index, delta and dragState reset and a new layout.
        isExpanded = false;
        if (flag) {
            // 全部显示
            for (Integer id : lockMap.keySet()) {
                lockMap.get(id).setVisibility(VISIBLE);
                //重置拖动的idx
                upIndex = -1;
                downIndex = -1;
                isExpanded = true;
                deltaY = 0;
                //重置拖动的状态
                dragState = -1;
                //重新布局
                requestLayout();
            }
        } else {
            // 保存当前高度，隐藏除点击的锁之外的其他锁
            savedHeight = getMeasuredHeight();
            for (Integer id : lockMap.keySet()) {
                if (selectId != id) {
                    lockMap.get(id).setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * 功能描述 屏幕事件触发逻辑
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside selection mode the parent may intercept touches, for example to scroll, while
        // this view still consumes the event.
        if (!selectionMode) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        // While a lock is selected the parent is told not to intercept, so a vertical drag reaches
        // this view instead of scrolling the container.
        getParent().requestDisallowInterceptTouchEvent(true);
        int x = (int) event.getX(); // 相对于当前视图的坐标
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指触摸到
                lastX = x;
                lastY = y;
                downX = lastX;
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE: // 手指移动
                // This is the step since the previous event. A move from y=300 to y=310 gives 10,
                // and each layout pass adds it to the stored bounds.
                deltaY = y - lastY;
                dispatchDrag();
                lastX = x;
                lastY = y;
                break;
        }
        return true;
    }

    /**
     * 功能描述 布局宽度高度探测
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureCount tells the first pass, which creates the ItemInfo entries, apart from later
        // passes, which only update their width and height.
        measureCount++;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        int imageCount = imageViewList.size();
        int childCount = getChildCount();
        int boxWidth = 0;
        int boxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            // 遍历每一项
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childHeight = child.getMeasuredHeight() ;
            int childWidth = child.getMeasuredWidth() ;

            ItemType itemType;
            // Images come first in child order, so only they add to the stacked height; lock
            // children are recorded but add no height.
            if (i < imageCount) {
                boxHeight = boxHeight + childHeight;
                itemType = ItemType.IMAGE;
                if (i == imageCount - 1) {
                    // 记录最后一张图片的宽度和图片累计高度，用于生成长图
                    contentWidth = childWidth;
                    contentHeight = boxHeight;
                }
            } else {
                itemType = ItemType.LOCKIMAGE;
            }

            if (measureCount == 1) {
                addItemInfo(childWidth, childHeight, itemType);
            } else {
                setItemSize(i, childWidth, childHeight);
            }
            boxWidth = Math.max(childWidth, boxWidth) ;
        }

        // 关联锁视图位置，赋值boxHeight高度
        if (!isExpanded && !itemInfos.isEmpty()) {
            // Adds the first item's current top, which can move during a drag. While trimming
            // (dragState 1 or 2) the height becomes savedHeight plus the screen height instead,
            // leaving room for the moved images.
            boxHeight = boxHeight + itemInfos.get(0).getTop();
            if (dragState == 2 || dragState == 1) {
                //当前分割的状态变化
                boxHeight = savedHeight + screenHeight;
            }
        }
        // An EXACTLY spec is honoured. This is how renderLayoutBitmap forces the size to
        // contentWidth by contentHeight.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? selfWidth : boxWidth,
                heightMode == MeasureSpec.EXACTLY ? selfHeight : boxHeight);
    }

    /**
     * 功能描述 布局显示，坐标注册实现
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int imageCount = imageViewList.size();
        int childCount = getChildCount();
        // With no images there are no locks and no ItemInfo entries, so nothing is laid out.
        if (imageCount == 0) return;
        // The cursor is reset on each pass so the stacking starts from the top every time.
        itemTop = 0;
        itemLeft = 0;
        itemRight = 0;
        itemBottom = 0;
        for (int i = 0; i < childCount; i++) {
            currentView = getChildAt(i);
            currentItem = itemInfos.get(i);
            int widSize = currentItem.getWidth();
            int heiSize = currentItem.getHeight();
            // Images span from x=0 to their measured width. Locks get the container width r-l for
            // centering.
            if (i < (imageCount)) {
                itemRight = widSize;
                layoutImageItem(i, heiSize);
            } else {
                // 子元素布局，处理锁部分view，算出锁View的范围
                layoutLockItem(i, childCount, imageCount, r - l, widSize, heiSize);
            }
        }
    }

    /**
     * 功能描述 图片item布局
     */
    private void layoutImageItem(int i, int heiSize) {
        // Bottom trim of downIndex: that image keeps its bottom edge while its top moves by
        // deltaY, images above move by deltaY, and images below stay. For downIndex 1 and deltaY
        // 10, image 0 at 0..500 moves to 10..510 and image 1's top goes from 500 to 510.
        if (dragState == 2) {
            //下锁拖动，按照与拖动图片的位置关系更新
            if (i == downIndex) {
                itemTop = currentItem.getTop() + deltaY;
                itemBottom = currentItem.getBottom();
            } else if (i < downIndex) {
                itemTop = currentItem.getTop() + deltaY;
                itemBottom = currentItem.getBottom() + deltaY;
            } else {
                itemTop = currentItem.getTop();
                itemBottom = currentItem.getBottom();
            }
            currentView.layout(itemLeft, itemTop, itemRight, itemBottom);
            setItemBounds(i, itemLeft, itemTop, itemRight, itemBottom);

        } else if (dragState == 1) {
            // Top trim of upIndex: that image keeps its top while its bottom moves by deltaY,
            // images after it move by deltaY, and images before it stay.
            if (i == upIndex) {
                itemTop = currentItem.getTop();
                itemBottom = currentItem.getBottom() + deltaY;
            } else if (i < upIndex) {
                itemTop = currentItem.getTop();
                itemBottom = currentItem.getBottom();
            } else {
                itemTop = currentItem.getTop() + deltaY;
                itemBottom = currentItem.getBottom() + deltaY;
            }
            currentView.layout(itemLeft, itemTop, itemRight, itemBottom);
            setItemBounds(i, itemLeft, itemTop, itemRight, itemBottom);

        } else {
            // Without a drag the images stack one after another from the running itemTop.
            itemBottom = itemTop + heiSize;
            currentView.layout(itemLeft, itemTop, itemRight, itemBottom);
            setItemBounds(i, itemLeft, itemTop, itemRight, itemBottom);
            //顺序触发
            itemTop = itemBottom;
        }
    }

    /**
     * 功能描述 布局item按照中线继续布局，解决因为大小不同导致的错位
     */
    private void layoutLockItem(int i, int childCount, int imageCount, int r, int widSize, int heiSize) {
        //居中平分宽度
        int middleWidth = r / 2;
        int widHalf = widSize / 2;
        // Centres the lock on half the container width, whatever the lock's own width.
        itemLeft = middleWidth - widHalf;
        itemRight = middleWidth + widHalf;
        // The first lock child lines up its top with image 0's top. The last lock child lines up
        // its bottom with the last image's bottom.
        if (i == imageCount) {
            //第一锁处理（上端）
            currentItem = itemInfos.get(i - imageCount);
            itemTop = currentItem.getTop();
            itemBottom = itemTop + heiSize;
        } else if (i == childCount - 1) {
            //最后一个锁处理（下端）
            currentItem = itemInfos.get(imageCount - 1);
            itemBottom = currentItem.getBottom();
            itemTop = itemBottom - heiSize;
        } else {
            //中间锁处理（夹缝中）
            currentItem = itemInfos.get(i - imageCount);
            // A seam lock at child i is centred on the top of image i-imageCount, which is the
            // seam with the image above. With 3 images, child 4 sits on image 1's top.
            int itemCenterBoxHeight = currentItem.getTop();
            int heiHalf = heiSize / 2;
            itemTop = itemCenterBoxHeight - heiHalf;
            itemBottom = currentItem.getTop() + heiHalf;
        }
        currentView.layout(itemLeft, itemTop, itemRight, itemBottom);
        setItemBounds(i, itemLeft, itemTop, itemRight, itemBottom);
    }

    /**
     * 功能描述 注册itemInfo
     */
    private void addItemInfo(int width, int height, ItemType itemType) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setType(itemType);
        itemInfo.setWidth(width);
        itemInfo.setHeight(height) ;
        // originHeight is kept fixed as the reference height for scaling the crop offsets;
        // setItemSize never changes it.
        itemInfo.setOriginHeight(height);
        itemInfos.add(itemInfo);
    }

    /**
     * 功能描述 重置itemInfo偏移上下距离
     */
    private void setItemOffsets(int idx, int offsetTop, int offsetBottom) {
        ItemInfo itemInfo = itemInfos.get(idx);
        itemInfo.setTopOffset(offsetTop);
        itemInfo.setBottomOffset(offsetBottom);
    }

    /**
     * 功能描述 重置Item宽高
     */
    private void setItemSize(int idx, int width, int height) {
        ItemInfo itemInfo = itemInfos.get(idx);
        itemInfo.setWidth(width);
        itemInfo.setHeight(height);
    }

    /**
     * 功能描述 重置坐标
     */
    private void setItemBounds(int idx, int itemLeft, int itemTop, int itemRight, int itemBottom) {
        ItemInfo itemInfo = itemInfos.get(idx);
        itemInfo.setLeft(itemLeft) ;
        itemInfo.setTop(itemTop) ;
        itemInfo.setRight(itemRight);
        itemInfo.setBottom(itemBottom);
    }

    /**
     * 功能描述 拖动过程状态
     */
    private void dispatchDrag() {
        // 分割状态
        if (upIndex != -1 && downIndex == -1) {
            // 上状态分割
            ItemInfo itemInfo = itemInfos.get(upIndex);
            if (downX < itemInfo.getLeft() || downX > itemInfo.getRight()) {
                return;
            }
            if (downY < itemInfo.getTop()) {
                return;
            }
            pullUpperLock();
        } else if (upIndex == -1 && downIndex != -1) {
            // 下状态分割
            ItemInfo itemInfo = itemInfos.get(downIndex);
            if (downX < itemInfo.getLeft() || downX > itemInfo.getRight()) {
                return;
            }
            if (downY > itemInfo.getBottom()) {
                return;
            }
            pullLowerLock();
        } else if (upIndex != -1 && downIndex != -1) {
            ItemInfo itemInfo = itemInfos.get(downIndex);
            if (downX >= itemInfo.getLeft() && downX <= itemInfo.getRight() && downY <= itemInfo.getBottom()) {
                pullLowerLock();
            } else if (downX >= itemInfo.getLeft() && downX <= itemInfo.getRight() && downY > itemInfo.getBottom()) {
                pullUpperLock();
            }
        }
    }

    /**
     * 功能描述 下锁触发
     */
    private void pullLowerLock() {
        dragState = 2;
        ItemInfo itemInfo = itemInfos.get(downIndex);
        int offsetTop = itemInfo.getTopOffset();
        int offsetBottom = itemInfo.getBottomOffset();
        // Dragging down by 10 from an offset of 0 gives -10. A downward step is dropped if the
        // height would fall to minItemHeight or below, and an upward step is dropped once the
        // offset would reach 0 or more.
        offsetBottom = offsetBottom - deltaY;
        // 裁剪后的高度不能小于最小限度，下边距不能为正
        int originHeight = itemInfo.getHeight();
        if ((deltaY >= 0 && (originHeight - deltaY) <= minItemHeight) || (deltaY < 0 && offsetBottom >= 0)) {
            return;
        }
        imageViewList.get(downIndex).setMarginBottom(offsetBottom);
        setItemOffsets(downIndex, offsetTop, offsetBottom);
    }

    /**
     * 功能描述 上锁触发事件
     */
    private void pullUpperLock() {
        dragState = 1;
        ItemInfo itemInfo = itemInfos.get(upIndex);
        int offsetTop = itemInfo.getTopOffset();
        // Dragging up by 10 from 0 gives -10. An upward step is dropped if the height would fall
        // to minItemHeight or below, and a downward step is dropped once the offset would reach 0
        // or more.
        offsetTop = offsetTop + deltaY;
        // 裁剪后的高度不能小于最小限度，上边距不能为正
        int originHeight = itemInfo.getHeight();
        if ((deltaY <= 0 && (originHeight + deltaY) <= minItemHeight) || (deltaY > 0 && offsetTop >= 0)) {
            return;
        }
        int offsetBottom = itemInfo.getBottomOffset();
        imageViewList.get(upIndex).setMarginTop(offsetTop);
        setItemOffsets(upIndex, offsetTop, offsetBottom);
    }

    /**
     * 功能描述 隐藏锁
     */
    private void hideAllLocks() {
        for (Integer id : lockMap.keySet()) {
            // 隐藏所有锁
            lockMap.get(id).setVisibility(INVISIBLE);
        }
    }

    /**
     * 功能描述 长图截图
     */
    public Bitmap renderLayoutBitmap() {
        //隐藏所有的锁
        hideAllLocks();
        // Locks are hidden first so they do not show in the capture. The forced measure and layout
        // make the drawing match the stacked images. At ARGB_8888 each pixel takes 4 bytes, so
        // 1080 by 10000 pixels is about 43 MB.
        measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        layout(0, 0, contentWidth, contentHeight);
        Bitmap bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    /**
     * 功能描述 截取剪切最终结果
     */
    public Bitmap renderChoppedBitmap() throws Exception {
        hideAllLocks();
        // The loop runs over the image count, so it reads only the image ItemInfo entries at
        // indexes 0 to size-1. The merged width is the widest crop and the height is the sum of
        // all crops.
        int size = imgUrls.size();
        // 按各图片的上下偏移量裁剪原图
        int totalWidth = 0;
        int totalHeight = 0;
        List<Bitmap> chunkedBitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < size; i++) {
            Bitmap itemBitmap = cropItemBitmap(i);
            totalWidth = Math.max(itemBitmap.getWidth(), totalWidth);
            totalHeight = totalHeight + itemBitmap.getHeight();
            chunkedBitmaps.add(itemBitmap);
        }
        // 裁剪完成后，高度和其分割线有关，可能每一条都不相等，重新创建bitmap，并且导入原有图片。
        return ImageUtils.mergeBitmaps(chunkedBitmaps, totalWidth, totalHeight);
    }

    /**
     * 功能描述 根据偏移量裁剪内部的子图，获取截取后的最终结果
     */
    private Bitmap cropItemBitmap(int i) throws Exception {
        // Loaded from the source, so offsets measured in view pixels are scaled by bitmap height
        // divided by the original view height.
        Bitmap bitmap = ImageUtils.loadBitmap(context, imgUrls.get(i));

        ItemInfo itemInfo = itemInfos.get(i);
        int originalHeight = bitmap.getHeight();
        // Example: a bitmap 4000 pixels high, originHeight 1000, topOffset -50 and bottomOffset
        // -30 give moveHeight 200, offsetTotal 80 and cutHeight 4000 - 320 = 3680, so rows 200 to
        // 3879 are kept.
        int moveHeight =  Math.round((float) Math.abs(itemInfo.getTopOffset()) * originalHeight / itemInfo.getOriginHeight());
        int cutLeft = 0;
        int cutTop = moveHeight;

        int cutWidth = bitmap.getWidth();
        int offsetTotal =  Math.abs(itemInfo.getTopOffset() + itemInfo.getBottomOffset());
        int cutHeight = originalHeight - Math.round((float) offsetTotal * originalHeight / itemInfo.getOriginHeight());

        bitmap = ImageUtils.cropBitmap(bitmap, cutLeft, cutTop, cutWidth, cutHeight, true);
        return bitmap;
    }


}
