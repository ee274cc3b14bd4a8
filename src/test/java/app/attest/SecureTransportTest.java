/*
 * Drives SecureSessionClient, SessionManager and ApiClient against the StandInServer returned by
 * host.StandIn.use() before each test, and checks what each side accepts or refuses. Every
 * transport call goes through off, which runs it on the one static worker thread with a time limit
 * and rethrows the call's own exception, so the tests can catch BusinessException,
 * ConnectionVerifyException or ServiceRequestException directly. The wrong-pin test changes
 * process-wide state, a system property and two static fields, and puts it back in its finally
 * block so later tests see the real descriptor again.
 */
package app.attest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import app.media.ApiClient;
import app.media.ConnectionVerifyException;
import app.media.PinningManager;
import app.media.RelayDiscovery;
import app.media.ServiceRequestException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;
import standin.keystore.AndroidKeyStoreProvider;

/**
 * The app's transport against the server stand-in: negotiation, a framed request, the 401 path,
 * a wrong TLS pin and a bad request signature. Calls run off the main looper, as the app's do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// The sandbox of the launcher's tests, so that host.StandIn is the same object there and here.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecureTransportTest {
    /**
     * System property holding the path of the server descriptor file; the wrong-pin test points it
     * at an edited copy and restores server.descriptor() afterwards.
     */
    private static final String DESCRIPTOR = "eldetor.server.descriptor";
    private static StandInServer server;
    /**
     * A single thread serves every test, so transport calls never overlap and never run on the
     * main looper.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void startServer() throws Exception {
        AndroidKeyStoreProvider.install();
        // One stand-in for the test JVM (the app's transport state is static): shared with the
        // launcher's tests.
        server = host.StandIn.use();
    }

    @Test
    public void negotiatesASessionWithTheStandIn() throws Exception {
        SecureSessionClient client = newClient();
        off(() -> {
            client.refreshSession(() -> true);
            return null;
        });
        // After one refresh, the client must report the server's base URL as its active endpoint.
        assertEquals(server.base(), off(client::getActiveEndpoint));
    }

    @Test
    public void sendsAFramedRequest() throws Exception {
        SecureSessionClient client = newClient();
        JSONObject ping = off(() -> client.request("GET", "/api/v1/client/ping", null, "", null));
        assertTrue(ping.getBoolean("ok"));
        // server_time is in seconds, so the local clock is divided by 1000 before comparing; for
        // example, 1000 against a local 1030 passes, and a gap of 60 or more fails.
        assertTrue(Math.abs(ping.getLong("server_time") - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void reauthenticatesAfterA401() throws Exception {
        SecureSessionClient client = newClient();
        SessionManager session = new SessionManager(context(), client);
        String first = off(session::getGuestToken);
        server.revokeTokens();
        try {
            // Even through sendWithReauth, the revoked token ends in a BusinessException carrying
            // result code 401.
            off(() -> client.sendWithReauth("GET", "/api/v1/client/ping", null, first, null));
            fail("a revoked token must be refused");
        } catch (BusinessException e) {
            assertEquals(401, e.getResultCode());
        }
        // The retry handler dropped the refused guest token, so a new guest is made.
        String second = off(session::getGuestToken);
        // Distinct tokens show that the second call made a new guest instead of reusing the
        // revoked one, and the ping proves the new token is accepted.
        assertNotEquals(first, second);
        assertTrue(off(() -> client.sendWithReauth("GET", "/api/v1/client/ping", null, second, null)).getBoolean("ok"));
    }

    @Test
    public void refusesAServerWithTheWrongPin() throws Exception {
        // A copy of the real descriptor in which only tls_pin is replaced, by a sha256 pin that is
        // not the server's, so its certificate cannot match.
        JSONObject wrong = readDescriptor(server.descriptor())
                .put("tls_pin", "sha256/" + Base64.getEncoder().encodeToString(new byte[32]));
        Path wrongDescriptor = Files.createTempFile("standin-wrong-pin", ".json");
        Files.write(wrongDescriptor, wrong.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(DESCRIPTOR, wrongDescriptor.toString());
        SecureSessionClient client = newClient();
        try {
            off(() -> {
                client.refreshSession(() -> true);
                return null;
            });
            fail("the pin must not match");
        } catch (ConnectionVerifyException e) {
            assertEquals("pin_mismatch", e.getReason());
        } finally {
            // A pin failure sticks for the process; this test process starts over.
            System.setProperty(DESCRIPTOR, server.descriptor().toString());
            // Clearing standInPolicy lets the next RelayDiscovery snapshot install the policy from
            // the restored descriptor again.
            RelayDiscovery.standInPolicy = null;
            PinningManager.pinningFailed = false;
        }
    }

    @Test
    public void theServerRefusesABadRequestSignature() throws Exception {
        RelayDiscovery relays = new RelayDiscovery(context(), new ApiClient());
        // The snapshot is taken first, so the raw ApiClient calls below reach the server under its
        // pin policy.
        off(relays::getSnapshot); // installs the stand-in's pin policy
        byte[] body = new JSONObject()
                .put("device_public_key", Base64.getEncoder().encodeToString(DeviceAttestor.INSTANCE.getPublicKeyBytes()))
                .toString().getBytes(StandardCharsets.UTF_8);
        String url = server.base() + "/client/challenge";

        ApiClient signed = ApiClient.Companion.newTestClient();
        signed.setPublicKey(DeviceAttestor.INSTANCE.getPublicKeyBytes(), DeviceAttestor.INSTANCE.getSigner());
        JSONObject challenge = new JSONObject(new String(off(() -> signed.requestBytes(url, body, true, () -> true)), StandardCharsets.UTF_8));
        // A correctly signed request returns a challenge whose challenge_id has 32 characters.
        assertEquals(32, challenge.getString("challenge_id").length());

        ApiClient forged = ApiClient.Companion.newTestClient();
        // This signer returns the same string for any bytes, so the request carries a signature
        // the server cannot verify.
        forged.setPublicKey(DeviceAttestor.INSTANCE.getPublicKeyBytes(), (Function1<byte[], String>) bytes -> "AAAA");
        try {
            off(() -> forged.requestBytes(url, body, true, () -> true));
            fail("a bad signature must be refused");
        } catch (ServiceRequestException e) {
            // Both the exception and the client's lastStatusCode must record the server's 401.
            assertEquals(401, e.getStatusCode());
            assertEquals(Integer.valueOf(401), forged.getLastStatusCode());
        }
    }

    /**
     * One ApiClient is shared by RelayDiscovery and the session client, the same wiring the
     * download service uses.
     */
    private static SecureSessionClient newClient() {
        ApiClient http = new ApiClient();
        return new SecureSessionClient(new RelayDiscovery(context(), http), http);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static JSONObject readDescriptor(Path path) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
    }

    /** Runs the call on a worker thread: the transport refuses the main looper. */
    private static <T> T off(Callable<T> call) throws Exception {
        try {
            // The 60-second limit turns a hung call into a TimeoutException instead of a stalled
            // test run.
            return worker.submit(call).get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwrapping lets tests catch the call's own exception; a cause that is an Error stays
            // wrapped in ExecutionException.
            if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
            throw e;
        }
    }
}
