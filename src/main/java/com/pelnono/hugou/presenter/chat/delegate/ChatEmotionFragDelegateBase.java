/*
 * Builds the paged emoji picker. The keys of EmotionUtils' static emotion map are cut into chunks
 * of 27, and each chunk becomes a 7-column GridView page in the ViewPager. The page indicator is
 * sized to the page count and animated from the old page to the new one on each page change. Taps
 * go to the OnOperationListener set from outside: the adapter's last position reports backspace,
 * and any other cell reports its key.
 */
package com.pelnono.hugou.presenter.chat.delegate;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.imbase.adapter.EmotionGridViewAdapter;
import com.pelnono.hugou.presenter.chat.adapter.EmotionPagerAdapter;
import com.pelnono.hugou.presenter.chat.listener.OnOperationListener;
import com.pelnono.hugou.presenter.chat.widget.IndicatorView;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.imbase.widget.emotion.EmotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    表情
 */

public class ChatEmotionFragDelegateBase extends BaseHeaderDelegate {


    ViewPager fragmentChatVp;
    IndicatorView fragmentChatGroup;
    private EmotionPagerAdapter emotionPagerAdapter;
    /**
     * 中间操作层交互接口
     */
    private OnOperationListener onOperationListener;

    @Override
    public void initWidget() {
        super.initWidget();
        fragmentChatVp = get(R.id.fragment_chat_vp);
        fragmentChatGroup = get(R.id.fragment_chat_group);

        fragmentChatVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                fragmentChatGroup.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Page shown before the change; it starts at 0 because the pager opens on its first
            // page.
            int oldPagerPos = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        initEmotion();

    }

    /**
     * Sizes cells from the screen width with a 10 dp gap. For example, a 1080 px screen where 10
     * dp is 30 px gives column width (1080 - 30 * 10) / 7 = 111 and page height 111 * 4 + 150 =
     * 594.
     */
    private void initEmotion() {

        int width = DensityUtils.getScreenWidth((Context) getActivity());
        int padding = DensityUtils.dip2px(getActivity(), 10);
        int horSpacing = padding;
        int verSpacing = padding;


        int col = 7;
        int clounmWidth = (width - padding * (3 + col)) / col;//列宽度
        int allVerticalSpacing = verSpacing * 5;
        int clounmHeight = clounmWidth * 4 + allVerticalSpacing;//列高度
        int num = 27;
        List<GridView> gvList = new ArrayList<>();

        List<String> fuss = new ArrayList<>();
        for (String faceStr : EmotionUtils.INSTANCE.getEmotionStaticMap().keySet()) {
            fuss.add(faceStr);
            // A full chunk of 27 becomes a page and a new list is started; for example, 60 keys
            // give pages of 27, 27 and 6.
            if (fuss.size() == num) {
                GridView gv = createEmotionGridView(fuss, width, horSpacing, clounmWidth, clounmHeight);
                gvList.add(gv);
                fuss = new ArrayList<>();
            }
        }
        // Leftover keys form a shorter final page; nothing is added when the count divides evenly.
        if (fuss.size() > 0) {
            GridView gv = createEmotionGridView(fuss, width, horSpacing, clounmWidth, clounmHeight);
            gvList.add(gv);
        }
        fragmentChatGroup.initIndicator(gvList.size());
        emotionPagerAdapter = new EmotionPagerAdapter(gvList);
        fragmentChatVp.setAdapter(emotionPagerAdapter);

        // The pager is fixed to the same height as each grid page.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, clounmHeight);
        fragmentChatVp.setLayoutParams(linearParams);

    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmotionGridView(List<String> faceList, int width, int padding, int clounmWidth, int clounmHeight) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding);//垂直方向的间距
        gv.setLayoutParams(new ViewGroup.LayoutParams(width, clounmHeight));

        final EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(), faceList, clounmWidth);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored while no listener is set.
                if (position == adapter.getCount() - 1) {//删除键
                    if (onOperationListener != null)
                        onOperationListener.selectedBackSpace();
                } else {
                    String emojiMeaning = adapter.getItem(position);
                    if (onOperationListener != null)
                        onOperationListener.selectedEmoji(emojiMeaning);
                }
            }
        });
        return gv;
    }


    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chat_emotion;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }
}
