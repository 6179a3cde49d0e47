package com.pelnono.hugou.model.param;

/**
 * 申请注销帐号
 */

public class ApplyCancellationPara extends UserIdBean{

}
