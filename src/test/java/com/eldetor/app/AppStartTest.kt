package com.eldetor.app

import android.app.Application
import app.account.AppTexts
import app.account.SessionSync
import app.account.Strings
import com.eldetor.app.bootstrap.EldetorApplication
import com.eldetor.app.security.guard.SecurityPolicy
import com.eldetor.app.security.guard.SecurityRuntime
import com.tencent.tinker.lib.tinker.Tinker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import host.SignedPackage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The process starts through the manifest's Application and its Tinker delegate. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startInstallsTinkerSyncsLanguageAndRunsTheSecurityProbe() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertTrue(app is EldetorApplication)
        // Tinker was asked to install with the app's patch result service; no patch is loaded.
        assertTrue(Tinker.requests().any { it.startsWith("install resultService=com.eldetor.app.update.PatchResultService") })
        assertFalse(Tinker.with(app).isTinkerLoaded)
        // The crash-rollback handler is in place.
        assertNotNull(Thread.getDefaultUncaughtExceptionHandler())
        // The interface language is kept in sync with the session's member (the listener is
        // registered once per process, so it may come from an earlier test in this JVM).
        assertNotNull(SessionSync.listener)
        assertEquals(AppTexts.SIMPLIFIED, Strings.instance.getLanguage())
        // The probe ran: this host's package carries no signer, which the policy blocks on.
        assertTrue(SecurityPolicy.Finding.SIGNER_UNREADABLE in SecurityRuntime.findings())
        assertTrue(SecurityRuntime.blocked())
        // Signed with the configured certificate, the same probe lets the app run.
        SignedPackage.sign(app)
        assertFalse(SecurityRuntime.findings().toString(), SecurityRuntime.blocked())
    }
}
