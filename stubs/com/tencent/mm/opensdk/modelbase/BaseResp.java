// Stands in for the WeChat open SDK's answer (billing: not rebuilt).
package com.tencent.mm.opensdk.modelbase;

/**
 * errCode 0 is success, -2 the player cancelled.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
}
