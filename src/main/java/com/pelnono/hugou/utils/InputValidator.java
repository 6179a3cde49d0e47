package com.pelnono.hugou.utils;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.pelnono.hugou.model.UserInfo;
import com.pelnono.imbase.group.ChatMenuHelper;
import com.pelnono.imbase.model.entity.LinkUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Checks typed text against the patterns the forms accept. */
public class InputValidator {

    /** Whether the whole text matches the regular expression. */
    public static boolean isValid(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    /**
     * A system message's text with the users it names linked, as the newer version's system row
     * builds it (ChatMenuHelper.linkifyUserNames): each all-digit part between '|' becomes the
     * named user's remark, else nick name, and opens the user's card.
     */
    public static SpannableStringBuilder getSystemMsgSpannable(Activity activity, String text, int systemType, List<UserInfo> users, int chatType) {
        ArrayList<LinkUserInfo> links = new ArrayList<>();
        for (UserInfo user : users) {
            String name = TextUtils.isEmpty(user.getRemark()) ? user.getNickName() : user.getRemark();
            LinkUserInfo link = new LinkUserInfo(user.getUserId(), name == null ? "" : name);
            link.setAvatar(user.getAvatar() == null ? "" : user.getAvatar());
            links.add(link);
        }
        return ChatMenuHelper.INSTANCE.linkifyUserNames(activity, text, systemType, links, chatType);
    }
}
