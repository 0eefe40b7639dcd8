/*
 * Error callback AdController uses for rewarded and interstitial ad types.
 */
package mobi.oneway.export.callback;

import mobi.oneway.export.enums.OnewaySdkError;

public interface SdkErrorListener {

    void onSdkError(OnewaySdkError error, String msg);

}
