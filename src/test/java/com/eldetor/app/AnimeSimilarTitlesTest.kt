/*
 * Walks the anime mode under Robolectric: from the drawer it switches to anime and opens a feed
 * title. It then checks that the related section lists a same-category title but not another
 * category's, and follows that title. The helpers find text through SceneText, tap its centre and
 * advance the app's frames.
 */
package com.eldetor.app

import androidx.activity.compose.ActivityScene
import host.Screen
import host.SignedPackage
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.OutputStream
import java.io.PrintStream

/** CardCache: the anime home feed's cards give a title page its similar titles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeSimilarTitlesTest {
    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun tap(screen: Screen, text: String) {
        // Fails at once if the text is not already shown, so call waitFor first when it may still
        // be loading.
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen")
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    private fun waitFor(screen: Screen, text: String) {
        // While the text is missing, each pass advances 100 frames, for at most 100 passes, so the
        // assertion below fails only after 10,000 frames.
        repeat(100) { if (SceneText.find(scene(screen), text) == null) screen.frames(100) }
        assertNotNull(text, SceneText.find(scene(screen), text))
    }

    @Test
    fun aTitlePageOffersTheFeedsTitlesOfItsCategory() {
        host.StandIn.use()
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        // Marks the first-start guide done so it does not cover the drawer.
        app.ui.AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        val screen = Screen.launch(PrintStream(OutputStream.nullOutputStream())).also { it.frames(1_000) }
        tap(screen, "☰")
        screen.frames(600)
        tap(screen, "content_mode_anime")
        waitFor(screen, "夏空的约定")
        tap(screen, "夏空的约定")
        // Same category (日本动画): 机甲黎明 is offered; 山海灵录 (国产动画) is not.
        waitFor(screen, "related_shows")
        assertNull(SceneText.find(scene(screen), "山海灵录"))
        tap(screen, "机甲黎明")
        waitFor(screen, "机战")
    }
}
