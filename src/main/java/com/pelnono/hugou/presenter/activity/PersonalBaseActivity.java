/*
 * Shows the user's profile screen, a right-hand menu and five expandable sections whose open
 * states live in openList. The injected userInfo supplies the displayed data; initValue closes the
 * screen when it is null, and otherwise builds the menu and seeds openList. EventBus events update
 * the sex field or switch which section is open. onActivityResult handles request codes 10001
 * (nation, province and city) and 10002 (birthday) by sending an update through UserUpdateManager,
 * then saving userInfo and refreshing. Each change ends in viewDelegate.refresh(openList).
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalActDelegateBase;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalBaseActivity extends BaseActivity<PersonalActDelegateBase> {
  /**
   * Holds one flag per section, seeded in initValue with the first open and the other four closed;
   * later code only replaces entries, so the size stays at five once seeded.
   */
  private List<Boolean> openList = new ArrayList<>();
  @Inject
  GetUserInfo userInfo;
  @Inject
  GetUserInfo syncUserInfo;

  @Override
  protected void setupComponent() {
    super.setupComponent();
    getChildViewComponent().inject(PersonalBaseActivity.this);
  }

  @Override
  protected Class<PersonalActDelegateBase> getDelegateClass() {
    return PersonalActDelegateBase.class;
  }

  public static void startActivity() {
    ActivityUtils.startActivity(PersonalBaseActivity.class);
  }

  @Override
  protected void initView() {
    super.initView();
  }

  @Override
  protected void initValue() {
    super.initValue();
    viewDelegate.showLeftAndTitle(R.string.app_personal);
    viewDelegate.setBackText(preTitle);
    // if userInfo of cache is null, close the page
    if (userInfo == null) {
      finish();
      return;
    }
    if (viewDelegate != null) {
      viewDelegate.setUserInfo(userInfo);
    }
    openList.add(true);
    openList.add(false);
    openList.add(false);
    openList.add(false);
    openList.add(false);
    viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity o, int position) {
        // Only the item whose head icon is the authority string opens
        // PersonalJurisdictionActivity; long clicks return true, so they are consumed.
        if (o.getHeadIcon() == R.string.authority) {
          PersonalJurisdictionActivity.startActivity(viewDelegate.getActivity());
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity o, int position) {
        return true;
      }
    });
    viewDelegate.setPersonalMenu();
  }

  @Override
  public void registeredEventBus() {
    super.registeredEventBus();
    // Registration is required for both @Subscribe methods below to receive events.
    EventBus.getDefault().register(PersonalBaseActivity.this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    viewDelegate.refresh(openList);
    syncUserInfo.setSyncState(false);

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(EventBusManager.UpdateUser update) throws Exception {
    // Only the sex field is copied from the event, and the refresh runs even when the event
    // carries no user info.
    if (update.getUserInfo() != null) {
      userInfo.setSex(update.getUserInfo().getSex());
    }
    viewDelegate.refresh(openList);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      // A missing userInfo is replaced with an empty object so the callbacks below have something
      // to write to.
      if (userInfo == null) {
        userInfo = new GetUserInfo();
      }
      switch (requestCode) {
        case 10001:
          // For 10001, the returned intent carries a full UpdateUserParam; its nation, province
          // and city are copied into userInfo only inside the success callback.
          UpdateUserParam update1 = (UpdateUserParam) data.getSerializableExtra("data");
          if (update1 == null) {
            return;
          }

          UserUpdateManager.getInstance().updateUser(update1, new ResultCallback() {
            @Override
            public void callBack(Object o) {
              ToastUtils.showToast(R.string.action_success);

              userInfo.setNation(update1.getNation());
              userInfo.setProvince(update1.getProvince());
              userInfo.setCity(update1.getCity());
              PreferenceUtils.saveUserInfo(userInfo);
              viewDelegate.refresh(openList);
            }
          });

          break;
        case 10002:
          // For 10002, only a time string comes back, so the other fields are copied from the
          // current userInfo and the parsed time becomes the new birthday.
          UpdateUserParam update = new UpdateUserParam();
          update.setSignature(userInfo.getSignature());
          Log.e("TimeLog", "time==" + TimeManager.getInstance().parseTime(data.getStringExtra("time")));
          update.setBirthday(TimeManager.getInstance().parseTime(data.getStringExtra("time")));
          update.setCity(userInfo.getCity());
          update.setProvince(userInfo.getProvince());
          update.setSex(userInfo.getSex());
          update.setNation(userInfo.getNation());
          modifyUser(10002, update);

          break;
      }

    }
  }


  /**
   * chooseRequest selects which fields are copied back on success: for 10002 the birthday is
   * stored and the change flag cleared. For any code, userInfo is then persisted and the view
   * refreshed.
   */
  private void modifyUser(int chooseRequest, UpdateUserParam update) {
    UserUpdateManager.getInstance().updateUser(update, new ResultCallback() {
      @Override
      public void callBack(Object o) {
        if (chooseRequest == 10002) {
          userInfo.setBirthday(update.getBirthday());
          userInfo.setChangeBirthday(false);
        }

        PreferenceUtils.saveUserInfo(userInfo);
        viewDelegate.refresh(openList);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(EventBusManager.UpdateOpenMenus update) throws Exception {
    // Sets the entry at the event's index to the event's value and closes all the others. For
    // example, index 2 with value true turns [true,false,false,false,false] into
    // [false,false,true,false,false]. An index outside 0–4 closes every section.
    for (int i = 0; i < openList.size(); i++) {
      if (i == update.getIndex()) {
        openList.set(update.getIndex(), update.isValue());
      } else {
        openList.set(i, false);
      }
    }
    viewDelegate.refresh(openList);
  }
}
