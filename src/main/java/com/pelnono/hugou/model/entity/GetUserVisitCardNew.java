/*
 * Carries a role object and a list of card entries as Gson reads them. Each field accepts either
 * its capitalised or its lower-camel JSON key on input, and the capitalised key is used on output.
 */
package com.pelnono.hugou.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserVisitCardNew {


    /**
     * Role : {"RoleType":1,"Source":[]}
     */

    @SerializedName(value = "Role", alternate = "role")
    private RoleBean role;
    /**
     * Null when neither key is present in the JSON. An empty JSON array gives an empty list.
     */
    @SerializedName(value = "UserVisitCards", alternate = "userVisitCards")
    private List<UserCardBaseInfo> userVisitCards;

    public RoleBean getRole() {
        return role;
    }

    public void setRole(RoleBean role) {
        this.role = role;
    }

    public List<UserCardBaseInfo> getUserVisitCards() {
        return userVisitCards;
    }

    public void setUserVisitCards(List<UserCardBaseInfo> userVisitCards) {
        this.userVisitCards = userVisitCards;
    }

    /**
     * Nested role object holding an int type and a list of long values. Both fields take the same
     * two JSON key spellings as the outer fields.
     */
    public static class RoleBean {


        /**
         * RoleType : 1
         * Source : []
         */

        @SerializedName(value = "RoleType", alternate = "roleType")
        private int roleType;
        /**
         * Declared as boxed Long, so each JSON number in the array is read as a long.
         */
        @SerializedName(value = "Source", alternate = "source")
        private List<Long> source;

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public List<Long> getSource() {
            return source;
        }

        public void setSource(List<Long> source) {
            this.source = source;
        }
    }
}
