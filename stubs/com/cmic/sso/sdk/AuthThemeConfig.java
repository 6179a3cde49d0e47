// Stand-in for the carrier quick-login SDK's AuthThemeConfig (com.cmic.sso, not served): the auth page
// reads only the clause colours; the other settings are taken and kept for nothing.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
    private final int clauseBaseColor;
    private final int clauseColor;

    private AuthThemeConfig(Builder builder) {
        clauseBaseColor = builder.clauseBaseColor;
        clauseColor = builder.clauseColor;
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public static class Builder {
        private int clauseBaseColor = 0xFF666666;
        private int clauseColor = 0xFF0BBE06;

        public Builder setClauseColor(int baseColor, int color) {
            clauseBaseColor = baseColor;
            clauseColor = color;
            return this;
        }

        public Builder setAuthNavTransparent(boolean v) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setNavTextColor(int v) { return this; }
        public Builder setNavReturnImgPath(String v) { return this; }
        public Builder setLogoImgPath(String v) { return this; }
        public Builder setLogoWidthDip(int v) { return this; }
        public Builder setLogoHeightDip(int v) { return this; }
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setSwitchAccTextColor(int v) { return this; }
        public Builder setSwitchAccHidden(boolean v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnImgPath(String v) { return this; }
        public Builder setAuthBGImgPath(String v) { return this; }
        public Builder setClauseOne(String name, String url) { return this; }
        public Builder setClauseTwo(String name, String url) { return this; }
        public Builder setUncheckedImgPath(String v) { return this; }
        public Builder setCheckedImgPath(String v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setSwitchOffsetY(int v) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setSmsLogBtnText(String v) { return this; }
        public Builder setSmsLogBtnImgPath(String v) { return this; }
        public Builder setSmsLogBtnTextColor(int v) { return this; }
        public Builder setSmsNavText(String v) { return this; }
        public Builder setSmsCodeImgPath(String v) { return this; }
        public Builder setSmsCodeBtnTextColor(int v) { return this; }
        public Builder setSmsNavTransparent(boolean v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
