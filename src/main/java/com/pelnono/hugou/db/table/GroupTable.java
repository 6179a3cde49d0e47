/*
 * Holds one group as a LiteOrm row in the groups table, along with its members, files, permissions
 * and user list as in-memory lists on the same object. Every getter and setter reads or replaces
 * its field directly, so a list returned by a getter is the live list, and editing it changes this
 * entity. The key Id is never generated and must be set by the caller before the row is saved. Two
 * nested Serializable classes hold member and file data, and GroupUser defines its own equality so
 * member lists can be searched by user and group.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.model.entity.GroupUserInfoEntity;
import com.pelnono.hugou.model.param.ModifyPermissionParam;

import java.io.Serializable;
import java.util.ArrayList;

@Table("groups")
public class GroupTable implements Serializable {

    /**
     * Stays 0 until setInsertTime is called; nothing in this class sets it.
     */
    private long insertTime;

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    /**
     * With AssignType.BY_MYSELF, LiteOrm takes the key exactly as set, so setId must run before
     * the first save, and two groups given the same Id address the same row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;
    /**
     * The column is declared NOT NULL with an empty-string default, but the field has no
     * initializer, so a new instance holds null here until setName is called.
     */
    @NotNull
    @Default("\"\"")
    private String Name;
    /**
     * Same column rules as Name: a new instance holds null until setTag runs.
     */
    @NotNull
    @Default("\"\"")
    private String Tag;
    private String Number;
    /**
     * IsRoaming, Enabled, CanBeSearch, IsApply and AllowedInvite start true in a new instance,
     * while HistoryMessage and IsKeepSilence start false.
     */
    private boolean IsRoaming = true;
    private boolean Enabled = true;
    private long CreateDate;
    private long Creator;
    private String Description = "";
    private String Avatar = "";
    private int Type = 0;//群类型
    private int EnabledType = 0;//群启用类型
    private boolean CanBeSearch = true;//能否被搜索
    private boolean IsApply = true;//是否允许申请
    private boolean HistoryMessage = false;//是否允许查看历史消息
    private int SearchPattern;//搜索方式
    private int Category;//群分类
    private boolean IsKeepSilence;//是否群禁言
    private boolean AllowedInvite = true;
    /**
     * Starts at -1, not 0, in a new instance.
     */
    private int ParentId = -1;
    private int Total;
    /**
     * The Java field Limit is stored under the column name TopLimit, so queries on this value must
     * use TopLimit; LIMIT is also an SQL keyword.
     */
    @Column("TopLimit")
    private int Limit;
    private long DissolutionTime;
    private int Role = 0;
    /**
     * Unlike Name and Tag, this field also starts as an empty string in Java, matching its column
     * default.
     */
    @NotNull
    @Default("\"\"")
    private String NoteName = "";
    private long NoticeEffectivTime;//群公告有效时间
    private String NoticeId;//群公告ID
    /**
     * GroupPermissions, ImGroupUsers and UserList start as empty lists, so their getters return a
     * non-null list until a setter replaces it.
     */
    private ArrayList<ModifyPermissionParam> GroupPermissions = new ArrayList<>();
    private GroupUser Sharer;
    private ArrayList<GroupUser> ImGroupUsers = new ArrayList<>();
    /**
     * Has no initializer, so getImGroupFiles returns null until setImGroupFiles is called, and
     * callers must check for null before iterating.
     */
    private ArrayList<GroupFile> ImGroupFiles;
    private ArrayList<GroupUserInfoEntity> UserList = new ArrayList<>();

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public boolean isRoaming() {
        return IsRoaming;
    }

    public void setRoaming(boolean roaming) {
        IsRoaming = roaming;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(long createDate) {
        CreateDate = createDate;
    }

    public long getCreator() {
        return Creator;
    }

    public void setCreator(long creator) {
        Creator = creator;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isCanBeSearch() {
        return CanBeSearch;
    }

    public void setCanBeSearch(boolean canBeSearch) {
        CanBeSearch = canBeSearch;
    }

    public int getSearchPattern() {
        return SearchPattern;
    }

    public void setSearchPattern(int searchPattern) {
        SearchPattern = searchPattern;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public boolean isKeepSilence() {
        return IsKeepSilence;
    }

    public void setKeepSilence(boolean keepSilence) {
        IsKeepSilence = keepSilence;
    }

    public boolean isAllowedInvite() {
        return AllowedInvite;
    }

    public void setAllowedInvite(boolean allowedInvite) {
        AllowedInvite = allowedInvite;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        Limit = limit;
    }

    public long getDissolutionTime() {
        return DissolutionTime;
    }

    public void setDissolutionTime(long dissolutionTime) {
        DissolutionTime = dissolutionTime;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing a GroupUser changes this group
     * directly; contains and remove match members through GroupUser.equals.
     */
    public ArrayList<GroupUser> getImGroupUsers() {
        return ImGroupUsers;
    }

    /**
     * Replaces the reference; passing null makes later getImGroupUsers calls return null.
     */
    public void setImGroupUsers(ArrayList<GroupUser> imGroupUsers) {
        ImGroupUsers = imGroupUsers;
    }

    public ArrayList<GroupFile> getImGroupFiles() {
        return ImGroupFiles;
    }

    public void setImGroupFiles(ArrayList<GroupFile> imGroupFiles) {
        ImGroupFiles = imGroupFiles;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    public String getNoteName() {
        return NoteName;
    }

    public void setNoteName(String noteName) {
        NoteName = noteName;
    }

    public ArrayList<ModifyPermissionParam> getGroupPermissions() {
        return GroupPermissions;
    }

    public void setGroupPermissions(ArrayList<ModifyPermissionParam> groupPermissions) {
        GroupPermissions = groupPermissions;
    }

    public int getEnabledType() {
        return EnabledType;
    }

    public void setEnabledType(int enabledType) {
        EnabledType = enabledType;
    }

    public boolean isApply() {
        return IsApply;
    }

    public boolean isHistoryMessage() {
        return HistoryMessage;
    }

    public void setApply(boolean apply) {
        IsApply = apply;
    }

    public void setHistoryMessage(boolean historyMessage) {
        HistoryMessage = historyMessage;
    }

    public long getNoticeEffectivTime() {
        return NoticeEffectivTime;
    }

    public void setNoticeEffectivTime(long noticeEffectivTime) {
        NoticeEffectivTime = noticeEffectivTime;
    }

    public GroupUser getSharer() {
        return Sharer;
    }

    public void setSharer(GroupUser sharer) {
        Sharer = sharer;
    }

    public ArrayList<GroupUserInfoEntity> getUserList() {
        return UserList;
    }

    public void setUserList(ArrayList<GroupUserInfoEntity> userList) {
        UserList = userList;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    /**
     * Represents one member of one group. The serialVersionUID is fixed at 12L so that GroupUser
     * objects serialized earlier still deserialize after compatible edits; changing the value
     * breaks that.
     */
    public static class GroupUser implements Serializable {
        private static final long serialVersionUID = 12L;
        private int Id;

        private long GroupId;

        private long UserId;

        private int Role;

        private String NickName;

        /**
         * NoteName starts as an empty string, while NickName, Avatar and Source start null.
         */
        private String NoteName = "";

        private String Avatar;

        private boolean IsKeepSilence;

        /**
         * IsReceivable is the only flag in this class that starts true.
         */
        private boolean IsReceivable = true;

        private String Source;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public long getGroupId() {
            return GroupId;
        }

        public void setGroupId(long groupId) {
            GroupId = groupId;
        }

        public long getUserId() {
            return UserId;
        }

        public void setUserId(long userId) {
            UserId = userId;
        }

        public int getRole() {
            return Role;
        }

        public void setRole(int role) {
            Role = role;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getNoteName() {
            return NoteName;
        }

        public void setNoteName(String noteName) {
            NoteName = noteName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public boolean isKeepSilence() {
            return IsKeepSilence;
        }

        public void setKeepSilence(boolean keepSilence) {
            IsKeepSilence = keepSilence;
        }

        public boolean isReceivable() {
            return IsReceivable;
        }

        public void setReceivable(boolean receivable) {
            IsReceivable = receivable;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        /**
         * Two members are equal when both UserId and GroupId match; Id, Role, names and flags are
         * ignored, so a member with an updated NickName still matches its older copy in a list.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof GroupUser) {
                GroupUser u = (GroupUser) o;
                return (u.getUserId() == this.getUserId() && u.getGroupId() == getGroupId());
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Folds each long's high 32 bits into its low bits, as Long.hashCode does, and
            // combines the two results with 31, using only the fields that equals compares. For
            // UserId 5 and GroupId 7, the result is 31 * 5 + 7 = 162.
            return 31 * (int) (UserId ^ (UserId >>> 32)) + (int) (GroupId ^ (GroupId >>> 32));
        }
    }

    /**
     * Represents one file record of a group and has no custom equality, so list lookups compare by
     * reference; serialVersionUID 1234L pins its serialized form the same way as GroupUser.
     */
    public static class GroupFile implements Serializable {
        private static final long serialVersionUID = 1234L;
        private int Id;

        private long GroupId;

        private String FileName;

        private String FilePath;

        private String CreatorId;

        private String CreatorName;

        /**
         * Kept as a String rather than a number, so any formatting or parsing of the time happens
         * outside this class.
         */
        private String CreateTime;

        /**
         * Only a flag: nothing in this class removes a file marked deleted from ImGroupFiles.
         */
        private boolean IsDeleted;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public long getGroupId() {
            return GroupId;
        }

        public void setGroupId(long groupId) {
            GroupId = groupId;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(String creatorId) {
            CreatorId = creatorId;
        }

        public String getCreatorName() {
            return CreatorName;
        }

        public void setCreatorName(String creatorName) {
            CreatorName = creatorName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public boolean isDeleted() {
            return IsDeleted;
        }

        public void setDeleted(boolean deleted) {
            IsDeleted = deleted;
        }
    }
}
