// Stand-in for Tencent XG push's XGPushTextMessage: a pass-through message (no members read).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
