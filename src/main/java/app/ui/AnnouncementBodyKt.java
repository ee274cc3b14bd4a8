/*
 * Renders an announcement body in Compose. Plain text becomes a styled Text; a format equal to
 * "html" is shown in a WebView with scripts, storage, file and content access turned off and a
 * content security policy inside the page. AnnouncementBody chooses between these two paths.
 * AnnouncementExpandableBody shows a three-line plain-text preview, with HTML reduced to text, and
 * a centered toggle that swaps in the full AnnouncementBody. The expanded flag lives in remembered
 * snapshot state that is reset when body or format changes. The WebView's factory, update block
 * and WebViewDestroyer go to AndroidView, which creates the view, refreshes it and finally tears
 * it down.
 */
package app.ui;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorKt;
import app.account.Strings;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import android.content.Context;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import java.util.Arrays;
import kotlin.Unit;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public abstract class AnnouncementBodyKt {
    /**
     * Each parameter's change state takes three bits of changed: body uses mask 14, format mask
     * 112 and modifier mask 896. Bit 4 of defaults means the caller left modifier out, and it then
     * becomes Modifier.Companion.
     */
    public static final void AnnouncementBody(final String body, final String format, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Modifier modifier2;
        int dirty = changed;
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(format, "format");
        Composer current = composer.startRestartGroup(867646078);
        // A defaulted parameter is marked Static (6, 48 or 384). Otherwise, when the caller passed
        // no certainty, the composer compares it with the last value and records Different (4, 32
        // or 256) or Same (2, 16 or 128).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (current.changed(body) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.changed(format) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 896) == 0) {
                dirty |= current.changed(modifier2) ? 256 : 128;
            }
        }
        // 731 keeps the low two bits of each three-bit slot plus bit 0. A result of 146 means all
        // three parameters are Same and no recomposition is forced, so while the composer is
        // skipping, the previous output is reused. Example: body Same (2) plus format Same (16)
        // plus modifier Same (128) gives 146.
        if ((dirty & 731) == 146 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            if ((defaults & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(867646078, dirty, -1, "com.eldetor.app.ui.AnnouncementBody (AnnouncementBody.kt:28)");
            }
            // Reading the LocalRowColors composition local ties this call to its provider, so a
            // new palette recomposes both branches.
            ThemeColors themeColors = (ThemeColors) current.consume(RowColorsKt.getLocalRowColors());
            current.startReplaceGroup(1487803715);
            // Any format other than exactly "html", including a differently cased or empty one,
            // takes the plain Text path.
            if (!Intrinsics.areEqual(format, "html")) {
                final Modifier textModifier = modifier2;
                // The body is drawn at 16sp with a 26sp line height in the primary text color.
                // (dirty >> 3) & 112 moves modifier's change bits into Text's second slot, and
                // 3072 marks the constant font size as Static.
                ComposeBridgesKt.Text_4IGK_g(body, textModifier, themeColors.getTextPrimary(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, TextUnitKt.getSp(26), 0, false, 0, 0, null, null, current, (dirty & 14) | 3072 | ((dirty >> 3) & 112), 6, 130032);
                // This path closes its replace group and its restart group itself and returns, so
                // the shared end of the method does not close them a second time.
                current.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = current.endRestartGroup();
                if (scope != null) {
                    // Registered with the restart scope so Compose can rerun just this call with
                    // the same arguments. changed | 1 sets the force bit, so the rerun is not
                    // skipped.
                    final class RestartText extends Lambda implements Function2 {
                        public RestartText() {
                            super(2);
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            content((Composer) obj, ((Number) obj2).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void content(Composer restartComposer, int force) {
                            AnnouncementBodyKt.AnnouncementBody(body, format, textModifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                        }
                    }
                    scope.updateScope(new RestartText());
                    return;
                }
                return;
            }
            // Closes the group opened before the format check. The HTML path then continues to the
            // shared restart-group end further down.
            current.endReplaceGroup();
            // HTML bodies are shown in a locked-down WebView.
            final int backgroundArgb = ComposeBridgesKt.toArgb_8_81llA(themeColors.getBackground());
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The mask keeps the low 24 bits of the text color and drops alpha before formatting.
            // The result is placed in the page's CSS color rule.
            String cssColor = String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(ComposeBridgesKt.toArgb_8_81llA(themeColors.getTextPrimary()) & 16777215)}, 1));
            Intrinsics.checkNotNullExpressionValue(cssColor, "format(...)");
            // The meta policy blocks scripts, frames, network connections, forms and base-URL
            // changes. It allows only inline styles and limits images to https and data URIs. The
            // body string is inserted inside body as given.
            final String html = "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; script-src 'none'; style-src 'unsafe-inline'; img-src https: data:; frame-src 'none'; connect-src 'none'; base-uri 'none'; form-action 'none'\"><style>body{margin:0;font:16px/1.7 sans-serif;color:" + cssColor + ";overflow-wrap:anywhere}img{max-width:100%;height:auto}*{box-sizing:border-box}</style></head><body>" + body + "</body></html>";
            // Takes the full width of the incoming modifier at a fixed 400dp height. Taller
            // content scrolls inside the WebView, which is why the touch handler below holds
            // gestures away from parents.
            Modifier webViewModifier = ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifier2, 1.0F), DpKt.getDp(400));
            current.startReplaceGroup(1487830236);
            // The factory is cached in the slot table. It is rebuilt only when the background ARGB
            // changes or when nothing has been cached yet.
            boolean backgroundChanged = current.changed(backgroundArgb);
            Object rememberedFactory = current.rememberedValue();
            if (backgroundChanged || rememberedFactory == Composer.Companion.getEmpty()) {
                final class WebViewFactory extends Lambda implements Function1 {
                    public WebViewFactory() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return create((Context) obj);
                    }

                    // Keeps parents from intercepting gestures while the WebView is touched.
                    public static final boolean handleTouch(View view, MotionEvent motionEvent) {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            // ACTION_UP (1) and ACTION_CANCEL (3) release the parent again. Every
                            // other action asks it not to intercept, so an enclosing scroll
                            // container does not take over scrolling inside the page.
                            parent.requestDisallowInterceptTouchEvent(motionEvent.getAction() != 1 && motionEvent.getAction() != 3);
                        }
                        // Returning false leaves the event to the WebView's own handling.
                        return false;
                    }

                    public final WebView create(Context context) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        WebView webView = new WebView(context);
                        int color = backgroundArgb;
                        webView.setBackgroundColor(color);
                        webView.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
                        // Scripts, DOM storage, file and content URLs and new windows are all
                        // disabled. Mixed content mode 1 is MIXED_CONTENT_NEVER_ALLOW and cache
                        // mode 2 is LOAD_NO_CACHE, so loads bypass the cache.
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.getSettings().setDomStorageEnabled(false);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowContentAccess(false);
                        webView.getSettings().setMixedContentMode(1);
                        webView.getSettings().setSupportMultipleWindows(false);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                        webView.getSettings().setCacheMode(2);
                        // Third-party cookies are refused for this WebView instance.
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
                        // The client filters every subresource request and sends user-tapped links
                        // to an outside browser instead of navigating.
                        webView.setWebViewClient(new AnnouncementWebViewClient(context));
                        return webView;
                    }
                }
                rememberedFactory = new WebViewFactory();
                current.updateRememberedValue(rememberedFactory);
            }
            Function1 factory = (Function1) rememberedFactory;
            current.endReplaceGroup();
            WebViewDestroyer webViewDestroyer = WebViewDestroyer.INSTANCE;
            current.startReplaceGroup(1487878230);
            // The update lambda is rebuilt when either the background or the HTML changes, so it
            // always captures the current values.
            boolean inputsChanged = current.changed(backgroundArgb) | current.changed(html);
            Object rememberedUpdate = current.rememberedValue();
            if (inputsChanged || rememberedUpdate == Composer.Companion.getEmpty()) {
                final class WebViewUpdate extends Lambda implements Function1 {
                    public WebViewUpdate() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        update((WebView) obj);
                        return Unit.INSTANCE;
                    }

                    public final void update(WebView view) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        int color = backgroundArgb;
                        String content = html;
                        // The background is reapplied on every update, even when the document
                        // itself is unchanged.
                        view.setBackgroundColor(color);
                        // The tag holds the last loaded document so it is only reloaded on change.
                        if (Intrinsics.areEqual(view.getTag(), content)) {
                            return;
                        }
                        view.setTag(content);
                        // Relative URLs in the body resolve against this fixed https base, so
                        // their requests carry the https scheme that the client lets through.
                        view.loadDataWithBaseURL("https://announcement.invalid/", content, "text/html", "UTF-8", null);
                    }
                }
                rememberedUpdate = new WebViewUpdate();
                current.updateRememberedValue(rememberedUpdate);
            }
            Function1 update = (Function1) rememberedUpdate;
            current.endReplaceGroup();
            // The flags mark factory, onReset, onRelease and update as Static. onReset is null,
            // and WebViewDestroyer runs when the view is released.
            AndroidView_androidKt.AndroidView(factory, webViewModifier, null, webViewDestroyer, update, current, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Shared end for the skipped path and the HTML path. It registers a restart lambda that
        // replays the call with the resolved modifier.
        ScopeUpdateScope endScope = current.endRestartGroup();
        if (endScope != null) {
            final Modifier modifier3 = modifier2;
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int force) {
                    AnnouncementBodyKt.AnnouncementBody(body, format, modifier3, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            }
            endScope.updateScope(new Restart());
        }
    }

    /**
     * Uses the same change-bit layout as AnnouncementBody, with onExpand in the third slot
     * compared by instance. When onExpand is defaulted, NoOpAction takes its place.
     */
    public static final void AnnouncementExpandableBody(final String body, final String format, Function0 onExpand, Composer composer, final int changed, final int defaults) {
        Function0 action;
        int dirty = changed;
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(format, "format");
        Composer current = composer.startRestartGroup(835408081);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (current.changed(body) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.changed(format) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
            action = onExpand;
        } else if ((changed & 896) == 0) {
            action = onExpand;
            dirty |= current.changedInstance(action) ? 256 : 128;
        } else {
            action = onExpand;
        }
        if ((dirty & 731) == 146 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            if ((defaults & 4) != 0) {
                action = NoOpAction.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(835408081, dirty, -1, "com.eldetor.app.ui.AnnouncementExpandableBody (AnnouncementBody.kt:71)");
            }
            current.startReplaceGroup(-316107686);
            Object rememberedState = current.rememberedValue();
            // The expanded flag is recreated as false when body or format is reported Different (4
            // or 32), so new content starts collapsed. Otherwise the same state object survives
            // recompositions.
            if ((((dirty & 14) == 4) | ((dirty & 112) == 32)) || rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                current.updateRememberedValue(rememberedState);
            }
            final MutableState mutableState = (MutableState) rememberedState;
            current.endReplaceGroup();
            ThemeColors themeColors = (ThemeColors) current.consume(RowColorsKt.getLocalRowColors());
            current.startReplaceGroup(-316102766);
            Object rememberedPreview = current.rememberedValue();
            // The preview is derived once for each body and format pair and then cached, so
            // recompositions caused by toggling do not recompute it.
            if (((dirty & 14) == 4) | ((dirty & 112) == 32) || rememberedPreview == Composer.Companion.getEmpty()) {
                if (Intrinsics.areEqual(format, "html")) {
                    // Style and script blocks are dropped before the HTML is turned into plain text.
                    String plainText = StringsKt.trim(Html.fromHtml(new Regex("<(style|script)\\b[^>]*>[\\s\\S]*?</\\1\\s*>", RegexOption.IGNORE_CASE).replace(body, ""), 0).toString()).toString();
                    // An HTML body with no visible text is replaced by the text that Strings
                    // supplies, rather than showing an empty preview.
                    if (StringsKt.isBlank(plainText)) {
                        plainText = Strings.text("");
                    }
                    rememberedPreview = plainText;
                } else {
                    // Plain bodies are used unchanged; only the three-line limit below shortens
                    // them on screen.
                    rememberedPreview = body;
                }
                current.updateRememberedValue(rememberedPreview);
            }
            String preview = (String) rememberedPreview;
            current.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Full width with 12dp of top padding; start, end and bottom keep their defaults.
            Modifier columnModifier = ComposeBridgesKt.padding_qDBjuR0$default(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0f, DpKt.getDp(12), 0.0f, 0.0f, 13, null);
            // The column node is emitted by hand. A layout node is created on first insertion and
            // reused afterwards; the measure policy and composition locals are then set, and the
            // key hash is applied only when it differs from the remembered one.
            current.startReplaceableGroup(-483455358);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignmentCompanion.getStart(), current, 0);
            current.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(current, 0);
            CompositionLocalMap columnLocals = current.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = composeUiNodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(columnConstructor);
            } else {
                current.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(current);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setColumnKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(columnKeyHash));
                columnUpdater.apply(Integer.valueOf(columnKeyHash), setColumnKeyHash);
            }
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(current)), current, 0);
            current.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Reading the state here subscribes this composition to it, so a toggle recomposes and
            // swaps the preview for the full body.
            if (isExpanded(mutableState)) {
                current.startReplaceGroup(1838053934);
                // dirty & 126 forwards the change bits of body and format. defaults 4 lets
                // AnnouncementBody fall back to Modifier.Companion.
                AnnouncementBody(body, format, null, current, dirty & 126, 4);
                current.endReplaceGroup();
            } else {
                current.startReplaceGroup(1145137284);
                // Collapsed preview in the secondary color, 14sp text over a 22sp line height,
                // limited to three lines that end with an ellipsis.
                ComposeBridgesKt.Text_4IGK_g(preview, null, themeColors.getTextSecondary(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, TextUnitKt.getSp(22), ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 3, 0, null, null, current, 3072, 3126, 119794);
                current.endReplaceGroup();
            }
            // At least 64 by 48 dp so the toggle keeps a usable touch target; it is announced with
            // the button role.
            Modifier toggleModifier = ComposeBridgesKt.defaultMinSize_VpY3zN4(modifierCompanion, DpKt.getDp(64), DpKt.getDp(48));
            Role role = ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c());
            current.startReplaceGroup(1838062556);
            // (dirty & 896) == 256 means onExpand was reported Different. The lambda is rebuilt in
            // that case or when the state object changes, so it never calls an outdated callback.
            boolean toggleInputsChanged = current.changed(mutableState) | ((dirty & 896) == 256);
            Object rememberedToggle = current.rememberedValue();
            if (toggleInputsChanged || rememberedToggle == Composer.Companion.getEmpty()) {
                final Function0 onExpandAction = action;
                final class ToggleExpanded extends Lambda implements Function0 {
                    public ToggleExpanded() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        toggle();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Flips the flag and runs onExpand only on the step from collapsed to
                     * expanded. Example: a tap while false gives true and calls onExpand; a second
                     * tap gives false and calls nothing.
                     */
                    public final void toggle() {
                        MutableState mutableState2 = mutableState;
                        AnnouncementBodyKt.setExpanded(mutableState2, !AnnouncementBodyKt.isExpanded(mutableState2));
                        if (AnnouncementBodyKt.isExpanded(mutableState)) {
                            onExpandAction.invoke();
                        }
                    }
                }
                rememberedToggle = new ToggleExpanded();
                current.updateRememberedValue(rememberedToggle);
            }
            Function0 toggle = (Function0) rememberedToggle;
            current.endReplaceGroup();
            // The clickable toggle gets 4dp of vertical padding, while horizontal padding stays at
            // its default.
            Modifier boxModifier = ComposeBridgesKt.padding_VpY3zN4$default(QuietClickKt.quietClickDefault(toggleModifier, false, null, role, false, toggle, 11, null), 0.0f, DpKt.getDp(4), 1, null);
            // The label is centered inside a box that uses the remembered box measure policy.
            Alignment alignment = alignmentCompanion.getCenter();
            current.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, current, 6);
            current.startReplaceableGroup(-1323940314);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(current, 0);
            CompositionLocalMap boxLocals = current.getCurrentCompositionLocalMap();
            Function0 boxConstructor = composeUiNodeCompanion.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(boxModifier);
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(boxConstructor);
            } else {
                current.useNode();
            }
            Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(current);
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setBoxKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                boxUpdater.updateRememberedValue(Integer.valueOf(boxKeyHash));
                boxUpdater.apply(Integer.valueOf(boxKeyHash), setBoxKeyHash);
            }
            boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(current)), current, 0);
            current.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The label switches between two Strings entries by the expanded flag and is drawn in
            // the accent color with the labelLarge style.
            ComposeBridgesKt.Text_4IGK_g(isExpanded(mutableState) ? Strings.text("") : Strings.text(""), null, themeColors.getAccent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(current, MaterialTheme.$stable).getLabelLarge(), current, 0, 0, 65530);
            // Groups and nodes close in the reverse order of their opening. Box content, the box
            // node and the box groups close first, then the column content, the column node and
            // the column groups; any mismatch would break the composer's group structure.
            current.endReplaceableGroup();
            current.endNode();
            current.endReplaceableGroup();
            current.endReplaceableGroup();
            current.endReplaceableGroup();
            current.endNode();
            current.endReplaceableGroup();
            current.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            final Function0 restartAction = action;
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int force) {
                    AnnouncementBodyKt.AnnouncementExpandableBody(body, format, restartAction, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Unboxes the stored Boolean. A read during composition registers the caller for recomposition
     * when the value changes.
     */
    public static final boolean isExpanded(MutableState mutableState) {
        return (Boolean) mutableState.getValue();
    }

    /**
     * Writes through the snapshot system, which schedules recomposition of every composition that
     * read the flag.
     */
    public static final void setExpanded(MutableState mutableState, boolean expanded) {
        mutableState.setValue(expanded);
    }
}
