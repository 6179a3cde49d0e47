/*
 * Shows the signed-in user's linked accounts as a list and lets the user switch to them, bring
 * them online, take them offline or delete them. Each action writes the DeputyTable row through
 * DeputyDao, calls AccountSwitcher or AccountSwitchHelper, and then calls initData. initData
 * rebuilds the ordered rows from the database and hands them to the adapter. loginUserId, resolved
 * in initView, is the parent id for every list query and update. The field list holds the last
 * rebuilt rows, which onLine uses to count online accounts. The list is also refreshed on resume
 * and on two EventBus events.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.listener.ChoiceListener;
import com.pelnono.hugou.listener.PasswordInputListener;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.ToggleAccountEntity;
import com.pelnono.hugou.model.param.LoginUsersBean;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.other.adapter.MyMultiAccountAdapter;
import com.pelnono.hugou.presenter.other.delegate.ListAndBottomBarActDelegate;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.SecurityDialogManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置-多账号列表页
 */
public class MyMultiAccountActivity extends BaseActivity<ListAndBottomBarActDelegate> {


  private MyMultiAccountAdapter accountAdapter;
  /**
   * Rows last built by getList; onLine counts online personal accounts from this list, so it is
   * only as current as the last initData call.
   */
  private List<DeputyTable> list = new ArrayList<>();
  private List<DeputyTable> deputyTables;
  /**
   * Comes from the "from" intent extra (0 when absent) and is only checked in back().
   */
  private int from;
  /**
   * Parent id for all DeputyDao queries and updates; stays -1 until initView resolves it.
   */
  long loginUserId = -1;
  @Inject GetUserInfo userInfo;

  private HeaderItemDecoration headersDecor;
  @Inject BusinessTable businessTable;

  @Override protected void setupComponent() {
    super.setupComponent();
    // Fills the @Inject fields userInfo and businessTable through the child view component;
    // initView reads userInfo, so this must already have run.
    getChildViewComponent().inject(this);
  }

  @Override public void registeredEventBus() {
    super.registeredEventBus();
    // Registering here is what lets the two @Subscribe methods at the end receive MultiTiOut and
    // UpMultiView events.
    EventBus.getDefault().register(this);
  }

  @Override protected Class<ListAndBottomBarActDelegate> getDelegateClass() {
    return ListAndBottomBarActDelegate.class;
  }

  @Override protected void initView() {
    super.initView();
    viewDelegate.setBottomBtnShow(false);
    // The stored logged-in id takes precedence; userInfo's id is used only when no app info row
    // exists.
    AppInfoTable appInfoTable = AppInfoDbManager.getInstance().getAppInfo();
    if (appInfoTable == null) {
      loginUserId = userInfo.getId();
    } else {
      loginUserId = appInfoTable.getLoginerId();
    }

    viewDelegate.setBackText(preTitle);
    viewDelegate.showLeftAndTitle(R.string.switch_account);
    viewDelegate.setBtnText(R.string.btn_bind_multi);

    accountAdapter = new MyMultiAccountAdapter(viewDelegate.getActivity(), R.layout.item_my_multi_account);
    accountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DeputyTable>() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, final DeputyTable deputyTable, int position) {
        // Rows with an enterprise id only show a toast; the action sheets below are for personal
        // accounts.
        if (deputyTable.getEnterpriseId() > 0) {
          ToastUtils.showLongToast("BusinessDeputy");
        } else {
          if (deputyTable.isOnline()) {
            // Online account sheet: "switch" (1) is offered only for a non-default account,
            // followed by go offline (2) and delete (3); the switch cases match the second number
            // given to each item.
            List<BottomActionItemModel> datas = new ArrayList<>();
            if (!deputyTable.isDefault() && deputyTable.getEnterpriseId() ==0) {
              //非店群的默认后，可以设置为默认
              datas.add(new BottomActionItemModel(getString(R.string.default_label), 1, 0));
            }
            datas.add(new BottomActionItemModel(getString(R.string.deputy_go_offline), 2, 0));
            //删除
            datas.add(new BottomActionItemModel(getString(R.string.delete), 3, 1));

            new BottomActionDialog(viewDelegate.getActivity(), deputyTable.getNickName(), datas, position1 -> {
              switch (position1) {
                // Switching to the signed-in account reuses its stored token, from app info if
                // present and otherwise from userInfo; any other account switches with the token
                // saved on its own row.
                case 1: {
                  //切换
                  AccountSwitchHelper.getInstance().switchAccount(viewDelegate.getActivity(), userInfo, (loginUserId == deputyTable.getId() ? (appInfoTable != null ? appInfoTable.getLoginerToken() : userInfo.getToken()) : deputyTable.getToken()), deputyTable.getId());
                }
                break;
                case 2: {
                  //下线
                  offLine(deputyTable);
                }
                break;
                case 3: {
                  //删除记录
                  deleteRecord(deputyTable);
                }
                break;
                default:
                  break;
              }
            }).show(getWindow().getDecorView());

          } else {
            // Offline account sheet: go online (1) and delete (2), so its case numbers differ from
            // the online sheet's.
            List<BottomActionItemModel> datas = new ArrayList<>();
            //在线
            datas.add(new BottomActionItemModel(getString(R.string.deputy_go_online), 1, 0));
            //删除
            datas.add(new BottomActionItemModel(getString(R.string.delete), 2, 1));

            new BottomActionDialog(viewDelegate.getActivity(), deputyTable.getNickName(), datas, position1 -> {
              switch (position1) {
                case 1: {
                  //上线
                  onLine(deputyTable);
                }
                break;
                case 2: {
                  //删除记录
                  deleteRecord(deputyTable);
                }
                break;
                default:
                  break;
              }
            }).show(getWindow().getDecorView());


          }
        }


      }

      // Long presses on list items are not consumed.
      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, DeputyTable o, int position) {
        return false;
      }
    });

    viewDelegate.setAdapter(accountAdapter);
    // The decoration builds its headers from adapter data, so the observer invalidates them
    // whenever the adapter reports a full data change.
    headersDecor = new HeaderItemDecoration(accountAdapter);
    viewDelegate.addItemDecoration(headersDecor);
    accountAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        headersDecor.invalidateHeaders();
      }
    });

    viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
        // The management icon leads to transfer, gated by the stored security-password state:
        // state 0 offers a choice between transfer and setting a password (request code 22), state
        // 2 goes straight to transfer, and any other state asks for the password first.
        if (headEntity.getHeadIcon() == R.string.iconfont_management) {
          //转移
          int type = PreferenceUtils.getSecurityPswState();
          if (type == 0) {
            SecurityDialogManager.getInstance().showChoiceDialog(viewDelegate.getActivity(), position1 -> {
              switch (position1) {
                case 0:
                  //转移
                  setTransfer();
                  break;
                case 1:
                  //设置密码
                  Intent intent = new Intent(viewDelegate.getActivity(), SetSecurityPswActivity.class);
                  startActivityForResult(intent, 22);
                  break;
                default:
              }
            });
          } else if (type == 2) {
            setTransfer();
          } else {
            getResult();
          }
        } else if (headEntity.getHeadIcon() == R.string.iconfont_link) {
          DeputyManager.getInstance().openBindPage(viewDelegate.getActivity());
        } else if (headEntity.getHeadIcon() == R.string.iconfont_organization) {
          DeputyManager.getInstance().openOrganizationPage(viewDelegate.getActivity());
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity headEntity, int position) {
        // Long presses on the header menu are consumed.
        return true;
      }
    });
    viewDelegate.setMyDeputyRightMenu();

    Logger.log("deputyTables:" + deputyTables);
  }

  void getResult() {
    // Transfer starts only once the password dialog reports input through callBack.
    SecurityDialogManager.getInstance().showPswDialog(viewDelegate.getActivity(), new PasswordInputListener() {
      @Override
      public void callBack(String psw) {
        setTransfer();
      }
    });

  }

  /**
   * 转移
   */
  void setTransfer() {
    SettingMultiAccountRelationActivity.startActivity(viewDelegate.getActivity(), false);
  }


  /**
   * 删除记录
   */
  void deleteRecord(DeputyTable deputyTable) {
    // Nothing changes until the user confirms; the confirm action runs clearDbData.
    new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal),
        getResources().getString(R.string.deputy_del_record_tip), getResources().getString(R.string.delete), () -> {
          clearDbData(deputyTable);
        }).show(getWindow().getDecorView());
  }

  private void clearDbData(DeputyTable deputyTable) {
    // The row is re-read by id and marked hidden, offline and non-default instead of being
    // removed, so it stays in the table but getList drops it unless it has an enterprise id.
    DeputyTable deleteTable = DeputyDao.getInstance().getQueryById(DeputyTable.class, deputyTable.getId());
    if (deleteTable != null) {
      deleteTable.setShow(false);
      deleteTable.setOnline(false);
      deleteTable.setDefault(false);
      saveOrUpdateDeputy(deleteTable);
    }

    // The branch reads the flags of the tapped row: deleting the default account wipes all chat
    // messages and logs the whole app out, while any other account loses only its own messages, is
    // logged out of the switcher if it was online, and the list is rebuilt.
    if (deputyTable.isDefault()) {
      //默认号，登出
      //删除主号聊天记录
      ChatMsgDao.getInstance().delAllChatMsg();
      AppContextHolder.getInstance().logout(viewDelegate.getActivity(), "", userInfo);
    } else {
      //删除聊天记录
      ChatMsgDao.getInstance().delAllMsgByDeputyId(deputyTable.getId());
      if (deputyTable.isOnline()) {
        AccountSwitcher.getInstance().logout(viewDelegate.getActivity(), deputyTable.getId());
      }

      initData();
    }

  }

  private void saveOrUpdateDeputy(DeputyTable deputyTable) {
    DeputyDao.getInstance().saveOrUpdate(deputyTable);
  }

  /**
   * 下线
   */

  void offLine(DeputyTable deputyTable) {
    // Three paths: a default personal account asks for confirmation before logging out, a default
    // enterprise account falls back to the main account, and any other account goes offline at
    // once.
    if (deputyTable.isDefault()) {
      //默认账号,不是店群，退出登录
      if (deputyTable.getEnterpriseId() == 0) {

        // The consider button has no listener, so choosing it only closes the dialog and leaves
        // the account online.
        new AlertDialog.Builder(viewDelegate.getActivity())
            .setTitle(R.string.settings_toastTip)
            .setMessage(R.string.settings_toastMsg)
            .setNegativeButton(R.string.settings_exit, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                setOffline(deputyTable, loginUserId);

              }
            })
            .setPositiveButton(R.string.settings_consider, null).show();
      } else {
        //默认店群，恢复成店群主账号
        setBusinessOffline(deputyTable, loginUserId);
      }
    } else {
      //不是默认的账号 直接下线
      List<DeputyTable> list = DeputyDao.getInstance().getDeputyList(loginUserId);
      // A fresh query is scanned, not the field list; only the row with the tapped id is set
      // offline, saved under loginUserId and logged out, with initData run for each match.
      for (int i = 0; i < list.size(); i++) {
        DeputyTable table = list.get(i);
        if (table.getId() == deputyTable.getId()) {
          table.setOnline(false);
          saveOrUpdateByParentId(table, loginUserId);
          AccountSwitcher.getInstance().logout(viewDelegate.getActivity(), deputyTable.getId());
          initData();

        }
      }

    }
  }

  /**
   * 恢复为主账号
   */

  private void setBusinessOffline(DeputyTable deputyTable, long loginUserId) {
    // The login entry is removed using the account's id and token before the token is cleared and
    // saved, then the app switches back to userInfo's own account.
    LoginUsersBean usersBean = new LoginUsersBean();
    usersBean.setUserId(deputyTable.getId());
    usersBean.setToken(deputyTable.getToken());
    AccountSwitcher.getInstance().removeLoginUser(usersBean);
    deputyTable.setOnline(false);
    deputyTable.setToken("");
    DeputyDao.getInstance().saveOrUpdate(deputyTable);
    // initData runs in the switch callback and again right away, so the list is rebuilt
    // immediately and once more when the switch reports back.
    AccountSwitcher.getInstance().switchAccount(viewDelegate.getActivity(), userInfo.getToken(), userInfo.getId(),(onSuccess -> initData()));
    initData();
  }

  /**
   * 上线
   */
  void onLine(DeputyTable dbUser) {
    // Counts online personal accounts in the last built list; with two already online a third is
    // refused, e.g. A and B online means tapping C only shows the limit toast.
    int count = 0;
    for (DeputyTable data : list) {
      if (data.isOnline() && data.getEnterpriseId() == 0) {
        count++;
      }
    }
    if (count >= 2) {
      ToastUtils.showToastRes(R.string.multi_max_online_tip);
      return;
    }

    // A status other than 1 opens RegisterActivity for that account's number instead of going
    // online.
    if (dbUser.getStatus() != 1) {
      RegisterActivity.startActivity(viewDelegate.getActivity(), dbUser.getHgNumber(), 1, 10, true);
      return;
    }

    if (!dbUser.isEnable()) {
      // A disabled account whose parent id equals both userInfo's id and userInfo's parent id gets
      // a toast and the registration page unless it is the signed-in account, in which case
      // nothing happens; any other disabled account gets an error toast.
      if(dbUser.getParentId()== userInfo.getId()&&dbUser.getParentId() == userInfo.getParentId()){
        if (dbUser.getId() != loginUserId) {
          ToastUtils.showToastRes(R.string.multi_enable_no);
          RegisterActivity.startActivity(viewDelegate.getActivity(), "", 0, 9);
        }
        return;
      }else {
        ToastUtils.showToast(getString(R.string.multi_online_error_tip));
        return;
      }
    }

    //切换
    if (loginUserId == dbUser.getId()) {
      // Bringing the signed-in account back online updates its own row and switches with
      // userInfo's token when loginUserId differs from userInfo's id, otherwise with the row's
      // token; other accounts go through setApi, which obtains a new token.
      List<DeputyTable> list = DeputyDao.getInstance().getDeputyList(loginUserId);
      for (int i = 0; i < list.size(); i++) {
        DeputyTable table = list.get(i);
        if (table.getId() == loginUserId) {
          table.setOnline(true);
          saveOrUpdateByParentId(table, loginUserId);
          AccountSwitcher.getInstance().switchAccount(viewDelegate.getActivity(), loginUserId != userInfo.getId() ? userInfo.getToken() : table.getToken(), table.getId(), new BooleanCallback() {
            @Override
            public void callBack(boolean isSuccess) {
              initData();
            }
          });
        }
      }
    } else {
      ///切换
      setApi(dbUser.getId());
    }


  }

  /**
   * 设置离线
   */
  private void setOffline(DeputyTable deputyTable, long loginUserId) {
    // Used for the default personal account after confirmation: the row is saved offline, logged
    // out, the list is rebuilt and AccountSwitchHelper is refreshed with userInfo.
    deputyTable.setOnline(false);
    saveOrUpdateByParentId(deputyTable, loginUserId);
    AccountSwitcher.getInstance().logout(viewDelegate.getActivity(), deputyTable.getId());
    initData();
    AccountSwitchHelper.getInstance().refresh(userInfo);
  }

  private void initData() {
    // The field is replaced at once, so onLine sees the new rows immediately, but the adapter gets
    // them 10 ms later through a Handler bound to the calling thread's looper.
    list = getList();
    new Handler().postDelayed(() -> {
      accountAdapter.setDatas(list);
    },10);
  }


  private List<DeputyTable> getList() {
    // Builds the display order: the default personal row, then other online rows, then offline
    // rows still marked shown, then each enterprise row preceded by a header copy. Example: A
    // default, B online, C offline and hidden, D enterprise gives A, B, D-copy, D, and C is left
    // out.
    deputyTables = DeputyDao.getInstance().getDeputyList(loginUserId);
    List<DeputyTable> enterpriseList = new ArrayList<>();
    List<DeputyTable> onlineList = new ArrayList<>();
    List<DeputyTable> offLineAndshowList = new ArrayList<>();

    List<DeputyTable> mDatas = new ArrayList<>();
    List<DeputyTable> orderList = new ArrayList<>();
    //判断是否显示
    for (DeputyTable deputyTable : deputyTables) {
      if (deputyTable.getEnterpriseId() != 0) {
        //店群长账号
        DeputyTable longTable = new DeputyTable();
        // The copy carries identity and display fields plus setEnterprise(true), but not the
        // token, online, default or avatar values.
        setEnterpriseDeputyFn(deputyTable, longTable);
        enterpriseList.add(longTable);
        enterpriseList.add(deputyTable);
      } else {
        if (deputyTable.isDefault()) {
          orderList.add(deputyTable);
        } else if (deputyTable.isOnline()) {
          onlineList.add(deputyTable);
        } else {
          if (deputyTable.isShow()) {
            offLineAndshowList.add(deputyTable);
          }

        }

      }
    }
    mDatas.addAll(orderList);
    mDatas.addAll(onlineList);
    mDatas.addAll(offLineAndshowList);
    mDatas.addAll(enterpriseList);
    return mDatas;
  }

  private void setEnterpriseDeputyFn(DeputyTable deputyTable, DeputyTable longTable) {
    longTable.setId(deputyTable.getId());
    longTable.setEnterpriseId(deputyTable.getEnterpriseId());
    longTable.setEnterprise(true);
    longTable.setEnable(deputyTable.isEnable());
    longTable.setShow(deputyTable.isShow());
    longTable.setAbbr(deputyTable.getAbbr());
    longTable.setLogo(deputyTable.getLogo());
    longTable.setNickName(deputyTable.getNickName());
    longTable.setName(deputyTable.getName());
    longTable.setCode(deputyTable.getCode());
  }

  /**
   * Starts without a from extra, so from reads 0 and back() just finishes.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, MyMultiAccountActivity.class);
    context.startActivity(intent);
  }

  /**
   * Passing 65 makes back() unwind to MainNewActivity.
   */
  public static void startActivity(Context context, int from) {
    Intent intent = new Intent(context, MyMultiAccountActivity.class);
    intent.putExtra("from", from);
    context.startActivity(intent);
  }


  @Override
  protected void getIntentData() {
    super.getIntentData();
    from = getIntent().getIntExtra("from", 0);
  }

  @Override protected void bindEvenListener() {
    super.bindEvenListener();
    // Clicks on both the bottom button and the back header are routed to onClick, which acts only
    // on the back header.
    viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn, R.id.head_back_rlly);
  }

  @Override protected void onResume() {
    super.onResume();
    initData();
  }

  @Override public void onClick(View v) {
    // Clicks that ClickUtils rejects are dropped before any action.
    if (!ClickUtils.isValidClick(v)) {
      return;
    }

    if (v.getId() == R.id.head_back_rlly) {
      back();
    }
  }

  private void back() {
    // from 为 65 时需要返回首页
    if (from == 65) {
      ActivityStack.getInstance().finishTo(MainNewActivity.class);
      finish();
    } else {
      finish();
    }
  }

  /**
   * Saves through updateDeputy scoped to the given parent id, unlike saveOrUpdateDeputy, which
   * calls saveOrUpdate without a parent.
   */
  private void saveOrUpdateByParentId(DeputyTable deputyTable, long parentId) {
    DeputyDao.getInstance().updateDeputy(deputyTable, parentId);
  }

  private void setApi(final long id) {
    // A null entity leaves everything unchanged; otherwise the matching row takes the returned key
    // as its token, plus avatar and nickname, is saved, and the app switches to it. initData runs
    // once after the loop without waiting for the switch callback, which does nothing.
    DeputyManager.getInstance().toggleAccount(viewDelegate.getActivity(), "", id, new ResultCallback<ToggleAccountEntity>() {
      @Override
      public void callBack(ToggleAccountEntity entity) {
        if (entity != null) {
          List<DeputyTable> list = DeputyDao.getInstance().getDeputyList(loginUserId);
          for (int i = 0; i < list.size(); i++) {
            DeputyTable table = list.get(i);
            if (table.getId() == id) {
              table.setOnline(true);
              table.setToken(entity.getKey());
              table.setAvatar(entity.getAvatar());
              table.setNickName(entity.getNickname());
              saveOrUpdateByParentId(table, loginUserId);
              AccountSwitcher.getInstance().switchAccount(viewDelegate.getActivity(), entity.getKey(), table.getId(), new BooleanCallback() {
                @Override
                public void callBack(boolean isSuccess) {
                }
              });


            }
          }
          initData();


        }

      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 44 with RESULT_OK is handled; a null or empty list returns early, and only
    // the first contact is passed to addContact.
    if (RESULT_OK == resultCode && 44 == requestCode) {
      List<ContactEntity> list = (List<ContactEntity>) data.getSerializableExtra("data");
      if (list == null || list.isEmpty()) {
        return;
      }
      ContactEntity model = list.get(0);
      DeputyManager.getInstance().addContact(model);

    }
  }

  /**
   * Both subscribers run on the main thread and only rebuild the list, so either event refreshes
   * the screen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(EventBusManager.MultiTiOut multiTiOut) throws Exception {
    initData();

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(EventBusManager.UpMultiView upMultiView) throws Exception {
    initData();

  }
}
