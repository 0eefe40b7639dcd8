/*
 * Callback that receives an error code and message when an ad fails.
 */
package mobi.oneway.export.callback;

import mobi.oneway.export.enums.OnewaySdkError;

public interface AdErrorListener {

    void onAdError(OnewaySdkError error, String msg);

}
