package host

import org.json.JSONObject
import server.StandInServer
import java.nio.file.Files

/**
 * The server stand-in of the test JVM: the JVM's TLS trust keeps the first stand-in's CA, so every
 * test talks to this one server; [use] points the app at it. One object per Robolectric sandbox:
 * the tests that use it run with @GraphicsMode(NATIVE).
 */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer.start(0, Files.createTempDirectory("standin")).also {
            val descriptor = JSONObject(Files.readString(it.descriptor()))
            System.setProperty("javax.net.ssl.trustStore", descriptor.getString("trust_store"))
            System.setProperty("javax.net.ssl.trustStorePassword", descriptor.getString("trust_store_password"))
            System.setProperty("javax.net.ssl.trustStoreType", descriptor.getString("trust_store_type"))
        }
    }

    @JvmStatic
    fun use(): StandInServer = server.also { System.setProperty("eldetor.server.descriptor", it.descriptor().toString()) }
}
