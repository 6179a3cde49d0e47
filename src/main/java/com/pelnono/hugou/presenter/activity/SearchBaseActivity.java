/*
 * Builds a screen for finding people. On each resume it loads friends from the local relationship
 * table, or strangers when launched with from == 1. It then asks for contacts permission, reads
 * phone numbers from the device address book and sends them to the server to learn which belong to
 * registered users. Every change of the search text and every completed load calls showSearch,
 * which rebuilds the list as an optional search row followed by friendsList, filtered by
 * searchKey, and restores the earlier scroll position. Taps on rows go through
 * onClickListenterForAddressBooks, which opens a user card, the add-friend role screen, an SMS
 * invite or a chat; the search row starts a server lookup by key.
 */
package com.pelnono.hugou.presenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.AccountClickListener;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.user.model.entity.AddressBooksAccount;
import com.pelnono.user.model.entity.CheckAccountMobiles;
import com.pelnono.user.relation.MiscUtils;
import com.pelnono.hugou.model.entity.GetUserByKey;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.SearchModel;
import com.pelnono.hugou.model.entity.UserInfoBean;
import com.pelnono.hugou.model.param.CheckAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.other.adapter.SearchAdapter;
import com.pelnono.hugou.presenter.other.delegate.SearchActDelegateBase;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchBaseActivity extends BaseActivity<SearchActDelegateBase> {
    private Context mContext;
    private String nickName;
    /**
     * Rebuilt from scratch in each showSearch call: a search row (type 3) when searchKey is
     * non-empty, then every row of friendsList.
     */
    private List<SearchModel> searchsList = new ArrayList<>();
    /**
     * Address book rows from the last successful server reply, registered users first and then
     * plain numbers; they are appended to friendsList.
     */
    private List<SearchModel> accountsList;
    private SearchAdapter searchAdapter;
    /**
     * Scratch references to the row most recently built by each loader; every loop step creates a
     * new SearchModel before filling it, so rows already added to a list are not overwritten.
     */
    private SearchModel accounts;
    private SearchModel friends;
    private SearchModel searchs;

    private CheckAccountParam checkAccountParam;
    /**
     * Formatted phone numbers with their contact names, read from the device and sent inside
     * checkAccountParam.
     */
    private List<CheckAccountMobiles> mobiles;
    /**
     * Rows shown under the search row: replaced by a fresh list in friendsInit or strangersInit on
     * each resume, then extended with address book rows when the server replies.
     */
    private List<SearchModel> friendsList;
    /**
     * Forwarded to ChatActivity from onClickChat; true when the intent carries no extra.
     */
    private boolean isBackHome = true;
    /**
     * 1 makes onResume load strangers instead of friends; the value is also forwarded to
     * UserCardActivity after a key search.
     */
    private int from = 0;
    /**
     * Kept as an empty string rather than null, so showSearch can test it with TextUtils and hand
     * it straight to the adapter and its filter.
     */
    private String searchKey = "";
    private static final String ISBACKRHOME = "isBackHome";
    private static final String FROM = "from";
    /**
     * Cleared after the first denied permission result, so later resumes skip the request and only
     * redraw the list.
     */
    private boolean isGetPermission = true;

    /**
     * Filled by injection in setupComponent; initView reads the nickname from it.
     */
    @Inject
    GetUserInfo getUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        this.getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchBaseActivity.class));
    }

    /**
     * A from of 1 switches the list to strangers; see onResume.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, SearchBaseActivity.class);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    /**
     * Sets the value later forwarded to the chat screen opened from this list.
     */
    public static void startActivity(Context context, boolean isBackHome) {
        Intent intent = new Intent(context, SearchBaseActivity.class);
        intent.putExtra(ISBACKRHOME, isBackHome);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras give isBackHome true and from 0, and 0 makes onResume load friends.
        isBackHome = getIntent().getBooleanExtra(ISBACKRHOME, true);
        from = getIntent().getIntExtra(FROM, 0);
    }

    @Override
    protected Class<SearchActDelegateBase> getDelegateClass() {
        return SearchActDelegateBase.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.add_friend);
        nickName = getUserInfo.getNickName();
        // Kept for the loaders and click handlers, which use it for strings, the network check,
        // the SMS invite and the chat launch.
        mContext = this;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setTextChangedListener(ecitSearchListener, R.id.edit_search);
    }

    TextWatcher ecitSearchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // On every edit it hides the no-result view, stores the text as searchKey (empty when
        // cleared) and redraws the filtered list locally; no server call is made until the search
        // row is tapped.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            viewDelegate.setRlNone(false);
            if (charSequence.length() > 0) {
                searchKey = charSequence.toString();
            } else {
                searchKey = "";
            }
            showSearch();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * While isGetPermission is true it requests READ_CONTACTS and acts on the result; once it is
     * false, each call only redraws the current list.
     */
    private void addressBookInit() {
        if (isGetPermission) {
            LocationUtils.getInstance().requestPermission(this, new LocationUtils.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean hasPermission, boolean isAlwaysDenied, boolean isNotMindPermission) {
                    // Granted: read contacts and query the server; a successful non-empty reply
                    // redraws the list.
                    if (hasPermission) {
                        queryContactPhoneNumber();
                    } else {
                        // Denied, but not flagged as always denied: stop asking on later resumes
                        // and show the list without address book rows.
                        if (!isAlwaysDenied) {
                            isGetPermission = false;
                            if (isNotMindPermission) {
                                showSearch();
                            } else {
                                showSearch();
                            }
                        } else {
                            // The always-denied case also clears the flag and still attempts the
                            // contacts read; any exception from that read is logged there, and the
                            // server call goes out with the numbers collected.
                            isGetPermission = false;
                            queryContactPhoneNumber();
                        }
                    }
                }
            }, Manifest.permission.READ_CONTACTS);
        } else {
            showSearch();
        }
    }

    /**
     * Replaces friendsList with local friends, skipping any that RemarkManager marks as rejected.
     * Each row shows the remark when one is set and the cached nickname otherwise; for example, an
     * empty remark with nickname "Ann" gives the name "Ann".
     */
    private void friendsInit() {
        friendsList = new ArrayList<>();
        friendsList.clear();
        List<UserRelationshipTable> friend = UserRelationshipDao.getInstance().getFriends();
        for (int i = 0; i < friend.size(); i++) {
            UserRelationshipTable userRelationshipTable = friend.get(i);
            boolean isReject = RemarkManager.getInstance().isRejected(userRelationshipTable.getId());
            if (!isReject) {
                String remark = RemarkManager.getInstance().getRemark(userRelationshipTable.getId());
                String nickName = UserInfoCache.getInstance().getNickName(userRelationshipTable.getId());
                friends = new SearchModel();
                friends.setName(TextUtils.isEmpty(remark) ? nickName : remark);
                friends.setAvatar(userRelationshipTable.getAvatar());
                friends.setUserId(userRelationshipTable.getId());
                friends.setRemark(remark);
                friends.setNickName(nickName);
                friends.setExist(true);
                friends.setFriend(true);
                friends.setNameCode(mContext.getString(R.string.addFriend_addressbooks));
                // Type 1 marks rows from the relationship table; address book rows use 2 and the
                // search row 3.
                friends.setType(1);
                friendsList.add(friends);
            }
        }
    }

    /**
     * Works like friendsInit but over strangers and without the rejection check; it also replaces
     * friendsList, so only one of the two sets is shown at a time.
     */
    private void strangersInit() {
        friendsList = new ArrayList<>();
        friendsList.clear();
        List<UserRelationshipTable> stranger = UserRelationshipDao.getInstance().getStrangers();
        for (int i = 0; i < stranger.size(); i++) {
            UserRelationshipTable userRelationshipTable = stranger.get(i);
            String remark = RemarkManager.getInstance().getRemark(userRelationshipTable.getId());
            String nickName = UserInfoCache.getInstance().getNickName(userRelationshipTable.getId());
            friends = new SearchModel();
            friends.setName(TextUtils.isEmpty(remark) ? nickName : remark);
            friends.setAvatar(userRelationshipTable.getAvatar());
            friends.setUserId(userRelationshipTable.getId());
            friends.setRemark(remark);
            friends.setNickName(nickName);
            friends.setExist(true);
            friends.setFriend(true);
            friends.setNameCode(mContext.getString(R.string.addFriend_addressbooks));
            friends.setType(1);
            friendsList.add(friends);
        }

    }

    /**
     * Reads each phone row from the device contacts, keeps the non-empty numbers after formatting,
     * and posts them to the server, whose reply marks which numbers belong to registered accounts.
     * The reply is turned into rows that are appended to friendsList before the list is redrawn.
     */
    private void queryContactPhoneNumber() {
        mobiles = new ArrayList<>();
        // Two buckets, so registered users are listed before plain numbers whatever their order in
        // the address book.
        List<SearchModel> accountsList1 = new ArrayList<>();
        List<SearchModel> accountsList2 = new ArrayList<>();
        accountsList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};

            // Only the name and number columns are fetched; the Phone table has one row per
            // number, so a contact with two numbers gives two entries.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            for (int counter = 0; counter < cursor.getCount(); counter++) {
                CheckAccountMobiles checkAccountMobiles = new CheckAccountMobiles();

                cursor.moveToPosition(counter);
                int indexName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int indexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(indexName);
                String number = cursor.getString(indexNumber);
                if (!TextUtils.isEmpty(number)) {
                    // Numbers are normalised by formatPhone before they are sent and stored as the
                    // mobile.
                    String username = AppContextHolder.getInstance().formatPhone(number);
                    checkAccountMobiles.setMobile(username);
                    checkAccountMobiles.setName(name);
                    mobiles.add(checkAccountMobiles);
                }
            }
        } catch (Exception ex) {
            // A failure while reading is only logged; the server request below still runs with
            // whatever numbers were collected before it.
            Logger.log(ex.getMessage());
        } finally {
            // Closed in finally, so the cursor is released even when reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        checkAccountParam = new CheckAccountParam(mobiles, true);
        // The user's own id, used to keep the current user out of the registered-user rows.
        long mUserId = PreferenceUtils.getUserId();
        UserApi.getInstance().getUserByMobiles(checkAccountParam, new CommonCallback<CommonEntityList<AddressBooksAccount>>() {
            @Override
            public void onSuccess(CommonEntityList<AddressBooksAccount> commonEntityList, String message) {
                // The keyboard is shown once the lookup ends, on both success and error.
                viewDelegate.showKeyBoard();
                List<AddressBooksAccount> data;
                // A reply that is not successful changes nothing; a successful but empty reply
                // shows its message as a toast and leaves the list as it is.
                if (commonEntityList.isSuccess()) {
                    data = commonEntityList.getData();
                    if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                            AddressBooksAccount addressBooksAccount = data.get(i);
                            accounts = new SearchModel();
                            // Defaults come from the address book entry; a registered match below
                            // replaces the nickname with the server's.
                            accounts.setExist(addressBooksAccount.isExist());
                            accounts.setMobile(addressBooksAccount.getMobile());
                            accounts.setName(addressBooksAccount.getName());
                            accounts.setNickName(addressBooksAccount.getName());
                            if (addressBooksAccount.isExist() && addressBooksAccount.getUserInfo() != null) {
                                long userId = addressBooksAccount.getUserInfo().getId();
                                UserRelationshipTable userReleationship = UserRelationshipDao.getInstance().findById(userId);
                                // A registered number is listed only if it has no relationship row
                                // and is not the current user; registered numbers that fail this
                                // test are dropped, not moved to the second bucket.
                                if (userReleationship == null && mUserId != userId) {
                                    accounts.setUserId(addressBooksAccount.getUserInfo().getId());
                                    accounts.setAvatar(addressBooksAccount.getUserInfo().getAvatar());
                                    accounts.setNickName(addressBooksAccount.getUserInfo().getNickName());
                                    accounts.setNameCode(getString(R.string.addFriend_addressbooks_hg_users));
                                    accounts.setType(2);
                                    accountsList1.add(accounts);
                                }
                            } else {
                                // Numbers with no registered user keep no user id; onClickAvatar
                                // opens the card for these rows by mobile instead.
                                accounts.setNameCode(getString(R.string.addFriend_addressbooks_users));
                                accounts.setType(2);
                                accountsList2.add(accounts);
                            }
                        }
                        accountsList.addAll(accountsList1);
                        accountsList.addAll(accountsList2);
                        // The order is friends or strangers first, then registered contacts, then
                        // plain numbers.
                        friendsList.addAll(accountsList);
                        showSearch();
                    } else {
                        ToastUtils.show(commonEntityList.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                viewDelegate.showKeyBoard();
            }
        });
    }

    /**
     * Creates a new adapter on every call instead of updating the old one, and lets the adapter's
     * filter narrow the rows by searchKey. The scroll listener is swapped rather than added, so
     * one listener stays attached, and the saved position is restored at the end.
     */
    public void showSearch() {
        searchsList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchKey)) {
            searchs = new SearchModel();
            searchs.setType(3);
            searchsList.add(searchs);

        }
        if (friendsList != null) {
            searchsList.addAll(friendsList);
        }
        searchAdapter = new SearchAdapter(viewDelegate.getActivity(), searchsList, searchKey, onClickListenterForAddressBooks);
        // Android Filter work runs asynchronously, so the filtered rows can be published after
        // setAdapter and notifyDataSetChanged below.
        searchAdapter.getFilter().filter(searchKey);
        viewDelegate.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        // Removes the previous call's listener; without this, each redraw would attach one more.
        if (searchScrollListener != null) {
            viewDelegate.getLvSearch().removeOnScrollListener(searchScrollListener);
        }
        searchScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    //获取可视的第一个view
                    getPositionAndOffset();
                }
            }
        };
        viewDelegate.getLvSearch().addOnScrollListener(searchScrollListener);
        // Restores the position saved by the last scroll, so redrawing on each keystroke does not
        // jump to the top.
        scrollToPosition();

    }

    /**
     * Top row index and its pixel offset, captured when the scroll state changes; both start at 0,
     * so the first redraw shows the top of the list.
     */
    private int lastOffset;
    private int lastPosition;
    private RecyclerView.OnScrollListener searchScrollListener;

    private void getPositionAndOffset() {
        if (viewDelegate == null) {
            return;
        }
        // The delegate must install RecyclerViewNoBugLinearLayoutManager, or this cast throws.
        RecyclerViewNoBugLinearLayoutManager layoutManager = (RecyclerViewNoBugLinearLayoutManager) viewDelegate.getLvSearch().getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // No child means the list is empty, and the previous values are kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * lastOffset is the top view's top edge, zero or negative when that view is partly scrolled
     * off, so passing it back puts the row at the same pixel spot; for example, position 5 with
     * offset -40 shows row 5 shifted 40 px up.
     */
    private void scrollToPosition() {
        if (viewDelegate.getLvSearch().getLayoutManager() != null) {
            //让列表滑动到原来的位置
            if (lastPosition >= 0)
                ((RecyclerViewNoBugLinearLayoutManager) viewDelegate.getLvSearch().getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Each handler takes a position in the adapter's filtered list, which can differ from
     * searchsList once a key is typed.
     */
    AccountClickListener onClickListenterForAddressBooks = new AccountClickListener() {

        @Override
        public void onClickAvatar(int postions) {
            SearchModel searchModel = searchAdapter.getAccountsFilterList().get(postions);
            // Existing users open the full card with their remark and mode 1; other rows open a
            // card built from the name and mobile.
            if (searchModel.getExist()) {
                //用户已经存在进入用户名片详情
                UserCardActivity.startActivity(viewDelegate.getActivity(), searchModel.getUserId(), searchModel.getName(),
                        searchModel.getAvatar(), searchModel.getRemark(), 1);
            } else {
                UserCardActivity.startActivity(viewDelegate.getActivity(), searchModel.getUserId(), searchModel.getName(),
                        searchModel.getMobile());
            }
        }

        @Override
        public void onClickAddFriend(int postions) {
            SearchModel searchModel = searchAdapter.getAccountsFilterList().get(postions);
            // Only existing users can be added; for other rows the tap does nothing.
            if (searchModel.getExist()) {
                SetRoleActivity.startActivity(viewDelegate.getActivity(), 68,
                        searchModel.getUserId(), 1, "");
            }
        }

        @Override
        public void onClickInvite(int postions) {
            SearchModel searchModel = searchAdapter.getAccountsFilterList().get(postions);
            String phone = searchModel.getMobile();
            // Sends the share SMS to the row's mobile number.
            MiscUtils.Companion.getInstance().sendShareSms(mContext, phone);
        }

        @Override
        public void onClickChat(int postions) {
            SearchModel searchModel = searchAdapter.getAccountsFilterList().get(postions);
            // The chat title prefers the remark over the nickname, in the same way as the list
            // rows.
            String nickName = TextUtils.isEmpty(searchModel.getRemark()) ? searchModel.getNickName() : searchModel.getRemark();
            ChatActivity.startActivity(mContext, searchModel.getUserId(), nickName,
                    searchModel.getAvatar(), 2, isBackHome);
        }

        @Override
        public void onClickSearch(String searchKey) {
            // The search row hands the typed key to the server lookup.
            searchFriend(searchKey);
        }
    };


    /**
     * After a connectivity check, looks up one user by key on the server. A hit hides the
     * no-result view and opens that user's card with from and the match way; a miss shows the
     * no-result view.
     */
    public void searchFriend(final String searchkey) {
        if (!NetworkUtils2.isNetworkConnected(mContext)) {
            ToastUtils.show(mContext.getResources().getString(R.string.error_net_hint));
            return;
        }
        // Slashes are sent encoded; for example, "a/b" becomes "a%2Fb".
        String newsearchkey = searchkey.replace("/", "%2F");
        RemarkManager.getInstance().searchUserByKey(newsearchkey, new ResultCallback<GetUserByKey>() {
            @Override
            public void callBack(GetUserByKey getUserByKey) {
                if (getUserByKey != null) {
                    UserInfoBean user = getUserByKey.getUserInfo();
                    viewDelegate.setRlNone(false);
                    UserCardActivity.startActivity(viewDelegate.getActivity(), from, user.getId(), user.getNickName(),
                            user.getAvatar(), getUserByKey.getWay());

                } else {
                    viewDelegate.setRlNone(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 1 picks strangers and any other value picks friends; friendsList is rebuilt before
        // addressBookInit because the address book reply appends to it.
        if (from == 1) {
            strangersInit();
        } else {
            friendsInit();
        }
        addressBookInit();
    }
}
