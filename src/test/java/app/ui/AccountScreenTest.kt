package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ActivityScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.attest.BusinessException
import com.eldetor.app.MainActivity
import com.eldetor.app.SceneText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import host.Screen
import host.SignedPackage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** The account screen, the device list and the QR login, driven as the start drives them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreenTest {
    private val quiet = PrintStream(OutputStream.nullOutputStream())
    private val server = host.StandIn.use()
    private lateinit var screen: Screen

    private val scene: ActivityScene get() = ActivityScene.of(screen.activity as MainActivity)!!

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out.filter { it.boundsInRoot.left >= 0 && it.boundsInRoot.width > 0 }
    }

    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.sortedBy { it.boundsInRoot.top }

    /** The form's wide buttons (submit, log out), top to bottom. */
    private fun wideButtons() = nodes().filter {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.boundsInRoot.width > 500
    }.sortedBy { it.boundsInRoot.top }

    private fun texts() = SceneText.texts(scene).map { it.first }

    private fun tap(bounds: Rect) {
        screen.execute("tap ${bounds.center.x} ${bounds.center.y}")
        screen.frames(300)
    }

    private fun tap(text: String) = tap(SceneText.find(scene, text) ?: error("no \"$text\" in ${texts()}"))

    private fun type(field: SemanticsNode, text: String) {
        tap(field.boundsInRoot)
        screen.execute("text $text")
    }

    /** Runs the app until [done] holds (requests go to the stand-in on other threads). */
    private fun until(done: () -> Boolean) {
        repeat(100) { if (done()) return; screen.frames(100) }
        assertTrue("timed out on ${texts()}", done())
    }

    private fun start() {
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        AppearancePrefs(RuntimeEnvironment.getApplication()).markGuideComplete()
        screen = Screen.launch(quiet).also { it.frames(1_000) }
        // The stand-in's start-up announcement (once per user) is closed first.
        repeat(40) {
            if (SceneText.find(scene, "close") != null) {
                screen.execute("back")
                screen.frames(500)
                return
            }
            screen.frames(100)
        }
    }

    /**
     * From the 我的 page's menu, opens the sub-screen [route]. A tap that reaches the home's ☰ as
     * the page gives way opens the drawer over the tabs: its scrim closes it first.
     */
    private fun open(route: String) {
        until {
            SceneText.find(scene, "route_$route") != null || run {
                val scrim = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close navigation menu") == true }
                if (scrim != null) screen.activity.runOnUiThread { scrim.config[SemanticsActions.OnClick].action!!() }
                else { tap("我的"); SceneText.mineMenu(scene)?.let(::tap) }
                false
            }
        }
        tap("route_$route")
        screen.frames(1_500)
    }

    private fun memberId(): String = RuntimeEnvironment.getApplication().getSharedPreferences("user-session", 0).getString("member_id", "")!!

    private fun account(name: String): JSONObject? = server.state.accounts.values.firstOrNull { it.optString("username") == name }

    /** The login form's register link: the right one of the two links under the remember-me box. */
    private fun registerLink(): Rect {
        val box = nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }.boundsInRoot
        val links = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.boundsInRoot.top >= box.bottom }
        val row = links.minOf { it.boundsInRoot.top }
        return links.filter { it.boundsInRoot.top == row }.maxBy { it.boundsInRoot.left }.boundsInRoot
    }

    private fun register(name: String, password: String) {
        open("login")
        tap(registerLink())
        // Register form (by user name): name, password, confirmation, invite code, nickname.
        val (nameField, passwordField, confirmField) = fields()
        type(nameField, name)
        type(passwordField, password)
        type(confirmField, password)
        tap(wideButtons().first().boundsInRoot)
        until { memberId().isNotEmpty() }
        screen.frames(1_000)
    }

    @Test
    fun aNewUserRegistersLogsOutLogsInAndEditsTheProfile() {
        start()
        register("alice_1", "secret12")
        val user = account("alice_1")!!
        assertEquals(user.getString("user_id"), memberId())
        // The stand-in keeps a salted hash, never the password.
        assertFalse(user.toString().contains("secret12"))

        // The profile: a new nickname is saved on the server.
        open("login")
        val nickname = fields().first()
        type(nickname, "Ally")
        tap(wideButtons().first().boundsInRoot)
        until { account("alice_1")!!.optString("nickname") == "Ally" }

        // Log out from the security page: the session ends here and on the server.
        screen.execute("back")
        open("security")
        tap(wideButtons().last().boundsInRoot)
        until { memberId().isEmpty() }
        screen.frames(1_000)

        // A wrong password is refused; the right one signs in again.
        // The form keeps the remembered account name; only the password is typed.
        open("login")
        val (identifier, password) = fields()
        assertEquals("alice_1", identifier.config[SemanticsProperties.EditableText].text)
        type(password, "wrong-pass")
        tap(wideButtons().first().boundsInRoot)
        screen.frames(2_000)
        assertEquals("", memberId())
        screen.execute("back")
        open("login")
        type(fields()[1], "secret12")
        tap(wideButtons().first().boundsInRoot)
        until { memberId() == user.getString("user_id") }
    }

    @Test
    fun theFormRefusesAnEmptyPasswordAndABadUserName() {
        start()
        open("login")
        val (identifier, _) = fields()
        type(identifier, "bob")
        // No password: the submit button stays disabled and nothing is sent.
        tap(wideButtons().first().boundsInRoot)
        screen.frames(1_000)
        assertEquals("", memberId())
        assertTrue(server.state.accounts.values.none { it.optString("username") == "bob" })
        // A user name with a space is refused before any request.
        tap(registerLink())
        val (nameField, passwordField, confirmField) = fields()
        type(nameField, "bo b")
        type(passwordField, "secret12")
        type(confirmField, "secret12")
        tap(wideButtons().first().boundsInRoot)
        until { SceneText.find(scene, "account_username_invalid") != null }
        assertTrue(server.state.accounts.values.none { it.optString("username") == "bo b" })
    }

    @Test
    fun aPcLoginIsConfirmedFromAPickedQrImageAndThePcIsSignedOutFromTheDeviceList() {
        start()
        register("carol_1", "secret12")
        // The PC client (a client of its own) asks the stand-in for its login code.
        val pc = pcClient()
        val qr = pc.request("POST", "/api/v1/auth/qr/create", JSONObject().put("device_name", "Windows 电脑端"), "")

        open("security")
        // The security page's rows: bind e-mail, password, scan, devices.
        tap(scanRow())
        assertNotNull(SceneText.find(scene, "扫码登录电脑端"))
        // An expired link is refused by the app's own check, before any request.
        val (link) = fields()
        type(link, "xingkong://qr-login?v=1&id=${"ab".repeat(32)}&exp=1000&sig=abc")
        tap("识别并登录")
        until { SceneText.find(scene, "二维码已过期，请在电脑端刷新二维码后重新扫描") != null }

        // The picked image holds the stand-in's code; the picker answers with its Uri.
        tap("从相册选择二维码图片")
        val activity = screen.activity
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val uri = Uri.parse("content://media/picked/qr.png")
        val png = qrPng(qr.getString("payload"))
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onActivityResult",
            ClassParameter.from(Int::class.java, request.requestCode), ClassParameter.from(Int::class.java, Activity.RESULT_OK),
            ClassParameter.from(Intent::class.java, Intent().setData(uri)))
        until { SceneText.find(scene, "确认登录") != null }
        assertNotNull(SceneText.find(scene, "确认登录「Windows 电脑端」？"))
        tap("确认登录")
        until { SceneText.find(scene, "已确认登录「Windows 电脑端」") != null }
        val poll = pc.request("GET", "/api/v1/auth/qr/" + qr.getString("qr_id"), null, "")
        assertEquals("confirmed", poll.getString("status"))
        val pcToken = poll.getString("token")
        assertEquals(account("carol_1")!!.getString("user_id"), pc.request("GET", "/api/v1/account", null, pcToken).getString("user_id"))

        // The device list: this phone (no sign-out button) and the PC, which is signed out.
        tap("完成")
        tap(deviceRow())
        until { SceneText.find(scene, "退出该设备") != null || SceneText.find(scene, "远程下线") != null }
        assertTrue(texts().contains("当前设备"))
        tap(SceneText.find(scene, "远程下线")!!)
        tap("确认退出")
        until { SceneText.find(scene, "已退出「Windows 电脑端」") != null }
        // The PC's token is refused from now on.
        val refused = runCatching { pc.request("GET", "/api/v1/account", null, pcToken) }.exceptionOrNull()
        assertEquals(401, (refused as BusinessException).resultCode)
        assertNull(SceneText.find(scene, "远程下线"))
        // The 我的 page's device screen lists this phone alone now.
        repeat(3) { screen.execute("back") }
        open("devices")
        until { SceneText.find(scene, "当前设备") != null }
        assertNull(SceneText.find(scene, "Windows 电脑端"))
    }

    @Test
    fun theRiskCheckAsksAGuestToSignInOverTheScreenAndTheUserStaysWhereTheyWere() {
        start()
        pcClient().request("POST", "/api/v1/account/register", JSONObject().put("identifier", "erin_1").put("password", "secret12").put("mode", "username"), "")
        // The server's risk check asks this guest for a member login on the next request (the rankings).
        server.state.riskLoginForGuests = true
        tap("榜单")
        until { SceneText.find(scene, "risk_login_required") != null }
        val activity = screen.activity
        tap("route_login")
        assertNull(SceneText.find(scene, "risk_login_required"))
        val (identifier, password) = fields()
        type(identifier, "erin_1")
        type(password, "secret12")
        tap(wideButtons().first().boundsInRoot)
        until { memberId() == account("erin_1")!!.getString("user_id") }
        screen.frames(1_000)
        // The login closed without restarting the app: the rankings page is still there.
        assertTrue(fields().isEmpty())
        assertSame(activity, screen.activity)
        assertTrue(texts().toString(), texts().containsAll(listOf("play_pd_order", "漫剧")))
    }

    private fun pcClient(): app.attest.SecureSessionClient {
        val transport = app.media.ApiClient()
        return app.attest.SecureSessionClient(app.media.RelayDiscovery(screen.activity, transport), transport)
    }

    private fun securityRows() = nodes().filter {
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Role) == null && it.boundsInRoot.width > 500
    }.sortedBy { it.boundsInRoot.top }

    private fun scanRow() = securityRows()[2].boundsInRoot

    private fun deviceRow() = securityRows()[3].boundsInRoot

    private fun qrPng(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
        for (y in 0 until 400) for (x in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) 0xFF000000.toInt() else -1)
        return ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
