/*
 * Performs one HTTP/1.1 exchange with a TV over a socket the caller has already connected. It
 * sends a GET when no SOAP action is given, and otherwise a SOAP POST carrying the payload.
 * sendRequest writes the request, then reads the status line, headers and body under one
 * seven-second deadline, and returns the body bytes. The body is read as chunked data, by
 * Content-Length, or until end of stream, and is capped at 262144 bytes in each case. A 500 reply
 * to a POST becomes the exception built by UpnpParser.parseErrorResponse.
 */
package upnp;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public abstract class SoapClient {

    /**
     * The request sends Connection: close, so the socket serves this one exchange only.
     */
    public static final byte[] sendRequest(Socket socket, URI uri, String soapAction, byte[] payload) {
        try {
            Intrinsics.checkNotNullParameter(socket, "socket");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(payload, "payload");
            String rawPath = uri.getRawPath();
            String query = "";
            if (rawPath == null) {
                rawPath = "";
            }
            if (rawPath.length() == 0) {
                rawPath = "/";
            }
            String rawQuery = uri.getRawQuery();
            if (rawQuery != null) {
                String queryPart = "?" + rawQuery;
                if (queryPart != null) {
                    query = queryPart;
                }
            }
            String target = rawPath + query;
            // The request target must be printable ASCII without spaces
            boolean printable = true;
            int index = 0;
            while (index < target.length()) {
                char ch = target.charAt(index);
                // Accepts '!' through '~' only, so spaces, control characters and non-ASCII
                // characters fail. Percent-escapes in the raw path pass.
                if (!('!' <= ch && ch < '\u007f')) {
                    printable = false;
                    break;
                }
                index++;
            }
            // A target starting with "//" is rejected as well. Either failure throws
            // IllegalArgumentException before anything is written.
            if (!printable || kotlin.text.StringsKt.startsWith(target, "//", false)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            StringBuilder builder = new StringBuilder();
            builder.append(soapAction == null ? "GET " : "POST ");
            builder.append(target);
            builder.append(" HTTP/1.1\r\n");
            builder.append("Host: ");
            builder.append(uri.getRawAuthority());
            builder.append("\r\nConnection: close\r\nAccept-Encoding: identity\r\n");
            builder.append("User-Agent: UPnP/1.0 DLNADOC/1.50\r\n");
            if (soapAction != null) {
                builder.append("Content-Type: text/xml; charset=utf-8\r\nSOAPAction: \"");
                builder.append(soapAction);
                builder.append("\"\r\n");
                builder.append("Content-Length: ");
                builder.append(payload.length);
                builder.append("\r\n");
            }
            String httpRequest = builder.append("\r\n").toString();
            Intrinsics.checkNotNullExpressionValue(httpRequest, "toString(...)");
            // One absolute deadline covers both writing and reading, so a slow peer gets seven
            // seconds in total rather than seven per operation.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(7L);
            BufferedSink sink = Okio.buffer(Okio.sink(socket));
            sink.timeout().deadlineNanoTime(deadline);
            byte[] bytes = httpRequest.getBytes(kotlin.text.Charsets.US_ASCII);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            sink.write(bytes).write(payload).flush();
            BufferedSource bufferedSource = Okio.buffer(Okio.source(socket));
            bufferedSource.timeout().deadlineNanoTime(deadline);
            // readUtf8LineStrict throws if no line end arrives within 512 bytes, which bounds a
            // malformed status line.
            String statusLine = kotlin.text.StringsKt.trim(bufferedSource.readUtf8LineStrict(512L)).toString();
            // The code is the second whitespace-separated token; for example, "HTTP/1.1 200 OK"
            // gives 200. A missing or non-numeric token gives null.
            String codeText = (String) CollectionsKt.getOrNull(new Regex("\\s+").split(statusLine, 0), 1);
            Integer status;
            if (codeText != null) {
                status = StringsKt.toIntOrNull(codeText);
            } else {
                status = null;
            }
            // Accepts any 2xx status, and 500 only for a POST so its SOAP fault body can be read.
            // Anything else throws, with an unparsable status reported as 0.
            if ((status == null || !new IntRange(200, 299).contains(status.intValue()))
                    && (status == null || status.intValue() != 500 || soapAction == null)) {
                throw new IOException("TV HTTP response " + (status != null ? status.intValue() : 0));
            }
            int headerBytes = 0;
            boolean chunked = false;
            Long contentLength = null;
            while (true) {
                String line = bufferedSource.readUtf8LineStrict(4096L);
                // Counts each line plus its CRLF, so the 16384-byte total bounds header memory
                // even though a single line may hold up to 4096.
                headerBytes += line.length() + 2;
                if (headerBytes > 16384) {
                    throw new IOException("Oversized TV headers");
                }
                // An empty line ends the headers; the body is read in this branch and the method
                // returns from it.
                if (line.length() == 0) {
                    Buffer buffer = new Buffer();
                    if (chunked) {
                        while (true) {
                            String chunkSizeLine = bufferedSource.readUtf8LineStrict(128L);
                            // Chunk extensions after ';' are dropped and the size is parsed as
                            // hex; for example, "1a;x=y" gives 26.
                            String chunkSizeText = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.substringBefore(chunkSizeLine, ';', chunkSizeLine)).toString();
                            Long parsedSize = StringsKt.toLongOrNull(chunkSizeText, 16);
                            if (parsedSize == null) {
                                throw new IOException("Invalid TV chunk");
                            }
                            long chunkSize = parsedSize;
                            if (chunkSize == 0L) {
                                break;
                            }
                            // Each chunk must be positive and fit in what remains of the
                            // 262144-byte limit. Comparing against the remainder, rather than
                            // adding to the buffer size, cannot overflow.
                            if (1L > chunkSize || chunkSize > 262144 - buffer.size()) {
                                throw new IOException("Oversized TV body");
                            }
                            bufferedSource.readFully(buffer, chunkSize);
                            // The CRLF after each chunk's data must read as an empty line.
                            if (bufferedSource.readUtf8LineStrict(2L).length() > 0) {
                                throw new IOException("Invalid TV chunk boundary");
                            }
                        }
                    } else if (contentLength != null) {
                        // contentLength was already checked to lie in 0..262144, so this reads
                        // exactly that many bytes or fails at end of stream.
                        bufferedSource.readFully(buffer, contentLength);
                    } else {
                        // Reads until the peer closes. Each read asks for at most one byte past
                        // the limit, so an oversized body is detected without buffering much
                        // beyond it.
                        while (bufferedSource.read(buffer, Math.min(8192L, 262145L - buffer.size())) != -1L) {
                            if (buffer.size() > 262144L) {
                                throw new IOException("Oversized TV body");
                            }
                        }
                    }
                    byte[] responseBody = buffer.readByteArray();
                    // Status 500 can only reach this point for a POST, because other requests were
                    // rejected after the status line.
                    if (status != null && status.intValue() == 500) {
                        throw UpnpParser.parseErrorResponse(responseBody);
                    }
                    return responseBody;
                }
                // Splits at the first colon. A line without a colon uses the whole line as both
                // name and value.
                String value = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.substringAfter(line, ':', line)).toString();
                String name = kotlin.text.StringsKt.substringBefore(line, ':', line);
                Locale locale = Locale.ROOT;
                String header = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(header, "toLowerCase(...)");
                if (Intrinsics.areEqual(header, "content-length")) {
                    contentLength = StringsKt.toLongOrNull(value);
                    if (contentLength != null) {
                        long length = contentLength.longValue();
                        // Lengths outside 0..262144 are cleared so that they fall through to the
                        // invalid-length error below.
                        if (0L > length || length >= 262145L) {
                            contentLength = null;
                        }
                        if (contentLength != null) {
                            continue;
                        }
                    }
                    throw new IOException("Invalid TV content length");
                }
                if (Intrinsics.areEqual(header, "transfer-encoding")) {
                    String encoding = value.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(encoding, "toLowerCase(...)");
                    // Any value containing "chunked" switches to chunked reading; other encodings,
                    // such as a lone gzip, are refused.
                    if (!kotlin.text.StringsKt.contains(encoding, "chunked", false)) {
                        throw new IOException("Unsupported TV transfer encoding");
                    }
                    chunked = true;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, so IOException and the
            // IllegalArgumentException above reach the caller as themselves.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
