/*
 * Holds one enterprise's record as Gson-mapped fields, with Lombok generating accessors, equals
 * and hashCode. Along with its own fields it handles name, abbr and logo, which are inherited from
 * BusinessBaseModel. setBusinessTable fills an instance from another one, and setClear resets it
 * to blank values.
 */
package com.pelnono.hugou.presenter.business.db.table;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.db.table.BusinessBaseModel;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Without callSuper, Lombok's equals and hashCode compare only the fields declared here, so two
 * records differing only in name, abbr or logo count as equal.
 */
@Getter
@Setter
@EqualsAndHashCode
public class BusinessTable extends BusinessBaseModel implements Serializable {

        /**
         * Each key's capitalized form is the name Gson writes; when reading, the lower-camel form
         * is also accepted.
         */
        @SerializedName(value = "Id", alternate = "id")
        private long id;

        @SerializedName(value = "CreateUserId", alternate = "createUserId")
        private long createUserId;

        @SerializedName(value = "Owner", alternate = "owner")
        private long owner;

        @SerializedName(value = "Status", alternate = "status")
        private int status;

        @SerializedName(value = "AuditTime", alternate = "auditTime")
        private String auditTime;

        @SerializedName(value = "CreateTime", alternate = "createTime")
        private String createTime;


        @SerializedName(value = "SizeId", alternate = "sizeId")
        private int sizeId;

        @SerializedName(value = "IndustryIds", alternate = "industryIds")
        private ArrayList<Integer> industryIds;

        /**
         * Copies every field, including the inherited name, abbr and logo. industryIds is
         * assigned, not copied, so both objects share one list afterwards. A null argument throws
         * NullPointerException.
         */
        public void setBusinessTable(BusinessTable businessTable) {
                this.id = businessTable.getId();
                this.createUserId = businessTable.getCreateUserId();
                this.owner = businessTable.getOwner();
                this.status = businessTable.getStatus();
                this.auditTime = businessTable.getAuditTime();
                this.name = businessTable.getName();
                this.abbr = businessTable.getAbbr();
                this.logo = businessTable.getLogo();
                this.createTime = businessTable.getCreateTime();
                this.industryIds = businessTable.getIndustryIds();
                this.sizeId = businessTable.getSizeId();
        }

        /**
         * Strings become empty rather than null. industryIds gets a new list, so adding to it
         * cannot change a list that is shared through setBusinessTable.
         */
        public void setClear() {
                this.id = 0;
                this.createUserId =0;
                this.owner =0;
                this.status=0;
                this.auditTime = "";
                this.name = "";
                this.abbr = "";
                this.logo = "";
                this.createTime = "";
                this.industryIds = new ArrayList<>();
                this.sizeId = 0;
        }


}
