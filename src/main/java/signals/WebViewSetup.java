/*
 * Empty class used as a WebView setup result value.
 */
package signals;

public final class WebViewSetup {
}
