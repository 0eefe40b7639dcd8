package mobi.oneway.export;

import android.support.v4.content.FileProvider;

/**
 * The SDK's file provider; apps register a subclass of it in their manifest.
 */
public class OWProvider extends FileProvider {
}
