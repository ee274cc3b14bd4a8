// Stand-in for the app's API server (and its relays), which can't be had here. It speaks the
// client's own transport on https://127.0.0.1:PORT:
//  - TLS with its own certificate for IP 127.0.0.1 from a test CA it makes at start; it writes a
//    trust store (the JDK's CAs plus that CA) for the app's JVM;
//  - its own RSA envelope key pair; handshake bodies (/client/bootstrap, /client/challenge,
//    /client/negotiate) arrive in DHE3 envelopes and are answered in DHR3 envelopes;
//  - X-Eldetor request signatures checked against the device key on every /client/ call;
//  - device sessions from a signed challenge, then API calls as DJW2 frames on /client/request,
//    dispatched through a per-path handler table (route) and answered in DJW2 frames;
//  - a descriptor file: {"base", "tls_pin", "envelope_key", "trust_store", ...}, which the app
//    reads through the system property eldetor.server.descriptor.
// Endpoints of its own: POST /api/v1/guest and GET /api/v1/client/ping; other parts add theirs
// (framed, or enveloped like the launcher manifest); anything else is 404.
// Start: java ... server.StandInServer [--port N] [--dir DIR]   (port 0 picks a free one; the
// descriptor is DIR/descriptor.json, default DIR target/standin). Each request line is logged.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import standin.x509.TestCertificates;

public final class StandInServer {
    /** Answers one framed API call. Each part adds its endpoints through route(). */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** Answers a POST outside /client/ that comes in a handshake envelope: the reply's bytes. */
    public interface EnvelopedHandler {
        byte[] handle(Call call) throws Exception;
    }

    /** A framed API call as the client packed it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        public final String token;
        public final JSONObject body;
        /** Values of the route's {name} segments. */
        public final Map<String, String> params = new HashMap<>();

        Call(String method, String path, String query, String token, JSONObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.token = token;
            this.body = body;
        }

        /** A query parameter, URL-decoded, or null. */
        public String query(String name) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (key.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
            return null;
        }
    }

    /** Status and JSON body of an answer. */
    public static final class Reply {
        public final int status;
        public final JSONObject body;

        public Reply(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JSONObject body) {
            return new Reply(200, body);
        }

        public static Reply error(int status, String code, String message) {
            try {
                return new Reply(status, new JSONObject().put("code", code).put("error", message));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final String HANDSHAKE_LABEL = "eldetor-handshake-v1";
    private static final String SESSION_LABEL = "eldetor-session-v1";
    private static final long MAX_SKEW_SECONDS = 300;
    private static final long SESSION_SECONDS = 86400;
    private static final long SEQUENCE_WINDOW = 64;
    private static final int MAX_BODY = 2 * 1024 * 1024 + 1024;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, EnvelopedHandler> enveloped = new ConcurrentHashMap<>();
    /** Shared state of the endpoints: the catalogue, accounts and who holds which token. */
    public final State state = new State();
    private final Map<String, Challenge> challenges = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> seenNonces = new ConcurrentHashMap<>();
    private final Map<String, Boolean> tokens = new ConcurrentHashMap<>();
    private final KeyPair envelopeKeys;
    private final HttpsServer http;
    private final Path descriptor;
    private final String base;

    private static final class Challenge {
        final String challenge;
        final String deviceKey;
        final long expiresAt;

        Challenge(String challenge, String deviceKey, long expiresAt) {
            this.challenge = challenge;
            this.deviceKey = deviceKey;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Session {
        final byte[] key;
        final String deviceKey;
        final long expiresAt;
        long lastSequence;
        final java.util.Set<Long> seenSequences = new java.util.HashSet<>();

        Session(byte[] key, String deviceKey, long expiresAt) {
            this.key = key;
            this.deviceKey = deviceKey;
            this.expiresAt = expiresAt;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        Path dir = Paths.get("target", "standin");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--dir")) dir = Paths.get(args[++i]);
            else throw new IllegalArgumentException("usage: server.StandInServer [--port N] [--dir DIR]");
        }
        StandInServer server = start(port, dir);
        System.out.println("[stand-in] serving " + server.base() + ", descriptor " + server.descriptor());
        // The HTTP threads are daemons; the main thread keeps the process up until it is killed.
        Thread.currentThread().join();
    }

    /** Makes the keys and certificates, writes the descriptor and starts serving. */
    public static StandInServer start(int port, Path dir) throws Exception {
        return new StandInServer(port, dir);
    }

    /**
     * The host name of a third party's media CDN (the streams a TV is given), served by this server
     * too: the same certificate names it, and stubs/server/hosts (-Djdk.net.hosts.file, set by the
     * start and the tests) points it at 127.0.0.1.
     */
    public static final String THIRD_PARTY_HOST = "media.standin.test";

    private StandInServer(int port, Path dir) throws Exception {
        Files.createDirectories(dir);
        long now = System.currentTimeMillis() / 1000;
        KeyPair caKeys = TestCertificates.ecKeyPair();
        X509Certificate ca = TestCertificates.issue("Eldetor Stand-in Test CA", caKeys.getPublic(),
                "Eldetor Stand-in Test CA", caKeys.getPrivate(), now - 86400, now + 3650L * 86400, true, null, null);
        KeyPair tlsKeys = TestCertificates.ecKeyPair();
        X509Certificate tls = TestCertificates.issue("127.0.0.1", tlsKeys.getPublic(), "Eldetor Stand-in Test CA",
                caKeys.getPrivate(), now - 3600, now + 365L * 86400, false, "127.0.0.1", THIRD_PARTY_HOST, null);
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(3072);
        envelopeKeys = rsa.generateKeyPair();

        KeyStore serverStore = KeyStore.getInstance("PKCS12");
        serverStore.load(null, null);
        serverStore.setKeyEntry("tls", tlsKeys.getPrivate(), new char[0], new Certificate[]{tls, ca});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(serverStore, new char[0]);
        SSLContext tlsContext = SSLContext.getInstance("TLS");
        tlsContext.init(keyManagers.getKeyManagers(), null, RANDOM);
        // Sets up the JDK's TLS classes now, while its own providers come first: a host that later
        // puts another provider first (Robolectric's Conscrypt) would leave them unusable.
        tlsContext.createSSLEngine();

        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tlsContext));
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stand-in-http");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        http.start();
        base = "https://127.0.0.1:" + http.getAddress().getPort();

        route("POST", "/api/v1/guest", call -> {
            String token = "guest-" + hex(24);
            tokens.put(token, Boolean.TRUE);
            state.tokenUser.put(token, token);
            return Reply.ok(new JSONObject().put("token", token));
        });
        route("GET", "/api/v1/client/ping", call -> Reply.ok(new JSONObject().put("ok", true).put("server_time", seconds())));
        // Each part's endpoints, in its own <Part>Routes file.
        ContentRoutes.register(this);
        AccountRoutes.register(this);
        AnimeRoutes.register(this);
        RewardsRoutes.register(this);
        UpdateRoutes.register(this);
        MeRoutes.register(this);
        PlayerRoutes.register(this);
        BrowseRoutes.register(this);
        SocialRoutes.register(this);
        AnimePlayRoutes.register(this);
        WatchChromeRoutes.register(this);

        Path trustStore = dir.resolve("truststore.p12");
        writeTrustStore(trustStore, ca);
        descriptor = dir.resolve("descriptor.json");
        JSONObject document = new JSONObject()
                .put("base", base)
                .put("tls_pin", TestCertificates.spkiPin(tls.getPublicKey()))
                .put("envelope_key", Base64.getEncoder().encodeToString(envelopeKeys.getPublic().getEncoded()))
                .put("trust_store", trustStore.toAbsolutePath().toString())
                .put("trust_store_password", "changeit")
                .put("trust_store_type", "PKCS12");
        Path temporary = dir.resolve("descriptor.json.tmp");
        Files.write(temporary, document.toString(2).getBytes(StandardCharsets.UTF_8));
        Files.move(temporary, descriptor, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    public String base() {
        return base;
    }

    public Path descriptor() {
        return descriptor;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds or replaces the handler of one framed API path (no query). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Adds the handler of a path outside /client/ that the client sends in a handshake envelope. */
    public void envelopedRoute(String path, EnvelopedHandler handler) {
        enveloped.put(path, handler);
    }

    /** Serves plain HTTPS requests under a path prefix (not framed API calls), such as media files. */
    public void serveFiles(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Issues a token that the framed calls accept, held by the given user id. */
    public String issueToken(String user) {
        String token = "member-" + hex(24);
        tokens.put(token, Boolean.TRUE);
        state.tokenUser.put(token, user);
        return token;
    }

    /** Refuses one token from now on. */
    public void revokeToken(String token) {
        tokens.computeIfPresent(token, (key, valid) -> Boolean.FALSE);
    }

    /** Every token issued so far is refused from now on (a server-side logout of all sessions). */
    public void revokeTokens() {
        tokens.replaceAll((token, valid) -> Boolean.FALSE);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println("[stand-in] " + method + " " + exchange.getRequestURI());
        try {
            byte[] body = readBody(exchange.getRequestBody());
            if (!method.equals("POST") || !(path.startsWith("/client/") || enveloped.containsKey(path))) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String deviceKey = verifySignature(exchange, method, path, query, body);
            if (deviceKey == null) {
                System.out.println("[stand-in]   request signature refused");
                send(exchange, 401, "application/octet-stream", new byte[0]);
                return;
            }
            String target = path + (query != null ? "?" + query : "");
            switch (path) {
                case "/client/bootstrap":
                case "/client/challenge":
                case "/client/negotiate":
                    handshake(exchange, path, target, body, deviceKey);
                    break;
                case "/client/request":
                    frame(exchange, body, deviceKey);
                    break;
                default:
                    if (enveloped.containsKey(path)) handshake(exchange, path, target, body, deviceKey);
                    else send(exchange, 404, "application/octet-stream", new byte[0]);
            }
        } catch (Exception e) {
            System.out.println("[stand-in]   refused: " + e);
            send(exchange, 400, "application/octet-stream", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    /**
     * Checks the X-Eldetor headers as the client's RequestSigner makes them; returns the device key
     * (Base64 SubjectPublicKeyInfo) or null when anything does not hold.
     */
    private String verifySignature(HttpExchange exchange, String method, String path, String query, byte[] body) {
        try {
            String version = exchange.getRequestHeaders().getFirst("X-Eldetor-Signature-Version");
            String time = exchange.getRequestHeaders().getFirst("X-Eldetor-Time");
            String nonce = exchange.getRequestHeaders().getFirst("X-Eldetor-Nonce");
            String key = exchange.getRequestHeaders().getFirst("X-Eldetor-Key");
            String bodyHash = exchange.getRequestHeaders().getFirst("X-Eldetor-Content-SHA256");
            String signature = exchange.getRequestHeaders().getFirst("X-Eldetor-Signature");
            if (!"1".equals(version) || time == null || nonce == null || key == null || bodyHash == null || signature == null) {
                return null;
            }
            long now = seconds();
            if (Math.abs(Long.parseLong(time) - now) > MAX_SKEW_SECONDS) return null;
            if (!bodyHash.equals(sha256Hex(body))) return null;
            byte[] keyBytes = Base64.getDecoder().decode(key);
            String canonical = String.join("\n", "eldetor-ingress-v1", method, path + (query != null ? "?" + query : ""),
                    time, nonce, sha256Hex(keyBytes), bodyHash);
            PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(canonical.getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.getDecoder().decode(signature))) return null;
            // A nonce is accepted once within the time window.
            seenNonces.values().removeIf(seen -> seen < now - 2 * MAX_SKEW_SECONDS);
            if (seenNonces.putIfAbsent(nonce, now) != null) return null;
            return key;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- handshake envelopes -------------------------------------------------------------

    private void handshake(HttpExchange exchange, String path, String target, byte[] packet, String deviceKey) throws Exception {
        ByteBuffer in = ByteBuffer.wrap(packet);
        if (in.getInt() != 0x44484533) throw new IllegalArgumentException("not a DHE3 envelope");
        long epoch = in.getLong();
        if (Math.abs(epoch - seconds()) > MAX_SKEW_SECONDS) throw new IllegalArgumentException("stale envelope");
        byte[] wrapped = new byte[in.getShort() & 0xffff];
        in.get(wrapped);
        byte[] nonce = new byte[12];
        in.get(nonce);
        byte[] header = new byte[in.position()];
        System.arraycopy(packet, 0, header, 0, header.length);
        if (in.getInt() != in.remaining()) throw new IllegalArgumentException("bad length");
        byte[] sealed = new byte[in.remaining()];
        in.get(sealed);
        byte[] sessionKey = unwrap(wrapped, HANDSHAKE_LABEL);
        byte[] aad = concat((HANDSHAKE_LABEL + "/request\n" + target + "\n").getBytes(StandardCharsets.UTF_8), header, new byte[]{0});
        String text = new String(gcm(Cipher.DECRYPT_MODE, derive(sessionKey, HANDSHAKE_LABEL + "/request"), nonce, aad, sealed), StandardCharsets.UTF_8);
        JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);

        int status = 200;
        byte[] reply;
        EnvelopedHandler document = enveloped.get(path);
        if (document != null) {
            int mark = target.indexOf('?');
            reply = document.handle(new Call("POST", path, mark < 0 ? null : target.substring(mark + 1), "", request));
        } else switch (path) {
            case "/client/bootstrap":
                reply = bootstrapDocument();
                break;
            case "/client/challenge": {
                if (!deviceKey.equals(request.optString("device_public_key"))) {
                    status = 403;
                    reply = Reply.error(403, "device_key_mismatch", "device key mismatch").body.toString().getBytes(StandardCharsets.UTF_8);
                    break;
                }
                String id = hex(16);
                String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(32));
                challenges.put(id, new Challenge(challenge, deviceKey, seconds() + 120));
                reply = new JSONObject().put("challenge_id", id).put("challenge", challenge).put("expires_in", 120)
                        .put("request_signature_version", 1).put("device_fingerprint_version", 1)
                        .toString().getBytes(StandardCharsets.UTF_8);
                break;
            }
            default: {
                JSONObject answer = negotiate(request, deviceKey);
                status = answer == null ? 403 : 200;
                reply = (answer == null ? Reply.error(403, "proof_rejected", "device proof rejected").body : answer)
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        byte[] replyNonce = randomBytes(12);
        byte[] head = ByteBuffer.allocate(16).putInt(0x44485233).put(replyNonce).array();
        byte[] replyAad = concat((HANDSHAKE_LABEL + "/response\n" + target + "\n" + status + "\n").getBytes(StandardCharsets.UTF_8),
                MessageDigest.getInstance("SHA-256").digest(packet), head);
        byte[] ciphertext = gcm(Cipher.ENCRYPT_MODE, derive(sessionKey, HANDSHAKE_LABEL + "/response"), replyNonce, replyAad, reply);
        send(exchange, status, "application/octet-stream",
                ByteBuffer.allocate(20 + ciphertext.length).put(head).putInt(ciphertext.length).put(ciphertext).array());
        System.out.println("[stand-in]   " + path + " -> " + status);
    }

    /** Checks the device proof for a live challenge and opens a session; null refuses it. */
    private JSONObject negotiate(JSONObject proof, String deviceKey) throws Exception {
        Challenge challenge = challenges.remove(proof.optString("challenge_id"));
        if (challenge == null || challenge.expiresAt < seconds() || !challenge.deviceKey.equals(deviceKey)
                || !deviceKey.equals(proof.optString("device_public_key"))) {
            return null;
        }
        String wrapped = proof.getString("wrapped_key");
        String attested = wrapped;
        if (proof.optInt("request_signature_version", 0) == 1) attested += "\nrequest-signature-v1";
        if (proof.optInt("device_fingerprint_version", 0) == 1) {
            attested += "\ndevice-fingerprint-v1\n" + proof.getString("device_fingerprint_digest");
        }
        String message = "eldetor-device-v1\n" + proof.getString("challenge_id") + "\n" + challenge.challenge + "\n"
                + sha256Hex(attested.getBytes(StandardCharsets.UTF_8));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(deviceKey))));
        verifier.update(message.getBytes(StandardCharsets.UTF_8));
        if (!verifier.verify(Base64.getDecoder().decode(proof.getString("device_signature")))) {
            return null;
        }
        byte[] master = unwrap(Base64.getDecoder().decode(wrapped), SESSION_LABEL);
        if (master.length != 32) return null;
        String id = hex(16);
        sessions.put(id, new Session(master, deviceKey, seconds() + SESSION_SECONDS));
        return new JSONObject().put("session", id).put("expires_in", SESSION_SECONDS).put("frame_version", 2);
    }

    /** DJS2: the signed endpoint list the client's recovery probe reads. */
    private byte[] bootstrapDocument() throws Exception {
        long now = seconds();
        return signedDocument(new JSONObject().put("protocol", 2)
                .put("exchange_key", Base64.getEncoder().encodeToString(envelopeKeys.getPublic().getEncoded()))
                .put("issued_at", now).put("expires_at", now + 3600)
                .put("endpoints", new org.json.JSONArray().put(base)));
    }

    /** DJS2: a JSON document signed with the envelope key (SHA256withRSA over the payload bytes). */
    public byte[] signedDocument(JSONObject document) throws Exception {
        byte[] payload = document.toString().getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(envelopeKeys.getPrivate());
        signer.update(payload);
        byte[] signature = signer.sign();
        return ByteBuffer.allocate(10 + payload.length + signature.length).putInt(0x444A5332)
                .putInt(payload.length).putShort((short) signature.length).put(payload).put(signature).array();
    }

    // ---- frames --------------------------------------------------------------------------

    private void frame(HttpExchange exchange, byte[] raw, String deviceKey) throws Exception {
        ByteBuffer in = ByteBuffer.wrap(raw);
        if (in.getInt() != 0x444A5732 || in.get() != 2) throw new IllegalArgumentException("not a DJW2 v2 frame");
        int sessionLength = in.get() & 0xff;
        if (in.get() != 0) throw new IllegalArgumentException("signed frames are not used");
        int profile = in.get() & 0xff;
        long sequence = in.getLong();
        long timestamp = in.getLong();
        byte[] nonce = new byte[12];
        in.get(nonce);
        byte[] sessionBytes = new byte[sessionLength];
        in.get(sessionBytes);
        byte[] header = new byte[in.position()];
        System.arraycopy(raw, 0, header, 0, header.length);
        int ciphertextLength = in.getInt();
        int signatureLength = in.getShort() & 0xffff;
        if (signatureLength != 0 || ciphertextLength != in.remaining()) throw new IllegalArgumentException("bad frame lengths");
        byte[] ciphertext = new byte[ciphertextLength];
        in.get(ciphertext);
        String sessionId = new String(sessionBytes, StandardCharsets.UTF_8);

        Session session = sessions.get(sessionId);
        long now = seconds();
        if (session == null || session.expiresAt <= now || !session.deviceKey.equals(deviceKey)) {
            // Unknown, expired or someone else's session: the client negotiates again.
            System.out.println("[stand-in]   session refused");
            send(exchange, 401, "application/octet-stream", new byte[0]);
            return;
        }
        synchronized (session) {
            // The client numbers its calls before sending them side by side, so they may arrive out
            // of order: a number is taken once, and only within the last SEQUENCE_WINDOW numbers.
            if (Math.abs(timestamp - now) > MAX_SKEW_SECONDS || sequence <= session.lastSequence - SEQUENCE_WINDOW
                    || !session.seenSequences.add(sequence)) {
                throw new IllegalArgumentException("stale or replayed frame");
            }
            session.lastSequence = Math.max(session.lastSequence, sequence);
            session.seenSequences.removeIf(seen -> seen <= session.lastSequence - SEQUENCE_WINDOW);
        }
        ByteBuffer packed = ByteBuffer.wrap(gcm(Cipher.DECRYPT_MODE, derive(session.key, SESSION_LABEL + "/request"), nonce, header, ciphertext));
        String method = new String(part(packed), StandardCharsets.UTF_8);
        String target = new String(part(packed), StandardCharsets.UTF_8);
        String token = new String(part(packed), StandardCharsets.UTF_8);
        byte[] body = part(packed);

        Reply reply = dispatch(method, target, token, body);
        byte[] replyBody = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        byte[] inner = ByteBuffer.allocate(6 + replyBody.length).putShort((short) reply.status).putInt(replyBody.length).put(replyBody).array();
        byte[] replyNonce = randomBytes(12);
        byte[] replyHeader = ByteBuffer.allocate(36 + sessionLength).putInt(0x444A5732).put((byte) 2).put((byte) sessionLength)
                .put((byte) 0).put((byte) profile).putLong(sequence).putLong(seconds()).put(replyNonce).put(sessionBytes).array();
        byte[] sealed = gcm(Cipher.ENCRYPT_MODE, derive(session.key, SESSION_LABEL + "/response"), replyNonce, concat(replyHeader, header), inner);
        send(exchange, 200, "application/octet-stream",
                ByteBuffer.allocate(replyHeader.length + 6 + sealed.length).put(replyHeader).putInt(sealed.length).putShort((short) 0).put(sealed).array());
        System.out.println("[stand-in]   " + method + " " + target + " -> " + reply.status);
    }

    private Reply dispatch(String method, String target, String token, byte[] body) {
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        String query = mark < 0 ? null : target.substring(mark + 1);
        // A token the server did not issue, or has revoked, is refused before any handler.
        if (!token.isEmpty() && !Boolean.TRUE.equals(tokens.get(token))) {
            return Reply.error(401, "unauthorized", "登录状态已失效");
        }
        Map<String, String> params = new HashMap<>();
        Handler handler = routes.get(method + " " + path);
        if (handler == null) {
            handler = match(method, path, params);
        }
        if (handler == null) {
            return Reply.error(404, "not_found", "not found");
        }
        try {
            // The risk check's answer to a guest: sign in as a member first (the sign-in endpoints stay open).
            if (state.riskLoginForGuests && token.startsWith("guest-") && !path.matches("/api/v1/(account|avatars|registration-policy).*")) {
                return new Reply(403, new JSONObject().put("schema", 1).put("source", "risk_admission").put("error", "risk_login_required")
                        .put("login_required", true).put("recovery", "member_login"));
            }
            String text = new String(body, StandardCharsets.UTF_8);
            Call call = new Call(method, path, query, token, text.isEmpty() ? new JSONObject() : new JSONObject(text));
            call.params.putAll(params);
            return handler.handle(call);
        } catch (Exception e) {
            return Reply.error(500, "server_error", String.valueOf(e));
        }
    }

    /** Finds a route whose {name} segments match the path, filling params. */
    private Handler match(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/", -1);
        for (Map.Entry<String, Handler> entry : routes.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(method + " ") || key.indexOf('{') < 0) continue;
            String[] pattern = key.substring(method.length() + 1).split("/", -1);
            if (pattern.length != parts.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}") && !parts[i].isEmpty()) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                params.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static byte[] part(ByteBuffer packed) {
        byte[] value = new byte[packed.getInt()];
        packed.get(value);
        return value;
    }

    // ---- crypto and plumbing -------------------------------------------------------------

    private byte[] unwrap(byte[] wrapped, String label) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, envelopeKeys.getPrivate(),
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, new PSource.PSpecified(label.getBytes(StandardCharsets.UTF_8))));
        return cipher.doFinal(wrapped);
    }

    private static byte[] derive(byte[] master, String purpose) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(master, "HmacSHA256"));
        return mac.doFinal(purpose.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] gcm(int mode, byte[] key, byte[] nonce, byte[] aad, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        cipher.updateAAD(aad);
        return cipher.doFinal(input);
    }

    private static void writeTrustStore(Path file, X509Certificate ca) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        Path jdk = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
        if (Files.exists(jdk)) {
            KeyStore defaults = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(jdk.toFile())) {
                defaults.load(in, "changeit".toCharArray());
            }
            for (Enumeration<String> aliases = defaults.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                if (defaults.isCertificateEntry(alias)) store.setCertificateEntry(alias, defaults.getCertificate(alias));
            }
        }
        store.setCertificateEntry("eldetor-stand-in-test-ca", ca);
        try (OutputStream out = Files.newOutputStream(file)) {
            store.store(out, "changeit".toCharArray());
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) >= 0; ) {
            if (out.size() + read > MAX_BODY) throw new IOException("body too large");
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static String sha256Hex(byte[] data) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
    }

    private static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String hex(int count) {
        return HexFormat.of().formatHex(randomBytes(count));
    }

    private static long seconds() {
        return System.currentTimeMillis() / 1000;
    }
}
