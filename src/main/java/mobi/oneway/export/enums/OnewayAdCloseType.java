package mobi.oneway.export.enums;

/**
 * How an ad ended, given with onAdFinish and onAdClose.
 */
public enum OnewayAdCloseType {
    COMPLETED
}
