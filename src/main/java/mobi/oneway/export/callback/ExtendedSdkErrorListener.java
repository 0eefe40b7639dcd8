/*
 * Subtype of SdkErrorListener that is passed to interstitial ad shows.
 */
package mobi.oneway.export.callback;

public interface ExtendedSdkErrorListener extends SdkErrorListener {
}
