package mobi.oneway.export.enums;

/**
 * The kinds of ad the SDK loads and shows; PlatformManager keeps the platforms for each.
 */
public enum AdType {
    rewarded, interstitial, interstitialimage, interactive, feed, splash
}
