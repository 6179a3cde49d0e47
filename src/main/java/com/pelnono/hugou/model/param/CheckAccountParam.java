/*
 * Wraps a list of mobiles to check plus the ReInfo flag, which Gson sends under the keys Mobiles
 * and ReInfo and reads back under either case.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;
import com.pelnono.user.model.entity.CheckAccountMobiles;

import java.util.List;

public class CheckAccountParam {
        @SerializedName(value = "Mobiles",alternate = {"mobiles"})
        private List<CheckAccountMobiles> mobiles;
        @SerializedName(value = "ReInfo",alternate = {"reInfo"})
        private boolean reInfo=false;

        public CheckAccountParam(List<CheckAccountMobiles> mobiles, boolean reInfo) {
                this.mobiles = mobiles;
                this.reInfo = reInfo;
        }

        public List<CheckAccountMobiles> getMobiles() {
                return mobiles;
        }

        public void setMobiles(List<CheckAccountMobiles> mobiles) {
                this.mobiles = mobiles;
        }

        public boolean isReInfo() {
                return reInfo;
        }

        public void setReInfo(boolean reInfo) {
                this.reInfo = reInfo;
        }
}
