// Stand-in for the services the app talks to and that can't be reached from here: its backend
// (the six *.example API hosts), the sign-in page (auth.example), the media and CDN hosts, Amazon
// S3 (bucket pelbevia-original) and Flickr's authorise page. One in-memory server on 127.0.0.1,
// routed by path whatever the Host header. The app is pointed at it with the system property
// pelbevia.backend.url (read in network/OkHttpClientProvider.backendUrl()).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalBackend {
    /** The one setting the app reads; runs and tests set it to {@link #baseUrl()}. */
    public static final String SETTING = "pelbevia.backend.url";

    private static final Pattern ROOT = Pattern.compile(
            "^/(?:lc-api/api|app-api/api|photoapp-api/api|lifecake|app|photoapp|moments|photoshare)/android/\\d+(/.*)?$");

    final BackendState state;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    /** Every request seen, as "METHOD /path?query" with the original path. */
    public final List<String> requestLog = new ArrayList<>();

    // ---------------------------------------------------------------- lifecycle

    public static LocalBackend start(String seedJson) throws Exception {
        return start(BackendState.M.readTree(seedJson), 0);
    }

    public static LocalBackend start(InputStream seed) throws Exception {
        return start(BackendState.M.readTree(seed), 0);
    }

    public static LocalBackend start(JsonNode seed, int port) throws Exception {
        return new LocalBackend(new BackendState(seed), port);
    }

    private LocalBackend(BackendState state, int port) throws IOException {
        this.state = state;
        new BackendApi(this).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Starts from a seed file (default stubs/server/seed.json) and an optional port, and prints the URL. */
    public static void main(String[] args) throws Exception {
        String seed = args.length > 0 ? args[0] : "stubs/server/seed.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        LocalBackend b = start(BackendState.M.readTree(Files.readAllBytes(Paths.get(seed))), port);
        System.out.println(b.baseUrl());
        System.out.println("Run the app with -D" + SETTING + "=" + b.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean signed;
        final Handler handler;

        Route(String method, String path, boolean signed, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("^" + path.replaceAll("\\{\\w+}", "([^/]+)") + "/?$");
            this.signed = signed;
            this.handler = handler;
        }
    }

    /** Adds a route; paths under the API roots are written as /api/..., {x} is one path segment. */
    void route(String method, String path, boolean signed, Handler handler) {
        routes.add(new Route(method, path, signed, handler));
    }

    static final class Req {
        String method, path, rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<String> params = new ArrayList<>();
        byte[] body;
        BackendState.User user;
        BackendState.Token token;

        String p(int i) {
            return params.get(i);
        }

        JsonNode json() throws IOException {
            return body.length == 0 ? BackendState.M.createObjectNode() : BackendState.M.readTree(body);
        }

        Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A response with its own status, headers and body. */
    static final class Resp {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        final String type;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    /** An error the app reads: the status, the errorCode header (§14) and an OAuth-style body. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        final String error;

        ApiError(int status, int code, String error, String description) {
            super(description);
            this.status = status;
            this.code = code;
            this.error = error;
        }
    }

    static ApiError error(int status, int code, String description) {
        return new ApiError(status, code, status == 401 ? "invalid_token" : status == 404 ? "not_found" : "invalid_request", description);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String part : q.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        r.rawQuery = ex.getRequestURI().getRawQuery();
        r.query.putAll(parseQuery(r.rawQuery));
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k, v.get(0)));
        r.body = readAll(ex.getRequestBody());
        synchronized (requestLog) {
            requestLog.add(r.method + " " + rawPath + (r.rawQuery == null ? "" : "?" + r.rawQuery));
        }
        Matcher root = ROOT.matcher(rawPath);
        r.path = root.matches() ? "/api" + (root.group(1) == null ? "" : root.group(1)) : rawPath;
        Resp resp;
        try {
            resp = dispatch(r);
        } catch (ApiError e) {
            ObjectNode body = BackendState.M.createObjectNode().put("error", e.error).put("error_description", e.getMessage());
            resp = new Resp(e.status, "application/json", BackendState.M.writeValueAsBytes(body));
            if (e.code != 0) resp.header("errorCode", String.valueOf(e.code)).header("Error", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean empty = resp.body == null || resp.body.length == 0 || r.method.equals("HEAD");
        ex.sendResponseHeaders(resp.status, empty ? -1 : resp.body.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
        ex.close();
    }

    private Resp dispatch(Req r) throws Exception {
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.params.add(decode(m.group(i)));
            synchronized (state) {
                if (route.signed) authenticate(r);
                return toResp(route.handler.handle(r));
            }
        }
        // Only path-style S3 requests reach the S3 handler. A virtual-hosted request, with the
        // bucket in the Host header, falls through to the media lookup or a 404, although S3
        // accepts both styles.
        if (r.path.startsWith("/" + state.bucket + "/")) return s3(r);
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            synchronized (state) {
                Resp media = media(r.path);
                if (media != null) return media;
            }
        }
        throw error(404, 0, "No route for " + r.method + " " + r.path);
    }

    static Resp toResp(Object o) throws IOException {
        if (o instanceof Resp) return (Resp) o;
        if (o instanceof JsonNode) return new Resp(200, "application/json; charset=utf-8", BackendState.M.writeValueAsBytes(o));
        return new Resp(200, "text/plain; charset=utf-8", String.valueOf(o).getBytes(StandardCharsets.UTF_8));
    }

    /** Bearer token check for signed calls: 401 only for unknown tokens or after the advertised expiry (§17.2). */
    private void authenticate(Req r) {
        String auth = r.headers.getOrDefault("Authorization", "");
        BackendState.Token t = auth.startsWith("Bearer ") ? state.accessTokens.get(auth.substring(7)) : null;
        if (t == null) throw error(401, 0, "Unknown access token");
        if (System.currentTimeMillis() > t.expiresAt) throw error(401, 0, "Access token expired");
        r.token = t;
        r.user = state.users.get(t.userId);
        String lang = r.headers.get("Accept-Language");
        if (lang != null) r.user.detectedLocale = lang;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- pages

    static Resp html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Resp(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static String hidden(Map<String, String> fields, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names)
            if (fields.get(n) != null) sb.append("<input type=\"hidden\" name=\"").append(n).append("\" value=\"").append(esc(fields.get(n))).append("\">");
        return sb.toString();
    }

    /** The sign-in (and registration) page: a plain form; GET shows it, POST checks it. */
    Resp signInPage(Req r) {
        Map<String, String> f = new LinkedHashMap<>(r.query);
        if (r.method.equals("POST")) f.putAll(r.form());
        boolean register = "register".equals(f.get("view"));
        String message = "";
        if (r.method.equals("POST")) {
            synchronized (state) {
                BackendState.User u;
                if (register) {
                    String email = f.getOrDefault("email", "").trim();
                    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || f.getOrDefault("password", "").isEmpty()) {
                        u = null;
                        message = "Enter an e-mail address and a password.";
                    } else if (state.user(email) != null) {
                        u = null;
                        message = "This e-mail address is already registered.";
                    } else {
                        u = state.newUser(email, f.get("password"), email, f.getOrDefault("forename", ""), f.getOrDefault("surname", ""));
                        u.signedInBefore = false;
                    }
                } else {
                    u = state.user(f.getOrDefault("username", "").trim());
                    if (u == null || !u.password.equals(f.get("password"))) {
                        u = null;
                        message = "Wrong user name or password.";
                    }
                }
                if (u != null) {
                    String code = BackendState.random(16);
                    state.authCodes.put(code, new String[]{u.id, String.valueOf(System.currentTimeMillis() + 600_000)});
                    String target = f.get("redirect_uri") != null && !f.get("redirect_uri").isEmpty() ? f.get("redirect_uri") : state.redirectUri;
                    target += (target.contains("?") ? "&" : "?") + "code=" + code
                            + (f.get("state") != null ? "&state=" + encode(f.get("state")) : "");
                    return new Resp(302, "text/plain", new byte[0]).header("Location", target);
                }
            }
        }
        String fields = register
                ? "<label>E-mail <input name=\"email\" type=\"email\"></label><br><label>First name <input name=\"forename\"></label><br>"
                + "<label>Last name <input name=\"surname\"></label><br>"
                : "<label>User name <input name=\"username\"></label><br>";
        return html(message.isEmpty() ? 200 : 401, register ? "Create your account" : "Sign in",
                (message.isEmpty() ? "" : "<p class=\"error\">" + esc(message) + "</p>")
                        + "<form method=\"post\">" + hidden(f, "client_id", "redirect_uri", "state", "view", "inviteCode")
                        + fields + "<label>Password <input name=\"password\" type=\"password\"></label><br>"
                        + "<button type=\"submit\">" + (register ? "Register" : "Sign in") + "</button></form>");
    }

    /** Flickr's authorise page: approving sends the browser to a callback carrying oauth_token and oauth_verifier. */
    Resp flickrPage(Req r) {
        Map<String, String> f = new LinkedHashMap<>(r.query);
        if (r.method.equals("POST")) f.putAll(r.form());
        String token = f.getOrDefault("oauth_token", "");
        synchronized (state) {
            String[] t = state.flickrTokens.get(token);
            if (t == null) return html(404, "Flickr", "<p>Unknown or expired request token.</p>");
            if (r.method.equals("POST")) {
                t[2] = BackendState.random(8);
                return new Resp(302, "text/plain", new byte[0]).header("Location",
                        baseUrl() + "/services/oauth/callback?oauth_token=" + token + "&oauth_verifier=" + t[2]);
            }
        }
        return html(200, "Authorise Pelbevia to read your Flickr photos",
                "<form method=\"post\">" + hidden(f, "oauth_token", "perms") + "<button type=\"submit\">OK, I'll authorise it</button></form>");
    }

    // ---------------------------------------------------------------- media and S3

    /** Images and videos on the media/CDN hosts: /{userId}/[{size}_]{contentId}[_e{n}].{ext}. */
    private Resp media(String path) throws IOException {
        String[] seg = path.substring(1).split("/");
        if (seg.length != 2 || !seg[1].contains(".")) return null;
        String name = seg[1].substring(0, seg[1].lastIndexOf('.'));
        boolean edited = name.matches(".*_e\\d+");
        if (edited) name = name.substring(0, name.lastIndexOf("_e"));
        BackendState.Content c = state.contents.get(name);
        if (c == null && name.contains("_")) c = state.contents.get(name.substring(name.indexOf('_') + 1));
        if (c == null || !c.userId.equals(seg[0]) || !BackendState.live(c)) return null;
        boolean video = c.type.equals("v") && seg[1].endsWith(".mp4");
        byte[] data = edited && c.edited != null ? c.edited : state.objects.get(c.objKey);
        if (data == null && !c.type.equals("p")) return null;
        if (data == null || (c.type.equals("v") && !video)) data = placeholder(c);
        return new Resp(200, video ? "video/mp4" : "image/jpeg", data);
    }

    /** A plain image of the content's proportions, for photos seeded without their bytes. */
    static byte[] placeholder(BackendState.Content c) throws IOException {
        int w = 160, h = Math.max(1, c.aw == 0 ? 120 : 160 * c.ah / Math.max(1, c.aw));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = c.id.hashCode() & 0xFFFFFF;
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private final Map<String, TreeMap<Integer, byte[]>> multipart = new LinkedHashMap<>();

    /** Path-style S3: PutObject and the multipart calls TransferUtility makes, for credentials from gettoken. */
    private Resp s3(Req r) throws Exception {
        String key = decode(r.path.substring(state.bucket.length() + 2));
        String auth = r.headers.getOrDefault("Authorization", "");
        Matcher m = Pattern.compile("Credential=([^/]+)/").matcher(auth);
        synchronized (state) {
            String[] cred = m.find() ? state.awsCredentials.get(m.group(1)) : null;
            // The only checks are that the access key id from the Credential field is known, still
            // within its time and sent with the matching x-amz-security-token. Real S3 also
            // recomputes and checks the SigV4 signature, and this stub never does.
            if (cred == null || System.currentTimeMillis() > Long.parseLong(cred[3]) + 600_000
                    || !cred[2].equals(r.headers.get("x-amz-security-token")))
                return s3Error(403, "InvalidAccessKeyId", "The AWS access key or its session token is not valid.");
            String uploadId = r.query.get("uploadId");
            if (r.method.equals("POST") && r.query.containsKey("uploads")) {
                String id = BackendState.random(12);
                multipart.put(id, new TreeMap<>());
                return xml("<InitiateMultipartUploadResult><Bucket>" + state.bucket + "</Bucket><Key>" + esc(key)
                        + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
            }
            if (uploadId != null && !multipart.containsKey(uploadId)) return s3Error(404, "NoSuchUpload", "Unknown upload id.");
            if (r.method.equals("PUT")) {
                byte[] data = unchunk(r);
                if (uploadId != null) multipart.get(uploadId).put(Integer.parseInt(r.query.get("partNumber")), data);
                else stored(key, data);
                return new Resp(200, null, new byte[0]).header("ETag", "\"" + md5(data) + "\"");
            }
            if (r.method.equals("POST") && uploadId != null) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                // The CompleteMultipartUpload body is never read. Every stored part is joined in
                // part-number order. Real S3 joins only the parts listed with matching ETags, and
                // rejects parts below its minimum size except the last.
                for (byte[] part : multipart.remove(uploadId).values()) all.write(part);
                stored(key, all.toByteArray());
                // This ETag is the MD5 of the whole joined object. Real S3 gives a completed
                // multipart object an ETag built from the part digests with a "-" and the part
                // count appended, so the two differ for the same bytes.
                return xml("<CompleteMultipartUploadResult><Bucket>" + state.bucket + "</Bucket><Key>" + esc(key)
                        + "</Key><ETag>\"" + md5(all.toByteArray()) + "\"</ETag></CompleteMultipartUploadResult>");
            }
            if (r.method.equals("DELETE") && uploadId != null) {
                multipart.remove(uploadId);
                return new Resp(204, null, null);
            }
            // Any request not handled above reads the object here, including a DELETE without
            // uploadId and a HEAD. S3 would delete the object on that DELETE, which this stub
            // never does.
            byte[] data = state.objects.get(key);
            if (data == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
            // The Content-Type is always application/octet-stream. S3 returns the type stored with
            // the object at upload, which this stub does not keep.
            return new Resp(200, "application/octet-stream", data).header("ETag", "\"" + md5(data) + "\"");
        }
    }

    /** An upload lands: the content whose object key it is becomes OK (the app sends no confirm call, §4). */
    private void stored(String key, byte[] data) {
        state.objects.put(key, data);
        long now = System.currentTimeMillis();
        for (BackendState.Content c : state.contents.values()) {
            if (key.equals(c.objKey) && c.status.equals("p")) {
                c.status = "o";
                c.size = data.length;
                c.utime = c.mtime = now;
                try {
                    java.awt.image.BufferedImage img = c.type.equals("p") ? javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data)) : null;
                    if (img != null) {
                        c.aw = img.getWidth();
                        c.ah = img.getHeight();
                    }
                } catch (IOException ignored) {
                    // not an image the JDK reads: the size stays unknown
                }
            }
        }
    }

    /** Strips SigV4 streaming chunk framing ("hex-size;chunk-signature=..\r\n data \r\n"). */
    private static byte[] unchunk(Req r) {
        // Any chunk-signature values in the chunk headers are dropped unchecked. Real S3 verifies
        // each chunk's signature against the previous one and rejects a mismatch.
        String sha = r.headers.getOrDefault("x-amz-content-sha256", "");
        if (!sha.startsWith("STREAMING-") && !r.headers.getOrDefault("Content-Encoding", "").contains("aws-chunked")) return r.body;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < r.body.length) {
            int eol = i;
            while (eol + 1 < r.body.length && !(r.body[eol] == '\r' && r.body[eol + 1] == '\n')) eol++;
            String head = new String(r.body, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(r.body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static Resp xml(String body) {
        return new Resp(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp s3Error(int status, String code, String message) {
        Resp r = xml("<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>local</RequestId></Error>");
        return new Resp(status, r.type, r.body);
    }
}
