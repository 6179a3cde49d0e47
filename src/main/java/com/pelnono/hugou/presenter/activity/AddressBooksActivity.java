/*
 * Reads the phone's contacts, asks the server which of their numbers belong to accounts, and shows
 * them as a searchable list. queryContactPhoneNumber collects name and number pairs and sends them
 * to UserApi. On success setAccounts splits each result into one of three lists, setCollections
 * sorts the lists and joins them, and showUi binds the joined list to a new adapter filtered by
 * searchKey. The search box watcher and a retry after a failed request both go back through this
 * path. The list click handlers read from the adapter's filtered list.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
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
import com.pelnono.user.model.entity.AddressBooksAccount;
import com.pelnono.user.model.entity.CheckAccountMobiles;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.CheckAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.AccountsAdapter;
import com.pelnono.hugou.presenter.other.delegate.AddressBooksActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.user.relation.MiscUtils;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.widget.statuslayout.StatusLayoutManager;
import com.pelnono.hugou.widget.statuslayout.StatusRetryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * desc :  从通讯录中选择
 */
public class AddressBooksActivity extends BaseActivity<AddressBooksActDelegate> implements View.OnClickListener {

    /**
     * Default for the "from" extra, kept when the intent does not carry one and passed unchanged
     * to the card and role screens.
     */
    private int from = 0x44;

    /**
     * Name and mobile pairs taken from contacts, with numbers formatted through
     * AppContextHolder.formatPhone.
     */
    private List<CheckAccountMobiles> mobiles;
    private AccountsAdapter accountsAdapter;
    /**
     * After setCollections, accountsList holds registered accounts, then unregistered ones, then
     * the "#" group. Before that join, the second list holds only the "#" group and the third only
     * unregistered accounts with a normal first letter.
     */
    private List<AddressBooksAccount> accountsList, accountsList2, accountsList3;
    private CheckAccountParam checkAccountParam;
    private String searchKey;
    private String nickName, mobile;
    /**
     * Becomes true only in onError, so the success handler only calls showContent once a status
     * layout exists.
     */
    private Boolean isReload = false;
    /**
     * Left package-private so the members injector can assign it. initView copies the user's
     * nickname and account from it.
     */
    GetUserInfo userInfo;

    /**
     * Carries the caller's origin code as the "from" extra, which getIntentData reads back.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, AddressBooksActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }
    @Override
    protected Class<AddressBooksActDelegate> getDelegateClass() {
        return AddressBooksActDelegate.class;
    }
    /**
     * Created only when the contact lookup fails. It wraps the network box so that the error view
     * and the retry can be shown in it.
     */
    StatusLayoutManager statusLayoutManager;

    /**
     * 获取上个界面传递过来的数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra("from", from);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starting from an empty key means the first showUi filters on nothing and lists every
        // account.
        searchKey = "";
        // If no user info was injected, mobile stays null.
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            mobile = userInfo.getAccount();
        }

    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.login_address_books);
        viewDelegate.setBackText(R.string.text_welcome_add_relation);
        // The contact lookup starts here, once the title and back text are set.
        queryContactPhoneNumber();
    }

    /**
     * 绑定事件的监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setEditTextWatcher(ecitSearchListener);
    }

    /**
     * Each call rebuilds every list from scratch, so a retry after an error does not add
     * duplicates to the earlier results. If no contact has a usable number, it returns before any
     * request and the list is never bound.
     */
    private void queryContactPhoneNumber() {

    /*
    得到手机通讯录联系人信息<name,mobile>
     */
        mobiles = new ArrayList<>();
        accountsList = new ArrayList<>();
        accountsList2 = new ArrayList<>();
        accountsList3 = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the display name and number columns are needed, and every phone row is read
            // without a selection or a sort order.
            String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER };
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    null, null, null);
            for (int i = 0; i < cursor.getCount(); i++) {
                CheckAccountMobiles checkAccountMobiles = new CheckAccountMobiles();
                cursor.moveToPosition(i);
                //取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(nameFieldColumnIndex);
                String number = cursor.getString(numberFieldColumnIndex);
                // Rows with an empty number are skipped, and so is the user's own account number
                // after formatting. For example, if a contact's number formats to the value held
                // in mobile, that contact is left out of the request.
                if (!TextUtils.isEmpty(number) && !mobile.equals(AppContextHolder.getInstance().formatPhone(number))) {
                    checkAccountMobiles.setMobile(AppContextHolder.getInstance().formatPhone(number));
                    checkAccountMobiles.setName(name);
                    mobiles.add(checkAccountMobiles);
                }
            }
        } catch (Exception e) {
            // Any failure while reading contacts is only logged, and the numbers collected up to
            // that point are still sent.
            Logger.error(e.getMessage());
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        checkAccountParam = new CheckAccountParam(mobiles, true);
        // An empty pair list ends the lookup here, so the server is never called and no adapter is
        // set.
        if (checkAccountParam.getMobiles().isEmpty()) {
            return;
        }
        UserApi.getInstance().getUserByMobiles(checkAccountParam, new CommonCallback<CommonEntityList<AddressBooksAccount>>() {

            @Override
            public void onSuccess(CommonEntityList<AddressBooksAccount> commonEntity, String date) {
                // Switches the status layout from loading back to content after a retry.
                if (isReload) statusLayoutManager.showContent();
                if (commonEntity.isSuccess()) {
                    List<AddressBooksAccount> data = commonEntity.getData();
                    if (data != null) {
                        // An empty data list skips grouping and sorting, but showUi still runs and
                        // binds an empty adapter.
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                setAccounts(data, i);
                            }
                            setCollections();
                        }
                        showUi();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the content area is wrapped with a status layout showing an error.
                // Its retry shows loading and runs the whole contact lookup again.
                isReload = true;
                statusLayoutManager = StatusLayoutManager.wrap(viewDelegate.getLlNetBox(),
                        new StatusRetryListener() {
                            @Override
                            protected void onReallyRetry() {
                                statusLayoutManager.showLoading();
                                //执行加载网络操作
                                queryContactPhoneNumber();
                            }
                        });
                statusLayoutManager.showError();
            }
        });
    }

    /**
     * The registered list and the unregistered list are each sorted by the upper-cased pinyin of
     * the name. The "#" group is sorted by the raw name string. The other two lists are then
     * appended to accountsList, so it ends up ordered as registered, unregistered, then "#".
     */
    protected void setCollections() {
        Collections.sort(accountsList, new Comparator<AddressBooksAccount>() {
            @Override
            public int compare(AddressBooksAccount addressBooksAccount, AddressBooksAccount t1) {
                //汉字转换成拼音
                String pinyin1 = PinyinUtils.getPinyin(addressBooksAccount.getName());
                String pinyin2 = PinyinUtils.getPinyin(t1.getName());
                String sortString1 = pinyin1.toUpperCase();
                String sortString2 = pinyin2.toUpperCase();
                return sortString1.compareTo(sortString2);
            }
        });
        Collections.sort(accountsList2, new Comparator<AddressBooksAccount>() {
            @Override
            public int compare(AddressBooksAccount addressBooksAccount, AddressBooksAccount t1) {
                // These names have no usable pinyin first letter, so plain String ordering is used
                // instead.
                return addressBooksAccount.getName().compareTo(t1.getName());
            }
        });
        Collections.sort(accountsList3, new Comparator<AddressBooksAccount>() {
            @Override
            public int compare(AddressBooksAccount addressBooksAccount, AddressBooksAccount t1) {
                //汉字转换成拼音
                String pinyin1 = PinyinUtils.getPinyin(addressBooksAccount.getName());
                String pinyin2 = PinyinUtils.getPinyin(t1.getName());
                String sortString1 = pinyin1.toUpperCase();
                String sortString2 = pinyin2.toUpperCase();
                return sortString1.compareTo(sortString2);
            }
        });
        // Appending after the sort keeps the registered block in pinyin order at the front.
        accountsList.addAll(accountsList3);
        accountsList.addAll(accountsList2);
    }

    /**
     * Copies one server entry into a new account and chooses its group. A registered entry with
     * user info also gets its add flag, which is true only when RemarkManager has no remark for
     * that user id.
     */
    protected void setAccounts(List<AddressBooksAccount> data, int i) {
        AddressBooksAccount addressBooksAccount = new AddressBooksAccount();
        addressBooksAccount.setExist(data.get(i).isExist());
        addressBooksAccount.setMobile(data.get(i).getMobile());
        addressBooksAccount.setName(data.get(i).getName());
        if (data.get(i).isExist() && data.get(i).getUserInfo() != null) {
            addressBooksAccount.setUserInfo(data.get(i).getUserInfo());
            long userId = data.get(i).getUserInfo().getId();
            boolean add = RemarkManager.getInstance().hasRemark(userId) ? false : true;
            addressBooksAccount.setAdd(add);
        }

        // Names starting with a character of type 3 or without a first letter are grouped under "#"
        boolean hasNull;
        // An empty name is not sent to the "#" group here. It still gets the "#" code below, but
        // stays in the registered or unregistered list.
        if (TextUtils.isEmpty(data.get(i).getName())) {
            hasNull = false;
        } else {
            char first = data.get(i).getName().charAt(0);
            if (AppInfoUtils.INSTANCE.getCharType(first) == 3 || TextUtils.isEmpty(PinyinUtils.getFirstLetter(data.get(i).getName()))) {
                hasNull = true;
            } else hasNull = false;
        }
        // A "#" entry goes to its own list whether or not the account exists, and skips the
        // first-letter code.
        if (hasNull) {
            addressBooksAccount.setNameCode("#");
            accountsList2.add(addressBooksAccount);
            return;
        }
        if (!TextUtils.isEmpty(data.get(i).getName())) {
            String pinyin = PinyinUtils.getFirstLetter(data.get(i).getName());
            String str = pinyin.toUpperCase();
            // The name code is the upper-cased first pinyin letter, for example "A" for a name
            // whose pinyin starts with "a".
            addressBooksAccount.setNameCode(str);
        } else {
            addressBooksAccount.setNameCode("#");
        }
        // Registered accounts go to the front list and unregistered ones to the third list.
        if (addressBooksAccount.isExist()) {
            accountsList.add(addressBooksAccount);
        } else {
            accountsList3.add(addressBooksAccount);
        }
    }

    /**
     * 展示特定的UI
     */
    public void showUi() {
        // A new adapter is built over the full joined list on every call, and its filter is
        // applied at once with the current key. That is how each keystroke narrows the list.
        accountsAdapter = new AccountsAdapter(this, accountsList, searchKey, onClickListenterForAddressBooks, true);
        accountsAdapter.getFilter().filter(searchKey);
        viewDelegate.setAdapter(accountsAdapter);
    }

    TextWatcher ecitSearchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both branches refresh the list. Clearing the box resets the key to "" so that every
            // account shows again.
            if (s.length() > 0) {
                searchKey = s.toString();
                showUi();
            } else {
                searchKey = "";
                showUi();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * 用户列表
     *
     */
    AccountClickListener onClickListenterForAddressBooks = new AccountClickListener() {
        @Override
        public void onClickAvatar(int pos) {
            // Positions refer to the adapter's filtered list. An account with no match opens the
            // user card with id -1L and an empty avatar, and only the contact name is passed.
            if (accountsAdapter.isAccountsFilterExist(pos)) {
                UserCardActivity.startActivity(viewDelegate.getActivity(), accountsAdapter.getAccountsFilterList().get(pos).getUserInfo().getId(), accountsAdapter.getAccountsFilterList().get(pos).getName(), accountsAdapter.getAccountsFilterList().get(pos).getUserInfo().getAvatar(), "", 4, from);
            } else {
                UserCardActivity.startActivity(viewDelegate.getActivity(), -1L, accountsAdapter.getAccountsFilterList().get(pos).getName(), "", "", 4, from);
            }
        }

        @Override
        public void onClickSearch(String searchKey) {

        }

        @Override
        public void onClickChat(int pos) {
        }

        @Override
        public void onClickAddFriend(int pos) {
            // When the entry has no matching account, the user id stays 0 before the role screen
            // opens.
            long userId=0;
            if (accountsAdapter.isAccountsFilterExist(pos)) {
                userId = accountsAdapter.getAccountsFilterList().get(pos).getUserInfo().getId();
            }
            SetRoleActivity.startActivity(viewDelegate.getActivity(), from,userId, 4, "");
        }

        @Override
        public void onClickInvite(int pos) {
            // The mobile number is reduced to its digits by isNumeric before the share SMS is
            // sent.
            String mobile = accountsAdapter.getAccountsFilterList().get(pos).getMobile();
            MiscUtils.Companion.getInstance().sendShareSms(viewDelegate.getActivity(), isNumeric(mobile));
        }

    };

    @Override
    protected void onclickTvRight() {
        super.onclickTvRight();
        // The right title button opens the main screen and closes this one, so it does not stay in
        // the back stack.
        startActivity(new Intent(this, MainNewActivity.class));
        finish();
    }

    /**
     * Keeps only the digit characters of the input, for example "138-0000 1111" becomes
     * "13800001111". If no digits are left it returns "0". A null input is logged in the catch and
     * also ends up as "0".
     */
    public static String isNumeric(String str) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    sb.append(str.charAt(i));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return TextUtils.isEmpty(sb.toString()) ? "0" : sb.toString();

    }
}
