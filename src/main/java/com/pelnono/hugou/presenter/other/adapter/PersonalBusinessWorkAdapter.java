/*
 * Binds each work-experience row: an editable position name, plus start and end year-month labels
 * that open option pickers. On each bind, convert builds year/month option lists from 1800 to the
 * current year. It keeps the row's name, start and end millis in one-element arrays that the two
 * picker listeners and the name watcher share, and writes every accepted choice back into the
 * item. When a name has been typed and both times are non-zero, the callback's editItem gets the
 * item, at most once per bind. The private index helpers turn stored millis back into picker
 * positions.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.EditItemCallBack;
import com.pelnono.base.model.SelectYearMonth;
import com.pelnono.base.util.DateUtils;
import com.pelnono.hugou.model.param.UserBusinessExperiences;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.pickerview.listener.OnOptionsSelectListener;
import com.pelnono.thirdlib.pickerview.view.OptionsPickerView;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * 描述：专业能力 工作经历
 */

public class PersonalBusinessWorkAdapter extends CommonRecyclerAdapter<UserBusinessExperiences> {
    /**
     * Context the two option pickers are built with.
     */
    private Context context;


    private int type;

    /**
     * callBack may be null; every listener checks it before calling editItem.
     */
    public PersonalBusinessWorkAdapter(Context context, int layoutId, EditItemCallBack callBack) {
        super(context, layoutId);
        this.context = context;
        this.callBack = callBack;
    }

    private EditItemCallBack callBack;


    @Override
    protected void convert(RecyclerViewHolder holder, final UserBusinessExperiences item, int position) {
        // The option lists are rebuilt on every bind, so each row's pickers always reach the
        // current year. The end list uses a different last flag, and its year list can hold the
        // to-this-day text, as the end listener checks.
        final int currentYear = DateUtils.Companion.getInstance().getCurrentYear();
        final SelectYearMonth optionsItems = DateUtils.Companion.getInstance().buildYearMonthOptions(1800, currentYear, true, false);
        final SelectYearMonth optionsItemsEnd = DateUtils.Companion.getInstance().buildYearMonthOptions(1800, currentYear, true, true);


        // Year index used as the start picker's default when no start is stored: the position of
        // the current year, or 1 if it is absent.
        final int startIndex = getIndex(optionsItems, 1, currentYear);//取年份
        // Default end picker position when no start is stored: the last year in the start list.
        final int endIndex = optionsItems.getYearList().size() - 1;//取年份
        // One-element arrays let the anonymous listeners update shared state. They are local to
        // this bind, so a rebind always starts with m_isAdd false and fresh times.
        final boolean[] m_isAdd = {false};
        final long[] m_workTimeStart = {0};
        final long[] m_workTimeEnd = {0};
        // m_name starts empty instead of taking item.getPosition(), so editItem can fire only
        // after the name is typed during this bind.
        final String[] m_name = {""};

        final EditText editWorkName = holder.getView(R.id.edit_work_name);
        final TextView tvWorkTimeStart = holder.getView(R.id.tv_work_time_start);
        final TextView tvWorkTimeEnd = holder.getView(R.id.tv_work_time_end);
        // Detach the watcher a recycled view may still carry before setText. Otherwise that
        // watcher, which captured the previous item, would copy this row's text into the previous
        // item.
        removeNameWatcher(editWorkName);
        editWorkName.setText(item.getPosition());
        m_workTimeStart[0] = item.getStartTime();
        m_workTimeEnd[0] = item.getEndTime();
        // A start time of 0 means unset. Both labels then show their layout text. When a start is
        // set, the end is formatted too, even if it is 0.
        final boolean hasStartTime = m_workTimeStart[0] != 0;
        if (hasStartTime) {
            String startTimeStr = TimeManager.getInstance().formatTime(m_workTimeStart[0], "YYYY年MM月");
            String endTimeStr = TimeManager.getInstance().formatTime(m_workTimeEnd[0], "YYYY年MM月");
            String thisDayText = holder.getActivity().getString(R.string.to_this_day);

            // A stored time that formats to 2999年01月 marks an open-ended entry and is shown as the
            // to-this-day text.
            if ("2999年01月".equals(startTimeStr)) {
                tvWorkTimeStart.setText(thisDayText);
            } else {
                tvWorkTimeStart.setText(startTimeStr);
            }

            if ("2999年01月".equals(endTimeStr)) {
                tvWorkTimeEnd.setText(thisDayText);
            } else {
                tvWorkTimeEnd.setText(endTimeStr);
            }

            tvWorkTimeStart.setTextColor(ContextCompat.getColor(holder.getActivity(), R.color.white));
            tvWorkTimeEnd.setTextColor(ContextCompat.getColor(holder.getActivity(), R.color.white));
        } else {
            tvWorkTimeStart.setText(R.string.start_time_text);
            tvWorkTimeEnd.setText(R.string.end_time);
        }

        // Start picker: a choice is converted to millis, checked against the stored end, then
        // saved to the shared state, the item and the label.
        final OptionsPickerView pvOptionStart = new com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The date string is the chosen year text followed by that year's chosen month
                // text, because the month column depends on the year column.
                String selectDate = optionsItems.getYearList().get(options1) + optionsItems.getMonthList().get(options1).get(options2);

                long selectTime = DateUtils.Companion.getInstance().yearMonthToMillis(selectDate);


                //开始时间要小于结束时间
                if (!holder.getActivity().getString(R.string.to_this_day).equals(m_workTimeEnd[0]) &&
                        m_workTimeEnd[0] != 0L &&
                        selectTime > m_workTimeEnd[0]) {
                    // When an end is stored and the chosen start is later than it, a toast is
                    // shown and the earlier start is kept unchanged.
                    ToastUtils.showShort("开始时间大于结束时间");
                    return;
                }
                m_workTimeStart[0] = selectTime;
                item.setStartTime(selectTime);
                tvWorkTimeStart.setText(selectDate);
                tvWorkTimeStart.setTextColor(ContextCompat.getColor(holder.getActivity(), R.color.white));

                // Same completion rule as the end picker and the name watcher. Whichever of the
                // three completes the row first makes the single editItem call.
                if (!m_isAdd[0]
                        && !TextUtils.isEmpty(m_name[0])
                        && m_workTimeStart[0] != 0
                        && m_workTimeEnd[0] != 0) {
                    if (callBack != null) {
                        callBack.editItem(item);
                        m_isAdd[0] = true;
                    }
                }
            }
        })
                .setTitleText(holder.getActivity().getString(R.string.start_time))
                .setTitleSize(20)
                .setCancelText(holder.getActivity().getString(R.string.cancel))
                .setSubmitText(holder.getActivity().getString(R.string.sure))
                .setSelectOptions(hasStartTime ? getSelectYear(optionsItems, m_workTimeStart[0]) : startIndex, hasStartTime ? getSelextMonth(optionsItems, m_workTimeStart[0]) : 0)
                .build();
        // Year list as the first column, with one month list per year as the linked second column.
        pvOptionStart.setPicker(optionsItems.getYearList(), optionsItems.getMonthList());


        // End picker: choosing the to-this-day year skips the ordering check and stores the
        // 2999年01月 sentinel. Any other choice must not be earlier than the stored start.
        final OptionsPickerView pvOptionEnd = new com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String thisDayText = holder.getActivity().getString(R.string.to_this_day);
                // The year text alone is compared with the to-this-day string to detect the
                // open-ended choice.
                String year = optionsItemsEnd.getYearList().get(options1) + "";
                String date = optionsItemsEnd.getYearList().get(options1) + optionsItemsEnd.getMonthList().get(options1).get(options2);
                long selectTime = DateUtils.Companion.getInstance().yearMonthToMillis(date);

                if (thisDayText.equals(year)) {
                    //结束时间为至今 的时间
                    date = thisDayText;
                } else {
                    // Only a non-zero stored start is compared, so an end can be picked before any
                    // start.
                    if (m_workTimeStart[0] != 0 && selectTime < m_workTimeStart[0]) {
                        ToastUtils.showShort("结束时间小于开始时间");
                        return;
                    }
                }
                // m_workTimeEnd and the item get "2999年01月" for the open-ended choice and the
                // parsed time otherwise.
                long updateTime = thisDayText.equals(year) ? TimeManager.getInstance().parseTime("2999年01月") : selectTime;
                m_workTimeEnd[0] = updateTime;
                item.setEndTime(updateTime);
                // The label shows the to-this-day text for the open-ended choice, not the sentinel
                // date.
                tvWorkTimeEnd.setText(date);
                tvWorkTimeEnd.setTextColor(ContextCompat.getColor(holder.getActivity(), R.color.white));

                // Once m_isAdd is true, later edits still update the item but don't call editItem
                // again during this bind.
                if (!m_isAdd[0]
                        && !TextUtils.isEmpty(m_name[0])
                        && m_workTimeStart[0] != 0
                        && m_workTimeEnd[0] != 0) {//只有时间全部填写完毕才添加
                    if (callBack != null) {
                        callBack.editItem(item);
                        m_isAdd[0] = true;
                    }
                }
            }
        })
                .setTitleText("结束时间")
                .setTitleSize(20)
                .setCancelText(holder.getActivity().getString(R.string.cancel))
                .setSubmitText(holder.getActivity().getString(R.string.sure))
                .setSelectOptions(endIndex, 0)
                .setSelectOptions(hasStartTime ? getSelectYear(optionsItemsEnd, m_workTimeEnd[0]) : endIndex, hasStartTime ? getSelextMonth(optionsItemsEnd, m_workTimeEnd[0]) : 0)
                .build();
        pvOptionEnd.setPicker(optionsItemsEnd.getYearList(), optionsItemsEnd.getMonthList());


        // Tapping either label shows the picker built for this bind, with its default selection
        // fixed at bind time.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptionStart.show();
            }
        }, R.id.tv_work_time_start);


        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptionEnd.show();
            }
        }, R.id.tv_work_time_end);

        // The name watcher is attached only when the field gains focus. It replaces any earlier
        // watcher stored in the tag and stays attached after focus is lost, until the next focus
        // or rebind removes it.
        editWorkName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    removeNameWatcher(editWorkName);
                    TextWatcher watcher = new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }


                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }


                        @Override
                        public void afterTextChanged(Editable s) {
                            // Clearing the text blanks the position and the name but leaves
                            // m_isAdd as it is, so retyping does not fire editItem again.
                            if (s.length() > 0) {
                                item.setPosition(s.toString());
                                m_name[0] = s.toString();
                                if (!m_isAdd[0]
                                        && !TextUtils.isEmpty(m_name[0])
                                        && m_workTimeStart[0] != 0
                                        && m_workTimeEnd[0] != 0) {//只有时间全部填写完毕才添加
                                    if (callBack != null) {
                                        callBack.editItem(item);
                                        m_isAdd[0] = true;
                                    }
                                }

                            } else {
                                item.setPosition("");
                                m_name[0] = "";
                            }

                        }
                    };
                    editWorkName.addTextChangedListener(watcher);
                    // The watcher is stored in the tag under the field's own id, so
                    // removeNameWatcher can find and detach it later.
                    editWorkName.setTag(R.id.edit_work_name, watcher);


                }


            }
        });


    }

    /**
     * Detaches the watcher stored in the tag, if there is one, then clears the tag. Calling it
     * twice is harmless.
     */
    private void removeNameWatcher(EditText editText) {
        Object oldWatcher = editText.getTag(R.id.edit_work_name);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setTag(R.id.edit_work_name, null);
    }

    /**
     * The position is used as the item id, so an id follows the slot and changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取选择的月份下标，找不到时返回 1
     *
     * @param startIndex 存储的时间
     */
    private int getSelextMonth(SelectYearMonth dateYearMonth, long startIndex) {
        // Month indexes belong to a year, so the year index is resolved first. The month text of
        // the time is then searched in that year's list. For example, a time formatting to 03月 in
        // a year whose list starts 01月 gives index 2.
        int selectYear = getSelectYear(dateYearMonth, startIndex);
        // 获取时间
        String date = TimeManager.getInstance().formatTime(startIndex, "MM月");
        List<String> monthList = dateYearMonth.getMonthList().get(selectYear);
        int index = -1;
        for (int i = 0; i < monthList.size(); i++) {
            String mothData = monthList.get(i);
            if (date.equals(mothData)) {
                //当前下标和当前月份一致
                index = i;
                break;
            }
        }
        // Falls back to index 1 when that year has no matching month.
        return index != -1 ? index : 1;
    }


    /**
     * 返回选择的年份
     *
     * @param dateYearMonth
     * @param startIndex    存储的时间
     */
    private int getSelectYear(SelectYearMonth dateYearMonth, long startIndex) {

        // The stored millis are formatted to the same year-suffix text the year list holds, so the
        // two can be compared as strings.
        String formatYear = TimeManager.getInstance().formatTime(startIndex, "YYYY年");

        //判断 如果存储的 年 相同
        int index = -1;
        for (int i = 0; i < dateYearMonth.getYearList().size(); i++) {
            if (formatYear.equals(dateYearMonth.getYearList().get(i))) {
                //当前数据和 规定的年份一致
                index = i;
                break;
            }
        }
        if (index != -1) {
            return index;
        }

        // The open-ended sentinel's year is not in the list, so it maps to the last year entry.
        if ("2999年".equals(formatYear)) {
            // 至今 对应最后一个年份
            return dateYearMonth.getYearList().size() - 1;
        }
        // Any other year outside the list falls back to index 1.
        return 1;
    }


    /**
     * 初始化 年份
     *
     * @param dateYearMonth
     * @param type          1：在年份列表中查找当前年份的下标  其他：直接返回当前年份
     * @param currentYear   当前年份
     */
    private int getIndex(SelectYearMonth dateYearMonth, int type, int currentYear) {
        // A type other than 1 returns the year value itself, not an index. The shown code only
        // calls this with type 1.
        int index = currentYear;
        switch (type) {
            case 1:
                index = 1;
                for (int i = 0; i < dateYearMonth.getYearList().size(); i++) {
                    if ((currentYear + "年").equals(dateYearMonth.getYearList().get(i))) {
                        //当前数据和 规定的年份一致
                        index = i;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return index;
    }

}
