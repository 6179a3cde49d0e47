/*
 * Bundles a user id with a client id and secret and an application code. There is only the default
 * constructor, so every value is filled in through setters. Unset ids and codes stay 0, and unset
 * strings stay null.
 */
package com.pelnono.hugou.model.param;

public class ToggleAccountParam {

    /**
     * UserId : 0
     * ClientId : string
     * ClientSecret : string
     * ApplicationCode : 0
     */

    private long UserId;
    /**
     * These field names match the keys in the sample block above, letter case included.
     */
    private String ClientId;
    private String ClientSecret;
    private int ApplicationCode;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String ClientId) {
        this.ClientId = ClientId;
    }

    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String ClientSecret) {
        this.ClientSecret = ClientSecret;
    }

    public int getApplicationCode() {
        return ApplicationCode;
    }

    public void setApplicationCode(int ApplicationCode) {
        this.ApplicationCode = ApplicationCode;
    }
}
