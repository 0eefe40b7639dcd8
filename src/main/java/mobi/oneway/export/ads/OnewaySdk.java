/*
 * Sets up the SDK once and switches debug mode. init stores the game id and the application
 * context in SdkConfig, then starts the shared TaskPool, then launches InitThread. This order puts
 * the configuration in place before any pool task or platform setup runs.
 */
package mobi.oneway.export.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import mobi.oneway.export.config.SdkConfig;
import mobi.oneway.export.debug.DebugConfig;
import mobi.oneway.export.task.InitThread;
import mobi.oneway.export.task.TaskPool;
import mobi.oneway.export.util.LogUtil;

public class OnewaySdk {

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context, String gameId) {
        // Only the first call initializes; later calls are ignored.
        if (!initialized.compareAndSet(false, true)) {
            LogUtil.log("config method has been called");
            return;
        }

        if (context == null) {
            LogUtil.log("Context must not be null");
            return;
        }

        // Configure game id.
        SdkConfig.setGameId(gameId);
        // Configure application.
        SdkConfig.setContext(context.getApplicationContext());
        // Start task pool
        TaskPool.getInstance().start();
        // Init adn
        new InitThread(gameId).start();

    }

    /**
     * Logging changes at once on the calling thread, while DebugConfig is updated by a task
     * submitted to the TaskPool.
     */
    public static void setDebugMode(final boolean isDebug) {
        LogUtil.setDebug(isDebug);
        TaskPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DebugConfig.setDebugMode(isDebug);
            }
        });
    }

}
