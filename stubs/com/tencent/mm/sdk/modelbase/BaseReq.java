// Stand-in for the WeChat SDK's (old libammsdk, not served by any package registry)
// com.tencent.mm.sdk.modelbase.BaseReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
