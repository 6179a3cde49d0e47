package com.pelnono.hugou.utils;

import android.text.TextUtils;

import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.UserEducationsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Joins the education and business entries of two profiles (the first profile's first), keeping
 * the first entry of each school or company. Entries are the same as the shared profile page
 * compares them: an education by its school name within its level (primary 0, junior 1, senior 2,
 * any other type university), a business by its name within its status (working 1, any other
 * worked); an education without a school name matches none.
 */
public class UserDataMerger {

    private static final UserDataMerger INSTANCE = new UserDataMerger();

    public static UserDataMerger getInstance() {
        return INSTANCE;
    }

    public List<UserEducationsEntity> mergeEducations(List<UserEducationsEntity> list) {
        List<UserEducationsEntity> merged = new ArrayList<>();
        for (UserEducationsEntity item : list) {
            boolean same = false;
            for (UserEducationsEntity kept : merged) {
                if (level(kept) == level(item) && !TextUtils.isEmpty(item.getSchoolName())
                        && item.getSchoolName().equals(kept.getSchoolName())) {
                    same = true;
                    break;
                }
            }
            if (!same) {
                merged.add(item);
            }
        }
        return merged;
    }

    public List<AddUserBusiness> mergeBusinesses(List<AddUserBusiness> list) {
        List<AddUserBusiness> merged = new ArrayList<>();
        for (AddUserBusiness item : list) {
            boolean same = false;
            for (AddUserBusiness kept : merged) {
                if ((kept.getWorkStatus() == 1) == (item.getWorkStatus() == 1) && Objects.equals(item.getName(), kept.getName())) {
                    same = true;
                    break;
                }
            }
            if (!same) {
                merged.add(item);
            }
        }
        return merged;
    }

    private static int level(UserEducationsEntity item) {
        int type = item.getEducationType();
        return type == 0 || type == 1 || type == 2 ? type : 3;
    }
}
