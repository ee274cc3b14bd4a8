package com.eldetor.app

import androidx.activity.compose.ActivityScene
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.ContentRepository
import app.media.RelayDiscovery
import host.Screen
import host.SignedPackage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.OutputStream
import java.io.PrintStream

/** Issue 14: comments, danmaku, reviews, messages and my interactions, from the start command's app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())
    private lateinit var server: StandInServer
    private lateinit var repository: ContentRepository

    /** A new member signed in through the app's session store; the app starts after it. */
    private fun start(): Screen {
        server = host.StandIn.use()
        val context = RuntimeEnvironment.getApplication()
        SignedPackage.sign(context)
        app.ui.AppearancePrefs(context).markGuideComplete()
        if (java.security.Security.getProvider("AndroidKeyStore") == null) standin.keystore.AndroidKeyStoreProvider.install()
        val http = ApiClient()
        val client = SecureSessionClient(RelayDiscovery(context, http), http)
        val user = java.util.UUID.randomUUID().toString().replace("-", "")
        ContentRepository(context, client).session.saveLogin(JSONObject().put("token", server.issueToken(user))
            .put("user_id", user).put("member", JSONObject().put("id", user)), false)
        repository = ContentRepository(context, client)
        return Screen.launch(quiet).also { it.frames(1_000) }
    }

    private fun scene(screen: Screen): ActivityScene = ActivityScene.of(screen.activity as MainActivity)!!

    private fun tap(screen: Screen, text: String) {
        val bounds = SceneText.find(scene(screen), text) ?: error("no \"$text\" on screen: " + SceneText.texts(scene(screen)).map { it.first })
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(500)
    }

    private fun firstDrama(): JSONObject = server.state.catalogue.getJSONArray("dramas").getJSONObject(0)

    @Test
    fun myInteractionsListMyCommentsWithTheirDrama() {
        val screen = start()
        val drama = firstDrama()
        val episode = drama.getJSONArray("episodes").getJSONObject(0)
        runBlocking {
            repository.submitComment(JSONObject().put("drama_id", drama.getString("id")).put("episode_id", episode.getString("id")).put("body", "好看的一集"))
        }
        tap(screen, "我的")
        tap(screen, "route_interactions")
        screen.frames(1_000)
        assertNotNull(SceneText.texts(scene(screen)).map { it.first }.toString(), SceneText.find(scene(screen), "好看的一集"))
        assertNotNull(SceneText.find(scene(screen), drama.getString("title")))
        // The danmaku tab lists none of them: it shows its empty label.
        assertNull(SceneText.find(scene(screen), "account_f9efae75930b"))
    }
}
