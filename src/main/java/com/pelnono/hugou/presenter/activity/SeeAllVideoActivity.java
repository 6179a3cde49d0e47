/*
 * Shows a caller's video paths as a list or grid, lets the user remove videos or add more from the
 * album picker or a recording screen, and hands the resulting path list back through the activity
 * result. The paths arrive in the "data" extra and are read into fileList, which every add and
 * remove path changes before the adapter is told to refresh. The "from" value picks the behaviour.
 * With 911, the confirm button stays enabled on an empty list, the continue-record header entry
 * opens CameraActivity, and back finishes without a result. With 910, back returns result code 1.
 * The change flag records edits, so back returns the list only when something changed.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.picker.AlbumPickerLauncher;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.SeeAllVideoAdapter;
import com.pelnono.hugou.presenter.other.delegate.SeeAllVideoActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeeAllVideoActivity extends BaseActivity<SeeAllVideoActDelegate> {

    /**
     * Read from the intent and false when absent, although startActivity always sets it true; only
     * when it is set does initView adjust the confirm button.
     */
    private boolean isEdit;
    /**
     * Handed to the adapter in initValue; each mutation below is followed by an adapter refresh so
     * the screen matches this list.
     */
    private List<String> fileList = new ArrayList<>();
    private SeeAllVideoAdapter videoAdapter;
    /**
     * The caller's request code, or -1 when the extra is missing; 910 and 911 switch behaviour
     * across this class.
     */
    private int from;
    /**
     * Set by list edits, and by any event when from is 911; onBackPressed and onResume read it.
     */
    private boolean change;

    /**
     * The from value doubles as the request code, so the caller's onActivityResult sees it as
     * requestCode. The list is cast to Serializable, so it must be a serializable implementation
     * such as ArrayList.
     */
    public static void startActivity(Activity context, List<String> fileList, int from) {
        Intent intent = new Intent(context, SeeAllVideoActivity.class);
        intent.putExtra("data", (Serializable) fileList);
        intent.putExtra("isEdit", true);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, from);
    }

    @Override
    protected Class<SeeAllVideoActDelegate> getDelegateClass() {
        return SeeAllVideoActDelegate.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void getIntentData() {
        super.getIntentData();
        fileList = (List<String>) getIntent().getSerializableExtra("data");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        from = getIntent().getIntExtra("from", -1);
        // A missing extra becomes an empty list, so the later isEmpty and size calls have a list
        // to work on.
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registration is what lets the @Subscribe onEvent method below receive UpdateVideoPath
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        this.setTitle(R.string.all_video);
        this.viewDelegate.setBackText(preTitle);
        this.viewDelegate.isEditOperate(isEdit);
        if (isEdit) {
            // For example, from 911 with an empty list leaves the button clickable, while from -1
            // with an empty list disables it.
            this.viewDelegate.setBtnClickable(!fileList.isEmpty() || from == 911);
        }
    }

    @Override
    protected void initValue() {
        super.initValue();
        videoAdapter = new SeeAllVideoAdapter(this, fileList, R.layout.item_video_see_all);
        videoAdapter.setEdit(isEdit);
        viewDelegate.setAdapter(videoAdapter);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        this.viewDelegate.setOnClickListener(this, R.id.tv_video_button);
        // Header entries are added in a fixed order: index 0 continue-record, index 1 the layout
        // toggle, index 2 the material library; the toggle handler relies on index 1.
        viewDelegate.getHeadEntities().add(new HeadEntity(R.string.continue_record, R.string.remake_icon, R.color.color_yellow_1));
        // The starting layout follows the adapter's grid flag, and the header offers the opposite
        // layout as the one to switch to.
        if (videoAdapter.isGrid()) {
            viewDelegate.changeListType(2, 3);
            viewDelegate.getHeadEntities().add(new HeadEntity(R.string.liebiao_name, R.string.list_icon));
        } else {
            viewDelegate.changeListType(1, 0);
            viewDelegate.getHeadEntities().add(new HeadEntity(R.string.gongge_name, R.string.gongge_icon));
        }
        viewDelegate.getHeadEntities().add(new HeadEntity(R.string.material_library, R.string.library_icon));
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity bean, int position) {
                switch (bean.getHeadIcon()) {
                    case R.string.library_icon://图库
                        // Request code 188 is matched in onActivityResult, which reads the picks
                        // from AlbumConfig instead of the result intent.
                        AlbumPickerLauncher.with(viewDelegate.getActivity())
                                .type(1)
                                .showCamera(false)
                                .start(188);
                        break;
                    case R.string.gongge_icon://网格
                    case R.string.list_icon://列表
                        // The toggle entry is changed in place and only row 1 is refreshed, so the
                        // other header rows are not rebound.
                        HeadEntity headEntity = viewDelegate.getHeadEntities().get(1);
                        if (videoAdapter.isGrid()) {
                            viewDelegate.changeListType(1, 0);
                            headEntity.setHeadName(R.string.gongge_name);
                            headEntity.setHeadIcon(R.string.gongge_icon);

                        } else {
                            //网格
                            viewDelegate.changeListType(2, 3);
                            headEntity.setHeadName(R.string.liebiao_name);
                            headEntity.setHeadIcon(R.string.list_icon);
                        }
                        viewDelegate.getAdapter().notifyItemChanged(1);
                        // The flag flips only after the branch above, which decided on the old
                        // value.
                        videoAdapter.setGrid(!videoAdapter.isGrid());
                        // Playback is released before the adapter is re-attached, which rebinds
                        // every row in the new layout.
                        GSYVideoManager.releaseAllVideos();
                        viewDelegate.getRecyclerView().setAdapter(videoAdapter);
                        break;
                    default:
                        // This branch is reached by the continue-record entry. from 911 opens the
                        // camera; any other value closes the screen without setting a result here.
                        if (from == 911)
                            CameraActivity.startActivity(viewDelegate.getActivity(), from);
                        else
                            finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity bean, int position) {
                return true;
            }
        });
        // Guarded because on an empty list fileList.size() - 1 would be -1.
        if (!fileList.isEmpty()) {
            viewDelegate.getRecyclerView().scrollToPosition(fileList.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_rlly://返回
                onBackPressed();
                break;
            case R.id.tv_video_button://确定
                // The same rule as the button state; with an empty list and from not 911 the click
                // does nothing.
                if (from == 911 || !fileList.isEmpty()) {
                    finishResult(Activity.RESULT_OK);
                }
                break;

        }

    }

    private int getResultCode() {
        // from 910 gives 1; any other value gives RESULT_OK (-1).
        return from == 910 ? 1 : Activity.RESULT_OK;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onEvent(EventBusManager.UpdateVideoPath updateVideoPath) {
        // With from 911, any event marks the list as changed, even for a path that is not in it.
        if (from == 911) {
            change = true;
        }
        // Operate 49 deletes the file from disk and then removes the first list entry equal to
        // that path.
        if (updateVideoPath.getOperate() == 49) {
            change = true;
            FileUtils.delete(updateVideoPath.getPath());
            fileList.remove(updateVideoPath.getPath());
            // Existing players are cleared before the refresh, because rows shift after the
            // removal.
            videoAdapter.clearAllVideo(viewDelegate.getRecyclerView());
            videoAdapter.notifyDataSetChanged();
            // This is the same rule as !(empty && from != 911): the button is disabled only for an
            // empty list when from is not 911.
            viewDelegate.setBtnClickable(fileList.isEmpty() && from != 911 ? false : true);
        } else if (updateVideoPath.getOperate() == 47
                || updateVideoPath.getOperate() == 46
                || updateVideoPath.getOperate() == 51
                || updateVideoPath.getOperate() == 54
                || updateVideoPath.getOperate() == 56) {
            // For these operate codes the whole adapter is refreshed only when the path is in the
            // list; an unknown path changes nothing.
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).equals(updateVideoPath.getPath())) {
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // from 911 never returns a result on back, even after edits; other callers get the list
        // only when change is set.
        if (from == 911)
            finish();
        else if (change)
            finishResult(getResultCode());
        else
            finish();

    }

    private void finishResult(int result) {
        // The launching intent is reused, so the caller gets its own extras back, with "data"
        // replaced by the current list.
        Intent intent = getIntent();
        intent.putExtra("data", (Serializable) fileList);
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onPause() {
        // Players are paused before super.onPause(), while the recycler view is still available to
        // the adapter.
        videoAdapter.onPauseAll(viewDelegate.getRecyclerView());
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoAdapter.onResumeAll(viewDelegate.getRecyclerView());
        // Show type 4 is applied only once the list has been edited.
        if (change) {
            GSYVideoType.setShowType(4);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        videoAdapter.clearAllVideo(viewDelegate.getRecyclerView());
        // The grid or list choice is saved as the activity is torn down.
        PreferenceUtils.saveListType(videoAdapter.isGrid());
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled or failed returns leave the list
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            List<String> pickPaths;
            switch (requestCode) {
                // Both 911 and 1545 return a path list in "data". 1545 replaces the current list,
                // 911 appends to it, and a null or empty list changes nothing.
                case 911:
                case 1545:
                    pickPaths = (List<String>) data.getSerializableExtra("data");
                    if (pickPaths != null && !pickPaths.isEmpty()) {
                        change = true;
                        if (requestCode == 1545) {
                            fileList.clear();
                        }
                        addToList(pickPaths);
                    }
                    break;
                // The album picker's choices are read from the AlbumConfig singleton; change is
                // set even if nothing was selected.
                case 188:
                    List<MediaItem> selectedMedia = AlbumConfig.getInstance().getSelectedItems();
                    change = true;
                    updateList(selectedMedia);
                    break;
            }
        }
    }

    /**
     * Each item adds its edited path when present, otherwise its original path. For example, an
     * item with path a.mp4 and an empty edited path adds a.mp4.
     */
    private void updateList(List<MediaItem> selectedMedia) {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : selectedMedia) {
            String path = item.getPath();
            String editPath = item.getEditedPath();
            if (TextUtils.isEmpty(editPath)) {
                editPath = path;
            }
            paths.add(editPath);
        }
        addToList(paths);
    }

    private void addToList(List<String> paths) {
        // Paths are appended as given, so a duplicate path shows twice.
        fileList.addAll(paths);
        viewDelegate.setBtnClickable(!fileList.isEmpty() || from == 911);
        videoAdapter.clearAllVideo(viewDelegate.getRecyclerView());
        videoAdapter.notifyDataSetChanged();
        // Scrolling to the new last index brings the newest addition into view.
        viewDelegate.getRecyclerView().scrollToPosition(fileList.size() - 1);
    }
}
