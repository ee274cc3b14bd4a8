// Stand-in for a TV on the LAN (a UPnP MediaRenderer), which can't be had here. It runs on
// 127.0.0.1 only:
//  - SSDP on a UDP port of its own: it answers each M-SEARCH with a unicast reply to the sender, and
//    announces itself (NOTIFY ssdp:alive) once a second to port 1900 of 127.0.0.1, which stands for
//    the SSDP group; nothing is ever sent to a multicast or LAN address;
//  - HTTP: the device description, and the AVTransport and RenderingControl SOAP actions the app
//    sends, with real transport state (URI, play, pause, stop, seek, position by the clock, volume)
//    and UPnP faults (HTTP 500) where a real renderer refuses an action.
// The setting -Deldetor.upnp.renderer=ADDRESS (see address()) points the app's discovery at it.
// Each action is logged as "[renderer] ...". Decodes and plays nothing.
package renderer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Two daemon threads handle SSDP while the HTTP server runs control(), which parses the SOAP call,
 * runs transport() or rendering() under this object's lock, and turns the returned array into a
 * reply or a UPnP fault. Unlike a real renderer, it has only the control endpoints and no events,
 * and it has one volume for all channels.
 */
public final class RendererStandIn {
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    /** The MIME types in the protocolInfo it plays; HLS only under its older name. */
    static final String[] SINK_TYPES = {"video/mp4", "application/x-mpegURL"};

    private final InetAddress host = InetAddress.getLoopbackAddress();
    private final String udn = "uuid:" + UUID.randomUUID();
    private final HttpServer http;
    private final DatagramSocket ssdp;
    private volatile boolean running = true;
    /** Set by silence(): no more adverts or search answers go out. */
    private volatile boolean silent;

    // Transport state, guarded by this.
    private String uri = "";
    private String state = "NO_MEDIA_PRESENT";
    private long positionMs;
    private long playingSince;
    private int volume = 30;

    private RendererStandIn(int ssdpPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, 0), 0);
        http.createContext("/description.xml", this::description);
        http.createContext("/AVTransport/control", exchange -> control(exchange, AV_TRANSPORT));
        http.createContext("/RenderingControl/control", exchange -> control(exchange, RENDERING_CONTROL));
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(host, ssdpPort));
        Thread answers = new Thread(this::answerSearches, "renderer-ssdp");
        answers.setDaemon(true);
        answers.start();
        Thread alive = new Thread(this::announce, "renderer-notify");
        alive.setDaemon(true);
        alive.start();
    }

    /** Starts a renderer; port 0 picks a free SSDP port. */
    public static RendererStandIn start(int ssdpPort) throws IOException {
        RendererStandIn renderer = new RendererStandIn(ssdpPort);
        log("TV on " + renderer.location() + ", SSDP " + renderer.address());
        return renderer;
    }

    /** The value of the setting eldetor.upnp.renderer: its SSDP address. */
    public String address() {
        return host.getHostAddress() + ":" + ssdp.getLocalPort();
    }

    public String location() {
        return "http://" + host.getHostAddress() + ":" + http.getAddress().getPort() + "/description.xml";
    }

    public synchronized String uri() {
        return uri;
    }

    public synchronized String state() {
        return state;
    }

    public synchronized long positionMs() {
        return state.equals("PLAYING") ? positionMs + System.currentTimeMillis() - playingSince : positionMs;
    }

    public synchronized int volume() {
        return volume;
    }

    /** From now on it sends no SSDP (a TV whose adverts no longer arrive); its HTTP stays up. */
    public void silence() {
        silent = true;
    }

    public void stop() {
        running = false;
        ssdp.close();
        http.stop(0);
    }

    private static void log(String line) {
        System.out.println("[renderer] " + line);
    }

    // ---- SSDP

    private String ssdpHeaders() {
        return "CACHE-CONTROL: max-age=1800\r\nLOCATION: " + location() + "\r\nSERVER: StandIn/1.0 UPnP/1.0\r\n";
    }

    private void answerSearches() {
        byte[] buffer = new byte[8192];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(packet);
            } catch (IOException e) {
                continue;
            }
            String text = new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8);
            // Only searches from this machine are answered, by their request line.
            if (!text.startsWith("M-SEARCH ") || !packet.getAddress().isLoopbackAddress()) continue;
            log("M-SEARCH from " + packet.getSocketAddress());
            byte[] reply = ("HTTP/1.1 200 OK\r\n" + ssdpHeaders() + "EXT:\r\nST: " + DEVICE_TYPE + "\r\nUSN: " + udn + "::"
                    + DEVICE_TYPE + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
        }
    }

    private void announce() {
        InetSocketAddress group = new InetSocketAddress(host, 1900);
        while (running) {
            byte[] notify = ("NOTIFY * HTTP/1.1\r\nHOST: " + host.getHostAddress() + ":1900\r\n" + ssdpHeaders() + "NT: " + DEVICE_TYPE
                    + "\r\nNTS: ssdp:alive\r\nUSN: " + udn + "::" + DEVICE_TYPE + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            send(new DatagramPacket(notify, notify.length, group));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void send(DatagramPacket packet) {
        // Loopback only, whatever the packet says.
        if (silent || !packet.getAddress().isLoopbackAddress()) return;
        try {
            ssdp.send(packet);
        } catch (IOException ignored) {
            // A closed socket at stop.
        }
    }

    // ---- HTTP

    private void description(HttpExchange exchange) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device><deviceType>" + DEVICE_TYPE + "</deviceType>"
                + "<friendlyName>Stand-in TV</friendlyName><manufacturer>stand-in</manufacturer><modelName>Renderer</modelName>"
                + "<UDN>" + udn + "</UDN><serviceList>"
                + service(RENDERING_CONTROL, "RenderingControl") + service(AV_TRANSPORT, "AVTransport")
                + "</serviceList></device></root>";
        reply(exchange, 200, xml);
    }

    /**
     * The SCPDURL and eventSubURL paths advertised here have no handler, only /description.xml and
     * the two control paths do, so fetching a service description or subscribing to events gets
     * the HTTP server's 404, whereas a UPnP device serves its SCPD documents and accepts event
     * subscriptions.
     */
    private static String service(String type, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<SCPDURL>/" + name + "/scpd.xml</SCPDURL><controlURL>/" + name + "/control</controlURL>"
                + "<eventSubURL>/" + name + "/event</eventSubURL></service>";
    }

    private void control(HttpExchange exchange, String serviceType) throws IOException {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        if (!exchange.getRequestMethod().equals("POST") || !action.startsWith(serviceType + "#")) {
            reply(exchange, 400, "");
            return;
        }
        String name = action.substring(action.indexOf('#') + 1);
        Map<String, String> args;
        try {
            args = arguments(exchange.getRequestBody().readAllBytes(), name);
        } catch (Exception e) {
            fault(exchange, name, 402, "Invalid Args");
            return;
        }
        if (!"0".equals(args.get("InstanceID"))) {
            fault(exchange, name, 718, "Invalid InstanceID");
            return;
        }
        Object[] result;
        synchronized (this) {
            result = serviceType.equals(AV_TRANSPORT) ? transport(name, args) : rendering(name, args);
        }
        if (result.length > 0 && result[0] instanceof Integer) {
            log(name + " refused: " + result[0] + " " + result[1]);
            fault(exchange, name, (Integer) result[0], (String) result[1]);
            return;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < result.length; i += 2) {
            out.append('<').append(result[i]).append('>').append(escape(String.valueOf(result[i + 1])))
                    .append("</").append(result[i]).append('>');
        }
        reply(exchange, 200, envelope("<u:" + name + "Response xmlns:u=\"" + serviceType + "\">" + out + "</u:" + name + "Response>"));
    }

    /** One AVTransport action on the state: the reply's name/value pairs, or {code, text} for a fault. */
    private Object[] transport(String name, Map<String, String> args) {
        switch (name) {
            case "SetAVTransportURI": {
                String next = args.getOrDefault("CurrentURI", "");
                String metadata = args.getOrDefault("CurrentURIMetaData", "");
                if (next.isEmpty()) return new Object[] {402, "Invalid Args"};
                Matcher mime = Pattern.compile("protocolInfo=\"[^:]*:[^:]*:([^:\"]*):").matcher(metadata);
                if (mime.find() && !sinks(mime.group(1))) return new Object[] {714, "Illegal MIME-type"};
                uri = next;
                state = "STOPPED";
                positionMs = 0;
                log("SetAVTransportURI " + uri + (metadata.isEmpty() ? " (no metadata)" : ""));
                return new Object[0];
            }
            // The Play action's Speed argument is never read, so any requested speed starts the
            // clock at normal rate, and GetTransportInfo always reports speed 1.
            case "Play":
                if (uri.isEmpty()) return new Object[] {701, "Transition not available"};
                if (!state.equals("PLAYING")) {
                    playingSince = System.currentTimeMillis();
                    state = "PLAYING";
                }
                log("Play " + uri + " at " + time(positionMs()));
                return new Object[0];
            case "Pause":
                if (!state.equals("PLAYING")) return new Object[] {701, "Transition not available"};
                positionMs = positionMs();
                state = "PAUSED_PLAYBACK";
                log("Pause " + uri + " at " + time(positionMs));
                return new Object[0];
            case "Stop":
                if (uri.isEmpty()) return new Object[] {701, "Transition not available"};
                positionMs = 0;
                state = "STOPPED";
                log("Stop " + uri);
                return new Object[0];
            case "Seek": {
                if (uri.isEmpty()) return new Object[] {701, "Transition not available"};
                // Only the REL_TIME unit is taken; AVTransport also defines other seek units such
                // as ABS_TIME and TRACK_NR, which all get fault 710 here.
                if (!"REL_TIME".equals(args.get("Unit"))) return new Object[] {710, "Seek mode not supported"};
                Long target = millis(args.getOrDefault("Target", ""));
                if (target == null) return new Object[] {711, "Illegal seek target"};
                positionMs = target;
                playingSince = System.currentTimeMillis();
                log("Seek " + uri + " to " + time(target));
                return new Object[0];
            }
            case "GetTransportInfo":
                return new Object[] {"CurrentTransportState", state, "CurrentTransportStatus", "OK", "CurrentSpeed", "1"};
            case "GetPositionInfo": {
                // The stand-in decodes nothing, so the track's length is not known.
                String position = time(positionMs());
                return new Object[] {"Track", uri.isEmpty() ? "0" : "1", "TrackDuration", "NOT_IMPLEMENTED", "TrackMetaData", "",
                        "TrackURI", uri, "RelTime", position, "AbsTime", position, "RelCount", "2147483647", "AbsCount", "2147483647"};
            }
            default:
                return new Object[] {401, "Invalid Action"};
        }
    }

    /**
     * RenderingControl's GetVolume and SetVolume carry a Channel argument, but it is ignored here,
     * so every channel reads and sets the one shared volume.
     */
    private Object[] rendering(String name, Map<String, String> args) {
        switch (name) {
            case "GetVolume":
                return new Object[] {"CurrentVolume", volume};
            case "SetVolume": {
                int desired;
                try {
                    desired = Integer.parseInt(args.getOrDefault("DesiredVolume", ""));
                } catch (NumberFormatException e) {
                    return new Object[] {402, "Invalid Args"};
                }
                if (desired < 0 || desired > 100) return new Object[] {601, "Argument Value Out of Range"};
                volume = desired;
                log("SetVolume " + volume);
                return new Object[0];
            }
            default:
                return new Object[] {401, "Invalid Action"};
        }
    }

    private static boolean sinks(String mime) {
        for (String type : SINK_TYPES) {
            if (type.equals(mime)) return true;
        }
        return false;
    }

    private static Map<String, String> arguments(byte[] body, String action) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList calls = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getElementsByTagNameNS("*", action);
        if (calls.getLength() == 0) throw new IOException("no " + action);
        Map<String, String> args = new LinkedHashMap<>();
        for (Node child = calls.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) args.put(child.getLocalName(), child.getTextContent());
        }
        return args;
    }

    private static Long millis(String time) {
        Matcher m = Pattern.compile("(\\d+):(\\d{1,2}):(\\d{1,2})(?:\\.(\\d{1,3}))?").matcher(time.trim());
        if (!m.matches()) return null;
        long fraction = m.group(4) == null ? 0 : Long.parseLong((m.group(4) + "00").substring(0, 3));
        return ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 1000 + fraction;
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static void fault(HttpExchange exchange, String action, int code, String text) throws IOException {
        reply(exchange, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode><errorDescription>"
                + text + "</errorDescription></UPnPError></detail></s:Fault>"));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
