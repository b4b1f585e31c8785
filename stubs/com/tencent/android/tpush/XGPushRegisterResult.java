// Stand-in for Tencent XG push's XGPushRegisterResult: the outcome of registering (no members read).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
