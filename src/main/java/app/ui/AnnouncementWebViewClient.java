package app.ui;

import l3.Result;
import l3.ResultKt;
import l3.Unit;
import m3.CollectionsKt__CollectionsKt;
import m3.CollectionsKt___CollectionsKt;
import H3.Regex;
import H3.StringsKt__StringsJVMKt;
import z3.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

public final class AnnouncementWebViewClient extends WebViewClient {
    private final Context context;

    public AnnouncementWebViewClient(Context context) {
        this.context = context;
    }

    // Only https requests and inline data images are let through; everything else gets an empty response.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.e(view, "view");
        Intrinsics.e(request, "request");
        String url = request.getUrl().toString();
        Intrinsics.d(url, "toString(...)");
        boolean isInlineImage = new Regex("^data:image/(png|jpeg|webp|gif);base64,.*").g(url);
        if (Intrinsics.a(request.getUrl().getScheme(), "https") || isInlineImage) {
            return null;
        }
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    // User-tapped web links open in an external browser; the WebView itself never navigates.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.e(view, "view");
        Intrinsics.e(request, "request");
        Uri url = request.getUrl();
        if (request.isForMainFrame() && request.hasGesture() && CollectionsKt___CollectionsKt.Y(CollectionsKt__CollectionsKt.q(new String[]{"https", "http"}), url.getScheme())) {
            String host = url.getHost();
            if (host != null && !StringsKt__StringsJVMKt.t(host)) {
                try {
                    Result.Companion companion = Result.Companion;
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.toString())).addCategory("android.intent.category.BROWSABLE"));
                    Result.b(Unit.INSTANCE);
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    Result.b(ResultKt.a(th));
                }
            }
        }
        return true;
    }
}
