// The app's install as a signed package (a host step, not part of the app).
package host

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.eldetor.app.security.guard.SecurityRuntime
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric installs the app's package without a signing certificate, so the security policy
 * finds the signer unreadable. The start and the tests install it signed with the development
 * certificate the rebuild is signed with (the one res/values/security.xml names), then let the
 * policy look again.
 */
object SignedPackage {
    fun sign(app: Application) {
        val der = SignedPackage::class.java.getResourceAsStream("/signing/eldetor-dev.der")!!.use { it.readBytes() }
        val signature = Signature(der)
        val signingInfo = SigningInfo()
        shadowOf(signingInfo).setSignatures(arrayOf(signature))
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signingInfo = signingInfo
        @Suppress("DEPRECATION")
        info.signatures = arrayOf(signature)
        SecurityRuntime.initialize(app)
    }
}
