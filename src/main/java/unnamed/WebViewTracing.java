/*
 * Static forwarders for WebView class methods, the WebView's looper, and TracingController queries
 * and stop.
 */
package unnamed;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewTracing {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }
    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }
    /**
     * Returns the looper of the thread this WebView must be used from.
     */
    public static Looper getWebViewLooper(WebView web) {
        return web.getWebViewLooper();
    }
    public static boolean isTracing(TracingController controller) {
        return controller.isTracing();
    }
    /**
     * Must run before any WebView is created in the process, otherwise the platform throws.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }
    public static void startTracing(TracingController controller, li tracingConfig) {
        // fail() is not expected to return
        Checks.fail();
        throw null;
    }
    /**
     * Writes the collected trace to outputStream on executor; false means tracing was not running.
     */
    public static boolean stopTracing(TracingController controller, OutputStream outputStream, Executor executor) {
        return controller.stop(outputStream, executor);
    }
}
