/*
 * Limits what the announcement WebView may load and where it may go. Subresource requests pass
 * only for https URLs or base64 PNG, JPEG, WebP and GIF data images. Every navigation is cancelled
 * inside the view, and user-tapped http or https links go to an outside browser through the stored
 * context.
 */
package app.ui;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

public final class AnnouncementWebViewClient extends WebViewClient {
    /**
     * Used only to start the browser activity for tapped links.
     */
    private final Context context;

    public AnnouncementWebViewClient(Context context) {
        this.context = context;
    }

    // Only https requests and inline data images are let through; everything else gets an empty response.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        // matches requires the whole URL to fit the pattern, so other data types such as SVG or
        // plain text get the empty response.
        boolean isInlineImage = new Regex("^data:image/(png|jpeg|webp|gif);base64,.*").matches(url);
        if (Intrinsics.areEqual(request.getUrl().getScheme(), "https") || isInlineImage) {
            // Returning null lets the WebView load the request normally.
            return null;
        }
        // Blocked requests, for example an http image, are answered with an empty text/plain body,
        // so nothing is fetched for them.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    // User-tapped web links open in an external browser; the WebView itself never navigates.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Uri url = request.getUrl();
        // Only main-frame loads started by a user gesture, with an http or https scheme and a
        // non-blank host, are opened externally. Redirects, frame loads and other schemes are
        // dropped.
        if (request.isForMainFrame() && request.hasGesture() && CollectionsKt.contains(CollectionsKt.listOf(new String[]{"https", "http"}), url.getScheme())) {
            String host = url.getHost();
            if (host != null && !StringsKt.isBlank(host)) {
                // If startActivity throws, for example because no app handles the link, the error
                // is caught and the result discarded, so the tap does nothing.
                try {
                    Result.Companion companion = Result.Companion;
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.toString())).addCategory("android.intent.category.BROWSABLE"));
                    ComposeBridgesKt.Result_constructor_impl(Unit.INSTANCE);
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
                }
            }
        }
        return true;
    }
}
