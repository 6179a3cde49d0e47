package com.pelnono.hugou.listener;

/** Clicks on the rows of the address-book and search lists. */
public interface AccountClickListener {
    void onClickAvatar(int position);

    void onClickAddFriend(int position);

    void onClickInvite(int position);

    void onClickChat(int position);

    void onClickSearch(String key);
}
