package com.pelnono.hugou.utils;

import android.text.TextUtils;

import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/** Group members as the rows of a contact picker. */
public class UserListUtils {

    /** Each member with its group note name (else its nick name), avatar and role. */
    public static List<ContactEntity> toContactList(List<GroupTable.GroupUser> members) {
        List<ContactEntity> contacts = new ArrayList<>();
        for (GroupTable.GroupUser member : members) {
            ContactEntity contact = new ContactEntity(member.getUserId());
            contact.setNickName(member.getNickName());
            contact.setName(TextUtils.isEmpty(member.getNoteName()) ? member.getNickName() : member.getNoteName());
            contact.setAvatar(member.getAvatar());
            contact.setRole(member.getRole());
            contacts.add(contact);
        }
        return contacts;
    }
}
