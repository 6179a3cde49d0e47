/*
 * Lets the user look up schools by name and hand the chosen one back to the add screen. Typing
 * drives updateSearchList, which clears the list for fewer than two characters and otherwise calls
 * searchData to fetch matches from the server. Each fetched list ends with a placeholder entry of
 * school type -1. A click on any real entry returns all entries that share its code as RESULT_OK
 * data under "data", while a click on the placeholder only shows a tip. A separate add button
 * sends an addSchoolTemp request and closes the screen on success.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetSchoolEntity;
import com.pelnono.imbase.model.entity.SchoolEntity;
import com.pelnono.hugou.model.param.AddSchoolParam;
import com.pelnono.hugou.model.param.GetSchoolParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalSchoolSearchAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalSchoolSearchActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalSchoolSearchActivity
   extends BaseActivity<PersonalSchoolSearchActDelegate>
   implements TextWatcher
{

   /**
    * Entries shown by the adapter; replaced by the server list on each successful search, with the
    * placeholder appended last.
    */
   private List<SchoolEntity> list = new ArrayList<>();
   private PersonalSchoolSearchAdapter adapter;
   private boolean isUpdate = false;
   private int upIndex = 0;
   private int schoolType = 0;
   public static final String SCHOOL_TYPE = "school_type";

   @Override
   protected Class<PersonalSchoolSearchActDelegate> getDelegateClass() {
      return PersonalSchoolSearchActDelegate.class;
   }


   public static void startActivity(Context activity, int schoolType)
   {
      Intent i = new Intent(activity,PersonalSchoolSearchActivity.class);
      i.putExtra(SCHOOL_TYPE, schoolType);
      activity.startActivity(i);
   }

   /**
    * Request code 30 must match the check in PersonalSchoolAddActivity.onActivityResult.
    */
   public static void startActivityForResult(Activity activity, int schoolType)
   {
      Intent i = new Intent(activity,PersonalSchoolSearchActivity.class);
      i.putExtra(SCHOOL_TYPE, schoolType);
      activity.startActivityForResult(i, 30);
   }



   @Override
   protected void getIntentData() {
      super.getIntentData();
      schoolType = getIntent().getIntExtra(SCHOOL_TYPE,0);
   }

   @Override
   protected void initValue() {
      super.initValue();
   }

   @Override
   protected void initView() {
      super.initView();
      viewDelegate.setBackText(preTitle);
      viewDelegate.showLeftAndTitle(R.string.select_add_school_title);

      adapter = new PersonalSchoolSearchAdapter(viewDelegate.getActivity(), list);
      adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
            Intent intent = new Intent();
            ArrayList<SchoolEntity> arrayList = new ArrayList<>();
            // The last position holds the placeholder, so only real entries produce a result.
            // Clicking the placeholder finishes without setResult, which leaves the caller's
            // default canceled result.
            if ( list.size() > 0 && position != list.size() - 1){
               for (SchoolEntity schoolEntity:list){
                  // Entries match by code, with an empty code counted as "0". Clicking an entry
                  // coded "A1" in a list coded "A1", "B2", "A1" returns both "A1" entries.
                  String code = TextUtils.isEmpty(schoolEntity.getCode()) ? "0" : schoolEntity.getCode();
                  if (code.equals(TextUtils.isEmpty(list.get(position).getCode()) ? "0" : list.get(position).getCode())){
                     arrayList.add(schoolEntity);
                  }
               }
               intent.putExtra("data", arrayList);
               setResult(RESULT_OK, intent);
            }
            if (list.get(position).getSchoolType() == -1){
               ToastUtils
                  .show(R.string.add_school_tip);
            }
            // The screen closes on every click, whether or not a result was set.
            finish();
         }

         @Override
         public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
            return false;
         }
      });
   }

   public void initData(){
   }

   @Override
   protected void getData() {
      super.getData();
      initData();
      viewDelegate.setAdapter(adapter);
      // Reruns the search for whatever text the adapter already holds, so the list matches that
      // text when the screen is shown.
      updateSearchList(adapter.getSearchContent());
   }

   public void searchData(String name){

      List<Integer> codes = new ArrayList<Integer>();

      // Type 3 searches education types 3 to 6, the same lower bound the add screen enforces;
      // other types search only their own code.
      if (schoolType == 3 ) {
         codes.add(3);
         codes.add(4);
         codes.add(5);
         codes.add(6);
      }else {
         codes.add(schoolType);
      }

      GetSchoolParam param = new GetSchoolParam();
      // A single page of size 10000000 asks for all matches in one response.
      param.setPageSize(10000000);
      param.setPageNum(1);
      param.setName(name);
      param.setEducationTypes(codes);

      UserApi.getInstance().getSchoolList(
         param,
          new CommonCallback<CommonEntity<GetSchoolEntity>>() {
             @Override
             public void onSuccess(final CommonEntity<GetSchoolEntity> result, String message) {
                if (result.isSuccess()) {
                   // Clearing first empties the list object the adapter currently holds, before it
                   // is swapped for the server's list.
                   list.clear();
                   list =  result.getData().getList();


                   // trailing placeholder entry for adding a school
                   SchoolEntity schoolEntity = new SchoolEntity();
                   // Added even when the server returns no matches, so a successful search always
                   // shows at least this entry.
                   schoolEntity.setSchoolType(-1);
                   list.add(schoolEntity);

                   adapter.setDatas(list);
                   adapter.notifyDataSetChanged();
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

   @Override
   protected void bindEvenListener() {
      super.bindEvenListener();
      viewDelegate.setOnClickListener(
         this,
         R.id.ll_btn_add);
      viewDelegate.setTextChangedListener(this,R.id.edit_search);
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      switch (v.getId()) {
         case R.id.ll_btn_add:
            addSchool();
            break;
      }
   }

   /**
    * 添加  学校
    */
   private void addSchool()
   {
      // The parameter is sent as created, with no fields set here; success closes the screen.
      AddSchoolParam param = new AddSchoolParam();
      UserApi.getInstance().addSchoolTemp(
          param,
          new CommonCallback<ServerStatus>() {
             @Override
             public void onSuccess(final ServerStatus result, String message) {
                if (result.isSuccess()) {
                   ToastUtils.show(R.string.success_add);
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






   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {

   }

   @Override
   public void afterTextChanged(final Editable s) {
      // Both typed text and empty input go to updateSearchList, which decides between searching
      // and clearing.
      if (s.length() > 0) {
         updateSearchList(s.toString());
      } else {
         updateSearchList("");
      }
   }

   /**
    * 刷新list
    */
   private void updateSearchList(String key){
      adapter.setSearchContent(key);
      // The key is stored in the adapter before the length check, even when the list is then
      // cleared.
      if (TextUtils.isEmpty(key)){
         list.clear();
         adapter.setDatas(list);
         adapter.notifyDataSetChanged();
         return;
      }

      // Only keys of two or more characters reach the server; a single character such as "a" just
      // empties the list.
      if (key.length() > 1) {
         //搜索
         searchData(key);
      }else {
         list.clear();
         adapter.setDatas(list);
         adapter.notifyDataSetChanged();
      }
   }
}
