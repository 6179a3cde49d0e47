/*
 * Builds a profile screen as a grouped, expandable list. generateData turns userInfo into
 * Level0Item groups, each filled with Level1Item rows whose text is the empty-value placeholder
 * when that part of the profile is missing. In save-sync mode each row also gets a tip flag, set
 * when userInfo differs from myUserInfo in that field. The adapter reads the shared list field
 * through onData, so rows appear only after refresh or upView runs. setUserInfo must come before
 * initWidget for the adapter to get the profile.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.imbase.model.entity.Level0Item;
import com.pelnono.imbase.model.entity.Level1Item;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.BaseTransAdapter;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.kaluadapter.model.MultModel;

import java.util.ArrayList;
import java.util.List;

public class PersonalActDelegateBase extends BaseHeaderListDelegate {
  private RecyclerView mRecyclerView;
  private BaseTransAdapter transAdapter;
  /**
   * Data the adapter shows through onData; it stays null until refresh rebuilds it, and each
   * refresh replaces it with a new list.
   */
  private ArrayList<MultModel> list;
  /**
   * Number of top-level groups; generateData sets it to 4 and refresh reuses it to push each group
   * into the adapter.
   */
  private int lv0Count;
  private LinearLayout llBtnSave;
  private TextView tvAddText;
  /**
   * userInfo is the profile shown; myUserInfo is the profile it is compared with for tip flags,
   * and must be set before a refresh in save-sync mode because the comparisons dereference it.
   */
  private GetUserInfo userInfo, myUserInfo;
  private TextView tvSaveSyncTip;
  /**
   * Becomes true only through setIsSaveSyncState and is never reset here; rows built afterwards
   * carry tip flags.
   */
  private boolean isSaveSyncState;

  public void setUserInfo(GetUserInfo userInfo) {
    this.userInfo = userInfo;
  }

  public void setMyUserInfo(GetUserInfo myUserInfo) {
    this.myUserInfo = myUserInfo;
  }

  @Override
  public void initWidget() {
    super.initWidget();

    mRecyclerView = get(R.id.rcl_personal);
    llBtnSave = (LinearLayout) get(R.id.ll_btn_save);
    tvAddText = (TextView) get(R.id.tv_add_text);
    tvSaveSyncTip = get(R.id.tv_save_sync_tip);
    // The adapter gets userInfo as it is at this moment, so a profile set later reaches the
    // adapter only through upView or setIsEdit.
    transAdapter = new BaseTransAdapter(getActivity(), userInfo) {
      @NonNull
      @Override
      protected List<MultModel> onData() {
        // Returns the field itself, so it is null until the first refresh.
        return list;
      }
    };

    int spanCount = 3; // 3 columns
    final GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
    // Every position takes all three spans, so each row fills the full width and the grid lays out
    // as a single column.
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return manager.getSpanCount();
      }
    });
    mRecyclerView.setAdapter(transAdapter);
    mRecyclerView.setLayoutManager(manager);
  }

  /**
   * Appends to the inherited headEntities list; calling it twice adds the entry twice.
   */
  public void setPersonalMenu() {
    headEntities.add(new HeadEntity(R.string.personal_authority, R.string.authority));
  }

  /**
   * Adds two entries, copy first, then authority.
   */
  public void setSharePersonalRightMenu() {
    headEntities.add(new HeadEntity(R.string.copy_main_account, R.string.iconfont_copy));
    headEntities.add(new HeadEntity(R.string.personal_authority, R.string.iconfont_display));
  }

  public void setSavePersonalRightMenu() {
    headEntities.add(new HeadEntity(R.string.skip, R.string.iconfont_link));
  }

  /**
   * Builds groups 0 to 3, each with getTypeSize rows: 4 + 4 + 4 + 2 gives 14 child rows under 4
   * groups.
   */
  private ArrayList<MultModel> generateData() {
    lv0Count = 4;
    ArrayList<MultModel> list = new ArrayList<>();
    for (int i = 0; i < lv0Count; i++) {
      Level0Item lv0 = getItem(i);
      for (int j = 0; j < getTypeSize(i); j++) {
        lv0.addModel(getSubItem(i, j));
      }
      list.add(lv0);
    }
    return list;
  }

  /**
   * Maps a group and row index to a title and a status text. For most rows the text is the
   * empty-value placeholder when the matching profile data is null or empty, otherwise an empty
   * string. Indexes with no case keep both strings empty. userInfo must be non-null, since most
   * cases dereference it directly.
   */
  private Level1Item getSubItem(int pointPosition, int indexPosition) {
    String itemTitle = "";
    String text = "";
    if (pointPosition == 0) {
      switch (indexPosition) {
        case 0:
          itemTitle = getActivity().getString(R.string.virtual);
          text = "";
          break;
        case 1:
          itemTitle = getActivity().getString(R.string.gender);
          text = getSex(userInfo.getSex());
          break;
        case 2:
          itemTitle = getActivity().getString(R.string.birthday);
          // A birthday of 0 counts as unset.
          text = (userInfo.getBirthday() == 0L) ? getActivity().getString(R.string.value_empty)
                                                : "";
          break;
        case 3:
          itemTitle = getActivity().getString(R.string.corner);
          // A null or empty nation shows the placeholder.
          text = (userInfo.getNation() == null || TextUtils.isEmpty(userInfo.getNation()))
                 ? getActivity().getString(R.string.value_empty) : "";
          break;
      }
    } else if (pointPosition == 1) {
      switch (indexPosition) {
        case 0:
          itemTitle = getActivity().getString(R.string.hugouID);
          text = "";
          break;
        case 1:
          itemTitle = getActivity().getString(R.string.personal_email);
          text = (userInfo.getUserEmails() == null || userInfo.getUserEmails().size() <= 0)
                 ? getActivity().getString(R.string.value_empty) : "";
          break;
        case 2:
          itemTitle = getActivity().getString(R.string.contact_address);
          text = (userInfo.getUserAddresss() == null || userInfo.getUserAddresss().size() <= 0)
                 ? getActivity().getString(R.string.value_empty) : "";
          break;
        case 3:
          itemTitle = getActivity().getString(R.string.personal_phone);
          text = (userInfo.getUserMobiles() == null || userInfo.getUserMobiles().size() <= 0) ? getActivity().getString(R.string.value_empty) : "";
          break;
      }
    } else if (pointPosition == 2) {
      switch (indexPosition) {
        case 0:
          itemTitle = getActivity().getString(R.string.school_primary);
          text = getUserEducations(0);
          break;
        case 1:
          itemTitle = getActivity().getString(R.string.school_junior);
          text = getUserEducations(1);
          break;
        case 2:
          itemTitle = getActivity().getString(R.string.school_senior);
          text = getUserEducations(2);
          break;
        case 3:
          itemTitle = getActivity().getString(R.string.school_univeisity);
          text = getUserEducations(3);
          break;
      }
    } else if (pointPosition == 3) {
      switch (indexPosition) {
        case 0:
          itemTitle = getActivity().getString(R.string.business_working);
          text = getUserBusiness(0);
          break;
        case 1:
          itemTitle = getActivity().getString(R.string.business_worked);
          text = getUserBusiness(1);
          break;
      }
    } else if (pointPosition == 4) {
      switch (indexPosition) {
        case 0:
          itemTitle = getActivity().getString(R.string.career_skill_title);
          text = (userInfo.getUserSkillsLabels() == null || userInfo.getUserSkillsLabels()
                                                                    .isEmpty()) ? getActivity().getString(
                  R.string.value_empty) : "";
          break;
        case 1:
          itemTitle = getActivity().getString(R.string.career_upe_title);
          text = (userInfo.getUserProjectExperiences() == null || userInfo.getUserProjectExperiences().isEmpty()) ? getActivity().getString(R.string.value_empty) : "";
          break;
        case 2:
          itemTitle = getActivity().getString(R.string.career_uce_title);
          text = (userInfo.getUserCareerExpectations() == null || userInfo.getUserCareerExpectations().isEmpty()) ? getActivity().getString(R.string.value_empty) : "";
          break;
        case 3:
          itemTitle = getActivity().getString(R.string.career_recomendation_title);
          text = (userInfo.getRecommendeds() == null || userInfo.getRecommendeds().isEmpty()) ? getActivity().getString(
                  R.string.value_empty) : "";
          break;
      }
    }
    // The tip flag is computed here per row, so it reflects isSaveSyncState and myUserInfo as they
    // are at this refresh.
    return new Level1Item(itemTitle, pointPosition, indexPosition, "", text,
            isShowTipFn(pointPosition, indexPosition));
  }

  /**
   * Tips apply only in save-sync mode and for a profile with a non-zero id; otherwise every row
   * gets false. Group 1 rows never get a tip, only a log line.
   */
  private boolean isShowTipFn(int pointPosition, int indexPosition) {
    boolean isShow = false;
    if (isSaveSyncState && userInfo.getId() != 0) {
      if (pointPosition == 0) {
        switch (indexPosition) {
          case 0:
            isShow = isShowTipForUser();
            break;
          case 1:
            Logger.log("真实信息");
            // Any difference in the integer codes raises the tip, e.g. 1 against 0.
            if (userInfo.getSex() != myUserInfo.getSex()) {
              isShow = true;
            }
            break;
          case 2:
            isShow = isShowTipForBirthday();
            break;
          case 3:
            isShow = isShowTipForRegion();
            break;
        }
      } else if (pointPosition == 1) {
        Logger.log("rel");
      } else if (pointPosition == 2) {
        switch (indexPosition) {
          case 0:
            isShow = getIsShowTipByEducation(0);
            break;
          case 1:
            isShow = getIsShowTipByEducation(1);
            break;
          case 2:
            isShow = getIsShowTipByEducation(2);
            break;
          case 3:
            isShow = getIsShowTipByEducation(3);
            break;
        }
      } else if (pointPosition == 3) {
        switch (indexPosition) {
          case 0:
            isShow = getIsShowTipByBusiness(0);
            break;
          case 1:
            isShow = getIsShowTipByBusiness(1);
            break;
        }
      }
    }

    return isShow;
  }

  /**
   * True only when userInfo has a birthday and its yyyy-MM-dd form differs from myUserInfo's.
   * Comparing formatted days means two timestamps on the same calendar day raise no tip. A
   * birthday of 0 in userInfo gives false whatever myUserInfo holds.
   */
  private boolean isShowTipForBirthday() {
    if (userInfo.getBirthday() != 0) {
      String dateIScg = TimeManager.getInstance().formatTime(userInfo.getBirthday(), "yyyy-MM-dd");
      String dateWxg = TimeManager.getInstance().formatTime(myUserInfo.getBirthday(), "yyyy-MM-dd");
      if (!dateIScg.equals(dateWxg)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Joins nation, province and city into one string per profile and compares the two strings;
   * skipped when userInfo has no nation. Parts join without separators, so "AB"+"C" equals
   * "A"+"BC", and null parts become the text "null".
   */
  private boolean isShowTipForRegion() {
    if (!TextUtils.isEmpty(userInfo.getNation())) {
      String regionIScg = userInfo.getNation() + userInfo.getProvince() + userInfo.getCity();
      String regionWxg = myUserInfo.getNation() + myUserInfo.getProvince() + myUserInfo.getCity();
      if (!regionWxg.equals(regionIScg)) {
        return true;
      }
    }
    return false;
  }

  /**
   * True if userInfo's nickname is non-empty and differs from myUserInfo's. Then the avatars are
   * compared, unless myUserInfo's avatar equals the fixed default-avatar URL, so a default avatar
   * on that side never raises a tip. userInfo's avatar must be non-null when it is compared.
   */
  private boolean isShowTipForUser() {
    if (!TextUtils.isEmpty(userInfo.getNickName())) {
      if (!userInfo.getNickName().equals(myUserInfo.getNickName())) {
        return true;
      }
    }
    if (!"http://www.3cink.com/resource/default_avatar_user.png".equals(myUserInfo.getAvatar())) {
      if (!userInfo.getAvatar().equals(myUserInfo.getAvatar())) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns false when userInfo has no business entries. Otherwise it splits both profiles'
   * entries by work status and checks whether an entry in the chosen userInfo group has no
   * same-named entry in the matching myUserInfo group. A null myUserInfo list counts as empty, so
   * then any userInfo entry in the group raises a tip.
   */
  private boolean getIsShowTipByBusiness(int workType) {
    List<AddUserBusiness> getAllBusiness = userInfo.getUserBusinesss();
    if (getAllBusiness == null || getAllBusiness.isEmpty()) {
      return false;
    }
    List<AddUserBusiness> getBusinessWorking = new ArrayList<>();
    List<AddUserBusiness> getBusinessWorked = new ArrayList<>();
    setGetAllBusinessFn(getAllBusiness, getBusinessWorking, getBusinessWorked);

    List<AddUserBusiness> getAllMyBusiness = myUserInfo.getUserBusinesss() != null
            ? myUserInfo.getUserBusinesss() : new ArrayList<AddUserBusiness>();
    List<AddUserBusiness> getMyBusinessWorking = new ArrayList<>();
    List<AddUserBusiness> getMyBusinessWorked = new ArrayList<>();
    setGetAllMyBusinessFn(getAllMyBusiness, getMyBusinessWorking, getMyBusinessWorked);

    // workType 1 compares the status-1 groups and workType 0 the other groups; any other value
    // gives false.
    if (workType == 1) {
      return isShowTipForBusinessWorkedFn(getBusinessWorking, getMyBusinessWorking);
    } else if (workType == 0) {
      return isShowTipForBusinessWorkingFn(getBusinessWorked, getMyBusinessWorked);
    }

    return false;
  }

  /**
   * Returns true on the first entry whose name matches no name in the second list. [A, B] against
   * [A] gives true at B; [A] against [A, C] gives false, since extra entries on the right are
   * ignored. An empty first list gives false. Names in the first list must be non-null.
   */
  private boolean isShowTipForBusinessWorkingFn(
          List<AddUserBusiness> getBusinessWorking,
          List<AddUserBusiness> getMyBusinessWorking) {
    for (AddUserBusiness item : getBusinessWorking) {
      boolean isExists = false;
      for (AddUserBusiness itemWc : getMyBusinessWorking) {
        if (item.getName().equals(itemWc.getName())) {
          isExists = true;
          break;
        }
      }
      if (!isExists) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same name-containment test as the method above.
   */
  private boolean isShowTipForBusinessWorkedFn(
          List<AddUserBusiness> getBusinessWorking,
          List<AddUserBusiness> getMyBusinessWorking) {
    for (AddUserBusiness item : getBusinessWorking) {
      boolean isExists = false;
      for (AddUserBusiness itemWc : getMyBusinessWorking) {
        if (item.getName().equals(itemWc.getName())) {
          isExists = true;
          break;
        }
      }
      if (!isExists) {
        return true;
      }
    }
    return false;
  }

  /**
   * Status 1 goes to the first output list and every other value to the second. The outputs are
   * appended to, so callers pass fresh lists.
   */
  private void setGetAllMyBusinessFn(List<AddUserBusiness> getAllMyBusiness, List<AddUserBusiness> getMyBusinessWorking, List<AddUserBusiness> getMyBusinessWorked) {
    for (AddUserBusiness item : getAllMyBusiness) {
      if (item.getWorkStatus() == 1) {
        getMyBusinessWorking.add(item);
      } else {
        getMyBusinessWorked.add(item);
      }
    }
  }

  /**
   * Same split, applied to userInfo's entries.
   */
  private void setGetAllBusinessFn(List<AddUserBusiness> getAllBusiness, List<AddUserBusiness> getBusinessWorking, List<AddUserBusiness> getBusinessWorked) {
    for (AddUserBusiness item : getAllBusiness) {
      if (item.getWorkStatus() == 1) {
        getBusinessWorking.add(item);
      } else {
        getBusinessWorked.add(item);
      }
    }
  }

  /**
   * Returns false when userInfo has no education entries. Otherwise it buckets both profiles'
   * entries by education type and runs the containment test for the requested bucket. A null
   * myUserInfo list counts as empty. Types other than 0 to 3 give false.
   */
  private boolean getIsShowTipByEducation(int educationType) {
    List<UserEducationsEntity> getAllEducation = userInfo.getUserEducations();
    if (getAllEducation == null || getAllEducation.isEmpty()) {
      return false;
    }
    List<UserEducationsEntity> getPrimary = new ArrayList<>();
    List<UserEducationsEntity> getJunior = new ArrayList<>();
    List<UserEducationsEntity> getSenior = new ArrayList<>();
    List<UserEducationsEntity> getUniversity = new ArrayList<>();
    setGetAllEducationFn(getAllEducation, getPrimary, getJunior, getSenior, getUniversity);

    List<UserEducationsEntity> getAllMyEducation = myUserInfo.getUserEducations() != null
            ? myUserInfo.getUserEducations() : new ArrayList<UserEducationsEntity>();
    List<UserEducationsEntity> getMyPrimary = new ArrayList<>();
    List<UserEducationsEntity> getMyJunior = new ArrayList<>();
    List<UserEducationsEntity> getMySenior = new ArrayList<>();
    List<UserEducationsEntity> getMyUniversity = new ArrayList<>();
    setGetAllMyEducationFn(getAllMyEducation, getMyPrimary, getMyJunior, getMySenior, getMyUniversity);

    if (educationType == 0) {
      return isShowTipForEducationPrimaryFn(getPrimary, getMyPrimary);
    } else if (educationType == 1) {
      return isShowTipForEducationJuniorFn(getJunior, getMyJunior);
    } else if (educationType == 2) {
      return isShowTipForEducationSeniorFn(getSenior, getMySenior);
    } else if (educationType == 3) {
      return isShowTipForEducationUniversityFn(getUniversity, getMyUniversity);
    }

    return false;
  }

  /**
   * Returns true on the first userInfo entry with no same-named school in myUserInfo's bucket. An
   * entry with an empty school name never matches, so it always yields true: [""] against ["X"]
   * gives true. An empty first list gives false.
   */
  private boolean isShowTipForEducationUniversityFn(List<UserEducationsEntity> getUniversity, List<UserEducationsEntity> getMyUniversity) {
    for (UserEducationsEntity item : getUniversity) {
      boolean isExists = false;
      for (UserEducationsEntity itemWc : getMyUniversity) {
        if (!TextUtils.isEmpty(item.getSchoolName())) {
          if (item.getSchoolName().equals(itemWc.getSchoolName())) {
            isExists = true;
            break;
          }
        }
      }
      if (!isExists) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same school-name test for the senior bucket.
   */
  private boolean isShowTipForEducationSeniorFn(List<UserEducationsEntity> getSenior, List<UserEducationsEntity> getMySenior) {
    for (UserEducationsEntity item : getSenior) {
      boolean isExists = false;
      for (UserEducationsEntity itemWc : getMySenior) {
        if (!TextUtils.isEmpty(item.getSchoolName())) {
          if (item.getSchoolName().equals(itemWc.getSchoolName())) {
            isExists = true;
            break;
          }
        }
      }
      if (!isExists) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same school-name test for the junior bucket.
   */
  private boolean isShowTipForEducationJuniorFn(List<UserEducationsEntity> getJunior, List<UserEducationsEntity> getMyJunior) {
    for (UserEducationsEntity item : getJunior) {
      boolean isExists = false;
      for (UserEducationsEntity itemWc : getMyJunior) {
        if (!TextUtils.isEmpty(item.getSchoolName())) {
          if (item.getSchoolName().equals(itemWc.getSchoolName())) {
            isExists = true;
            break;
          }
        }
      }
      if (!isExists) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same school-name test for the primary bucket.
   */
  private boolean isShowTipForEducationPrimaryFn(List<UserEducationsEntity> getPrimary, List<UserEducationsEntity> getMyPrimary) {
    for (UserEducationsEntity item : getPrimary) {
      boolean isExists = false;
      for (UserEducationsEntity itemWc : getMyPrimary) {
        if (!TextUtils.isEmpty(item.getSchoolName())) {
          if (item.getSchoolName().equals(itemWc.getSchoolName())) {
            isExists = true;
            break;
          }
        }
      }
      if (!isExists) {
        return true;
      }
    }
    return false;
  }

  /**
   * Types 0, 1 and 2 get their own buckets. Every other value, including 3, higher values and
   * negatives, falls into the university bucket.
   */
  private void setGetAllMyEducationFn(List<UserEducationsEntity> getAllMyEducation, List<UserEducationsEntity> getMyPrimary, List<UserEducationsEntity> getMyJunior, List<UserEducationsEntity> getMySenior, List<UserEducationsEntity> getMyUniversity) {
    for (UserEducationsEntity item : getAllMyEducation) {
      if (item.getEducationType() == 0) {
        getMyPrimary.add(item);
      } else if (item.getEducationType() == 1) {
        getMyJunior.add(item);
      } else if (item.getEducationType() == 2) {
        getMySenior.add(item);
      } else {
        getMyUniversity.add(item);
      }
    }
  }

  /**
   * Same bucketing, applied to userInfo's entries.
   */
  private void setGetAllEducationFn(List<UserEducationsEntity> getAllEducation, List<UserEducationsEntity> getPrimary, List<UserEducationsEntity> getJunior, List<UserEducationsEntity> getSenior, List<UserEducationsEntity> getUniversity) {
    for (UserEducationsEntity item : getAllEducation) {
      if (item.getEducationType() == 0) {
        getPrimary.add(item);
      } else if (item.getEducationType() == 1) {
        getJunior.add(item);
      } else if (item.getEducationType() == 2) {
        getSenior.add(item);
      } else {
        getUniversity.add(item);
      }
    }
  }

  /**
   * Returns the placeholder when no entry has the requested type, otherwise an empty string. Type
   * 3 matches any type of 3 or more, so types [1, 4] give an empty string for 1 and 3 and the
   * placeholder for 0 and 2.
   */
  private String getUserEducations(int educationType) {
    if (userInfo == null || userInfo.getUserEducations() == null || userInfo.getUserEducations()
                                                                           .isEmpty()) {
      return getActivity().getString(R.string.value_empty);
    }
    List<UserEducationsEntity> list = new ArrayList<>();
    for (UserEducationsEntity item : userInfo.getUserEducations()) {
      if (educationType == 3) {
        if (item.getEducationType() >= 3) {
          list.add(item);
        }
      } else {
        if (educationType == item.getEducationType()) {
          list.add(item);
        }
      }
    }
    return list.isEmpty() ? getActivity().getString(R.string.value_empty) : "";
  }

  /**
   * Matches work status exactly: row 0 looks for status 0 and row 1 for status 1, so an entry with
   * status 2 counts for neither.
   */
  private String getUserBusiness(int i) {
    if (userInfo == null || userInfo.getUserBusinesss() == null || userInfo.getUserBusinesss()
                                                                           .isEmpty()) {
      return getActivity().getString(R.string.value_empty);
    }
    List<AddUserBusiness> list = new ArrayList<>();
    for (AddUserBusiness item : userInfo.getUserBusinesss()) {
      if (i == item.getWorkStatus()) {
        list.add(item);
      }
    }
    return list.isEmpty() ? getActivity().getString(R.string.value_empty) : "";
  }

  /**
   * Titles exist only for indexes 0 to 4; any other index gives a group with an empty title.
   */
  private Level0Item getItem(int i) {
    String itemTitle = "";
    switch (i) {
      case 0:
        itemTitle = getActivity().getString(R.string.base_info);
        break;
      case 1:
        itemTitle = getActivity().getString(R.string.contact_information);
        break;
      case 2:
        itemTitle = getActivity().getString(R.string.my_school);
        break;
      case 3:
        itemTitle = getActivity().getString(R.string.my_business);
        break;
      case 4:
        itemTitle = getActivity().getString(R.string.my_workplace);
        break;
    }
    return new Level0Item(itemTitle, i, "");
  }

  /**
   * Codes 0 and 1 give an empty text; any other code shows the placeholder.
   */
  private String getSex(int sex) {
    switch (sex) {
      case 0:
        return "";
      case 1:
        return "";
    }
    return getActivity().getString(R.string.value_empty);
  }

  /**
   * Rebuilds the list, hands each group to the adapter by index and notifies it. It then expands
   * the groups whose flag is true, so [true, false, true] expands groups 0 and 2. Expansion runs
   * after notifyDataSetChanged, so it acts on the new groups.
   */
  public void refresh(List<Boolean> expands) {
    List<Integer> expansdIndexs = new ArrayList<>();
    list = generateData();
    for (int i = 0; i < lv0Count; i++) {
      transAdapter.setData(i, list.get(i));
    }
    transAdapter.notifyDataSetChanged();
    for (int i = 0; i < expands.size(); i++) {
      if (expands.get(i)) {
        expansdIndexs.add(i);
      }
    }
    transAdapter.expands(expansdIndexs);
  }

  public void setBottomBtnShow() {
    llBtnSave.setVisibility(View.VISIBLE);
  }

  public void setBottomBtnText(String text) {
    tvAddText.setText(text);
  }

  /**
   * Passes the adapter the current userInfo together with the flag.
   */
  public void setIsEdit(boolean isEdit) {
    transAdapter.setIsEdit(userInfo, isEdit);
  }

  /**
   * userInfo is replaced before refresh so the rows come from the new profile; the adapter gets
   * the profile only after the rows are rebuilt.
   */
  public void upView(GetUserInfo user, List<Boolean> expands) {
    userInfo = user;
    refresh(expands);
    transAdapter.setUserInfo(user);
  }

  private void setSyncTipShow() {
    tvSaveSyncTip.setVisibility(View.VISIBLE);
  }

  /**
   * Affects only rows built by later refresh calls; current rows keep their flags until then.
   */
  public void setIsSaveSyncState() {
    this.isSaveSyncState = true;
    setSyncTipShow();
  }

  /**
   * Rows per group; an unknown index gives 0 rows.
   */
  private int getTypeSize(int i) {
    int typeSize = 0;
    switch (i) {
      case 0://基本信息有四项-4
        typeSize = 4;
        break;
      case 1:
        typeSize = 4;
        break;
      case 2:
        typeSize = 4;
        break;
      case 3:
        typeSize = 2;
        break;
      case 4:
        typeSize = 4;
        break;
    }
    return typeSize;
  }

  @Override
  public int getRootLayoutId() {
    return R.layout.activity_personal;
  }
}
