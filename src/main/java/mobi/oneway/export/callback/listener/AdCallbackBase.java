/*
 * Empty marker interface for ad callbacks; it declares no methods.
 */
package mobi.oneway.export.callback.listener;

public interface AdCallbackBase {
}
