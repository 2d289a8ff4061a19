/*
 * Stand-in for the web services the app calls: Baidu AI (OAuth token, face detect v3, face merge v1), Face++ body
 * segmentation (humanbodypp v2), Tencent Cloud FT (ChangeAgePic, FaceCartoonPic) and the template / hairstyle image
 * URLs. One local HTTP server (JDK com.sun.net.httpserver) answering in each API's JSON shape, with the fields the app reads,
 * computed from the request.
 * start() sets the one setting, system property "api.host" (host:port of the server), and routes the code's own host
 * names to it: a ProxySelector sends plain http for other hosts to "api.host" as an HTTP proxy, and the "https" URL
 * handler re-opens such URLs as http (so they take the same way).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {
    private static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<String>());

    /** Starts the server once per JVM (unless "api.host" is already set) and installs the routing once per JVM. */
    public static synchronized void start() {
        try {
            System.setProperty("java.awt.headless", "true");
            if (System.getProperty("api.host") == null) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", StubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                System.setProperty("api.host", "127.0.0.1:" + server.getAddress().getPort());
            }
            if (!ProxySelector.getDefault().getClass().getName().startsWith(StubServer.class.getName())) {
                ProxySelector.setDefault(new Route(ProxySelector.getDefault()));
                URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
                    }
                });
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** http to any host but this machine goes through the server named by "api.host". */
    static final class Route extends ProxySelector {
        private final ProxySelector next;

        Route(ProxySelector next) {
            this.next = next;
        }

        @Override
        public List<Proxy> select(URI uri) {
            String api = System.getProperty("api.host");
            String host = uri.getHost();
            if (api == null || !"http".equalsIgnoreCase(uri.getScheme()) || host == null || host.equals("localhost")
                    || host.equals("127.0.0.1") || api.startsWith(host + ":")) {
                return next.select(uri);
            }
            int colon = api.lastIndexOf(':');
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                    InetSocketAddress.createUnresolved(api.substring(0, colon), Integer.parseInt(api.substring(colon + 1)))));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String action = ex.getRequestHeaders().getFirst("X-TC-Action");
            JsonObject reply;
            if (action != null) {
                reply = tencent(action, json(body));
            } else if (path.equals("/oauth/2.0/token")) {
                reply = token(query);
            } else if (path.equals("/rest/2.0/face/v3/detect")) {
                reply = detect(query, json(body));
            } else if (path.equals("/rest/2.0/face/v1/merge")) {
                reply = merge(query, json(body));
            } else if (path.equals("/humanbodypp/v2/segment")) {
                reply = segment(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
                code = reply.has("error_message") ? 400 : 200;
            } else {
                reply = null;
            }
            if (reply != null) {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                // Any path the server does not know, API path or not, gets a generated PNG with
                // status 200 rather than an error.
                out = encode(placeholder(path), "png");
                type = "image/png";
            }
        } catch (Exception e) {
            // Any exception becomes status 500 with the exception text, not the API's own error
            // JSON.
            code = 500;
            out = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // ---- Baidu AI

    private static JsonObject token(Map<String, String> q) {
        // Any client_id and client_secret get a token, since no credential is checked, and the
        // reply has no expires_in. A token stays valid until the JVM exits, whereas Baidu's OAuth
        // endpoint rejects unknown keys and its tokens expire.
        String token = "24." + UUID.nameUUIDFromBytes((q.get("client_id") + q.get("client_secret")).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "") + "." + TOKENS.size();
        TOKENS.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        return o;
    }

    private static JsonObject baidu(int code, String msg, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        o.add("result", result);
        return o;
    }

    /** Baidu's image parameter: BASE64 data or a URL (fetched). */
    private static BufferedImage baiduImage(JsonObject p) throws IOException {
        String image = str(p, "image");
        if (image == null) {
            return null;
        }
        // Only URL and BASE64 are told apart here. Any other image_type, such as Baidu's
        // FACE_TOKEN, is treated as BASE64 data.
        return "URL".equals(str(p, "image_type")) ? ImageIO.read(new URL(image)) : decode(image);
    }

    private static JsonObject detect(Map<String, String> q, JsonObject p) throws IOException {
        if (!TOKENS.contains(q.get("access_token"))) {
            return baidu(110, "Access token invalid or no longer valid", null);
        }
        BufferedImage img = baiduImage(p);
        if (img == null) {
            return baidu(222203, "image check fail", null);
        }
        // Faces are regions of skin-coloured pixels, not the output of a face model, so the count
        // follows colour and region size rather than actual faces.
        List<int[]> faces = faces(img);
        if (faces.isEmpty()) {
            return baidu(222202, "pic not has face", null);
        }
        int max = p.has("max_face_num") ? p.get("max_face_num").getAsInt() : 1;
        // The result holds only face_num, while Baidu's detect result also lists each face in
        // face_list.
        JsonObject result = new JsonObject();
        result.addProperty("face_num", Math.min(max, faces.size()));
        return baidu(0, "SUCCESS", result);
    }

    /** Regions of skin-like colour covering 1% to 50% of the picture, largest first: {left, top, width, height}. */
    static List<int[]> faces(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < w * h; i++) {
            int c = img.getRGB(i % w, i / w), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
            skin[i] = r > 95 && g > 40 && b > 20 && r - Math.min(g, b) > 15 && r - g > 15 && r > b;
        }
        List<int[]> found = new ArrayList<>();
        int[] stack = new int[w * h];
        for (int start = 0; start < w * h; start++) {
            if (!skin[start]) {
                continue;
            }
            int n = 0, top = 0, x0 = w, y0 = h, x1 = 0, y1 = 0;
            skin[start] = false;
            stack[top++] = start;
            while (top > 0) {
                int i = stack[--top], x = i % w, y = i / w;
                n++;
                x0 = Math.min(x0, x);
                x1 = Math.max(x1, x);
                y0 = Math.min(y0, y);
                y1 = Math.max(y1, y);
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int j : next) {
                    if (j >= 0 && skin[j]) {
                        skin[j] = false;
                        stack[top++] = j;
                    }
                }
            }
            if (n * 100L >= (long) w * h && n * 2L < (long) w * h) {
                found.add(new int[]{x0, y0, x1 - x0 + 1, y1 - y0 + 1, n});
            }
        }
        found.sort((a, b) -> b[4] - a[4]);
        return found;
    }

    /** Blends the target 50/50 over the template, the target scaled to the template's size. */
    private static JsonObject merge(Map<String, String> q, JsonObject p) throws IOException {
        if (!TOKENS.contains(q.get("access_token"))) {
            return baidu(110, "Access token invalid or no longer valid", null);
        }
        BufferedImage template = p.has("image_template") ? baiduImage(p.getAsJsonObject("image_template")) : null;
        BufferedImage target = p.has("image_target") ? baiduImage(p.getAsJsonObject("image_target")) : null;
        if (template == null || target == null) {
            return baidu(222203, "image check fail", null);
        }
        // The merge is a plain pixel blend with no face alignment, whereas Baidu's face merge puts
        // the target's face onto the template's face.
        int w = template.getWidth(), h = template.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = template.getRGB(x, y), b = target.getRGB(x * target.getWidth() / w, y * target.getHeight() / h);
                out.setRGB(x, y, (a >> 1 & 0x7f7f7f) + (b >> 1 & 0x7f7f7f));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("merge_image", Base64.getEncoder().encodeToString(encode(out, "jpg")));
        return baidu(0, "SUCCESS", result);
    }

    // ---- Face++

    /**
     * Pixels near the background colour become transparent: the per-channel median of the picture's own edge, the top of
     * each column and both ends of each row (a portrait's shoulders fill the bottom). Transparent pixels are outside: they
     * stay transparent and do not vote.
     */
    private static JsonObject segment(Map<String, byte[]> form) throws IOException {
        // The api_key and api_secret that Face++ requires are never checked. The reply holds only
        // body_image or error_message, with no request_id or time_used.
        JsonObject o = new JsonObject();
        // Only image_base64 is read, so a request that sends image_url or image_file, which Face++
        // also accepts, gets the format error here.
        BufferedImage img = form.containsKey("image_base64") ? decode(new String(form.get("image_base64"), StandardCharsets.UTF_8)) : null;
        if (img == null) {
            o.addProperty("error_message", "IMAGE_ERROR_UNSUPPORTED_FORMAT");
            return o;
        }
        int w = img.getWidth(), h = img.getHeight();
        List<Integer> border = new ArrayList<>();
        for (int line = 0; line < w + h; line++) {
            List<Integer> visible = new ArrayList<>();
            for (int i = 0; i < (line < w ? h : w); i++) {
                int c = line < w ? img.getRGB(line, i) : img.getRGB(i, line - w);
                if (c >>> 24 != 0) {
                    visible.add(c);
                }
            }
            if (!visible.isEmpty()) {
                border.add(visible.get(0));
                if (line >= w) {
                    border.add(visible.get(visible.size() - 1));
                }
            }
        }
        int[] bg = new int[3];
        for (int k = 0; k < 3; k++) {
            List<Integer> channel = new ArrayList<>();
            for (int c : border) {
                channel.add(c >> (16 - 8 * k) & 255);
            }
            Collections.sort(channel);
            bg[k] = channel.isEmpty() ? 0 : channel.get(channel.size() / 2);
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y), dr = (c >> 16 & 255) - bg[0], dg = (c >> 8 & 255) - bg[1], db = (c & 255) - bg[2];
                boolean body = dr * dr + dg * dg + db * db > 48 * 48;
                out.setRGB(x, y, body ? c : c & 0xffffff);
            }
        }
        o.addProperty("body_image", Base64.getEncoder().encodeToString(encode(out, "png")));
        return o;
    }

    // ---- Tencent Cloud FT

    private static JsonObject tencent(String action, JsonObject p) throws IOException {
        // Neither the TC3 signature nor the Authorization header is checked. Any action other than
        // ChangeAgePic gets the cartoon image, whereas Tencent Cloud verifies the signature and
        // rejects unknown actions.
        JsonObject r = new JsonObject();
        BufferedImage img = p.has("Image") ? decode(str(p, "Image")) : null;
        String error = img == null ? "InvalidParameterValue.ImageDecodeFailed"
                : faces(img).isEmpty() ? "InvalidParameterValue.NoFaceInPhoto" : null;
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("Code", error);
            e.addProperty("Message", error);
            r.add("Error", e);
        } else {
            BufferedImage out = action.equals("ChangeAgePic")
                    ? age(img, p.getAsJsonArray("AgeInfos").get(0).getAsJsonObject().get("Age").getAsInt()) : cartoon(img);
            r.addProperty("ResultImage", Base64.getEncoder().encodeToString(encode(out, "jpg")));
        }
        r.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("Response", r);
        return o;
    }

    /** Older than ~30: greyer, darker, lower contrast; younger: smoother and brighter. */
    static BufferedImage age(BufferedImage img, int age) {
        double d = Math.max(-1, Math.min(1, (age - 30) / 40.0));
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] c = new int[3], mean = new int[3];
                int n = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++, n++) {
                        int p = img.getRGB(xx, yy);
                        for (int k = 0; k < 3; k++) {
                            mean[k] += p >> (16 - 8 * k) & 255;
                        }
                    }
                }
                int p = img.getRGB(x, y);
                double grey = 0;
                for (int k = 0; k < 3; k++) {
                    c[k] = p >> (16 - 8 * k) & 255;
                    grey += c[k] * new double[]{0.299, 0.587, 0.114}[k];
                }
                int rgb = 0;
                for (int k = 0; k < 3; k++) {
                    double v = d > 0 ? ((c[k] * (1 - 0.6 * d) + grey * 0.6 * d) - 128) * (1 - 0.4 * d) + 128 - 30 * d
                            : c[k] * (1 + d) - mean[k] / (double) n * d;
                    v = d > 0 ? v : v + (255 - v) * -0.25 * d;
                    rgb = rgb << 8 | (int) Math.max(0, Math.min(255, v));
                }
                out.setRGB(x, y, rgb);
            }
        }
        return out;
    }

    /** Four levels per channel, dark lines where the brightness changes sharply. */
    static BufferedImage cartoon(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int gx = lum(img, x + 1, y) - lum(img, x - 1, y), gy = lum(img, x, y + 1) - lum(img, x, y - 1);
                int c = img.getRGB(x, y), rgb = 0;
                for (int k = 16; k >= 0; k -= 8) {
                    rgb = rgb << 8 | ((c >> k & 255) / 64 * 85);
                }
                out.setRGB(x, y, gx * gx + gy * gy > 60 * 60 ? 0x202020 : rgb);
            }
        }
        return out;
    }

    private static int lum(BufferedImage img, int x, int y) {
        int c = img.getRGB(Math.max(0, Math.min(img.getWidth() - 1, x)), Math.max(0, Math.min(img.getHeight() - 1, y)));
        return ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
    }

    // ---- image URLs

    /**
     * A plain 300x400 picture whose colour comes from the path. A template's picture (its "url" in the data file, system
     * property "stubs.config") is a frame: clear inside the rectangle where that template puts the user's photo.
     */
    static BufferedImage placeholder(String path) throws IOException {
        double[] window = window(path);
        BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_ARGB);
        int rgb = path.hashCode() * 0x9E3779B1 >>> 8 | 0xff000000;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                boolean clear = window != null && x >= window[0] * 300 && x < (window[0] + window[2]) * 300
                        && y >= window[1] * 400 && y < (window[1] + window[3]) * 400;
                img.setRGB(x, y, clear ? 0 : rgb);
            }
        }
        return img;
    }

    /** x, y, width and height of the template whose url has this path, or null. */
    private static double[] window(String path) throws IOException {
        Properties data = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("stubs.config", "stubs/remote-config.properties")), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        for (String key : data.stringPropertyNames()) {
            String value = data.getProperty(key);
            JsonElement list = value.startsWith("{") ? JsonParser.parseString(value).getAsJsonObject().get("item") : null;
            for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("x") && path.equals(new URL(str(t, "url")).getPath())) {
                    return new double[]{t.get("x").getAsDouble(), t.get("y").getAsDouble(), t.get("width").getAsDouble(), t.get("height").getAsDouble()};
                }
            }
        }
        return null;
    }

    // ---- helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static BufferedImage decode(String base64) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
    }

    private static byte[] encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** multipart/form-data parts by name (bytes kept as sent). */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> map = new HashMap<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!m.find()) {
            return map;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                String value = part.substring(end + 4);
                value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                map.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return map;
    }

    private StubServer() {
    }
}
