/*
 * First step of a complaint. It lists reason entries stored in preferences and lets the user
 * toggle several of them by id. On commit it forwards the target's id, type, name and avatar,
 * along with the chosen ids, to the second step. A RESULT_OK under request 78 closes this screen
 * with RESULT_OK, so a caller that used startActivityForResult (also 78) can close in turn.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.yh.app_core.utils.ClickHelper;
import com.pelnono.hugou.R;
import com.pelnono.user.model.entity.DictionarieInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.ComplaintAdapter;
import com.pelnono.hugou.presenter.other.adapter.ComplaintOneAdapter;
import com.pelnono.hugou.presenter.other.delegate.ComplaintStep1ActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉
 * 投诉选择项界面
 */
public class ComplaintStep1Activity extends BaseActivity<ComplaintStep1ActDelegate>  {

    /**
     * Private extra keys for the target's name and avatar; only this class writes and reads them.
     */
    private static final String MODILE_NAME = "ModuleName";
    private static final String MODILE_AVATAR = "ModuleAvatar";

    public static final String MODULEID = "ModuleId";//这个id应该是被投诉的那个人或者群的id
    public static final String MODULETYPE = "ModuleType";

    public static void startActivity(Context context, long moduleId, int moduleType,String moduleName,String moduleAvatar) {
        Intent starter = new Intent(context, ComplaintStep1Activity.class);
        starter.putExtra(MODULEID, moduleId);
        starter.putExtra(MODULETYPE, moduleType);
        starter.putExtra(MODILE_NAME, moduleName);
        starter.putExtra(MODILE_AVATAR, moduleAvatar);
        context.startActivity(starter);
    }

    /**
     * Uses request code 78, which both ChooseFriendsActivity and this class's onActivityResult
     * check for.
     */
    public static void startActivityForResult(Activity activity, long moduleId, int moduleType,String moduleName,String moduleAvatar) {
        Intent starter = new Intent(activity, ComplaintStep1Activity.class);
        starter.putExtra(MODULEID, moduleId);
        starter.putExtra(MODULETYPE, moduleType);
        starter.putExtra(MODILE_NAME, moduleName);
        starter.putExtra(MODILE_AVATAR, moduleAvatar);
        activity.startActivityForResult(starter, 78);
    }

    @Override
    protected Class<ComplaintStep1ActDelegate> getDelegateClass() {
        return ComplaintStep1ActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.complaint);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,R.id.btn_commit);
    }

    private ArrayList<DictionarieInfo> complaintList=new ArrayList<>();

    /**
     * Selected reason ids in click order; an id is added only when it is absent, so there are no
     * duplicates.
     */
    private List<Integer>  integerArrayList=new ArrayList<>();

    @Override
    protected void initValue() {
        super.initValue();
        // Reasons come from preferences under "app_data_dictionary"/"complaint"; the value may be
        // null and is replaced further down.
        complaintList=PreferenceUtils.getObject("app_data_dictionary", "complaint", ArrayList.class);
        ComplaintOneAdapter adapter = new ComplaintOneAdapter(this, R.layout.item_complaint);
        adapter.setOnItemClickListener(new ComplaintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes complaintList, the same list handed to the adapter below,
                // so rows and entries line up.
                DictionarieInfo dictionarieInfo = complaintList.get(position);
                CheckBox checkBox = view.findViewById(R.id.cb_check);
                LinearLayout ll_complaint_item = view.findViewById(R.id.ll_complaint_item);
                // tag is whether the id is already selected; the box and background are toggled by
                // hand.
                boolean tag = integerArrayList.contains(dictionarieInfo.getId());
                checkBox.setChecked(!tag);
                ll_complaint_item.setBackgroundResource(!tag ? R.color.primary : R.color.bg_card);
                // Example: the first tap on id 3 checks the row and gives [3]; a second tap finds
                // index 0 and removes it, giving [].
                if (!tag){
                    integerArrayList.add(dictionarieInfo.getId());
                }else {
                    int index=integerArrayList.indexOf(dictionarieInfo.getId());
                    if (index!=-1){
                        integerArrayList.remove(index);
                        if (integerArrayList.isEmpty()){
                        }
                    }
                }
            }
        });
        // The listener reads the field when a row is clicked, so it sees this replacement list.
        if (complaintList==null) complaintList=new ArrayList<>();
        adapter.setDatas(complaintList);
        viewDelegate.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickHelper.isFastClick(v)) return;
        int id = v.getId();
        switch (id) {
            case R.id.btn_commit:
                selectFn();
                break;
            default:
                break;
        }
    }

    private void selectFn() {
        // With no reason selected, commit does nothing.
        if (integerArrayList.isEmpty())return;
        Intent i=getIntent();
        // Missing extras fall back to id -1 and type 0.
        long moduleId=i.getLongExtra(MODULEID,-1);
        int moduleType=i.getIntExtra(MODULETYPE,0);
        String moduleName=i.getStringExtra(MODILE_NAME);
        String moduleAvatar=i.getStringExtra(MODILE_AVATAR);

        ComplaintStep2Activity.startActivity(this,moduleId,moduleType,integerArrayList,moduleName,moduleAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 78 is acted on; it sends RESULT_OK with an empty intent and
        // finishes.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case  78:
                        setResult(RESULT_OK,new Intent());
                        finish();
                        break;
                }
                break;
        }
    }
}
