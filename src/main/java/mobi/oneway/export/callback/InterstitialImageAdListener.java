package mobi.oneway.export.callback;

/**
 * AdController reports interstitial image ad errors through this interface.
 */
public interface InterstitialImageAdListener extends SdkErrorListener {
}
