package com.pelnono.hugou.model.param;

import com.pelnono.user.model.param.UserIdBean;

/**
 * 申请注销帐号
 */

public class ApplyCancellationPara extends UserIdBean{

}
