package app.ui;

import E.MaterialTheme;
import E.TextKt;
import H.ComposablesKt;
import H.Composer;
import H.ComposerKt;
import H.CompositionLocalMap;
import H.MutableState;
import H.RecomposeScopeImplKt;
import H.ScopeUpdateScope;
import H.SkippableUpdater;
import H.SnapshotStateKt;
import H.Updater;
import H0.TextOverflow;
import H3.Regex;
import H3.RegexOption;
import H3.StringsKt__StringsJVMKt;
import H3.StringsKt__StringsKt;
import I0.Dp;
import I0.TextUnitKt;
import L0.AndroidView_androidKt;
import T.Alignment;
import Z.ColorKt;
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
import l3.Unit;
import m0.LayoutKt;
import m0.MeasurePolicy;
import o0.ComposeUiNode;
import s.Arrangement;
import s.BoxKt;
import s.ColumnKt;
import s.ColumnScopeInstance;
import u0.Role;
import y3.Function0;
import y3.Function1;
import y3.Function2;
import y3.Function3;
import z3.Intrinsics;
import z3.Lambda;
import z3.StringCompanionObject;

public abstract class AnnouncementBodyKt {
    public static final void AnnouncementBody(final String body, final String format, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Modifier modifier2;
        int dirty = changed;
        Intrinsics.e(body, "body");
        Intrinsics.e(format, "format");
        Composer current = composer.x(867646078);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (current.M(body) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.M(format) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((changed & 896) == 0) {
                dirty |= current.M(modifier2) ? 256 : 128;
            }
        }
        if ((dirty & 731) == 146 && current.C()) {
            current.f();
        } else {
            if ((defaults & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.J()) {
                ComposerKt.S(867646078, dirty, -1, "com.eldetor.app.ui.AnnouncementBody (AnnouncementBody.kt:28)");
            }
            ThemeColors themeColors = (ThemeColors) current.K(RowColorsKt.getLocalRowColors());
            current.O(1487803715);
            if (!Intrinsics.a(format, "html")) {
                final Modifier textModifier = modifier2;
                TextKt.b(body, textModifier, themeColors.getTextPrimary(), TextUnitKt.g(16), null, null, null, 0L, null, null, TextUnitKt.g(26), 0, false, 0, 0, null, null, current, (dirty & 14) | 3072 | ((dirty >> 3) & 112), 6, 130032);
                current.z();
                if (ComposerKt.J()) {
                    ComposerKt.R();
                }
                ScopeUpdateScope scope = current.R();
                if (scope != null) {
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
                            AnnouncementBodyKt.AnnouncementBody(body, format, textModifier, restartComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                        }
                    }
                    scope.a(new RestartText());
                    return;
                }
                return;
            }
            current.z();
            // HTML bodies are shown in a locked-down WebView.
            final int backgroundArgb = ColorKt.k(themeColors.getBackground());
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String cssColor = String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(ColorKt.k(themeColors.getTextPrimary()) & 16777215)}, 1));
            Intrinsics.d(cssColor, "format(...)");
            final String html = "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; script-src 'none'; style-src 'unsafe-inline'; img-src https: data:; frame-src 'none'; connect-src 'none'; base-uri 'none'; form-action 'none'\"><style>body{margin:0;font:16px/1.7 sans-serif;color:" + cssColor + ";overflow-wrap:anywhere}img{max-width:100%;height:auto}*{box-sizing:border-box}</style></head><body>" + body + "</body></html>";
            Modifier webViewModifier = SizeKt.i(SizeKt.h(modifier2, 0.0f, 1, null), Dp.g(400));
            current.O(1487830236);
            boolean backgroundChanged = current.k(backgroundArgb);
            Object rememberedFactory = current.i();
            if (backgroundChanged || rememberedFactory == Composer.Companion.a()) {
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
                            parent.requestDisallowInterceptTouchEvent(motionEvent.getAction() != 1 && motionEvent.getAction() != 3);
                        }
                        return false;
                    }

                    public final WebView create(Context context) {
                        Intrinsics.e(context, "context");
                        WebView webView = new WebView(context);
                        int color = backgroundArgb;
                        webView.setBackgroundColor(color);
                        webView.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.getSettings().setDomStorageEnabled(false);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowContentAccess(false);
                        webView.getSettings().setMixedContentMode(1);
                        webView.getSettings().setSupportMultipleWindows(false);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                        webView.getSettings().setCacheMode(2);
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
                        webView.setWebViewClient(new AnnouncementWebViewClient(context));
                        return webView;
                    }
                }
                rememberedFactory = new WebViewFactory();
                current.A(rememberedFactory);
            }
            Function1 factory = (Function1) rememberedFactory;
            current.z();
            WebViewDestroyer webViewDestroyer = WebViewDestroyer.INSTANCE;
            current.O(1487878230);
            boolean inputsChanged = current.k(backgroundArgb) | current.M(html);
            Object rememberedUpdate = current.i();
            if (inputsChanged || rememberedUpdate == Composer.Companion.a()) {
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
                        Intrinsics.e(view, "view");
                        int color = backgroundArgb;
                        String content = html;
                        view.setBackgroundColor(color);
                        // The tag holds the last loaded document so it is only reloaded on change.
                        if (Intrinsics.a(view.getTag(), content)) {
                            return;
                        }
                        view.setTag(content);
                        view.loadDataWithBaseURL("https://announcement.invalid/", content, "text/html", "UTF-8", null);
                    }
                }
                rememberedUpdate = new WebViewUpdate();
                current.A(rememberedUpdate);
            }
            Function1 update = (Function1) rememberedUpdate;
            current.z();
            AndroidView_androidKt.b(factory, webViewModifier, null, webViewDestroyer, update, current, 3456, 0);
            if (ComposerKt.J()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope endScope = current.R();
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
                    AnnouncementBodyKt.AnnouncementBody(body, format, modifier3, restartComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }
            }
            endScope.a(new Restart());
        }
    }

    public static final void AnnouncementExpandableBody(final String body, final String format, Function0 onExpand, Composer composer, final int changed, final int defaults) {
        Function0 action;
        int dirty = changed;
        Intrinsics.e(body, "body");
        Intrinsics.e(format, "format");
        Composer current = composer.x(835408081);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (current.M(body) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.M(format) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
            action = onExpand;
        } else if ((changed & 896) == 0) {
            action = onExpand;
            dirty |= current.n(action) ? 256 : 128;
        } else {
            action = onExpand;
        }
        if ((dirty & 731) == 146 && current.C()) {
            current.f();
        } else {
            if ((defaults & 4) != 0) {
                action = NoOpAction.INSTANCE;
            }
            if (ComposerKt.J()) {
                ComposerKt.S(835408081, dirty, -1, "com.eldetor.app.ui.AnnouncementExpandableBody (AnnouncementBody.kt:71)");
            }
            current.O(-316107686);
            Object rememberedState = current.i();
            if ((((dirty & 14) == 4) | ((dirty & 112) == 32)) || rememberedState == Composer.Companion.a()) {
                rememberedState = SnapshotStateKt.j(Boolean.FALSE, null, 2, null);
                current.A(rememberedState);
            }
            final MutableState mutableState = (MutableState) rememberedState;
            current.z();
            ThemeColors themeColors = (ThemeColors) current.K(RowColorsKt.getLocalRowColors());
            current.O(-316102766);
            Object rememberedPreview = current.i();
            if (((dirty & 14) == 4) | ((dirty & 112) == 32) || rememberedPreview == Composer.Companion.a()) {
                if (Intrinsics.a(format, "html")) {
                    // Style and script blocks are dropped before the HTML is turned into plain text.
                    String plainText = StringsKt__StringsKt.M0(Html.fromHtml(new Regex("<(style|script)\\b[^>]*>[\\s\\S]*?</\\1\\s*>", RegexOption.IGNORE_CASE).h(body, ""), 0).toString()).toString();
                    if (StringsKt__StringsJVMKt.t(plainText)) {
                        plainText = Strings.text("");
                    }
                    rememberedPreview = plainText;
                } else {
                    rememberedPreview = body;
                }
                current.A(rememberedPreview);
            }
            String preview = (String) rememberedPreview;
            current.z();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier columnModifier = PaddingKt.m(SizeKt.h(modifierCompanion, 0.0f, 1, null), 0.0f, Dp.g(12), 0.0f, 0.0f, 13, null);
            current.h(-483455358);
            Arrangement.Vertical top = ((Arrangement) null).a.h();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnPolicy = ((ColumnKt) null).a(top, alignmentCompanion.k(), current, 0);
            current.h(-1323940314);
            int columnKeyHash = ComposablesKt.a(current, 0);
            CompositionLocalMap columnLocals = current.s();
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = composeUiNodeCompanion.a();
            Function3 columnContent = LayoutKt.a(columnModifier);
            if (current.L() == null) {
                ComposablesKt.c();
            }
            current.B();
            if (current.q()) {
                current.N(columnConstructor);
            } else {
                current.u();
            }
            Composer columnUpdater = Updater.a(current);
            Updater.b(columnUpdater, columnPolicy, composeUiNodeCompanion.c());
            Updater.b(columnUpdater, columnLocals, composeUiNodeCompanion.e());
            Function2 setColumnKeyHash = composeUiNodeCompanion.b();
            if (columnUpdater.q() || !Intrinsics.a(columnUpdater.i(), Integer.valueOf(columnKeyHash))) {
                columnUpdater.A(Integer.valueOf(columnKeyHash));
                columnUpdater.U(Integer.valueOf(columnKeyHash), setColumnKeyHash);
            }
            columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(current)), current, 0);
            current.h(2058660585);
            ColumnScopeInstance columnScope = ((ColumnScopeInstance) null).a;
            if (isExpanded(mutableState)) {
                current.O(1838053934);
                AnnouncementBody(body, format, null, current, dirty & 126, 4);
                current.z();
            } else {
                current.O(1145137284);
                TextKt.b(preview, null, themeColors.getTextSecondary(), TextUnitKt.g(14), null, null, null, 0L, null, null, TextUnitKt.g(22), TextOverflow.a.b(), false, 3, 0, null, null, current, 3072, 3126, 119794);
                current.z();
            }
            Modifier toggleModifier = SizeKt.a(modifierCompanion, Dp.g(64), Dp.g(48));
            Role role = Role.h(Role.b.a());
            current.O(1838062556);
            boolean toggleInputsChanged = current.M(mutableState) | ((dirty & 896) == 256);
            Object rememberedToggle = current.i();
            if (toggleInputsChanged || rememberedToggle == Composer.Companion.a()) {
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

                    public final void toggle() {
                        MutableState mutableState2 = mutableState;
                        AnnouncementBodyKt.setExpanded(mutableState2, !AnnouncementBodyKt.isExpanded(mutableState2));
                        if (AnnouncementBodyKt.isExpanded(mutableState)) {
                            onExpandAction.invoke();
                        }
                    }
                }
                rememberedToggle = new ToggleExpanded();
                current.A(rememberedToggle);
            }
            Function0 toggle = (Function0) rememberedToggle;
            current.z();
            Modifier boxModifier = PaddingKt.k(QuietClickKt.quietClickable(toggleModifier, false, null, role, false, toggle, 11, null), 0.0f, Dp.g(4), 1, null);
            Alignment alignment = alignmentCompanion.e();
            current.h(733328855);
            MeasurePolicy boxPolicy = ((BoxKt) null).g(alignment, false, current, 6);
            current.h(-1323940314);
            int boxKeyHash = ComposablesKt.a(current, 0);
            CompositionLocalMap boxLocals = current.s();
            Function0 boxConstructor = composeUiNodeCompanion.a();
            Function3 boxContent = LayoutKt.a(boxModifier);
            if (current.L() == null) {
                ComposablesKt.c();
            }
            current.B();
            if (current.q()) {
                current.N(boxConstructor);
            } else {
                current.u();
            }
            Composer boxUpdater = Updater.a(current);
            Updater.b(boxUpdater, boxPolicy, composeUiNodeCompanion.c());
            Updater.b(boxUpdater, boxLocals, composeUiNodeCompanion.e());
            Function2 setBoxKeyHash = composeUiNodeCompanion.b();
            if (boxUpdater.q() || !Intrinsics.a(boxUpdater.i(), Integer.valueOf(boxKeyHash))) {
                boxUpdater.A(Integer.valueOf(boxKeyHash));
                boxUpdater.U(Integer.valueOf(boxKeyHash), setBoxKeyHash);
            }
            boxContent.invoke(SkippableUpdater.a(SkippableUpdater.b(current)), current, 0);
            current.h(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            TextKt.b(isExpanded(mutableState) ? Strings.text("") : Strings.text(""), null, themeColors.getAccent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.a.c(current, MaterialTheme.b).j(), current, 0, 0, 65530);
            current.H();
            current.I();
            current.H();
            current.H();
            current.H();
            current.I();
            current.H();
            current.H();
            if (ComposerKt.J()) {
                ComposerKt.R();
            }
        }
        ScopeUpdateScope scope = current.R();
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
                    AnnouncementBodyKt.AnnouncementExpandableBody(body, format, restartAction, restartComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
                }
            }
            scope.a(new Restart());
        }
    }

    public static final boolean isExpanded(MutableState mutableState) {
        return (Boolean) mutableState.getValue();
    }

    public static final void setExpanded(MutableState mutableState, boolean expanded) {
        mutableState.setValue(expanded);
    }
}
