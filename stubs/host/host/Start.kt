// The start (a host for the app, not part of it): starts the server stand-in and the UPnP renderer
// stand-in, points the app at them with the stand-in settings, then runs the Robolectric session that boots the app and reads
// commands on standard input.
package host

import org.json.JSONObject
import org.junit.runner.JUnitCore
import renderer.RendererStandIn
import server.StandInServer
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.system.exitProcess

fun main() {
    val server = StandInServer.start(0, Paths.get("target", "standin"))
    val descriptor = JSONObject(Files.readString(server.descriptor()))
    System.setProperty("eldetor.server.descriptor", server.descriptor().toString())
    System.setProperty("javax.net.ssl.trustStore", descriptor.getString("trust_store"))
    System.setProperty("javax.net.ssl.trustStorePassword", descriptor.getString("trust_store_password"))
    System.setProperty("javax.net.ssl.trustStoreType", descriptor.getString("trust_store_type"))
    println("[stand-in] serving ${server.base()}")
    val renderer = RendererStandIn.start(0)
    System.setProperty("eldetor.upnp.renderer", renderer.address())
    val result = JUnitCore.runClasses(AppSession::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    renderer.stop()
    server.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
