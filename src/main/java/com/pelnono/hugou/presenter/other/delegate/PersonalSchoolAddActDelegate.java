/*
 * Drives the form for one school entry. Month pickers and setters write the start month, end month
 * and education code into fields, and the getters return them to the caller. The month pickers
 * keep the start no later than the end by refusing a conflicting pick with a toast. showTypeView
 * builds the options picker from the given schools and setTypeShow opens it. initWidget must run
 * before the setters because it binds the views they write to.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.SchoolEducationsTypeEntity;
import com.pelnono.imbase.model.entity.SchoolEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder;
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder;
import com.pelnono.thirdlib.pickerview.listener.OnOptionsSelectListener;
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener;
import com.pelnono.thirdlib.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form for one school entry. Start and end months are kept as "yyyy年MM月" strings, and
 * educationalType holds the numeric type code.
 */
public class PersonalSchoolAddActDelegate extends BaseHeaderListDelegate {

    TextView tvStartTime, tvEndTime, tvType, tvSchool;
    LinearLayout llType, llOther, llUniveisity;
    EditText editDepartments, editSpecialities, editClass;
    private OptionsPickerView optionsPickerView;
    /**
     * Picker labels, kept index-aligned with schoolTypeList so a picked position maps to its code.
     */
    private List<String> typeList = new ArrayList<>();
    private List<SchoolEducationsTypeEntity> schoolTypeList = new ArrayList<>();
    String startTime = "";
    String endTime = "";
    /**
     * Stays 0 until a type is picked or setType is called; 0 has no label in getEducationTypeText.
     */
    int educationalType = 0;
    String schoolName = "";

    @Override
    public void initWidget() {
        super.initWidget();
        tvStartTime = get(R.id.tv_start_time);
        tvEndTime = get(R.id.tv_end_time);
        tvType = get(R.id.tv_type);
        llType = get(R.id.ll_type);
        llOther = get(R.id.ll_other);
        llUniveisity = get(R.id.ll_univeisity);
        tvSchool = get(R.id.tv_school);
        editDepartments = get(R.id.edit_departments);
        editSpecialities = get(R.id.edit_specialities);
        editClass = get(R.id.edit_class);


    }


    /**
     * type 2 edits the end month and any other value edits the start month. The picker opens on
     * the already chosen month, or on the current date when none is set.
     */
    public void showPickMonthView(final int type) {
        Calendar calendar = Calendar.getInstance();
        //当前开始月份存在，选择器默认显示当前开始月份

        if (type == 1 && !TextUtils.isEmpty(startTime)) {
            long time = TimeManager.getInstance().parseTime(startTime);
            // The stored text is parsed, then its year and month are read back; the month is
            // lowered by one because Calendar months count from zero. "2015年09月" gives year 2015,
            // month index 8, day 1.
            calendar.set(Integer.parseInt(TimeManager.getInstance().formatTime(time, "yyyy")),
                    Integer.parseInt(TimeManager.getInstance().formatTime(time, "MM")) - 1, 1);
        }
        //当前结束月份存在，选择器默认显示当前结束月份
        if (type == 2 && !TextUtils.isEmpty(endTime)) {
            long time = TimeManager.getInstance().parseTime(endTime);
            calendar.set(Integer.parseInt(TimeManager.getInstance().formatTime(time, "yyyy")),
                    Integer.parseInt(TimeManager.getInstance().formatTime(time, "MM")) - 1, 1);
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The picked date is cut down to the same year-month pattern, so it compares with
                // the stored months at month precision.
                String dateTime = TimeManager.getInstance().formatTime(date.getTime(), "yyyy年MM月");
                //结束日期小于开始日期时，不允许更改结束日期，toast提示
                if (type == 2) {
                    // An end month earlier than the start is refused: the toast shows and both the
                    // field and the label stay as they were. An equal month is accepted.
                    if (!TextUtils.isEmpty(startTime) && TimeManager.getInstance().parseTime(dateTime) < TimeManager.getInstance().parseTime(startTime)) {
                        ToastUtils.showToast("毕业时间小于入学时间");
                        return;
                    }
                    endTime = dateTime;
                    tvEndTime.setText(dateTime);
                    tvEndTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                } else {
                    // A start month after the chosen end month is refused in the same way.
                    if (!TextUtils.isEmpty(endTime) && TimeManager.getInstance().parseTime(dateTime) > TimeManager.getInstance().parseTime(endTime)) {
                        ToastUtils.showToast("入学时间大于毕业时间");
                        return;
                    }

                    startTime = dateTime;
                    tvStartTime.setText(dateTime);
                    tvStartTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }

            }
        });

        timePickerBuilder.setTitleText(type == 2 ? "毕业时间" : "入学时间")
                .setContentTextSize(20)
                //按照已选月份或当前时间设置默认选中项
                .setDate(calendar)
                //年-月-日-时-分-秒，true表示显示，false表示隐藏
                .setType(new boolean[]{true, true, false, false, false, false})
                .build().show();
    }

    /**
     * Rebuilds both lists from scratch, one entry per school, in the same order. A code outside 3
     * to 6 gets an empty label. An empty list gives a picker with no options.
     */
    public void showTypeView(ArrayList<SchoolEntity> list) {
        typeList = new ArrayList<>();
        schoolTypeList = new ArrayList<>();
        if (list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).getEducationType();
                String text = getEducationTypeText(type);
                SchoolEducationsTypeEntity en = new SchoolEducationsTypeEntity(type, text);
                schoolTypeList.add(en);
                typeList.add(text);
            }

        }
        optionsPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvType.setText(getTypeText(options1));
                tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                educationalType = getType(options1);


            }
        })
                .setDecorView((RelativeLayout) get(R.id.activity_rootview)) // decorView视图根布局容器
                .setTitleText("学历类型")
                .setContentTextSize(20)
                .setCancelText(getActivity().getResources().getString(R.string.btn_cancel))
                .setSubmitText(getActivity().getString(R.string.sure))
                .setSelectOptions(getTypePosition(getEducationalType()))
                .build();
        optionsPickerView.setPicker(typeList);

    }

    public void setTypeShow() {
        // Works only after showTypeView has built the picker.
        optionsPickerView.show();
    }

    /**
     * Position in schoolTypeList of the given code, or 0 when it is not listed.
     */
    private int getTypePosition(int type) {
        // The first match wins when several schools share a code.
        for (int i = 0; i < schoolTypeList.size(); i++) {
            if (schoolTypeList.get(i).getEducationsOptions() == type) {
                return i;
            }
        }
        return 0;
    }

    private String getTypeText(int position) {

        try {
            // A position outside the list gives an empty label instead of an exception.
            return schoolTypeList.get(position).getEducationsName();
        } catch (Exception e) {
            return "";
        }
    }

    private int getType(int position) {

        try {
            // A position outside the list falls back to code 4, which getEducationTypeText labels
            // "本科".
            return schoolTypeList.get(position).getEducationsOptions();
        } catch (Exception e) {
            return 4;
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEducationalType() {
        return educationalType;
    }

    public void setShowTypeItem(int educationsOptions) {
        // Code 3 shows the university section; every other code, 0 included, shows the other
        // section.
        if (educationsOptions == 3) {
            llUniveisity.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.GONE);
        } else {
            llUniveisity.setVisibility(View.GONE);
            llOther.setVisibility(View.VISIBLE);
        }
    }

    public void setSchoolInfo(SchoolEntity en) {
        tvSchool.setText(en.getName());
        tvSchool.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    public String getSchoolName() {
        return "";
    }

    public String getSpecialities() {
        // Returns the text without trimming; an empty field gives "".
        return editSpecialities.getText().length() > 0 ? editSpecialities.getText().toString() : "";
    }

    public String getDepartments() {
        return editDepartments.getText().length() > 0 ? editDepartments.getText().toString() : "";
    }

    public void setDepartments(String departments) {
        editDepartments.setText(departments);
    }

    public String getMyClass() {
        return editClass.getText().length() > 0 ? editClass.getText().toString() : "";
    }

    public void setSpecialities(String specialities) {
        editSpecialities.setText(specialities);
    }

    public void setMyClass(String myClass) {
        editClass.setText(myClass);
    }

    /**
     * Takes a time value and stores it in the same "yyyy年MM月" form the picker writes, so later
     * range checks compare like with like.
     */
    public void setStartTime(long startTime) {
        this.startTime = TimeManager.getInstance().formatTime(startTime, "yyyy年MM月");
        tvStartTime.setText(this.startTime);
        tvStartTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    public void setEndTime(long endTime) {
        this.endTime = TimeManager.getInstance().formatTime(endTime, "yyyy年MM月");
        tvEndTime.setText(this.endTime);
        tvEndTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    public void setType(int educationalType) {
        this.educationalType = educationalType;
        // Codes outside 3 to 6 leave the label empty while the code itself is still stored.
        String text = getEducationTypeText(educationalType);
        tvType.setText(text);
        tvType.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

    }

    private String getEducationTypeText(int educationsOptional) {
        String educationsOptions = "";
        // Only 3, 4, 5 and 6 have labels; any other code falls through to the empty string.
        switch (educationsOptional) {
            case 3:
                educationsOptions = "专科";
                break;
            case 4:
                educationsOptions = "本科";
                break;
            case 5:
                educationsOptions = "硕士";
                break;
            case 6:
                educationsOptions = "博士";
                break;

        }
        return educationsOptions;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_school_add;
    }
}
