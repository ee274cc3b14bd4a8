// Stand-in for the app's API server: episode tickets and play answers, and the media files they
// point at. The play answer names a media file this stand-in wrote itself at start, in the app's
// BVC2 MP4 layout (the app's Bvc2Extractor reads it; no picture is encoded), one per quality and
// duration, served with range requests. Lines, qualities and lifetimes come from the catalogue's
// "playback" key; VIP qualities carry no link for a user who is not VIP. Not the real server's code.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class PlayerRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern MEDIA_PATH = Pattern.compile("/media/([0-9a-f]+)/([A-Za-z0-9_-]+)/(\\d+)\\.mp4");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    /** Samples per second of the written media. */
    private static final int RATE = 2;

    private final StandInServer server;
    private final State state;
    private final JSONObject playback;
    private final Path mediaDir;
    /** "durationMs/quality" -> the media file written for it. */
    private final Map<String, Path> files = new HashMap<>();
    /** Ticket -> {user, episode_id, expires}. */
    private final Map<String, JSONObject> tickets = new ConcurrentHashMap<>();
    /** User ("" for a call without a token) -> the playback telemetry it sent (heartbeats, samples). */
    private final Map<String, List<JSONObject>> telemetry = new ConcurrentHashMap<>();

    private PlayerRoutes(StandInServer server) throws Exception {
        this.server = server;
        this.state = server.state;
        JSONObject found = state.catalogue.optJSONObject("playback");
        this.playback = found == null ? new JSONObject() : found;
        this.mediaDir = Files.createTempDirectory("standin-media");
        mediaDir.toFile().deleteOnExit();
        for (JSONObject episode : episodes()) {
            long duration = durationOf(episode);
            for (JSONObject quality : list(playback.optJSONArray("qualities"))) {
                String key = duration + "/" + quality.getInt("quality");
                if (files.containsKey(key)) continue;
                Path file = mediaDir.resolve(duration + "-" + quality.getInt("quality") + ".mp4");
                Files.write(file, Bvc2File.write(duration, quality.getInt("width"), quality.getInt("height")));
                file.toFile().deleteOnExit();
                files.put(key, file);
            }
        }
    }

    static void register(StandInServer server) {
        PlayerRoutes routes;
        try {
            routes = new PlayerRoutes(server);
        } catch (Exception e) {
            throw new IllegalStateException("media", e);
        }
        server.route("POST", "/api/v1/episodes/{id}/ticket", routes::ticket);
        server.route("POST", "/api/v1/episodes/{id}/play", routes::play);
        server.serveFiles("/media/", routes::media);
        server.route("POST", "/api/v1/analytics/heartbeat", routes::telemetry);
        server.route("POST", "/api/v1/analytics/sample", routes::telemetry);
    }

    /** Records one heartbeat or sample of the app's playback telemetry for its user. */
    private Reply telemetry(Call call) throws Exception {
        String user = state.user(call);
        List<JSONObject> sent = telemetry.computeIfAbsent(user == null ? "" : user, key -> new ArrayList<>());
        synchronized (sent) {
            sent.add(new JSONObject().put("path", call.path).put("body", call.body).put("at", Instant.now().getEpochSecond()));
            return Reply.ok(new JSONObject().put("ok", true).put("received", sent.size()));
        }
    }

    // Tickets and play answers.

    private Reply ticket(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "token");
        JSONObject episode = episode(call.params.get("id"));
        if (episode == null) return Reply.error(404, "not_found", "episode");
        String ticket = hex(16);
        long expires = seconds() + playback.optLong("ticket_seconds", 120);
        tickets.put(ticket, new JSONObject().put("user", user).put("episode_id", episode.getString("id")).put("expires", expires));
        return Reply.ok(new JSONObject().put("ticket", ticket).put("expires_at", iso(expires)));
    }

    private Reply play(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return Reply.error(401, "unauthorized", "token");
        String episodeId = call.params.get("id");
        JSONObject ticket = tickets.remove(call.body.optString("ticket"));
        if (ticket == null || !ticket.getString("user").equals(user) || !ticket.getString("episode_id").equals(episodeId)) {
            return Reply.error(403, "ticket_invalid", "ticket");
        }
        if (ticket.getLong("expires") <= seconds()) return Reply.error(410, "ticket_expired", "ticket");
        JSONObject episode = episode(episodeId);
        if (episode == null) return Reply.error(404, "not_found", "episode");

        // A failed URL moves the answer to the next line.
        List<JSONObject> lines = list(playback.optJSONArray("lines"));
        if (lines.isEmpty()) return Reply.error(503, "no_line", "line");
        int lineIndex = 0;
        Matcher failed = MEDIA_PATH.matcher(pathOf(call.body.optString("failed_url")));
        if (failed.matches()) {
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).getString("id").equals(failed.group(2))) lineIndex = (i + 1) % lines.size();
            }
        }
        String line = lines.get(lineIndex).getString("id");

        Long vipEnd = state.vipUntil.get(user);
        boolean vip = vipEnd != null && vipEnd > seconds();
        String expiresAt = iso(seconds() + playback.optLong("source_seconds", 3600));
        JSONArray variants = new JSONArray();
        JSONObject chosen = null;
        for (JSONObject quality : list(playback.optJSONArray("qualities"))) {
            boolean locked = quality.optBoolean("vip") && !vip;
            String url = locked ? "" : mediaBase(episode) + "/media/" + episodeId + "/" + line + "/" + quality.getInt("quality") + ".mp4";
            JSONObject variant = new JSONObject()
                    .put("url", url)
                    .put("quality", quality.getInt("quality"))
                    .put("title", quality.getString("title"))
                    .put("desc", quality.getString("desc"))
                    .put("width", quality.getInt("width"))
                    .put("height", quality.getInt("height"))
                    .put("codec", "bvc2")
                    .put("vcodec", "bvc2")
                    .put("vip_required", locked);
            if (episode.optBoolean("third_party")) variant.put("media_type", "mp4");
            variants.put(variant);
            if (quality.optBoolean("default") || chosen == null && !locked) chosen = variant;
        }
        if (chosen == null) return Reply.error(403, "vip_required", "quality");
        JSONObject answer = new JSONObject(chosen.toString())
                .put("expires_at", expiresAt)
                .put("line_id", line)
                .put("media_transport", episode.optBoolean("third_party") ? "third_party" : "owned")
                .put("offline_download", call.body.optBoolean("offline_download"))
                .put("variants", variants);
        return Reply.ok(answer);
    }

    // Media files, with range requests.

    private void media(HttpExchange exchange) throws IOException {
        try {
            Matcher m = MEDIA_PATH.matcher(exchange.getRequestURI().getRawPath());
            Path file = null;
            if (exchange.getRequestMethod().equals("GET") && m.matches() && hasLine(m.group(2))) {
                JSONObject episode = episode(m.group(1));
                if (episode != null) file = files.get(durationOf(episode) + "/" + m.group(3));
            }
            System.out.println("[stand-in] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " " + exchange.getRequestHeaders().getFirst("Range"));
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long size = Files.size(file);
            long start = 0;
            long end = size - 1;
            int status = 200;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null) {
                Matcher r = RANGE.matcher(range.trim());
                if (!r.matches() || Long.parseLong(r.group(1)) >= size) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                start = Long.parseLong(r.group(1));
                if (!r.group(2).isEmpty()) end = Math.min(end, Long.parseLong(r.group(2)));
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
            }
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            long length = end - start + 1;
            exchange.sendResponseHeaders(status, length);
            try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(start);
                byte[] buffer = new byte[16384];
                long left = length;
                while (left > 0) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) break;
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        } catch (Exception e) {
            System.out.println("[stand-in]   media refused: " + e);
        } finally {
            exchange.close();
        }
    }

    // Catalogue.

    private List<JSONObject> episodes() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject drama : list(state.catalogue.optJSONArray("dramas"))) out.addAll(list(drama.optJSONArray("episodes")));
        JSONObject anime = state.catalogue.optJSONObject("anime");
        if (anime != null) {
            for (JSONObject title : list(anime.optJSONArray("titles"))) out.addAll(list(title.optJSONArray("episodes")));
        }
        return out;
    }

    private JSONObject episode(String id) throws Exception {
        for (JSONObject episode : episodes()) {
            if (episode.getString("id").equals(id)) return episode;
        }
        return null;
    }

    /** A third-party episode streams from the third party's CDN host (on this server's port). */
    private String mediaBase(JSONObject episode) {
        if (!episode.optBoolean("third_party")) return server.base();
        return "https://" + StandInServer.THIRD_PARTY_HOST + ":" + java.net.URI.create(server.base()).getPort();
    }

    private long durationOf(JSONObject episode) {
        return episode.optLong("duration_ms", playback.optLong("default_duration_ms", 60000));
    }

    private boolean hasLine(String id) throws Exception {
        for (JSONObject line : list(playback.optJSONArray("lines"))) {
            if (line.getString("id").equals(id)) return true;
        }
        return false;
    }

    private static String pathOf(String url) {
        try {
            String path = java.net.URI.create(url).getRawPath();
            return path == null ? "" : path;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        if (array == null) return out;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) out.add(item);
        }
        return out;
    }

    private static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String iso(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atOffset(ZoneOffset.UTC).toString();
    }

    private static String hex(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        StringBuilder out = new StringBuilder();
        for (byte b : raw) out.append(String.format("%02x", b));
        return out.toString();
    }

    /**
     * An MP4 in the app's BVC2 layout: ftyp, then moov with one video track whose sample entry is
     * "bvc2", then mdat. Samples are length-prefixed units: the first carries three parameter-set
     * units (types 14, 15, 16) and a key frame; every fourth sample is a key frame. The units hold
     * no picture.
     */
    static final class Bvc2File {
        private Bvc2File() {
        }

        static byte[] write(long durationMs, int width, int height) throws IOException {
            int timescale = 1000;
            int count = (int) Math.max(1, durationMs * RATE / 1000);
            int delta = (int) (durationMs / count);
            List<byte[]> samples = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ByteArrayOutputStream sample = new ByteArrayOutputStream();
                if (i == 0) {
                    for (int type = 14; type <= 16; type++) unit(sample, type, 6);
                }
                unit(sample, i % 4 == 0 ? 8 : 1, 24);
                samples.add(sample.toByteArray());
            }
            byte[] ftyp = box("ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), int32(512), "isomiso2".getBytes(StandardCharsets.US_ASCII)));
            // moov's size does not depend on the chunk offset, so it is built twice: once to measure.
            byte[] moov = moov(samples, timescale, delta, count, width, height, 0);
            int mdatStart = ftyp.length + moov.length + 8;
            moov = moov(samples, timescale, delta, count, width, height, mdatStart);
            ByteArrayOutputStream mdat = new ByteArrayOutputStream();
            for (byte[] s : samples) mdat.write(s);
            return concat(ftyp, moov, box("mdat", mdat.toByteArray()));
        }

        private static byte[] moov(List<byte[]> samples, int timescale, int delta, int count, int width, int height, int offset) throws IOException {
            int duration = delta * count;
            byte[] mvhd = full(0, concat(int32(0), int32(0), int32(timescale), int32(duration), int32(0x00010000), new byte[]{1, 0}, new byte[10], matrix(), new byte[24], int32(2)));
            byte[] tkhd = full(3, concat(int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[8], new byte[8], matrix(), int32(width << 16), int32(height << 16)));
            byte[] mdhd = full(0, concat(int32(0), int32(0), int32(timescale), int32(duration), new byte[]{0x55, (byte) 0xc4, 0, 0}));
            byte[] hdlr = full(0, concat(int32(0), "vide".getBytes(StandardCharsets.US_ASCII), new byte[12], "VideoHandler\0".getBytes(StandardCharsets.US_ASCII)));
            byte[] entry = box("bvc2", concat(new byte[6], new byte[]{0, 1}, new byte[16], int16(width), int16(height),
                    int32(0x00480000), int32(0x00480000), int32(0), int16(1), new byte[32], int16(0x18), int16(-1)));
            byte[] stsd = full(0, concat(int32(1), entry));
            byte[] stts = full(0, concat(int32(1), int32(count), int32(delta)));
            ByteArrayOutputStream sync = new ByteArrayOutputStream();
            int syncCount = 0;
            for (int i = 0; i < count; i += 4) {
                sync.write(int32(i + 1));
                syncCount++;
            }
            byte[] stss = full(0, concat(int32(syncCount), sync.toByteArray()));
            byte[] stsc = full(0, concat(int32(1), int32(1), int32(count), int32(1)));
            ByteArrayOutputStream sizes = new ByteArrayOutputStream();
            for (byte[] s : samples) sizes.write(int32(s.length));
            byte[] stsz = full(0, concat(int32(0), int32(count), sizes.toByteArray()));
            byte[] stco = full(0, concat(int32(1), int32(offset)));
            byte[] stbl = box("stbl", concat(box("stsd", stsd), box("stts", stts), box("stss", stss), box("stsc", stsc), box("stsz", stsz), box("stco", stco)));
            byte[] dinf = box("dinf", box("dref", full(0, concat(int32(1), box("url ", full(1, new byte[0]))))));
            byte[] minf = box("minf", concat(box("vmhd", full(1, new byte[8])), dinf, stbl));
            byte[] mdia = box("mdia", concat(box("mdhd", mdhd), box("hdlr", hdlr), minf));
            byte[] trak = box("trak", concat(box("tkhd", tkhd), mdia));
            return box("moov", concat(box("mvhd", mvhd), trak));
        }

        /** One unit: a 4-byte length, a 2-byte header naming its type, then filler. */
        private static void unit(ByteArrayOutputStream out, int type, int payload) throws IOException {
            out.write(int32(2 + payload));
            out.write(0);
            out.write((type << 3) | 1);
            for (int i = 0; i < payload; i++) out.write(0x80 | (i & 0x3f));
        }

        private static byte[] matrix() {
            return concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0), int32(0), int32(0), int32(0x40000000));
        }

        private static byte[] full(int flags, byte[] payload) {
            return concat(int32(flags & 0xffffff), payload);
        }

        private static byte[] box(String type, byte[] payload) {
            return concat(int32(8 + payload.length), type.getBytes(StandardCharsets.US_ASCII), payload);
        }

        private static byte[] int32(int value) {
            return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
        }

        private static byte[] int16(int value) {
            return new byte[]{(byte) (value >>> 8), (byte) value};
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] part : parts) out.write(part, 0, part.length);
            return out.toByteArray();
        }
    }
}
