/*
 * Error callback that AdController uses for interactive ads.
 */
package mobi.oneway.export.callback;

import mobi.oneway.export.enums.OnewaySdkError;

public interface ErrorCallback {

    void onError(OnewaySdkError error, String msg);

}
