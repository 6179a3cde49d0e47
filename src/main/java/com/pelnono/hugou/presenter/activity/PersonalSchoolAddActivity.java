/*
 * Lets the user add a new education record or edit an existing one, checking the form held by the
 * view delegate before saving. The school is picked on the search screen. Its result comes back in
 * onActivityResult with request code 30 and sets schoolInfo, which both the education-type picker
 * and every save path need. On save, addUserEducation builds an AddUserEducation parameter from
 * the delegate's fields. It then either writes the record straight into syncUserInfo's education
 * list when that object is in sync state, or sends it to the server and copies the accepted change
 * into getUserInfo, which is persisted through PreferenceUtils. Edit mode is entered only through
 * the three-argument startActivity, which passes the existing record and the isEdit flag.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.entity.SchoolEntity;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.model.param.AddUserEducation;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalSchoolAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalSchoolAddActDelegate;
import com.pelnono.hugou.utils.IdGenerator;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonalSchoolAddActivity
   extends BaseActivity<PersonalSchoolAddActDelegate>
{
   private PersonalSchoolAdapter adapter;
   /**
    * Schools returned by the search screen; replaced as a whole on each result and handed to the
    * delegate's type view.
    */
   private ArrayList<SchoolEntity> getSchoolList = new ArrayList<>();
   private boolean isUpdate = false;
   private int upIndex = 0;
   /**
    * Category passed in by the caller. A value of 3 switches addUserEducation to the
    * education-type and speciality rules; any other value requires a class and is stored as the
    * education type itself.
    */
   private int schoolType = 0;
   public static final String SCHOOL_TYPE = "school_type";
   @Inject
   GetUserInfo getUserInfo;
   @Inject
   GetUserInfo syncUserInfo;

   /**
    * Record being edited; read only when isEdit is true, to prefill the form and to match the
    * cached entry by id on save.
    */
   private UserEducationsEntity educationsEntity;

   private boolean isEdit = false;

   @Override
   protected void setupComponent()
   {
      super.setupComponent();
      getChildViewComponent().inject(this);
   }
   @Override
   protected Class<PersonalSchoolAddActDelegate> getDelegateClass()
   {
      return PersonalSchoolAddActDelegate.class;
   }

   public static void startActivity(Activity activity, int schoolType)
   {
      Intent i = new Intent(activity,PersonalSchoolAddActivity.class);
      i.putExtra(SCHOOL_TYPE, schoolType);
      activity.startActivity(i);
   }

   /**
    * Edit entry point: besides the type it puts the record under the "entity" extra and sets
    * "isEdit". getIntentData reads the record back with getSerializableExtra.
    */
   public static void startActivity(Activity activity, int schoolType,UserEducationsEntity educationsEntity)
   {
      Intent i = new Intent(activity,PersonalSchoolAddActivity.class);
      i.putExtra(SCHOOL_TYPE, schoolType);
      i.putExtra("entity",educationsEntity);
      i.putExtra("isEdit",true);
      activity.startActivity(i);
   }

   @Override
   protected void getIntentData() {
      super.getIntentData();
      // Missing extras fall back to type 0, a null record and add mode.
      schoolType = getIntent().getIntExtra(SCHOOL_TYPE,0);
      educationsEntity = (UserEducationsEntity)getIntent().getSerializableExtra("entity");
      isEdit = getIntent().getBooleanExtra("isEdit",false);
   }

   @Override
   protected void initValue() {
      super.initValue();
      getSchoolList = new ArrayList<>();
   }

   @Override
   protected void initView() {
      super.initView();
      viewDelegate.setBackText(preTitle);
      viewDelegate.showLeftAndTitle(R.string.school_info);
      viewDelegate.setShowTypeItem(schoolType);
      //初始化值
      if (isEdit && educationsEntity != null){
         // Rebuilds the selected school from the record, so the type picker and the save path,
         // which both require schoolInfo, work without a new search.
         schoolInfo = new SchoolEntity();
         schoolInfo.setId(educationsEntity.getSchoolId());
         schoolInfo.setSchoolType(schoolType);
         schoolInfo.setName(educationsEntity.getSchoolName());
         schoolInfo.setEducationType(educationsEntity.getEducationType());

         viewDelegate.setType(educationsEntity.getEducationType());
         viewDelegate.setSchoolInfo(schoolInfo);
         viewDelegate.setSpecialities(educationsEntity.getSpecialty());
         viewDelegate.setDepartments(educationsEntity.getFaculty());
         viewDelegate.setMyClass(educationsEntity.getAttendClass());
         viewDelegate.setStartTime(educationsEntity.getEnrollmentTime());
         viewDelegate.setEndTime(educationsEntity.getGraduateTime());


         final ArrayList<SchoolEntity> schoolEntities = new ArrayList<>();
         schoolEntities.add(schoolInfo);
         // Posted with a 50 ms delay, so this runs after the current main-thread work and is not
         // replaced by showTypeView calls made synchronously during the rest of setup.
         new Handler().postDelayed(new Runnable() {
            public void run() {
               viewDelegate.showTypeView(schoolEntities);
            }
         }, 50);

      }



   }

   @Override
   protected void getData() {
      super.getData();
      // Starts with an empty list; the type view is filled later by a search result, or in edit
      // mode by the delayed post from initView.
      viewDelegate.showTypeView(getSchoolList);
   }

   @Override
   protected void bindEvenListener() {
      super.bindEvenListener();
      viewDelegate.setOnClickListener(
         this,
         R.id.ll_school,
         R.id.ll_type,
         R.id.ll_start_time,
         R.id.ll_end_time,
         R.id.ll_btn_save);
   }

   @Override
   public void onClick( View v) {
      super.onClick(v);
      switch (v.getId()) {
         case R.id.ll_school:
            // This helper uses request code 30, which is the code onActivityResult checks for.
            PersonalSchoolSearchActivity.
               startActivityForResult(this,schoolType);
            break;
         case R.id.ll_type://学历
            // The education type can only be chosen once a school has been picked or prefilled.
            if (schoolInfo != null){
               viewDelegate.setTypeShow();
            }else {
               ToastUtils.showError(R.string.error_school_type);
            }

            break;
         case R.id.ll_start_time://入学时间
            viewDelegate.showPickMonthView(1);
            break;
         case R.id.ll_end_time://毕业时间
            viewDelegate.showPickMonthView(2);
            break;
         case R.id.ll_btn_save://提交
            addUserEducation();
            break;
      }
   }

   /**
    * 提交服务器
    */
   private void addUserEducation() {
      // Validation stops at the first failing field with its own error toast, and nothing is
      // saved. The order is school, then the type-specific fields, then start and end time.
      AddUserEducation addUserEducation = new AddUserEducation();

      if (schoolInfo == null){
         ToastUtils.showError(R.string.error_school_name);
         return;
      }


      // For schoolType 3 the education type comes from the picker and must be at least 3: a picked
      // 2 is rejected, while 4 is sent as 4. Speciality is required; faculty is not.
      if (schoolType == 3){

         if ( viewDelegate.getEducationalType() < 3){
            ToastUtils.showError(R.string.error_school_education);
            return;
         }else  {
            addUserEducation.setEducationType(viewDelegate.getEducationalType());
         }

         if (TextUtils.isEmpty(viewDelegate.getSpecialities())){
            ToastUtils.showError(R.string.error_school_specialities);
            return;
         }
         //学院 院系 可以为空

      }else {
         // Other types require a class and reuse schoolType as the education type, so type 1 is
         // saved with education type 1.
         if (TextUtils.isEmpty(viewDelegate.getMyClass())){
            ToastUtils.showError(R.string.error_school_class);
            return;
         }
         addUserEducation.setEducationType(schoolType);
      }
      if (TextUtils.isEmpty(viewDelegate.getStartTime())){
         ToastUtils.showError(R.string.error_school_start_time);
         return;
      }

      if (TextUtils.isEmpty(viewDelegate.getEndTime())){
         ToastUtils.showError(R.string.error_school_end_time);
         return;
      }

      // School type is taken from the selected school, not from the schoolType extra.
      addUserEducation.setSchoolType(schoolInfo.getSchoolType());
      // The delegate holds both times as text; TimeManager.parseTime converts each one before it
      // goes into the parameter.
      addUserEducation.setEnrollmentTime(TimeManager.getInstance().parseTime(viewDelegate.getStartTime()));
      addUserEducation.setGraduateTime(TimeManager.getInstance().parseTime(viewDelegate.getEndTime()));
      addUserEducation.setAttendClass(viewDelegate.getMyClass());
      addUserEducation.setFaculty(viewDelegate.getDepartments());
      addUserEducation.setSpecialty(viewDelegate.getSpecialities());
      addUserEducation.setSchoolId(schoolInfo.getId());

      // Sync-state path: the record is changed only in syncUserInfo's list, and the screen closes
      // without a server call or a write to preferences.
      if (syncUserInfo.isSyncState()){//数据临时保存
         List<UserEducationsEntity> userEducations = syncUserInfo.getUserEducations();
         if (userEducations == null){
            userEducations = new ArrayList<UserEducationsEntity>();
         }
         UserEducationsEntity userEducationsEntity = new UserEducationsEntity();

         if (isEdit){
            for (UserEducationsEntity edus:userEducations){
               // The edited record is found by the id it was opened with and updated in place;
               // setEntityFn leaves that id unchanged.
               if (edus.getId() == educationsEntity.getId()){
                  setEntityFn(addUserEducation, edus);
                  break;
               }
            }
         }else {
            // A new local record gets its id from IdGenerator before it is appended and the list
            // is set back on syncUserInfo.
            userEducationsEntity.setId(IdGenerator.getInstance().nextId());
            setEntityFn(addUserEducation, userEducationsEntity);
            userEducations.add(userEducationsEntity);
            syncUserInfo.setUserEducations(userEducations);
         }
         finish();
         return;
      }


       // Network edit: the request carries the original record's id, which selects
       // modifyUserEducation instead of addUserEducation.
       if (isEdit){
          addUserEducation.setSchoolId(schoolInfo.getId());
          addUserEducation.setId(educationsEntity.getId());
          UserApi.getInstance().modifyUserEducation(
             addUserEducation,
             new CommonCallback<CommonEntity<UserEducationsEntity>>() {
                @Override
                public void onSuccess(final CommonEntity<UserEducationsEntity> result, String message) {
                   // Only a successful response changes local data; otherwise the server message
                   // goes through onError and is shown as a toast.
                   if (result.isSuccess()) {
                      ToastUtils.show(R.string.success_edit);
                      if (getUserInfo != null){
                         List<UserEducationsEntity> userEducations = getUserInfo.getUserEducations();
                         if (userEducations == null){

                         }else {
                            // Each cached entry with the matching id is overwritten from the sent
                            // parameter, with the school name taken from schoolInfo.
                            for (UserEducationsEntity edus:userEducations){
                               if (edus.getId() == educationsEntity.getId()){
                                  edus.setSchoolId(addUserEducation.getSchoolId());
                                  edus.setSchoolName(schoolInfo.getName());
                                  edus.setSchoolType(addUserEducation.getSchoolType());
                                  edus.setEducationType(addUserEducation.getEducationType());
                                  edus.setEnrollmentTime(addUserEducation.getEnrollmentTime());
                                  edus.setGraduateTime(addUserEducation.getGraduateTime());
                                  edus.setAttendClass(addUserEducation.getAttendClass());
                                  edus.setFaculty(addUserEducation.getFaculty());
                                  edus.setSpecialty(addUserEducation.getSpecialty());
                               }
                            }

                            getUserInfo.setUserEducations(userEducations);
                            // Saving the changed user info keeps the edit after the screen closes.
                            PreferenceUtils.saveUserInfo(getUserInfo);
                            finish();
                         }

                      }
                   } else {
                      onError(result.getMessage());
                   }
                }

                @Override
                public void onError(String error) {
                   ToastUtils.showError(error);
                }
             });


       }else {
          addUserEducation.setSchoolId(schoolInfo.getId());
          UserApi.getInstance().addUserEducation(
                addUserEducation,
                new CommonCallback<CommonEntity<UserEducationsEntity>>() {
                   @Override
                   public void onSuccess(final CommonEntity<UserEducationsEntity> result, String message) {
                      if (result.isSuccess()) {
                         ToastUtils.show(R.string.success_add);
                         // The record returned by the server, not the local parameter, is what
                         // gets appended to the cached list and persisted.
                         UserEducationsEntity data = result.getData();
                         if (getUserInfo != null){
                            List<UserEducationsEntity> userEducations = getUserInfo.getUserEducations();
                            if (userEducations == null){
                               // A null cached list is replaced by a new one attached to the user
                               // info before appending.
                               userEducations = new ArrayList<UserEducationsEntity>();
                               getUserInfo.setUserEducations(userEducations);
                            }
                            userEducations.add(data);
                            PreferenceUtils.saveUserInfo(getUserInfo);
                         }
                         finish();
                      } else {
                         onError(result.getMessage());
                      }
                   }

                   @Override
                   public void onError(String error) {
                      ToastUtils.showError(error);
                   }
                });
       }



   }

   /**
    * Copies the checked form values from the parameter into a record and leaves its id untouched;
    * the school name comes from schoolInfo.
    */
   private void setEntityFn(AddUserEducation addUserEducation, UserEducationsEntity userEducationsEntity) {
      userEducationsEntity.setSchoolId(addUserEducation.getSchoolId());
      userEducationsEntity.setSchoolType(addUserEducation.getSchoolType());
      userEducationsEntity.setEducationType(addUserEducation.getEducationType());
      userEducationsEntity.setEnrollmentTime(addUserEducation.getEnrollmentTime());
      userEducationsEntity.setGraduateTime(addUserEducation.getGraduateTime());
      userEducationsEntity.setAttendClass(addUserEducation.getAttendClass());
      userEducationsEntity.setFaculty(addUserEducation.getFaculty());
      userEducationsEntity.setSpecialty(addUserEducation.getSpecialty());
      userEducationsEntity.setSchoolName(schoolInfo.getName());
   }

   /**
    * Selected school; set by a search result or an edit prefill. Until then it is null, which
    * blocks both the type picker and saving.
    */
   private SchoolEntity schoolInfo;

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (RESULT_OK == resultCode ) {
         // 30 is the request code used by PersonalSchoolSearchActivity.startActivityForResult.
         if (requestCode == 30) {
            getSchoolList = new ArrayList<>();
            // The search screen returns, under "data", every school that shares the clicked
            // entry's code.
            getSchoolList = (ArrayList<SchoolEntity>)data.getSerializableExtra("data");
            // The first returned school becomes the selection. An empty list keeps the previous
            // selection but still refreshes the type view.
            if (getSchoolList.size() > 0){
               schoolInfo = getSchoolList.get(0);
               viewDelegate.setSchoolInfo(schoolInfo);
            }
            viewDelegate.showTypeView(getSchoolList);
         }
      }
   }


}
