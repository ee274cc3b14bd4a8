// The start's Robolectric session (a host for the app, not part of it): Robolectric creates the
// manifest's Application, the app is installed signed, then the launcher Activity runs the commands
// read on standard input.
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSession {
    @Test
    fun run() {
        ShadowLog.stream = System.out
        SignedPackage.sign(RuntimeEnvironment.getApplication())
        WifiStandIn.connect(RuntimeEnvironment.getApplication())
        Screen.launch(System.out).run(System.`in`.bufferedReader())
    }
}
