/*
 * Sets up the feedback form: a content box with a word counter, a phone field, a five-column grid
 * of attached images and a commit button. The caller supplies the image adapter, feeds text
 * lengths into setWordLength and reads the trimmed content and phone back on submit. The commit
 * button starts disabled because initWidget calls setWordLength(0).
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.ImageAdapter;
import com.pelnono.hugou.utils.NetworkUtils2;

public class FeedBackActDelegate extends BaseHeaderListDelegate {

    private TextView mTvWordLength;
    private RecyclerView recyclerView;
    private EditText mEtContent, mEtPhone;
    private Button mBtnCommit;

    @Override
    public void initWidget() {
        super.initWidget();
        recyclerView = get(R.id.rv_feedImages);
        mTvWordLength = get(R.id.tv_word_length);
        mEtContent = get(R.id.et_content);
        mEtPhone = get(R.id.et_phone);

        mBtnCommit = get(R.id.btn_commit);
        // This call uses mBtnCommit and mTvWordLength, so it must come after they are looked up.
        // It leaves the button disabled and the label at "0/500".
        setWordLength(0);



        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(NetworkUtils2.dpToPx(getActivity(),5)));
        // Tapping the phone field shows its cursor; hideEtPhoneCursor hides it again.
        mEtPhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mEtPhone.setCursorVisible(true);
            }
        });

    }







    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right edge gets spacing, so every cell, including the last in a row, is
            // followed by the gap.
            outRect.right = space;
        }
    }

    public void setAdapter(ImageAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setWordLength(int length) {
        // For example, length 12 enables the button and shows "12/500", while length 0 disables
        // it.
        mBtnCommit.setEnabled(length != 0);
        mTvWordLength.setText(length + "/500");
    }

    public void setEtContent(String content) {
        mEtContent.setText(content);
        // Places the cursor after the last character; content must not be null.
        mEtContent.setSelection(content.length());

    }


    public String getContent() {
        return mEtContent.getText().toString().trim();
    }

    public String getPhone() {
        return mEtPhone.getText().toString().trim();
    }

    public void hideEtPhoneCursor() {
        mEtPhone.setCursorVisible(false);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_feed_back;
    }
}
