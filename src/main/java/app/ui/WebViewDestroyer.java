package app.ui;

import android.webkit.WebView;

import l3.Unit;
import y3.Function1;
import z3.Intrinsics;
import z3.Lambda;

public final class WebViewDestroyer extends Lambda implements Function1 {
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
        Intrinsics.e(view, "view");
        view.stopLoading();
        view.destroy();
    }
}
