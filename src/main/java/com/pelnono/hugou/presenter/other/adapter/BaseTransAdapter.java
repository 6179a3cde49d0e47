/*
 * Abstract multi-type adapter for an expandable personal-info list, where level-0 rows are group
 * headers and level-1 rows are fields. Tapping a header posts an UpdateOpenMenus event with the
 * group type and the opposite of its expanded state, and the event's subscriber does the
 * expanding. Tapping a field routes by subType and subId to an editor activity or a sex picker. A
 * sex change either stays in the in-memory userInfo (edit mode) or goes through UserUpdateManager
 * and preferences, and both paths end by posting UpdateUser.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.callback.SexSelectCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.entity.Level0Item;
import com.pelnono.imbase.model.entity.Level1Item;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.activity.PersonalBirthDayActivity;
import com.pelnono.hugou.presenter.activity.PersonalBusinessActivity;
import com.pelnono.hugou.presenter.activity.PersonalCountryActivity;
import com.pelnono.hugou.presenter.activity.PersonalEmailActivity;
import com.pelnono.hugou.presenter.activity.PersonalHgIdActivity;
import com.pelnono.hugou.presenter.activity.PersonalNormalAddressActivity;
import com.pelnono.hugou.presenter.activity.PersonalPhonesActivity;
import com.pelnono.hugou.presenter.activity.PersonalSchoolActivity;
import com.pelnono.hugou.presenter.activity.PersonalVirtualInfoActivity;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.widget.RequiredTextView;
import com.pelnono.hugou.widget.dialog.SexPickerDialog;
import com.pelnono.thirdlib.kaluadapter.BaseMultiAdapter;
import com.pelnono.thirdlib.kaluadapter.holder.SectionViewHolder;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;

import org.greenrobot.eventbus.EventBus;

public    abstract class BaseTransAdapter  extends BaseMultiAdapter<MultModel> {
    /**
     * View types registered with their layouts in onMult and matched against
     * holder.getItemViewType in onNext.
     */
    public static final int TYPE_LEVEL_0=0;
    public static final int TYPE_LEVEL_1=1;

    /**
     * 男性
     */
 public   static final int MALE=1;
    /**
     * 女性
     */
  public  static final int FEMALE=0;
    /**
     * 未设置
     */
   public static final int UNKNOW_SEX=-1;
    /**
     * Replaced by setIsEdit and setUserInfo. Outside edit mode it is also reloaded from
     * preferences on every field click, so non-edit actions see the stored copy.
     */
    GetUserInfo userInfo;
    /**
     * 是否可编辑
     */
    private boolean isEdit;
    /**
     * Cast to Activity for the dialog anchor and the started screens, so callers must pass an
     * Activity.
     */
    Context context;
    public BaseTransAdapter(Context context, GetUserInfo userInfo){
        this.userInfo = userInfo;
        this.context=context;
    }
    @Override
    protected void onMult() {
        addMult(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addMult(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected int onView() {
        return 0;
    }

    @Override
    protected void onNext(SectionViewHolder holder, MultModel object, int position) {
           switch (holder.getItemViewType()){
                            /*一级*/
                case TYPE_LEVEL_0:
                          // Models reported as TYPE_LEVEL_0 must be Level0Item, or this cast
                          // throws ClassCastException.
                          final  Level0Item lv0 =  ((Level0Item) object);
                    // The arrow shows the current expanded state; it flips only after the event's
                    // handler changes the model and the list is rebound.
                    holder.setText(R.id.title, lv0.getTitle())
                                .setTextRes(R.id.iv, (lv0.isExpanded() ?
                                        R.string.iconfont_up : R.string.iconfont_down));

                               holder.setImageResource(R.id.iv_type_cion,getTypeIcon(lv0));
                     holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                               // The event carries the group type and the requested
                                               // state, and this adapter changes no expansion
                                               // itself.
                                               EventBusManager.UpdateOpenMenus updateOpenMenus=new EventBusManager.UpdateOpenMenus();
                                               updateOpenMenus.setIndex(lv0.getType());
                                               updateOpenMenus.setValue(!lv0.isExpanded());
                                               EventBus.getDefault().post(updateOpenMenus);
                                    }
                                });

                            break;
                                 /*二级*/
                        case TYPE_LEVEL_1:
                                // Models reported as TYPE_LEVEL_1 must be Level1Item.
                                final    Level1Item item= (Level1Item) object;

                                 holder.setText(R.id.sub_value,item.getSubValue());//控件内容
                              RequiredTextView requiredTextView = (RequiredTextView) holder.getView(R.id.sub_title);
                     // A tip shows a "∙" prefix; otherwise a single space keeps the titles
                     // aligned.
                     if(item.isShowTip()){
                         requiredTextView.setPrefixText("∙");
                     }else {
                         requiredTextView.setPrefixText(" ");
                     }
                     requiredTextView.setText(item.getSubTitle());//子类标题
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Clicks that ClickUtils rejects return before any routing.
                           if(!ClickUtils.isValidClick(v)){
                               return;
                           }
                           int subType=  item.getSubType();
                           int subId= item.getSubId();
                           // Reading the stored "user_data"/"userInfo" object gives the dialog and
                           // birthday screen the last saved values. It can be null when nothing is
                           // stored, hence the null checks below.
                           if(!isEdit){
                               userInfo = (PreferenceUtils.getObject("user_data",
                                       "userInfo", GetUserInfo.class));
                           }
                           // subType 0 is basic info: subId 0 opens virtual info with the edit
                           // flag, 1 the sex picker, 2 birthday for a result, and 3 country. Other
                           // subIds do nothing.
                           if(subType==0){
                               switch (subId){
                                   case 0:
                                   PersonalVirtualInfoActivity.startActivity(context,isEdit);
                                       break;
                                   case 1://性别
                                       if(userInfo==null){
                                           return;
                                       }
                                       new SexPickerDialog(context,userInfo.getSex(), new SexSelectCallback() {
                                           @Override
                                           public void callBack(int sex) {
                                               // Maps the picker's choice to the stored code: 0 →
                                               // FEMALE (0), 1 → MALE (1), 2 → UNKNOW_SEX (-1).
                                               // Other values change nothing.
                                               switch (sex){

                                                   case 0://女
                                                       modifyUser(FEMALE);
                                                       break;
                                                   case 1://男

                                                       modifyUser(MALE);
                                                       break;
                                                   case 2://保密

                                                       modifyUser(UNKNOW_SEX);
                                                       break;

                                               }
                                           }
                                       }).show(((Activity)context).getWindow().getDecorView());
                                       break;
                                   case 2:

                                       if(userInfo==null){
                                           return;
                                       }

                                       // Started for a result, so the chosen birthday is returned
                                       // to the hosting Activity, not to this adapter.
                                       PersonalBirthDayActivity.startActivityForResult((Activity) context,userInfo.getBirthday());
                                       break;
                                   case 3:
                                       PersonalCountryActivity.startActivity((Activity)context);
                                       break;
                               }

                           }else if(subType==typeOne&&!isEdit){
                               // Reached only when not editing. With isEdit true, a subType of 1
                               // matches none of the branches below, so the click does nothing.
                               switch (subId){
                                   case 0:
                                       PersonalHgIdActivity.startActivity(context);
                                       break;
                                   case 1:
                                       PersonalEmailActivity.startActivity(context);
                                       break;
                                   case 2:

                                       PersonalNormalAddressActivity.startActivity(context,32);
                                       break;
                                   case 3:
                                       PersonalPhonesActivity.startActivity(context);
                                       break;

                               }

                           }else if(subType==typeTwo){
                               // Any subId other than 1–3, including 0, opens the school screen
                               // with kind 0; for example, subId 5 gives 0.
                               int schoolKind=0;
                               switch (subId){

                                   case 1:
                                       schoolKind=1;
                                       break;
                                   case 2:
                                       schoolKind=2;
                                       break;
                                   case 3:
                                       schoolKind=3;
                                       break;
                               }
                               PersonalSchoolActivity.startActivity(context,schoolKind);
                           }else if(subType==typeThree){
                               // Only subId 1 gives kind 1; every other subId opens the business
                               // screen with kind 0.
                               int businessKind=0;
                               switch (subId){
                                   case 0:
                                       break;
                                   case 1:
                                       businessKind=1;
                                       break;
                               }

                               PersonalBusinessActivity.startActivity(context,businessKind);
                           }


                       }
                   });
                              break;
                        }

    }
    /**
     * In edit mode only the in-memory object changes before subscribers are notified. Otherwise
     * the request copies signature, birthday, nation, city and province from the current userInfo,
     * so those fields are sent unchanged alongside the new sex.
     */
    private void modifyUser(int sex){
        if(isEdit){
            userInfo.setSex(sex);
            upView();
        }else {
            UpdateUserParam updateUserParam=new UpdateUserParam();
            updateUserParam.setSignature(userInfo.getSignature());
            updateUserParam.setBirthday(userInfo.getBirthday());
            updateUserParam.setNation(userInfo.getNation());
            updateUserParam.setCity(userInfo.getCity());
            updateUserParam.setProvince(userInfo.getProvince());
            updateUserParam.setSex(sex);
            // Local state, saved preferences and the UpdateUser event change only inside this
            // callback, so they follow UserUpdateManager's answer, not the tap.
            UserUpdateManager.getInstance().updateUser(updateUserParam, new ResultCallback() {
                @Override
                public void callBack(Object o) {
                    userInfo.setSex(sex);
                    PreferenceUtils.saveUserInfo(userInfo);
                    upView();

                }
            });
        }
    }

      /**
       * Type 0 and any unlisted type fall back to the base-info icon; for example, type 3 gives
       * the company icon and type 7 the base one.
       */
      private  int  getTypeIcon(Level0Item lv0){
         int res= R.drawable.icon_personal_base;//基本信息
          switch (lv0.getType()){
              case 1:
                  res= R.drawable.icon_personal_contact;//联系方式
                  break;
              case 2:
                  res= R.drawable.icon_personal_school;

                  break;
              case 3:
                  res= R.drawable.icon_personal_company;

                  break;
              case 4:
                  res= R.drawable.icon_user_card_workplace;

                  break;
          }
          return res;

      }
      /**
       * Sets both values together so edit-mode changes are applied to the object the caller
       * supplied.
       */
      public void setIsEdit(GetUserInfo userInfo,boolean isEdit){
        this.userInfo=userInfo;
        this.isEdit=isEdit;
      }

    public void setUserInfo(GetUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
               * 更新个人信息
               * */
     private void  upView(){
         // Subscribers receive the same userInfo instance this adapter mutates, not a copy.
         EventBusManager.UpdateUser updateUser=new EventBusManager.UpdateUser();
         updateUser.setUserInfo(userInfo);
         EventBus.getDefault().post(updateUser);
     }



    //联系方式
    private int typeOne=1;

    //教育信息
    private int typeTwo=2;
    //公司信息
    private int typeThree=3;




}
