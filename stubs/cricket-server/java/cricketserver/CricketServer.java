// Stand-in for the app's data servers: mapps.cricbuzz.com and mapps2.cricbuzz.com (JSON) and i.cricketcb.com /
// img.cricketcb.com (images), which cannot be reached here. An HTTP server on 127.0.0.1 that the app reaches as
// its HTTP proxy (http.proxyHost / http.proxyPort), so no URL in the app changes: it gets the absolute URL in the
// request line and answers from a Store loaded from a JSON data file. Images are a one-colour PNG made here.
package cricketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class CricketServer {

    private static final List<String> DATA_HOSTS = Arrays.asList(
            "mapps.cricbuzz.com", "mapps2.cricbuzz.com", "127.0.0.1", "localhost");
    private static final List<String> IMAGE_HOSTS = Arrays.asList("i.cricketcb.com", "img.cricketcb.com");
    /** One image a colour: each image path gets one, so two teams' flags or two stories' pictures differ. */
    private static final byte[][] IMAGE_PNGS = Arrays.stream(new int[]{0xD32F2F, 0x1976D2, 0x388E3C, 0xFBC02D,
            0x7B1FA2, 0xF57C00, 0x00838F, 0xC2185B, 0x5D4037, 0x283593, 0x9E9D24, 0x212121})
            .mapToObj(rgb -> solidPng(50, 50, rgb)).toArray(byte[][]::new);

    private final HttpServer http;
    private final ExecutorService executor;
    private final Responses responses;

    private CricketServer(HttpServer http, ExecutorService executor, Responses responses) {
        this.http = http;
        this.executor = executor;
        this.responses = responses;
    }

    /** Loads dataFile and serves it on 127.0.0.1:port (0 = an ephemeral port). */
    public static CricketServer start(File dataFile, int port) throws IOException {
        Responses responses = new Responses(Store.load(dataFile));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cricketserver");
            t.setDaemon(true);
            return t;
        });
        CricketServer server = new CricketServer(http, executor, responses);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** -Dcricketserver.data=..., else stubs/cricket-server/data.json relative to the working directory. */
    public static File defaultDataFile() {
        return new File(System.getProperty("cricketserver.data", "stubs/cricket-server/data.json"));
    }

    /** Args: [dataFile] [port]. Prints the port on stdout, then serves until killed. */
    public static void main(String[] args) throws IOException, InterruptedException {
        File dataFile = args.length > 0 ? new File(args[0]) : defaultDataFile();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        CricketServer server = start(dataFile, port);
        System.out.println(server.getPort());
        System.out.flush();
        System.err.println("cricketserver: " + dataFile + " on 127.0.0.1:" + server.getPort()
                + "; use it as http proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            drain(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            if (!method.equals("GET") && !method.equals("POST")) {
                send(exchange, 405, "text/plain", "GET or POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            if (IMAGE_HOSTS.contains(host)) {
                send(exchange, 200, "image/png", IMAGE_PNGS[Math.floorMod(uri.getPath().hashCode(), IMAGE_PNGS.length)]);
                return;
            }
            Object body = DATA_HOSTS.contains(host) ? route(uri.getPath(), uri.getRawQuery()) : null;
            if (body == null) {
                send(exchange, 404, "text/plain", ("not found: " + uri).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The JSON for a data path, or null (404) for a path the servers do not have. */
    private Object route(String path, String query) {
        String rest;
        if (path.equals("/cbzios/match/livematches")) return responses.liveMatches();
        if (path.equals("/cbzandroid/2.0/archivematches.json")) return responses.archiveMatches();
        if (path.equals("/cbzandroid/2.0/sch_calendar.json")) return responses.calendar();
        if ((rest = after(path, "/cricbuzz-android/series/")) != null && !rest.contains("/")) {
            return rest.isEmpty() ? responses.seriesList() : responses.seriesMatches(rest);
        }
        if ((rest = after(path, "/cbzios/news/index/page/")) != null && rest.matches("\\d{1,9}")) {
            return responses.newsPage(Integer.parseInt(rest));
        }
        if ((rest = after(path, "/cricbuzz-android/news/details-html/")) != null && !rest.isEmpty() && !rest.contains("/")) {
            return responses.newsDetails(rest);
        }
        if ((rest = after(path, "/cbzandroid/3.0/match/")) != null) {
            if (rest.endsWith("scorecard.json")) return responses.scorecard(before(rest, "scorecard.json"));
            if (rest.endsWith("commentary.json")) return responses.commentary(before(rest, "commentary.json"));
        }
        if (path.equals("/cbzandroid/1.0/fullComm.php")) {
            Map<String, String> params = params(query);
            String fileno = params.get("fileno");
            return responses.fullCommentary(params.get("matchPath"),
                    fileno != null && fileno.matches("\\d{1,9}") ? Integer.parseInt(fileno) : -1);
        }
        return null;
    }

    private static String after(String path, String prefix) {
        return path.startsWith(prefix) ? path.substring(prefix.length()) : null;
    }

    private static String before(String path, String suffix) {
        return path.substring(0, path.length() - suffix.length());
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
            // the app sends no body worth reading
        }
    }

    /** A width x height PNG (8-bit RGB) all of one colour (0xRRGGBB), the placeholder for a flag or news image. */
    private static byte[] solidPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * width];
                for (int x = 0; x < width; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) deflate.write(row);
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
