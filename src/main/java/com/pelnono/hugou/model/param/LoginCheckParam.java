/*
 * Holds an account, its numeric account type and a map of extra string pairs; Lombok @Data
 * generates the accessors.
 */
package com.pelnono.hugou.model.param;

import java.util.Map;

import lombok.Data;

/**
 * 校验账号
 */
@Data
public class LoginCheckParam {
    private String Account;
    private int AccountType;
    private Map<String, String> OtherParam;
}
