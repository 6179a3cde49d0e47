/*
 * Describes a relative or friend link shown on a card: the relation id, account name, relation
 * type, avatar URL, position, a message and a display config. Fields are public and also have
 * getters and setters, and Gson maps each to a capitalised key while also accepting the lower-case
 * one on read.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.model.entity.VisitCardConfig;

import java.io.Serializable;

/**
 * 亲友关系
 */

public class CareerUrdParam implements Serializable {
    @SerializedName(value = "Name",alternate = {"name"})
        public String name; //账户名称
        @SerializedName(value = "RoleType",alternate = {"roleType"})
        public int roleType; //关联类型
        @SerializedName(value = "Avatar",alternate = {"avatar"})
        public String avatar; //头像url
        @SerializedName(value = "Position",alternate = {"position"})
        public String position; //表示角色->职务
        @SerializedName(value = "Message",alternate = {"message"})
        public String message; //消息留言
        /**
         * Declared after the other fields yet taken first by the constructor, so the relation id
         * must be passed as the first argument.
         */
        @SerializedName(value = "UrdId",alternate = {"urdId"})
        public long urdId; //关系主键Id
        /**
         * Private, unlike the other fields, so code outside the class reaches it only through
         * getConfig and setConfig.
         */
        @SerializedName(value = "Config",alternate = {"config"})
        private VisitCardConfig config;

        /**
         * Sets every field except config, which stays null until setConfig is called; the
         * no-argument constructor leaves all fields at their defaults, zero for the numbers and
         * null for the rest.
         */
        public CareerUrdParam(long urdId, String name, int roleType, String avatar, String position, String message) {
                this.urdId = urdId;
                this.name = name;
                this.roleType = roleType;
                this.avatar = avatar;
                this.position = position;
                this.message = message;
        }

        public CareerUrdParam() {
        }

        public long getUrdId() {
                return urdId;
        }

        public void setUrdId(long urdId) {
                this.urdId = urdId;
        }

        public String getMessage() {
                return message;
        }

        public void setMessage(String message) {
                this.message = message;
        }

        public VisitCardConfig getConfig() {
                return config;
        }

        public void setConfig(VisitCardConfig config) {
                this.config = config;
        }

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public int getRoleType() {
                return roleType;
        }

        public void setRoleType(int roleType) {
                this.roleType = roleType;
        }

        public String getAvatar() {
                return avatar;
        }

        public void setAvatar(String avatar) {
                this.avatar = avatar;
        }

        public String getPosition() {
                return position;
        }

        public void setPosition(String position) {
                this.position = position;
        }



}
