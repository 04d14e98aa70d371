// Stands in for the WeChat open SDK's request base (billing: not rebuilt).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
