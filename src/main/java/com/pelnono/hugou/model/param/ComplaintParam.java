/*
 * Builds a complaint about some object: category ids, the object's id, type, name and avatar, an
 * extra expansion string, and the feedback content, images and phone inherited from
 * BaseComplainAndFeekbackParam. Gson writes each field under a capitalised key and reads either
 * that key or its lower-case form.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintParam extends BaseComplainAndFeekbackParam{

        @SerializedName(value = "DictionariesIds", alternate = {"dictionariesIds"})
        private List<Integer> dictionariesIds; //分类列表

        @SerializedName(value = "ModuleId", alternate = {"moduleId"})
        private long moduleId; //对象id

        @SerializedName(value = "ModuleType", alternate = {"moduleType"})
        private int moduleType; //对象类型

        @SerializedName(value = "ModuleName", alternate = {"moduleName"})
        private String moduleName;

        @SerializedName(value = "ModuleAvatar", alternate = {"moduleAvatar"})
        private String moduleAvatar;

        /**
         * Not set by the constructor, so it stays null unless setExpansion is called.
         */
        @SerializedName(value = "Expansion", alternate = {"expansion"})
        private String expansion;

        /**
         * Assigns the inherited feedbackContent, images and userTel fields directly, so they must
         * stay visible to this subclass. The argument order puts feedback, images and phone
         * between the module type and the module name, for example (ids, 7L, 2, text, imgs, tel,
         * name, avatar) gives moduleId 7 and moduleType 2.
         */
        public ComplaintParam(List<Integer> dictionariesIds, long moduleId, int moduleType, String feedbackContent, List<String> images, String userTel, String moduleName, String moduleAvatar) {
                this.dictionariesIds = dictionariesIds;
                this.moduleId = moduleId;
                this.moduleType = moduleType;
                this.feedbackContent = feedbackContent;
                this.images = images;
                this.userTel = userTel;
                this.moduleName = moduleName;
                this.moduleAvatar = moduleAvatar;
        }

        /**
         * There is no no-argument constructor, so every instance built in code goes through the
         * one above.
         */
        public List<Integer> getDictionariesIds() {
                return dictionariesIds;
        }

        public void setDictionariesIds(List<Integer> dictionariesIds) {
                this.dictionariesIds = dictionariesIds;
        }

        public long getModuleId() {
                return moduleId;
        }

        public void setModuleId(long moduleId) {
                this.moduleId = moduleId;
        }

        public int getModuleType() {
                return moduleType;
        }

        public void setModuleType(int moduleType) {
                this.moduleType = moduleType;
        }

        public String getModuleName() {
                return moduleName;
        }

        public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
        }

        public String getModuleAvatar() {
                return moduleAvatar;
        }

        public void setModuleAvatar(String moduleAvatar) {
                this.moduleAvatar = moduleAvatar;
        }

        public String getExpansion() {
                return expansion;
        }

        public void setExpansion(String expansion) {
                this.expansion = expansion;
        }

}
