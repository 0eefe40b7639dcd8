package com.bh.sdk.model;

import com.bh.sdk.callBack.RewardVideoAdCallBack;

import org.json.JSONObject;

/**
 * An ad handed to one of the SDK's screens: its data, code id, ad kind (2 reward video, 4 native),
 * ad type (the orientation for a video, 1 portrait), and the callback that gets its events.
 */
public final class PendingAdInfo {
    public final JSONObject adData;
    public final String codeId;
    public final int adKind;
    public final int adType;
    public RewardVideoAdCallBack callBack;

    public PendingAdInfo(JSONObject adData, String codeId, int adKind, int adType) {
        this.adData = adData;
        this.codeId = codeId;
        this.adKind = adKind;
        this.adType = adType;
    }
}
