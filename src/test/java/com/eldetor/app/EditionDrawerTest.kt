package com.eldetor.app

import androidx.activity.compose.ActivityScene
import app.account.AppTexts
import app.account.Strings
import app.account.AppearancePrefs as LanguagePrefs
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import app.ui.AppearancePrefs
import app.ui.ContentMode
import app.ui.ContentEditionVisuals.editionDisplayName
import app.ui.ContentEditionVisuals.languageDisplayName
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** The edition drawer drawn by ContentEditionSheet switches edition, market and mode. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditionDrawerTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(): Screen {
        host.StandIn.use()
        SignedPackage.sign(app)
        AppearancePrefs(app).markGuideComplete()
        val screen = Screen.launch(quiet).also { it.frames(1_000) }
        // The start-up overlay goes once the session is ready.
        repeat(100) { if (SceneText.find(scene(screen), "ping") != null) screen.frames(100) }
        // The session's announcement from the stand-in's catalogue shows once; a tap beside it closes it.
        repeat(30) { if (SceneText.find(scene(screen), "欢迎使用") == null) screen.frames(100) }
        if (SceneText.find(scene(screen), "欢迎使用") != null) screen.execute("tap 700 300").also { screen.frames(300) }
        return screen
    }

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun tap(screen: Screen, text: String, wait: Long = 300) {
        repeat(50) { if (SceneText.find(scene(screen), text) == null) screen.frames(100) }
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(wait)
    }

    private fun openDrawer(screen: Screen) = tap(screen, "☰", 800)

    private fun saved() = ContentPreferenceStore(app, "").load()

    @Test
    fun theDrawerSwitchesToAMarketAndLanguageThenToAnime() {
        val screen = start()
        openDrawer(screen)
        assertNotNull(SceneText.find(scene(screen), "content_mode_title"))
        // No market saved yet: the international row asks for one, from the stand-in's markets.
        tap(screen, "international", 800)
        tap(screen, editionDisplayName("HK", AppTexts.SIMPLIFIED, null))
        tap(screen, languageDisplayName("en", AppTexts.SIMPLIFIED))
        tap(screen, "edition_switch", 800)
        assertEquals(ContentPreference("international", "HK", "zh-Hant", "en"), saved())
        assertEquals(ContentMode.VIDEO, AppearancePrefs(app).getMode())
        // The drawer now shows the international summary (ContentEditionVisuals) with the market's and language's names.
        openDrawer(screen)
        tap(screen, "edition_preferences_title")
        assertNotNull(SceneText.find(scene(screen), editionDisplayName("HK", AppTexts.SIMPLIFIED, null)))
        assertNotNull(SceneText.find(scene(screen), languageDisplayName("en", AppTexts.SIMPLIFIED)))
        // Its edit row opens the market choice on the saved market alone; the choice's own edit button shows the others.
        tap(screen, "edition_edit", 800)
        assertNull(SceneText.find(scene(screen), "新加坡"))
        val edit = SceneText.texts(scene(screen)).first { it.first == "edition_edit" && it.second.left >= 0f }.second
        screen.execute("tap ${edit.center.x} ${edit.center.y}")
        screen.frames(300)
        assertNotNull(SceneText.find(scene(screen), "新加坡"))
        screen.execute("back")
        screen.frames(300)
        // The anime row switches the mode, which is kept.
        openDrawer(screen)
        tap(screen, "content_mode_anime", 800)
        assertEquals(ContentMode.ANIME, AppearancePrefs(app).getMode())
    }

    @Test
    fun theLanguageEntryOpensTheInterfaceLanguageSheetWhichSwitchesTheLanguage() {
        fun name(texts: AppTexts) = java.util.Locale.forLanguageTag(texts.code()).let { it.getDisplayName(it) }
        val screen = start()
        try {
            openDrawer(screen)
            tap(screen, name(AppTexts.SIMPLIFIED), 800)
            assertNotNull(SceneText.find(scene(screen), "interface_language"))
            tap(screen, name(AppTexts.ENGLISH), 800)
            // Saved in the appearance preferences, applied, and the sheet closes; the entry names the new language.
            assertEquals(AppTexts.ENGLISH, LanguagePrefs(app).readLanguage())
            assertEquals(AppTexts.ENGLISH, Strings.instance.currentLanguage())
            assertNull(SceneText.find(scene(screen), "interface_language"))
            assertNotNull(SceneText.find(scene(screen), name(AppTexts.ENGLISH)))
        } finally {
            Strings.instance.setLanguageState(AppTexts.SIMPLIFIED)
        }
    }

    @Test
    fun aSavedMarketIsKeptWithoutAskingAndMainlandClearsIt() {
        ContentPreferenceStore(app, "").save(ContentPreference("international", "SG", "en", "ms"))
        AppearancePrefs(app).setMode(ContentMode.ANIME)
        val screen = start()
        // The anime host shows; its drawer's international row switches straight back to video.
        openDrawer(screen)
        tap(screen, "international", 800)
        assertNull(SceneText.find(scene(screen), "choose_country"))
        assertEquals(ContentPreference("international", "SG", "en", "ms"), saved())
        assertEquals(ContentMode.VIDEO, AppearancePrefs(app).getMode())
        openDrawer(screen)
        tap(screen, "mainland", 800)
        assertEquals(ContentPreference("mainland", "", "", ""), saved())
        // Back closes the drawer (the host's section).
        openDrawer(screen)
        assertNotNull(SceneText.find(scene(screen), "content_mode_title"))
        screen.execute("back")
        screen.frames(800)
        assertTrue((SceneText.find(scene(screen), "content_mode_title")?.right ?: 0f) <= 0f)
    }

    @Test
    fun aClosedEditionShowsItsNoticeUntilARetryFindsItOpen() {
        val catalogue = host.StandIn.use().state.catalogue
        catalogue.put("editions", org.json.JSONObject().put("revision", 1)
            .put("mainland", org.json.JSONObject().put("enabled", false).put("notice", "mainland closed"))
            .put("international", org.json.JSONObject().put("enabled", true)))
        try {
            val screen = start()
            repeat(50) { if (SceneText.find(scene(screen), "mainland closed") == null) screen.frames(100) }
            assertNotNull(SceneText.find(scene(screen), "mainland closed"))
            catalogue.remove("editions")
            tap(screen, "retry", 1_000)
            repeat(50) { if (SceneText.find(scene(screen), "mainland closed") != null) screen.frames(100) }
            assertNull(SceneText.find(scene(screen), "mainland closed"))
            assertNotNull(SceneText.find(scene(screen), "☰"))
        } finally {
            catalogue.remove("editions")
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h260dp")
    fun onAShortScreenTheFirstStartGuideLightsEachSectionInTurnAndBringsItIntoView() {
        host.StandIn.use()
        SignedPackage.sign(app)
        val screen = Screen.launch(quiet).also { it.frames(1_000) }
        repeat(50) { if (SceneText.find(scene(screen), "content_mode_guide_next") == null) screen.frames(100) }
        // The guide's card fits beside neither section: it lights the mode section first, then the
        // edition section, whose last hint lay partly below the screen until the guide brought it into view.
        val whole = SceneText.find(scene(screen), "content_mode_mainland_hint")!!.height
        assertNotNull(SceneText.find(scene(screen), "content_mode_guide_anime"))
        assertTrue(SceneText.find(scene(screen), "content_mode_international_hint")!!.height < whole)
        tap(screen, "content_mode_guide_next", 800)
        assertNotNull(SceneText.find(scene(screen), "content_mode_guide_drama"))
        assertEquals(whole, SceneText.find(scene(screen), "content_mode_international_hint")!!.height, 0.5f)
    }
}
