/*
 * Release callback for the announcement WebView. It stops any load in progress and then destroys
 * the view, which must not be used afterwards.
 */
package app.ui;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewDestroyer extends Lambda implements Function1 {
    /**
     * A single stateless instance is shared by every AndroidView call that receives it.
     */
    public static final WebViewDestroyer INSTANCE = new WebViewDestroyer();

    public WebViewDestroyer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        destroyWebView((WebView) obj);
        return Unit.INSTANCE;
    }

    public final void destroyWebView(WebView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.stopLoading();
        view.destroy();
    }
}
