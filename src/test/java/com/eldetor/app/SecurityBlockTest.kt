package com.eldetor.app

import android.content.pm.ApplicationInfo
import android.view.ViewGroup
import com.eldetor.app.security.guard.SecurityBlockActivity
import com.eldetor.app.security.guard.SecurityBlockView
import com.eldetor.app.security.guard.SecurityRuntime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import host.SignedPackage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** A blocking policy shows the block screen, which shows its code and takes no input. */
@RunWith(RobolectricTestRunner::class)
class SecurityBlockTest {
    @Test
    fun aDebuggableAppIsBlockedWithCodeS03() {
        val app = RuntimeEnvironment.getApplication()
        // The one condition set up: the installed app is debuggable (and otherwise properly signed).
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.applicationInfo!!.flags = info.applicationInfo!!.flags or ApplicationInfo.FLAG_DEBUGGABLE
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        SignedPackage.sign(app)
        assertTrue(SecurityRuntime.blocked())
        assertEquals("S03", SecurityRuntime.reason().code)

        // The page is requested once per process; an earlier test in this JVM may have requested it.
        ReflectionHelpers.setStaticField(SecurityBlockActivity::class.java, "launchRequested", false)
        SecurityBlockActivity.open(app)
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SecurityBlockActivity::class.java.name, intent.component!!.className)
        val block = Robolectric.buildActivity(SecurityBlockActivity::class.java, intent).setup().get()
        val content = block.findViewById<ViewGroup>(android.R.id.content)
        val view = content!!.getChildAt(0) as SecurityBlockView
        assertTrue(view.contentDescription.toString().endsWith("S03"))
        // Back does nothing.
        block.onBackPressed()
        assertFalse(block.isFinishing)
    }
}
