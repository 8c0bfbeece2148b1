// Stand-in for the app's backend (www.photos.example and the other hosts, see LocalBackend): the
// in-memory data it keeps (users, tokens, contents, albums, invitations, vouchers, devices, S3
// objects), loaded from a seed, and the JSON shapes the app's response classes read.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class BackendState {
    static final ObjectMapper M = new ObjectMapper();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Joda "yyyy-MM-dd'T'HH:mm:ss.SSSZZ" (TimeUtil) and ISO parsers both read this form. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
    static final String CDN = "https://d1.cloudfront.net/";
    static final String MEDIA = "https://media-origin.example/";

    public static final class User {
        public String id, username, password, email, forename, surname, country = "GB", signing;
        public String accountType = "free", userType = "standard", detectedLocale = "en_GB";
        public long storageQuota = 5L * 1024 * 1024 * 1024, signUpDate;
        public boolean premium, signedInBefore;
        public ObjectNode prefs;
        public final Map<String, ObjectNode> social = new LinkedHashMap<>();
        public final Deque<ObjectNode> notifications = new ArrayDeque<>();
        public final List<ObjectNode> deliveredNotifications = new ArrayList<>();
        public final Map<String, String> awsKeys = new LinkedHashMap<>();   // device UID -> aKey
        public final List<ArrayNode> searchHistory = new ArrayList<>();
        public final List<String> redeemedVouchers = new ArrayList<>();
    }

    public static final class Content {
        public String id, userId, type = "p", status = "o", origId, filename, title, note, shash;
        public String objKey, provider = "android", subType = "n", editOperations;
        public long dtime, ctime, mtime, utime, size, duration;
        public int aw, ah, editVersion, viewCount;
        public Integer left, top, width, height;
        public ObjectNode metadata;
        public final Map<String, String> tags = new LinkedHashMap<>();      // name -> tag id
        public final Map<String, String> autotags = new LinkedHashMap<>();  // name -> tag id
        public byte[] edited;
    }

    public static final class Album {
        public String id, ownerId, title, type = "segment", status = "ok", coverId, key, url;
        public String actions = "view", sortingType = "CAPTURE_DATE", sortingDirection = "DESC";
        public long ctime, mtime;
        public int viewCount;
        public final List<String> contents = new ArrayList<>();
        public final Set<String> collaborators = new LinkedHashSet<>(); // accepted members
        public final Set<String> pending = new LinkedHashSet<>();       // invited users not yet accepted
    }

    public static final class Invite {
        public String code, albumId, email, inviterId, status = "pending", message;
    }

    public static final class Token {
        public String access, refresh, userId, deviceUid;
        public long expiresAt;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Content> contents = new LinkedHashMap<>();
    public final Map<String, Album> albums = new LinkedHashMap<>();
    public final Map<String, Invite> invites = new LinkedHashMap<>();
    public final Map<String, Token> accessTokens = new LinkedHashMap<>();
    public final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    public final Map<String, String[]> authCodes = new LinkedHashMap<>();    // code -> userId, expiry ms
    public final Map<String, ObjectNode> vouchers = new LinkedHashMap<>();   // lower-case code -> voucher
    public final Map<String, ObjectNode> devices = new LinkedHashMap<>();    // device UID -> record
    public final Map<String, byte[]> objects = new LinkedHashMap<>();        // S3 key -> bytes
    public final Map<String, String[]> awsCredentials = new LinkedHashMap<>(); // access key -> userId, secret, token, expiry
    public final Map<String, String[]> flickrTokens = new LinkedHashMap<>(); // request token -> secret, userId, verifier
    public final Map<String, Integer> albumContentFetches = new LinkedHashMap<>(); // userId -> album contents asked for
    public String redirectUri = "pelbevia://login", clientId = "YOUR_CLIENT_ID", clientSecret = "YOUR_CLIENT_SECRET";
    public String bucket = "pelbevia-original";
    public long tokenLifetimeSeconds = 3600;
    private long seq = 1000;

    // ---------------------------------------------------------------- seed

    BackendState(JsonNode seed) throws Exception {
        redirectUri = seed.path("redirectUri").asText(redirectUri);
        clientId = seed.path("clientId").asText(clientId);
        clientSecret = seed.path("clientSecret").asText(clientSecret);
        bucket = seed.path("bucket").asText(bucket);
        tokenLifetimeSeconds = seed.path("tokenLifetimeSeconds").asLong(tokenLifetimeSeconds);
        for (JsonNode u : seed.path("users")) {
            User user = newUser(u.path("username").asText(u.path("email").asText()), u.path("password").asText(),
                    u.path("email").asText(), u.path("forename").asText(""), u.path("surname").asText(""));
            if (u.has("userId")) {
                users.remove(user.id);
                user.id = u.get("userId").asText();
                users.put(user.id, user);
            }
            user.storageQuota = u.path("storageQuota").asLong(user.storageQuota);
            user.premium = u.path("premium").asBoolean(false);
            user.country = u.path("country").asText(user.country);
            user.signedInBefore = u.path("signedInBefore").asBoolean(true);
            if (u.has("preferences")) user.prefs.setAll((ObjectNode) u.get("preferences"));
            user.prefs.put("userId", user.id);
            for (JsonNode n : u.path("notifications")) user.notifications.add((ObjectNode) n.deepCopy());
            for (JsonNode s : u.path("social")) user.social.put(s.path("source").asText(), (ObjectNode) s.deepCopy());
            for (JsonNode c : u.path("contents")) seedContent(user, c);
        }
        for (JsonNode u : seed.path("users")) {
            User owner = user(u.path("userId").asText(u.path("username").asText(u.path("email").asText())));
            for (JsonNode a : u.path("albums")) {
                Album album = newAlbum(owner.id, a.path("title").asText(""), a.path("type").asText("segment"));
                if (a.has("albumId")) {
                    albums.remove(album.id);
                    album.id = a.get("albumId").asText();
                    albums.put(album.id, album);
                }
                for (JsonNode c : a.path("content")) album.contents.add(c.asText());
                for (JsonNode c : a.path("collaborators")) album.collaborators.add(user(c.asText()).id);
                album.coverId = a.path("coverId").asText(null);
                album.sortingType = a.path("sortingType").asText(album.sortingType);
                album.sortingDirection = a.path("sortingDirection").asText(album.sortingDirection);
                if (a.path("shared").asBoolean(false)) share(album);
            }
        }
        for (JsonNode v : seed.path("vouchers")) {
            ObjectNode voucher = (ObjectNode) v.deepCopy();
            voucher.putArray("redeemedBy");
            vouchers.put(v.path("code").asText().toLowerCase(), voucher);
        }
    }

    private void seedContent(User user, JsonNode c) throws Exception {
        String type = c.path("type").asText("image").toLowerCase();
        Content content = newContent(user.id, type.startsWith("v") ? "v" : type.startsWith("t") ? "t" : "p",
                c.path("origId").asText(null), c.path("filename").asText(null));
        if (c.has("cid")) {
            contents.remove(content.id);
            content.id = c.get("cid").asText();
            content.objKey = user.id + "/" + content.id;
            contents.put(content.id, content);
        }
        content.status = c.path("status").asText("o");
        content.dtime = c.has("dtime") ? parseTime(c.get("dtime").asText()) : content.ctime;
        content.title = c.path("title").asText(null);
        content.note = c.path("note").asText(null);
        content.aw = c.path("aw").asInt(4000);
        content.ah = c.path("ah").asInt(3000);
        content.duration = c.path("duration").asLong(0);
        content.shash = c.path("shash").asText(null);
        content.provider = c.path("provider").asText(content.provider).toLowerCase();
        content.subType = c.path("panorama").asBoolean(false) ? "3" : "n";
        if (c.has("metadata")) content.metadata = (ObjectNode) c.get("metadata").deepCopy();
        for (JsonNode t : c.path("tags")) content.tags.put(t.asText(), tagId(t.asText()));
        for (JsonNode t : c.path("autotags")) content.autotags.put(t.asText(), tagId(t.asText()));
        byte[] data = c.has("file") ? Files.readAllBytes(Paths.get(c.get("file").asText()))
                : c.has("data") ? Base64.getDecoder().decode(c.get("data").asText()) : null;
        if (data != null) objects.put(content.objKey, data);
        content.size = c.path("size").asLong(data != null ? data.length : 0);
        content.utime = content.status.equals("o") ? content.ctime : 0;
    }

    // ---------------------------------------------------------------- factories

    String newId(String prefix) {
        return prefix + (++seq);
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    User newUser(String username, String password, String email, String forename, String surname) {
        User u = new User();
        u.id = newId("u");
        u.username = username;
        u.password = password;
        u.email = email;
        u.forename = forename;
        u.surname = surname;
        u.signUpDate = System.currentTimeMillis();
        u.signing = "Policy=" + random(12) + "&Signature=" + random(16) + "&Key-Pair-Id=" + random(6);
        u.prefs = M.createObjectNode().put("userId", u.id);
        for (String k : new String[]{"notifyReminders", "mobileNotifyReminders", "notifyFeatureAdded",
                "mobileNotifyFeatureAdded", "notifyOffers", "mobileNotifyOffers", "notifyPendingUploads",
                "mobileNotifyPendingUploads"}) u.prefs.put(k, true);
        for (String k : new String[]{"pushParentComment", "pushParentContent", "pushParentFavourite",
                "pushFamilyComment", "pushFamilyContent", "pushFamilyFavourite"}) u.prefs.put(k, "Immediate");
        u.prefs.put("marketingChoiceMade", false);
        u.prefs.putObject("custom");
        ObjectNode flickr = M.createObjectNode().put("source", "flickr").put("display", "off").put("status", "uninitialised");
        u.social.put("flickr", flickr);
        users.put(u.id, u);
        return u;
    }

    Content newContent(String userId, String type, String origId, String filename) {
        Content c = new Content();
        c.id = newId("c");
        c.userId = userId;
        c.type = type;
        c.origId = origId;
        c.filename = filename;
        c.objKey = userId + "/" + c.id;
        c.ctime = c.mtime = c.dtime = System.currentTimeMillis();
        contents.put(c.id, c);
        return c;
    }

    Album newAlbum(String ownerId, String title, String type) {
        Album a = new Album();
        a.id = newId("a");
        a.ownerId = ownerId;
        a.title = title;
        a.type = type;
        a.ctime = a.mtime = System.currentTimeMillis();
        albums.put(a.id, a);
        return a;
    }

    void share(Album a) {
        if (a.key == null) {
            a.key = random(8);
            a.url = "https://www.pelbevia.com/album/" + a.key;
        }
    }

    /** One id per tag name across the store, so the same name has the same id everywhere. */
    private final Map<String, String> tagIds = new LinkedHashMap<>();

    String tagId(String name) {
        return tagIds.computeIfAbsent(name.toLowerCase(), k -> newId("t"));
    }

    // ---------------------------------------------------------------- accessors (tests read these)

    /** A user by id, user name or e-mail; null when none matches. */
    public synchronized User user(String key) {
        if (key == null) return null;
        User u = users.get(key);
        if (u != null) return u;
        for (User x : users.values())
            if (key.equalsIgnoreCase(x.username) || key.equalsIgnoreCase(x.email)) return x;
        return null;
    }

    public synchronized Content content(String id) {
        return contents.get(id);
    }

    public synchronized Album album(String id) {
        return albums.get(id);
    }

    /** The live (not deleted, not cancelled) contents a user owns, in creation order. */
    public synchronized List<Content> contentsOf(String userId) {
        return contents.values().stream().filter(c -> c.userId.equals(userId) && live(c)).collect(Collectors.toList());
    }

    /** The albums a user owns or has accepted or been invited to, that are not deleted. */
    public synchronized List<Album> albumsOf(String userId) {
        return albums.values().stream().filter(a -> a.status.equals("ok") && (member(a, userId) || a.pending.contains(userId)))
                .collect(Collectors.toList());
    }

    /** The access token most recently issued to the user, or null. */
    public synchronized Token tokenOf(String userId) {
        Token last = null;
        for (Token t : accessTokens.values()) if (t.userId.equals(userId)) last = t;
        return last;
    }

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    // ---------------------------------------------------------------- rules

    static boolean live(Content c) {
        return !c.status.equals("d") && !c.status.equals("c");
    }

    static boolean member(Album a, String userId) {
        return a.ownerId.equals(userId) || a.collaborators.contains(userId);
    }

    boolean canSee(Content c, String userId) {
        if (c.userId.equals(userId)) return true;
        for (Album a : albums.values())
            if (a.status.equals("ok") && a.contents.contains(c.id) && (member(a, userId) || a.pending.contains(userId)))
                return true;
        return false;
    }

    List<String> albumIdsOf(Content c) {
        List<String> ids = new ArrayList<>();
        for (Album a : albums.values()) if (a.status.equals("ok") && a.contents.contains(c.id)) ids.add(a.id);
        return ids;
    }

    long quotaUsed(User u) {
        long used = 0;
        for (Content c : contents.values()) if (c.userId.equals(u.id) && live(c) && !c.type.equals("t")) used += c.size;
        return used;
    }

    // ---------------------------------------------------------------- time

    static String fmt(long ms) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneOffset.UTC).format(TIME);
    }

    /** Reads ISO forms with or without a colon in the offset, or epoch milliseconds. */
    static long parseTime(String s) {
        if (s.matches("-?\\d+")) return Long.parseLong(s);
        String t = s.trim().replace(' ', '+').replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        try {
            return OffsetDateTime.parse(t).toInstant().toEpochMilli();
        } catch (Exception e) {
            return java.time.LocalDateTime.parse(t.length() == 10 ? t + "T00:00:00" : t).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    // ---------------------------------------------------------------- JSON views

    static ObjectNode put(ObjectNode n, String k, Object v) {
        if (v == null) return n;
        if (v instanceof JsonNode) n.set(k, (JsonNode) v);
        else if (v instanceof Boolean) n.put(k, (Boolean) v);
        else if (v instanceof Integer) n.put(k, (Integer) v);
        else if (v instanceof Long) n.put(k, (Long) v);
        else if (v instanceof Double) n.put(k, (Double) v);
        else n.put(k, v.toString());
        return n;
    }

    /** Path of a content's image on the media hosts; the app swaps the "706_" size marker. */
    static String mediaPath(Content c, String size) {
        return c.userId + "/" + size + "_" + c.id + (c.editVersion > 0 ? "_e" + c.editVersion : "") + ".jpg";
    }

    static String aspect(Content c) {
        return c.ah == 0 ? "1" : String.format(java.util.Locale.ROOT, "%.3f", (double) c.aw / c.ah);
    }

    /** model/TimelineItem: lower-case letter codes, lcIds joined with commas. */
    ObjectNode timelineItem(Content c, String positionAlbum) {
        ObjectNode n = M.createObjectNode();
        put(n, "cid", c.id);
        put(n, "date", fmt(c.dtime).substring(0, 10));
        put(n, "time", c.dtime);
        put(n, "aspect", aspect(c));
        put(n, "objKey", c.objKey);
        put(n, "type", c.type);
        put(n, "origId", c.origId);
        // Text cards have a path too: the album viewer lists only items with a url, and shows no image for a card.
        put(n, "url", mediaPath(c, "706"));
        put(n, "status", c.status);
        put(n, "editStatus", c.editVersion > 0 ? "o" : null);
        put(n, "aw", c.aw);
        put(n, "ah", c.ah);
        put(n, "lcIds", String.join(",", albumIdsOf(c)));
        put(n, "sType", c.subType);
        put(n, "duration", c.type.equals("v") ? c.duration : null);
        put(n, "userId", c.userId);
        put(n, "shash", c.shash);
        put(n, "sourceProvider", c.provider);
        put(n, "mtime", fmt(c.mtime));
        put(n, "ctime", fmt(c.ctime));
        put(n, "note", c.note);
        put(n, "origName", c.filename);
        // lcData: each album's position of the item, {"albumId":position}, as a JSON string; the
        // custom order reads the number after "albumId": up to the next comma.
        ObjectNode positions = M.createObjectNode();
        for (String id : albumIdsOf(c)) positions.put(id, albums.get(id).contents.indexOf(c.id));
        if (positions.size() > 0) put(n, "lcData", positions.toString());
        Album a = positionAlbum == null ? null : albums.get(positionAlbum);
        if (a != null && a.contents.contains(c.id)) put(n, "lcGSubPos", a.contents.indexOf(c.id));
        return n;
    }

    private ObjectNode assets(Content c, String signing) {
        ObjectNode n = M.createObjectNode();
        String[][] sizes = {{"url_350", "350"}, {"url_detail", "706"}, {"url_org", "0"}, {"url_content", "1080"},
                {"url_full", "1536"}, {"url_thumb", "196"}, {"url_mini", "100"}};
        for (String[] s : sizes) n.put(s[0], CDN + mediaPath(c, s[1]) + "?" + signing);
        return n;
    }

    private ArrayNode tagList(Map<String, String> tags) {
        ArrayNode a = M.createArrayNode();
        tags.forEach((name, id) -> a.addObject().put("name", name).put("id", id));
        return a;
    }

    /** data/model/ContentDetails: upper-case codes. */
    ObjectNode details(Content c, String viewerId) {
        ObjectNode n = M.createObjectNode();
        String signing = users.get(c.userId).signing;
        put(n, "contentId", c.id);
        put(n, "date", fmt(c.dtime).substring(0, 10));
        put(n, "dtime", fmt(c.dtime));
        put(n, "mtime", fmt(c.mtime));
        put(n, "ctime", fmt(c.ctime));
        put(n, "utime", c.utime > 0 ? fmt(c.utime) : null);
        put(n, "time", fmt(c.dtime).substring(11, 19));
        put(n, "type", c.type.toUpperCase());
        put(n, "status", c.status.toUpperCase());
        put(n, "provider", c.provider.toUpperCase());
        put(n, "sType", c.subType.toUpperCase());
        put(n, "userId", c.userId);
        put(n, "filename", c.filename);
        put(n, "title", c.title);
        put(n, "size", c.size);
        put(n, "shash", c.shash);
        put(n, "aspect", aspect(c));
        put(n, "origAspectRatio", aspect(c));
        put(n, "uploaded", c.utime > 0);
        put(n, "favourite", false);
        put(n, "favValue", 0.0);
        put(n, "privacy", "private");
        put(n, "shared", albumIdsOf(c).stream().anyMatch(id -> albums.get(id).key != null || !albums.get(id).collaborators.isEmpty()));
        put(n, "totalViewCount", (long) c.viewCount);
        put(n, "userViewCount", (long) c.viewCount);
        ArrayNode lc = n.putArray("lifecakeIds");
        albumIdsOf(c).forEach(lc::add);
        n.set("tags", tagList(c.tags));
        n.set("autotags", tagList(c.autotags));
        if (c.type.equals("t")) {
            put(n, "note", c.note);
            return n;
        }
        ObjectNode md = c.metadata != null ? c.metadata.deepCopy() : M.createObjectNode();
        md.put("imageWidth", c.aw).put("imageHeight", c.ah).put("fileSize", c.size)
                .put("fileType", c.type.equals("v") ? "mp4" : "jpeg");
        n.set("metadata", md);
        String original = MEDIA + c.userId + "/" + c.id + (c.type.equals("v") ? ".mp4" : ".jpg");
        put(n, "dlink", c.editVersion > 0 ? MEDIA + mediaPath(c, "0") : original);
        put(n, "origDlink", original);
        n.set("assets", assets(c, signing));
        if (c.editVersion > 0) {
            int v = c.editVersion;
            c.editVersion = 0;
            n.set("originalAssets", assets(c, signing));
            c.editVersion = v;
            n.putObject("editData").put("thumbnailPrefix", "706_").put("aspect", aspect(c))
                    .put("preRenderPreviewAvailable", true).put("lastSavedEditOperations", c.editOperations)
                    .put("lastEditTime", fmt(c.mtime)).put("status", "OK");
        }
        if (c.type.equals("v")) {
            ObjectNode encodings = n.putObject("encodings");
            encodings.putObject("mp4").put("imageWidth", c.aw).put("imageHeight", c.ah)
                    .put("url", original).put("size", c.size);
            // The stream the viewer plays: HLSEncoding puts the streaming host before streamingFile.
            encodings.putObject("hls-video-low").put("imageWidth", c.aw).put("imageHeight", c.ah)
                    .put("streamingFile", "/hls/" + c.userId + "/" + c.id + "/index.m3u8");
        }
        return n;
    }

    static String initials(User u) {
        return ((u.forename.isEmpty() ? "" : u.forename.substring(0, 1)) + (u.surname.isEmpty() ? "" : u.surname.substring(0, 1))).toUpperCase();
    }

    ObjectNode person(User u) {
        return M.createObjectNode().put("forename", u.forename).put("surname", u.surname)
                .put("initials", initials(u)).put("userId", u.id).put("email", u.email);
    }

    /** model/AlbumItem as the viewer sees it. */
    ObjectNode albumItem(Album a, String viewerId) {
        ObjectNode n = M.createObjectNode();
        put(n, "title", a.title);
        put(n, "default", false);
        put(n, "albumId", a.id);
        put(n, "ownerId", a.ownerId);
        put(n, "type", a.type);
        put(n, "status", a.status);
        put(n, "mtime", fmt(a.mtime));
        put(n, "ctime", fmt(a.ctime));
        put(n, "key", a.key);
        put(n, "url", a.url);
        put(n, "permissions", a.ownerId.equals(viewerId) ? "owner" : "collaborator");
        List<Content> live = a.contents.stream().map(contents::get).filter(c -> c != null && live(c)).collect(Collectors.toList());
        put(n, "coverId", a.coverId != null ? a.coverId
                : live.stream().filter(c -> !c.type.equals("t")).map(c -> c.id).findFirst().orElse(null));
        live.stream().filter(c -> !c.type.equals("t")).mapToLong(c -> c.dtime).min().ifPresent(t -> n.put("contentMinDtime", fmt(t)));
        live.stream().filter(c -> !c.type.equals("t")).mapToLong(c -> c.dtime).max().ifPresent(t -> n.put("contentMaxDtime", fmt(t)));
        // The app reads the first collaborator as the owner (AlbumViewerFragment.notifyAlbumDeleted,
        // the owner row of share settings): a shared album lists its owner, then its accepted
        // members; an album nobody has joined lists none.
        ArrayNode col = n.putArray("collaborators");
        if (!a.collaborators.isEmpty()) col.add(person(users.get(a.ownerId)));
        for (String id : a.collaborators) col.add(person(users.get(id)));
        ArrayNode inv = n.putArray("invitees");
        for (Invite i : invites.values())
            if (i.albumId.equals(a.id) && i.status.equals("pending")) inv.addObject().put("email", i.email);
        put(n, "actions", a.actions);
        put(n, "sortingType", a.sortingType);
        put(n, "sortingDirection", a.sortingDirection);
        put(n, "accepted", !a.pending.contains(viewerId));
        return n;
    }

    /** model/User with storage figures worked out from the user's contents. */
    ObjectNode userJson(User u) {
        long used = quotaUsed(u);
        ObjectNode n = M.createObjectNode();
        put(n, "userId", u.id);
        put(n, "accountType", u.premium ? "premium" : u.accountType);
        put(n, "forename", u.forename);
        put(n, "surname", u.surname);
        put(n, "email", u.email);
        put(n, "quotaUsed", used);
        put(n, "storageQuota", u.storageQuota);
        put(n, "userType", u.userType);
        put(n, "referralCount", 0);
        put(n, "referred", false);
        put(n, "country", u.country);
        put(n, "acquisitionType", "organic");
        put(n, "premiumFlag", u.premium);
        contents.values().stream().filter(c -> c.userId.equals(u.id) && live(c)).mapToLong(c -> c.ctime).max()
                .ifPresent(t -> n.put("lastContent", fmt(t)));
        put(n, "signUpDate", fmt(u.signUpDate));
        put(n, "bookAllowed", true);
        put(n, "detectedLocale", u.detectedLocale);
        put(n, "engagementCount", 0);
        put(n, "emailStatus", "verified");
        put(n, "quotaLimitApproaching", used >= u.storageQuota * 9 / 10);
        put(n, "quotaLimitReached", used >= u.storageQuota);
        long ic = 0, is = 0, vc = 0, vs = 0, vd = 0, okI = 0, okV = 0;
        for (Content c : contents.values()) {
            if (!c.userId.equals(u.id) || !live(c)) continue;
            if (c.type.equals("p")) { ic++; is += c.size; if (c.status.equals("o")) okI++; }
            if (c.type.equals("v")) { vc++; vs += c.size; vd += c.duration; if (c.status.equals("o")) okV++; }
        }
        n.putObject("ownedStorage").put("imageCount", ic).put("imageSize", is).put("videoCount", vc)
                .put("videoSize", vs).put("videoEncodingSize", 0).put("videoDuration", vd)
                .put("okStatusImageCount", okI).put("okStatusVideoCount", okV)
                .put("imageCountPretty", String.valueOf(ic)).put("imageSizePretty", pretty(is))
                .put("videoCountPretty", String.valueOf(vc)).put("videoSizePretty", pretty(vs))
                .put("videoEncodingSizePretty", pretty(0)).put("videoDurationPretty", vd / 1000 + " s");
        return n;
    }

    static String pretty(long bytes) {
        if (bytes < 1024 * 1024) return (bytes / 1024) + " KB";
        if (bytes < 1024L * 1024 * 1024) return String.format(java.util.Locale.ROOT, "%.1f MB", bytes / 1048576.0);
        return String.format(java.util.Locale.ROOT, "%.1f GB", bytes / 1073741824.0);
    }

    static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (Iterator<JsonNode> it = array.elements(); it.hasNext(); ) {
            JsonNode n = it.next();
            if (!n.isNull()) out.add(n.asText());
        }
        return out;
    }
}
