/*
 * Second complaint step. It shows a five-column grid of attached images, whose adapter is supplied
 * by the caller, and a text box for the complaint. A counter shows the current length against a
 * fixed 500.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.ImageAdapter;
import com.pelnono.hugou.utils.NetworkUtils2;

/**
 * 用户投诉第二步
 */
public class ComplaintStep2ActDelegate extends BaseHeaderListDelegate {

    RecyclerView recyclerView;
    private TextView mTvWordLength;
    private EditText mEtContent;

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView = (RecyclerView) get(R.id.rv_feedImages);
        mTvWordLength = (TextView) get(R.id.tv_word_length);
        mEtContent = (EditText) get(R.id.et_content);
        // The 5dp spacing is converted to pixels for the current screen and applied as a right
        // offset on every cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(NetworkUtils2.dpToPx(getActivity(),5.0F)));
    }

    public void setAdapter(ImageAdapter imageAdapter) {
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_complaint_step2;
    }

    /**
     * A count of 0 or less makes the counter INVISIBLE, so it keeps its space; the text is still
     * set. For example, 120 gives "120/500".
     */
    public void setWordLength(int mostLengthInputWord) {
        if (mostLengthInputWord > 0){
            mTvWordLength.setVisibility(View.VISIBLE);
        }else {
            mTvWordLength.setVisibility(View.INVISIBLE);
        }
        mTvWordLength.setText(mostLengthInputWord+"/500");
    }

    /**
     * The cursor is placed after the last character; word must not be null.
     */
    public void setEtContent(String word) {
        mEtContent.setText(word);
        mEtContent.setSelection(word.length());
    }

    /**
     * Only the right edge gets spacing; top, bottom and left offsets stay 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right=space;
        }
    }

    public String getEtText() {
        return mEtContent.getText().toString();
    }
}
