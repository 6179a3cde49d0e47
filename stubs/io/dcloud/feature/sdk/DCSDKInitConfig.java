// Stand-in for the DCloud uni-app runtime's start-up settings (capsule button and menu).
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

public class DCSDKInitConfig {
    final boolean capsule;
    final List<MenuActionSheetItem> items;

    DCSDKInitConfig(Builder b) {
        capsule = b.capsule;
        items = b.items;
    }

    public static class Builder {
        private boolean capsule;
        private final List<MenuActionSheetItem> items = new ArrayList<>();

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> list) {
            items.addAll(list);
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
