/*
 * Carries a client id, a client secret, an application code and a code, each with a plain getter
 * and setter and no validation.
 */
package com.pelnono.hugou.model.param;

public class RelateDeputyAccountParam {
    private String ClientId;
    private String ClientSecret;
    /**
     * An int, so it reads 0 until set, while the three strings read null.
     */
    private int ApplicationCode;
    private String Code;

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        ClientSecret = clientSecret;
    }

    public int getApplicationCode() {
        return ApplicationCode;
    }

    public void setApplicationCode(int applicationCode) {
        ApplicationCode = applicationCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
