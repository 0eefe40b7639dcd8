package mobi.oneway.export.callback;

import mobi.oneway.export.enums.OnewayAdCloseType;

/**
 * A rewarded ad's events: ready once loaded, then show, click, finish and close while it plays.
 */
public interface RewardedAdListener extends SdkErrorListener {

    void onAdReady();

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType closeType);

    void onAdFinish(String placementId, OnewayAdCloseType closeType, String unitId);

}
