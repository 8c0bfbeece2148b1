// Stand-in for the app's backend calls (shared/gaps/server-api.md §1-§10, §18): each handler
// works on BackendState and answers with the fields the app's response classes read.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.BackendState.Album;
import server.BackendState.Content;
import server.BackendState.Invite;
import server.BackendState.Token;
import server.BackendState.User;
import server.LocalBackend.ApiError;
import server.LocalBackend.Req;
import server.LocalBackend.Resp;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.BackendState.M;
import static server.BackendState.fmt;
import static server.BackendState.live;
import static server.BackendState.member;
import static server.BackendState.texts;
import static server.LocalBackend.error;

final class BackendApi {
    private final LocalBackend server;
    private final BackendState st;

    BackendApi(LocalBackend server) {
        this.server = server;
        this.st = server.state;
    }

    void register() {
        LocalBackend s = server;
        // pages: sign-in (IAS authorize, GCID renneria) and Flickr
        for (String m : new String[]{"GET", "POST"}) {
            s.route(m, "/ias/android/1/authorize", false, s::signInPage);
            s.route(m, "/ias/oauth/authorize", false, s::signInPage);
            s.route(m, "/renneria", false, s::signInPage);
            s.route(m, "/services/oauth/authorize", false, s::flickrPage);
        }
        s.route("GET", "/services/oauth/callback", false, r -> LocalBackend.html(200, "Flickr", "<p>Authorised.</p>"));
        // §1 auth
        s.route("POST", "/ias/oauth/token", false, this::token);
        s.route("POST", "/ias/android/1/logout", true, this::logout);
        s.route("POST", "/ias/uapi/synchronize", true, r -> M.createObjectNode()
                .put("forename", r.user.forename).put("surname", r.user.surname).put("email", r.user.email));
        s.route("GET", "/api/signing", true, this::signing);
        // §2 user and preferences
        s.route("GET", "/api/user/manage", true, r -> st.userJson(r.user));
        s.route("PUT", "/api/user/manage", true, this::editUser);
        s.route("GET", "/api/user/manage/preferences", true, r -> r.user.prefs);
        s.route("PUT", "/api/user/manage/preferences", true, this::editPrefs);
        s.route("GET", "/api/user/relationships/users", true, this::contacts);
        // §3 timeline and content
        s.route("GET", "/api/tl4/mstream", true, this::timeline);
        s.route("GET", "/api/content/{id}", true, r -> st.details(visible(r, r.p(0)), r.user.id));
        s.route("POST", "/api/bulk/content/query", true, this::bulkQuery);
        s.route("PUT", "/api/content/{id}", true, r -> editContent(r, r.p(0), r.json(), true));
        s.route("PUT", "/api/bulk/content", true, this::bulkEdit);
        s.route("DELETE", "/api/content/{id}", true, r -> {
            delete(owned(r, r.p(0)));
            return "OK";
        });
        s.route("PUT", "/api/bulk/content/delete", true, this::bulkDelete);
        s.route("PUT", "/api/content/{id}/edit-image", true, this::saveEdit);
        s.route("DELETE", "/api/content/{id}/edit-image", true, this::revertEdit);
        // §4 creation and cancel
        s.route("POST", "/api/bulk/content/android", true, this::createContents);
        s.route("PUT", "/api/bulk/content/cancel", true, this::cancelContents);
        // §5 albums
        s.route("GET", "/api/albums", true, this::albums);
        s.route("GET", "/api/user/album/manage/{id}", true, r -> st.albumItem(album(r, r.p(0), true), r.user.id));
        s.route("POST", "/api/album/segment", true, this::createAlbum);
        s.route("PUT", "/api/album/{id}", true, this::editAlbum);
        s.route("DELETE", "/api/album/{id}", true, this::deleteAlbum);
        s.route("GET", "/api/album/{id}/share", true, this::share);
        s.route("GET", "/api/album/{id}/unshare", true, r -> {
            Album a = album(r, r.p(0), false);
            a.key = a.url = null;
            return touched(r, a);
        });
        s.route("PUT", "/api/user/relationships/manage", true, this::relationships);
        s.route("GET", "/api/album/{id}/accept-pending-membership", true, this::acceptMembership);
        s.route("POST", "/api/memories/{id}", true, r -> {
            memory(r).type = "segment";
            return "OK";
        });
        s.route("DELETE", "/api/memories/{id}", true, r -> {
            memory(r).status = "deleted";
            return "OK";
        });
        s.route("GET", "/api/memories/{id}/view", true, r -> String.valueOf(++memory(r).viewCount));
        s.route("POST", "/api/album/{id}/change-item-positions", true, this::moveItems);
        s.route("POST", "/api/album/{id}/change-sorting", true, this::sorting);
        s.route("POST", "/api/attachment-content", true, this::addTextcard);
        s.route("GET", "/api/user/invite/accept/{code}", true, this::acceptInvite);
        // §6 tags and search
        s.route("GET", "/api/search/content", true, this::search);
        s.route("DELETE", "/api/search/history", true, r -> {
            r.user.searchHistory.clear();
            return "OK";
        });
        s.route("PUT", "/api/bulk/content/addTag", true, this::addTags);
        s.route("PUT", "/api/bulk/content/removeTags", true, this::removeTags);
        s.route("POST", "/api/bulk/content/allTags", true, this::allTags);
        // §7 notifications, §8 vouchers
        s.route("GET", "/api/message", true, this::message);
        s.route("GET", "/api/voucher/redeem/{code}", true, this::redeem);
        // §9 social import
        s.route("GET", "/api/social/import/status", true, this::socialStatus);
        s.route("GET", "/api/social/import/disable/{source}", true, this::socialDisable);
        s.route("POST", "/api/social/import/initialise/{source}", true, this::socialInit);
        s.route("GET", "/api/social/import/requesttoken/flickr", true, this::flickrRequestToken);
        // §10 AWS credentials
        s.route("GET", "/api/auth2/akey", true, this::awsKey);
        s.route("GET", "/api/auth2/gettoken", true, this::awsToken);
        // §18 device tracking
        s.route("POST", "/api/device3/manage", false, this::describeDevice);
        s.route("GET", "/api/device3/flow/{device}/{stage}", true, this::flowStage);
    }

    // ---------------------------------------------------------------- §1 auth

    private ObjectNode device(String uid) {
        return st.devices.computeIfAbsent(uid, k -> M.createObjectNode().put("primaryId", k));
    }

    private Object token(Req r) {
        Map<String, String> f = new LinkedHashMap<>(r.query);
        if (r.headers.getOrDefault("Content-Type", "").contains("form")) f.putAll(r.form());
        if (!st.clientId.equals(f.get("client_id")) || !st.clientSecret.equals(f.get("client_secret")))
            throw new ApiError(400, 0, "invalid_client", "Unknown client");
        if ("authorization_code".equals(f.get("grant_type"))) {
            String[] code = st.authCodes.remove(f.getOrDefault("code", ""));
            if (code == null || System.currentTimeMillis() > Long.parseLong(code[1]))
                throw new ApiError(400, 0, "invalid_grant", "Invalid authorization code");
            String deviceUid = f.get("primaryId");
            if (deviceUid != null) device(deviceUid).put("userId", code[0]);
            return issue(st.users.get(code[0]), null, deviceUid);
        } else if ("refresh_token".equals(f.get("grant_type"))) {
            Token old = st.refreshTokens.get(f.getOrDefault("refresh_token", ""));
            if (old == null) throw new ApiError(400, 0, "invalid_grant", "Invalid refresh token");
            return issue(st.users.get(old.userId), old.refresh, old.deviceUid);
        }
        throw new ApiError(400, 0, "unsupported_grant_type", "Unsupported grant type");
    }

    private ObjectNode issue(User u, String refresh, String deviceUid) {
        Token t = new Token();
        t.userId = u.id;
        t.deviceUid = deviceUid;
        t.access = BackendState.random(20);
        t.refresh = refresh != null ? refresh : BackendState.random(20);
        t.expiresAt = System.currentTimeMillis() + st.tokenLifetimeSeconds * 1000;
        st.accessTokens.put(t.access, t);
        st.refreshTokens.put(t.refresh, t);
        boolean registration = refresh == null && !u.signedInBefore;
        u.signedInBefore = true;
        return M.createObjectNode().put("access_token", t.access).put("refresh_token", t.refresh)
                .put("expires_in", st.tokenLifetimeSeconds).put("token_type", "bearer")
                .put("registration", registration).put("id", u.id);
    }

    private Object logout(Req r) throws Exception {
        String deviceToken = r.json().path("deviceToken").asText(null);
        st.accessTokens.values().removeIf(t -> t.refresh.equals(r.token.refresh));
        st.refreshTokens.remove(r.token.refresh);
        if (r.token.deviceUid != null) device(r.token.deviceUid).put("loggedOutToken", deviceToken).remove("userId");
        return M.createObjectNode();
    }

    private Object signing(Req r) {
        ObjectNode n = M.createObjectNode().put("signing", r.user.signing);
        ObjectNode map = n.putObject("signingMap");
        for (Album a : st.albumsOf(r.user.id))
            if (!a.ownerId.equals(r.user.id)) map.put(a.ownerId, st.users.get(a.ownerId).signing);
        return n;
    }

    // ---------------------------------------------------------------- §2 user

    private Object editUser(Req r) throws Exception {
        JsonNode b = r.json();
        String email = b.path("email").asText(r.user.email).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, 1046, "Invalid e-mail address");
        User other = st.user(email);
        if (other != null && other != r.user) throw error(400, 1011, "E-mail address already used");
        r.user.email = email;
        r.user.forename = b.path("forename").asText(r.user.forename);
        r.user.surname = b.path("surname").asText(r.user.surname);
        return st.userJson(r.user);
    }

    private Object editPrefs(Req r) throws Exception {
        JsonNode b = r.json();
        b.fields().forEachRemaining(e -> {
            if (e.getKey().equals("device-settings-android"))
                ((ObjectNode) r.user.prefs.get("custom")).put("device-settings-android", e.getValue().asText());
            else if (e.getKey().equals("custom") && e.getValue().isObject())
                ((ObjectNode) r.user.prefs.get("custom")).setAll((ObjectNode) e.getValue());
            else if (!e.getKey().equals("userId") && (e.getValue().isBoolean() || e.getValue().isTextual()))
                r.user.prefs.set(e.getKey(), e.getValue());
        });
        return r.user.prefs;
    }

    private Object contacts(Req r) {
        Map<String, ObjectNode> out = new LinkedHashMap<>();
        for (Album a : st.albumsOf(r.user.id)) {
            List<String> people = new ArrayList<>(a.collaborators);
            people.add(a.ownerId);
            for (String id : people) {
                if (id.equals(r.user.id)) continue;
                ObjectNode c = out.computeIfAbsent(id, k -> st.person(st.users.get(k)).put("type", "contact"));
                if (!c.has("maxCtime") || BackendState.parseTime(c.get("maxCtime").asText()) < a.mtime) c.put("maxCtime", fmt(a.mtime));
            }
        }
        for (Invite i : st.invites.values())
            if (i.inviterId.equals(r.user.id) && st.user(i.email) == null)
                out.putIfAbsent(i.email, M.createObjectNode().put("email", i.email).put("type", "invite"));
        ObjectNode n = M.createObjectNode().put("count", out.size());
        n.putArray("contactUsers").addAll(out.values());
        return n;
    }

    // ---------------------------------------------------------------- §3 timeline and content

    private static final Comparator<Content> NEWEST = Comparator.comparingLong((Content c) -> c.dtime).thenComparing(c -> c.id).reversed();

    private Object timeline(Req r) {
        int ps = Integer.parseInt(r.query.getOrDefault("ps", "1000"));
        Long since = r.query.containsKey("mtime") && !r.query.get("mtime").isEmpty() ? BackendState.parseTime(r.query.get("mtime")) : null;
        List<String> lcids = r.query.containsKey("lcids") ? List.of(r.query.get("lcids").split(",")) : null;
        if (lcids != null) {
            st.albumContentFetches.merge(r.user.id, 1, Integer::sum);
            st.notifyAll();
        }
        List<Content> all = st.contents.values().stream().filter(c -> {
            if (lcids != null) return live(c) && lcids.stream().anyMatch(id -> {
                Album a = st.albums.get(id);
                return a != null && a.status.equals("ok") && a.contents.contains(c.id) && (member(a, r.user.id) || a.pending.contains(r.user.id));
            });
            return c.userId.equals(r.user.id) && (since != null ? c.mtime > since : live(c));
        }).sorted(NEWEST).collect(Collectors.toList());
        int start = 0;
        String after = r.query.get("after");
        if (after != null && !after.isEmpty()) {
            String[] cursor = after.split(",");
            long t = Long.parseLong(LocalBackend.decode(cursor[0]));
            String id = LocalBackend.decode(cursor[1]);
            while (start < all.size() && (all.get(start).dtime > t || (all.get(start).dtime == t && all.get(start).id.compareTo(id) >= 0))) start++;
        }
        List<Content> page = all.subList(start, Math.min(all.size(), start + ps));
        ObjectNode n = M.createObjectNode();
        ArrayNode items = n.putArray("contents");
        for (Content c : page) items.add(st.timelineItem(c, lcids == null ? null : lcids.get(0)));
        ArrayNode next = n.putArray("after");
        if (start + page.size() < all.size()) {
            Content last = page.get(page.size() - 1);
            next.add(String.valueOf(last.dtime)).add(last.id);
        }
        return n;
    }

    private Content visible(Req r, String id) {
        Content c = st.contents.get(id);
        if (c == null || !st.canSee(c, r.user.id)) throw error(404, 0, "No such content " + id);
        return c;
    }

    private Content owned(Req r, String id) {
        Content c = visible(r, id);
        if (!c.userId.equals(r.user.id)) throw error(403, 0, "Not the owner of " + id);
        return c;
    }

    private Object bulkQuery(Req r) throws Exception {
        ObjectNode n = M.createObjectNode();
        ArrayNode ok = n.putArray("ok");
        int fail = 0;
        for (String id : texts(r.json().get("conIds"))) {
            Content c = st.contents.get(id);
            if (c != null && st.canSee(c, r.user.id)) ok.add(st.details(c, r.user.id));
            else fail++;
        }
        return n.put("count", ok.size()).put("fcount", fail);
    }

    /** PUT content/{id}: dtime, title, type, crop, and a text card's note (the call with a trailing slash). */
    private Object editContent(Req r, String id, JsonNode b, boolean single) {
        Content c = visible(r, id);
        if (!c.userId.equals(r.user.id) && !(c.type.equals("t") && b.has("note"))) throw error(403, 0, "Not the owner of " + id);
        if (b.hasNonNull("dtime")) c.dtime = BackendState.parseTime(b.get("dtime").asText());
        if (b.has("title")) c.title = b.get("title").asText(null);
        if (b.hasNonNull("note")) c.note = b.get("note").asText();
        if (b.hasNonNull("type")) c.type = b.get("type").asText().toLowerCase().substring(0, 1);
        if (b.hasNonNull("left")) c.left = b.get("left").asInt();
        if (b.hasNonNull("top")) c.top = b.get("top").asInt();
        if (b.hasNonNull("width")) c.width = b.get("width").asInt();
        if (b.hasNonNull("height")) c.height = b.get("height").asInt();
        c.mtime = System.currentTimeMillis();
        if (!single) return null;
        ObjectNode n = M.createObjectNode();
        BackendState.put(n, "date", fmt(c.dtime).substring(0, 10));
        BackendState.put(n, "dtime", fmt(c.dtime));
        BackendState.put(n, "contentId", c.id);
        BackendState.put(n, "type", c.type);
        BackendState.put(n, "favourite", false);
        BackendState.put(n, "mtime", fmt(c.mtime));
        BackendState.put(n, "favValue", 0);
        BackendState.put(n, "filename", c.filename);
        n.putArray("lifecakeIds").addAll(st.albumIdsOf(c).stream().map(M.getNodeFactory()::textNode).collect(Collectors.toList()));
        BackendState.put(n, "size", c.size);
        BackendState.put(n, "provider", c.provider);
        BackendState.put(n, "time", fmt(c.dtime).substring(11, 19));
        BackendState.put(n, "status", c.status.toUpperCase());
        BackendState.put(n, "title", c.title);
        return n;
    }

    private Object bulkEdit(Req r) throws Exception {
        int ok = 0, fail = 0;
        for (JsonNode item : r.json().path("items")) {
            try {
                editContent(r, item.path("contentId").asText(), item, false);
                ok++;
            } catch (ApiError e) {
                fail++;
            }
        }
        return M.createObjectNode().put("count", ok).put("fcount", fail);
    }

    private void delete(Content c) {
        long now = System.currentTimeMillis();
        c.status = "d";
        c.mtime = now;
        for (Album a : st.albums.values()) if (a.contents.remove(c.id)) {
            a.mtime = now;
            if (c.id.equals(a.coverId)) a.coverId = null;
        }
    }

    private Object bulkDelete(Req r) throws Exception {
        int ok = 0, fail = 0;
        for (String id : texts(r.json().get("conIds"))) {
            Content c = st.contents.get(id);
            if (c != null && c.userId.equals(r.user.id) && live(c)) {
                delete(c);
                ok++;
            } else fail++;
        }
        return M.createObjectNode().put("count", ok).put("fcount", fail);
    }

    private Object saveEdit(Req r) throws Exception {
        Content c = owned(r, r.p(0));
        JsonNode b = r.json();
        JsonNode ops = b.get("operations");
        c.editOperations = ops == null || ops.isNull() ? "{}" : ops.isTextual() ? ops.asText() : ops.toString();
        if (b.hasNonNull("previewImageData")) c.edited = Base64.getMimeDecoder().decode(b.get("previewImageData").asText());
        if (b.hasNonNull("aspect")) {
            double aspect = Double.parseDouble(b.get("aspect").asText());
            c.aw = (int) Math.round(c.ah * aspect);
        }
        c.editVersion++;
        c.mtime = System.currentTimeMillis();
        ObjectNode n = M.createObjectNode().put("status", "OK");
        n.set("content", st.details(c, r.user.id));
        return n;
    }

    private Object revertEdit(Req r) {
        Content c = owned(r, r.p(0));
        c.editVersion = 0;
        c.edited = null;
        c.editOperations = null;
        c.mtime = System.currentTimeMillis();
        ObjectNode n = M.createObjectNode().put("status", "OK");
        n.set("content", st.details(c, r.user.id));
        return n;
    }

    // ---------------------------------------------------------------- §4 creation and cancel

    private Object createContents(Req r) throws Exception {
        ObjectNode n = M.createObjectNode();
        ArrayNode created = n.putArray("contents"), dups = n.putArray("duplicates");
        for (JsonNode item : r.json().path("items")) {
            String origId = item.path("origId").asText(), shash = item.path("shash").asText(null);
            List<Content> same = shash == null || item.path("forced").asBoolean(false) ? List.of()
                    : st.contentsOf(r.user.id).stream().filter(c -> shash.equals(c.shash)).collect(Collectors.toList());
            if (!same.isEmpty()) {
                ArrayNode matches = dups.addObject().put("origId", origId).putArray("matches");
                same.forEach(c -> matches.addObject().put("contentId", c.id).put("shash", c.shash));
                continue;
            }
            String type = item.path("type").asText("IMAGE").toUpperCase();
            Content c = st.newContent(r.user.id, type.startsWith("V") ? "v" : type.startsWith("T") ? "t" : "p", origId,
                    item.path("filename").asText(null));
            c.status = "p";
            c.shash = shash;
            String taken = origId.substring(origId.lastIndexOf('_') + 1);
            if (taken.matches("\\d{9,}")) c.dtime = Long.parseLong(taken);
            created.addObject().put("cid", c.id).put("origId", origId).put("dtime", fmt(c.dtime)).put("obj", c.objKey);
        }
        long used = st.quotaUsed(r.user);
        return n.put("count", created.size()).put("dupCount", dups.size()).put("quotaLimitApproaching", used >= r.user.storageQuota * 9 / 10);
    }

    private Object cancelContents(Req r) throws Exception {
        ObjectNode n = M.createObjectNode();
        ArrayNode ok = n.putArray("ok");
        int fail = 0;
        for (String id : texts(r.json().get("conIds"))) {
            Content c = st.contents.get(id);
            if (c != null && c.userId.equals(r.user.id) && c.status.equals("p")) {
                c.status = "c";
                c.mtime = System.currentTimeMillis();
                ok.add(id);
            } else fail++;
        }
        return n.put("count", ok.size()).put("fcount", fail);
    }

    // ---------------------------------------------------------------- §5 albums

    private Album album(Req r, String id, boolean allowPending) {
        Album a = st.albums.get(id);
        if (a == null || !a.status.equals("ok") || !(member(a, r.user.id) || (allowPending && a.pending.contains(r.user.id))))
            throw error(404, 1008, "No such album " + id);
        return a;
    }

    private ObjectNode touched(Req r, Album a) {
        a.mtime = System.currentTimeMillis();
        return st.albumItem(a, r.user.id);
    }

    private Object albums(Req r) {
        ObjectNode n = M.createObjectNode();
        ArrayNode list = n.putArray("permissions");
        boolean shared = false;
        for (Album a : st.albumsOf(r.user.id)) {
            list.add(st.albumItem(a, r.user.id));
            shared |= a.key != null || !a.collaborators.isEmpty();
        }
        return n.put("count", list.size()).put("hasShared", shared);
    }

    private List<String> ownContentIds(Req r, JsonNode ids) {
        return texts(ids).stream().filter(id -> {
            Content c = st.contents.get(id);
            return c != null && live(c) && st.canSee(c, r.user.id);
        }).collect(Collectors.toList());
    }

    private Object createAlbum(Req r) throws Exception {
        JsonNode b = r.json();
        Album a = st.newAlbum(r.user.id, b.path("title").asText(""), "segment");
        a.contents.addAll(ownContentIds(r, b.get("content")));
        a.coverId = b.path("coverId").asText(null);
        if (b.path("shared").asBoolean(false)) st.share(a);
        return st.albumItem(a, r.user.id);
    }

    private Object editAlbum(Req r) throws Exception {
        Album a = album(r, r.p(0), false);
        JsonNode b = r.json();
        String action = b.path("action").asText("").replaceAll("[^A-Za-z]", "").toUpperCase();
        if (action.equals("ADDITEMS") || (action.isEmpty() && b.hasNonNull("content"))) {
            for (String id : ownContentIds(r, b.get("content"))) if (!a.contents.contains(id)) a.contents.add(id);
        } else if (action.equals("REMOVEITEMS") || (action.isEmpty() && b.hasNonNull("removedContent"))) {
            a.contents.removeAll(texts(b.get("removedContent")));
        } else if (action.equals("RENAME") || (action.isEmpty() && b.hasNonNull("title"))) {
            a.title = b.path("title").asText(a.title);
        } else if (action.equals("SETCOVER") || (action.isEmpty() && b.hasNonNull("cover"))) {
            String cover = b.path("cover").asText(null);
            if (cover != null && !a.contents.contains(cover)) throw error(400, 1009, "Cover is not in the album");
            a.coverId = cover;
        } else throw error(400, 1009, "Unknown album action " + b.path("action").asText());
        return touched(r, a);
    }

    private Object deleteAlbum(Req r) {
        Album a = album(r, r.p(0), false);
        if (!a.ownerId.equals(r.user.id)) throw error(403, 0, "Only the owner can delete an album");
        a.status = "deleted";
        a.mtime = System.currentTimeMillis();
        return "OK";
    }

    private Object share(Req r) {
        Album a = album(r, r.p(0), false);
        st.share(a);
        String actions = r.query.get("actions");
        if (actions != null) {
            if (!List.of("all", "metadata", "view").contains(actions)) throw error(400, 1009, "Unknown actions " + actions);
            a.actions = actions;
        }
        return touched(r, a);
    }

    private Object relationships(Req r) throws Exception {
        JsonNode b = r.json();
        for (JsonNode rel : b.path("relationships")) {
            Album a = st.albums.get(rel.path("lifecakeId").asText());
            if (a == null || !a.status.equals("ok") || !(member(a, r.user.id) || a.pending.contains(r.user.id)))
                throw error(400, 1026, "No such album");
            String email = rel.path("email").asText().trim();
            User target = st.user(email);
            if (rel.path("permissionCode").asInt() == 0) {
                if (!email.equalsIgnoreCase(r.user.email) && !a.ownerId.equals(r.user.id)) throw error(403, 1026, "Only the owner can remove collaborators");
                if (target != null) {
                    a.collaborators.remove(target.id);
                    a.pending.remove(target.id);
                }
                st.invites.values().stream().filter(i -> i.albumId.equals(a.id) && i.email.equalsIgnoreCase(email) && i.status.equals("pending"))
                        .forEach(i -> i.status = "revoked");
            } else {
                if (target != null && member(a, target.id)) continue;
                Invite i = new Invite();
                i.code = BackendState.random(8);
                i.albumId = a.id;
                i.email = email;
                i.inviterId = r.user.id;
                i.message = b.path("message").asText(null);
                st.invites.put(i.code, i);
                if (target != null) a.pending.add(target.id);
            }
            a.mtime = System.currentTimeMillis();
        }
        return M.createObjectNode();
    }

    private void join(Album a, User u) {
        a.pending.remove(u.id);
        a.collaborators.add(u.id);
        a.mtime = System.currentTimeMillis();
        st.invites.values().stream().filter(i -> i.albumId.equals(a.id) && i.email.equalsIgnoreCase(u.email) && i.status.equals("pending"))
                .forEach(i -> i.status = "accepted");
    }

    /**
     * The album screen (AlbumActivity) sends this as it opens and loads the album list at the same
     * time; it stores a listed album only once that album's contents are in, and asks for the
     * album's details, which need it stored, as soon as this answers. So the answer comes once the
     * user's device has fetched album contents since (and has had a moment to store them), or
     * after a few seconds.
     */
    private Object acceptMembership(Req r) throws InterruptedException {
        Album a = album(r, r.p(0), true);
        if (a.pending.contains(r.user.id)) join(a, r.user);
        int fetches = st.albumContentFetches.getOrDefault(r.user.id, 0);
        long end = System.currentTimeMillis() + 5000;
        while (st.albumContentFetches.getOrDefault(r.user.id, 0) == fetches && System.currentTimeMillis() < end) {
            st.wait(end - System.currentTimeMillis());
        }
        for (long stored = System.currentTimeMillis() + 500; System.currentTimeMillis() < stored; ) {
            st.wait(Math.max(1, stored - System.currentTimeMillis()));
        }
        return "OK";
    }

    private Object acceptInvite(Req r) {
        Invite i = st.invites.get(r.p(0));
        Album a = i == null ? null : st.albums.get(i.albumId);
        if (a == null || !a.status.equals("ok") || i.status.equals("revoked")) throw error(403, 0, "Invitation not valid");
        if (!member(a, r.user.id)) join(a, r.user);
        i.status = "accepted";
        return M.createObjectNode().put("albumID", a.id);
    }

    private Album memory(Req r) {
        Album a = album(r, r.p(0), false);
        if (!a.type.equals("memory")) throw error(404, 1008, "No such memory " + a.id);
        if (!a.ownerId.equals(r.user.id)) throw error(403, 0, "Not your memory");
        a.mtime = System.currentTimeMillis();
        return a;
    }

    /** Puts ids right below topBound (the item above), else right above bottomBound, else first. */
    private void place(Album a, List<String> ids, String top, String bottom) {
        a.contents.removeAll(ids);
        int at = top != null && a.contents.contains(top) ? a.contents.indexOf(top) + 1
                : bottom != null && a.contents.contains(bottom) ? a.contents.indexOf(bottom) : 0;
        a.contents.addAll(at, ids);
    }

    /** The order the app shows an album sorted by capture date or by file name in. */
    private Comparator<String> shownOrder(Album a) {
        Comparator<Content> order = a.sortingType.equals("FILENAME")
                ? Comparator.comparing((Content c) -> c.filename, Comparator.nullsFirst(Comparator.naturalOrder()))
                : Comparator.comparingLong((Content c) -> c.dtime);
        return Comparator.comparing(st.contents::get, a.sortingDirection.equals("DESC") ? order.reversed() : order);
    }

    private Object moveItems(Req r) throws Exception {
        Album a = album(r, r.p(0), false);
        JsonNode b = r.json();
        List<String> moved = texts(b.get("movedContentIds"));
        moved.retainAll(a.contents);
        if (moved.isEmpty()) throw error(400, 1009, "None of the moved items is in the album");
        // The first move in an album shown by date or name starts from the order it was shown in.
        if (!a.sortingType.equals("CUSTOM")) a.contents.sort(shownOrder(a));
        place(a, moved, b.path("topBoundContentId").asText(null), b.path("bottomBoundContentId").asText(null));
        a.sortingType = "CUSTOM";
        touched(r, a);
        return M.createObjectNode().put("contentId", moved.get(0));
    }

    private Object sorting(Req r) throws Exception {
        Album a = album(r, r.p(0), false);
        JsonNode b = r.json();
        String type = b.path("sortingType").asText(), dir = b.path("sortingDirection").asText();
        if (!List.of("CUSTOM", "CAPTURE_DATE", "FILENAME").contains(type) || !List.of("ASC", "DESC").contains(dir))
            throw error(400, 1009, "Unknown sorting " + type + " " + dir);
        a.sortingType = type;
        a.sortingDirection = dir;
        touched(r, a);
        return "OK";
    }

    private Object addTextcard(Req r) throws Exception {
        JsonNode b = r.json();
        String note = b.path("note").asText("");
        List<Album> targets = new ArrayList<>();
        for (String id : texts(b.get("lcIds"))) targets.add(album(r, id, false));
        if (targets.isEmpty()) throw error(400, 1009, "No album given");
        Content c = st.newContent(r.user.id, "t", null, null);
        c.note = note;
        c.aw = c.ah = 0;
        for (Album a : targets) {
            place(a, new ArrayList<>(List.of(c.id)), b.path("topBoundContentId").asText(null), b.path("bottomBoundContentId").asText(null));
            touched(r, a);
        }
        return M.createObjectNode().put("contentId", c.id).put("note", note);
    }

    // ---------------------------------------------------------------- §6 tags and search

    private static ObjectNode tagItem(String name, int count, String category, String id, boolean onAll) {
        ObjectNode n = M.createObjectNode().put("name", name).put("count", count).put("category", category).put("appliedOnAll", onAll);
        return id == null ? n : n.put("id", id);
    }

    private Object search(Req r) {
        List<Content> mine = st.contentsOf(r.user.id).stream().filter(c -> !c.type.equals("t")).sorted(NEWEST).collect(Collectors.toList());
        String q = r.query.get("q");
        if (q == null) {
            Map<String, Integer> types = new LinkedHashMap<>(), sources = new LinkedHashMap<>(), years = new LinkedHashMap<>(),
                    cameras = new LinkedHashMap<>(), tags = new LinkedHashMap<>();
            for (Content c : mine) {
                types.merge(c.type.equals("v") ? "video" : "image", 1, Integer::sum);
                sources.merge(c.provider, 1, Integer::sum);
                years.merge(fmt(c.dtime).substring(0, 4), 1, Integer::sum);
                if (c.metadata != null && c.metadata.hasNonNull("model")) cameras.merge(c.metadata.get("model").asText(), 1, Integer::sum);
                c.tags.keySet().forEach(t -> tags.merge(t, 1, Integer::sum));
                c.autotags.keySet().forEach(t -> tags.merge(t, 1, Integer::sum));
            }
            ObjectNode n = M.createObjectNode();
            ObjectNode sug = n.putObject("suggestions");
            ArrayNode cat = sug.putArray("category"), cam = sug.putArray("camera");
            types.forEach((k, v) -> cat.add(tagItem(k, v, "filetype", null, true)));
            sources.forEach((k, v) -> cat.add(tagItem(k, v, "source", null, true)));
            years.forEach((k, v) -> cat.add(tagItem(k, v, "date", null, true)));
            cameras.forEach((k, v) -> cam.add(tagItem(k, v, "model", null, true)));
            ArrayNode auto = n.putArray("autoCompleteTags");
            tags.forEach((k, v) -> auto.add(tagItem(k, v, "tags", st.tagId(k), true)));
            n.putArray("recentSearches").addAll(r.user.searchHistory);
            return n;
        }
        int colon = q.indexOf(':');
        String category = colon < 0 ? "text" : q.substring(0, colon), name = colon < 0 ? q : q.substring(colon + 1);
        String needle = name.toLowerCase();
        List<Content> hits = mine.stream().filter(c -> matches(c, category, needle)).collect(Collectors.toList());
        ArrayNode entry = M.createArrayNode().add(tagItem(name, hits.size(), category, category.equals("tags") ? st.tagId(name) : null, true));
        r.user.searchHistory.removeIf(e -> e.equals(entry) || (e.get(0).path("name").asText().equals(name) && e.get(0).path("category").asText().equals(category)));
        r.user.searchHistory.add(0, entry);
        if (r.user.searchHistory.size() > 10) r.user.searchHistory.remove(10);
        int start = 0, ps = 100;
        if (r.query.get("after") != null) {
            String last = LocalBackend.decode(r.query.get("after").split(",")[0]);
            for (int i = 0; i < hits.size(); i++) if (hits.get(i).id.equals(last)) start = i + 1;
        }
        List<Content> page = hits.subList(Math.min(start, hits.size()), Math.min(hits.size(), start + ps));
        ObjectNode n = M.createObjectNode();
        ArrayNode content = n.putArray("content");
        page.forEach(c -> content.addObject().put("contentId", c.id));
        ArrayNode after = n.putArray("after");
        if (start + page.size() < hits.size()) after.add(page.get(page.size() - 1).id);
        return n;
    }

    private static boolean matches(Content c, String category, String needle) {
        boolean tag = c.tags.keySet().stream().anyMatch(t -> t.equalsIgnoreCase(needle))
                || c.autotags.keySet().stream().anyMatch(t -> t.equalsIgnoreCase(needle));
        switch (category) {
            case "tags": return tag;
            case "filetype": return (c.type.equals("v") ? "video" : "image").equals(needle) || c.type.equals(needle);
            case "source": return c.provider.equalsIgnoreCase(needle);
            case "date": return fmt(c.dtime).startsWith(needle);
            case "lens": case "model":
                return c.metadata != null && c.metadata.path(category).asText("").equalsIgnoreCase(needle);
            default:
                return tag || String.join(" ", c.title == null ? "" : c.title, c.filename == null ? "" : c.filename,
                        c.note == null ? "" : c.note, String.join(" ", c.tags.keySet())).toLowerCase().contains(needle);
        }
    }

    private Object addTags(Req r) throws Exception {
        JsonNode b = r.json();
        List<String> tags = texts(b.get("tags")).stream().map(String::trim).collect(Collectors.toList());
        ObjectNode n = M.createObjectNode();
        ArrayNode added = n.putArray("requestTags");
        ObjectNode fail = n.putObject("fail");
        boolean badTag = tags.isEmpty() || tags.stream().anyMatch(t -> t.isEmpty() || t.length() > 30);
        String preview = null;
        for (String id : texts(b.get("contentIds"))) {
            Content c = st.contents.get(id);
            if (badTag || c == null || !live(c) || !c.userId.equals(r.user.id)) {
                fail.putObject(id).put("errorCode", 1009);
                continue;
            }
            for (String t : tags) c.tags.putIfAbsent(t, st.tagId(t));
            c.mtime = System.currentTimeMillis();
            if (preview == null) preview = BackendState.mediaPath(c, "196") + "?" + r.user.signing;
        }
        if (fail.size() == 0) tags.forEach(added::add);
        BackendState.put(n, "preview", preview);
        return n.put("fcount", fail.size());
    }

    private Object removeTags(Req r) throws Exception {
        JsonNode b = r.json();
        List<String> ids = texts(b.get("rejectedAt")), names = texts(b.get("tags"));
        int fail = 0;
        for (String id : texts(b.get("contentIds"))) {
            Content c = st.contents.get(id);
            if (c == null || !c.userId.equals(r.user.id)) {
                fail++;
                continue;
            }
            c.tags.entrySet().removeIf(e -> ids.contains(e.getValue()) || names.stream().anyMatch(e.getKey()::equalsIgnoreCase));
            c.autotags.entrySet().removeIf(e -> ids.contains(e.getValue()) || names.stream().anyMatch(e.getKey()::equalsIgnoreCase));
            c.mtime = System.currentTimeMillis();
        }
        return M.createObjectNode().put("fcount", fail);
    }

    private Object allTags(Req r) throws Exception {
        List<Content> items = texts(r.json().get("contentIds")).stream().map(id -> st.contents.get(id))
                .filter(c -> c != null && st.canSee(c, r.user.id)).collect(Collectors.toList());
        ObjectNode n = M.createObjectNode();
        for (String kind : new String[]{"tags", "autotags"}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Content c : items) (kind.equals("tags") ? c.tags : c.autotags).keySet().forEach(t -> counts.merge(t, 1, Integer::sum));
            ArrayNode list = n.putArray(kind);
            counts.forEach((k, v) -> list.add(tagItem(k, v, "tags", st.tagId(k), v == items.size())));
        }
        return n;
    }

    // ---------------------------------------------------------------- §7 notifications, §8 vouchers

    /** One pending message per call; 204 with no body when none is left (any parsed reply shows an alert, §7). */
    private Object message(Req r) {
        ObjectNode m = r.user.notifications.poll();
        if (m == null) return new Resp(204, null, null);
        r.user.deliveredNotifications.add(m);
        ObjectNode n = M.createObjectNode().put("present", true);
        n.set("message", m);
        return n;
    }

    private Object redeem(Req r) {
        ObjectNode v = st.vouchers.get(r.p(0).toLowerCase());
        if (v == null) throw error(404, 1009, "Unknown voucher");
        ArrayNode by = (ArrayNode) v.get("redeemedBy");
        boolean multiple = v.path("multipleUse").asBoolean(false);
        if ((!multiple && by.size() > 0) || r.user.redeemedVouchers.contains(r.p(0).toLowerCase())) throw error(400, 1009, "Voucher already used");
        String type = v.path("type").asText("storage");
        if (type.equals("storage")) r.user.storageQuota += v.path("value").asLong();
        if (type.equals("subscription")) r.user.premium = true;
        by.add(r.user.id);
        r.user.redeemedVouchers.add(r.p(0).toLowerCase());
        return M.createObjectNode().put("type", type).put("value", v.path("value").asLong()).put("multipleUse", multiple);
    }

    // ---------------------------------------------------------------- §9 social import

    private ObjectNode source(Req r, String name) {
        if (!List.of("flickr", "google").contains(name)) throw error(404, 1009, "Unknown source " + name);
        return r.user.social.computeIfAbsent(name, k -> M.createObjectNode().put("source", k).put("display", "off").put("status", "uninitialised"));
    }

    private Object socialStatus(Req r) {
        ObjectNode n = M.createObjectNode().put("sourceCount", r.user.social.size())
                .put("enabled", r.user.social.values().stream().anyMatch(s -> s.path("status").asText().equals("ok")));
        n.putArray("sources").addAll(r.user.social.values());
        return n;
    }

    private Object socialDisable(Req r) {
        ObjectNode s = source(r, r.p(0));
        s.put("status", "disabled").put("display", "off").remove("expiry");
        return M.createObjectNode().put("disabled", true).put("initialised", false);
    }

    private Object flickrRequestToken(Req r) {
        String token = BackendState.random(10), secret = BackendState.random(10);
        st.flickrTokens.put(token, new String[]{secret, r.user.id, null});
        source(r, "flickr").put("status", "pending");
        return M.createObjectNode().put("oauthToken", token).put("oauthTokenSecret", secret);
    }

    private Object socialInit(Req r) throws Exception {
        ObjectNode s = source(r, r.p(0));
        JsonNode b = r.json();
        boolean ok;
        if (r.p(0).equals("flickr")) {
            String[] t = st.flickrTokens.get(b.path("requestToken").asText());
            ok = t != null && t[1].equals(r.user.id) && t[0].equals(b.path("requestTokenSecret").asText())
                    && t[2] != null && t[2].equals(b.path("oauthVerifier").asText());
            if (ok) st.flickrTokens.remove(b.path("requestToken").asText());
        } else ok = !b.path("code").asText("").isEmpty();
        if (ok) s.put("status", "ok").put("display", "on").put("expiry", fmt(System.currentTimeMillis() + 365L * 86_400_000));
        else s.put("status", "failed").put("display", "alert");
        return M.createObjectNode().put("initialised", ok);
    }

    // ---------------------------------------------------------------- §10 AWS credentials

    private Object awsKey(Req r) {
        String duid = r.query.getOrDefault("duid", "");
        String key = r.user.awsKeys.computeIfAbsent(duid, k -> BackendState.random(32));
        return M.createObjectNode().put("aKey", key);
    }

    /** Checks sig = HmacSHA256(ts, aKey) and answers base64(IV ‖ AES-CBC(credentials JSON)) keyed with hex(aKey), as util/Security reads it. */
    private Object awsToken(Req r) throws Exception {
        String key = r.user.awsKeys.get(r.query.getOrDefault("duid", ""));
        String ts = r.query.getOrDefault("ts", "0");
        if (key == null) throw error(403, 0, "No key issued for this device");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sig = new StringBuilder();
        for (byte x : mac.doFinal(ts.getBytes(StandardCharsets.UTF_8))) sig.append(String.format("%02x", x));
        if (!sig.toString().equals(r.query.get("sig")) || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(ts)) > 900)
            throw error(403, 0, "Bad signature");
        String access = "ASIA" + BackendState.random(8).toUpperCase(), secret = BackendState.random(20), session = BackendState.random(32);
        long expiry = System.currentTimeMillis() + 3_600_000;
        st.awsCredentials.put(access, new String[]{r.user.id, secret, session, String.valueOf(expiry)});
        byte[] plain = M.writeValueAsBytes(M.createObjectNode().put("accessKey", access).put("secretKey", secret)
                .put("securityToken", session).put("expirationDate", expiry));
        byte[] keyBytes = new byte[key.length() / 2];
        for (int i = 0; i < keyBytes.length; i++) keyBytes[i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
        byte[] iv = new byte[16];
        BackendState.RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] ct = cipher.doFinal(plain);
        byte[] all = new byte[16 + ct.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(ct, 0, all, 16, ct.length);
        return M.createObjectNode().put("cred", Base64.getEncoder().encodeToString(all));
    }

    // ---------------------------------------------------------------- §18 device tracking

    private Object describeDevice(Req r) throws Exception {
        JsonNode b = r.json();
        String uid = b.path("primaryId").asText("");
        if (uid.isEmpty()) throw error(400, 1009, "primaryId missing");
        ObjectNode d = device(uid);
        b.fields().forEachRemaining(e -> d.set(e.getKey(), e.getValue()));
        d.put("lastSeen", fmt(System.currentTimeMillis()));
        return d;
    }

    private Object flowStage(Req r) {
        ObjectNode d = device(r.p(0));
        d.put("userId", r.user.id);
        (d.has("stages") ? (ArrayNode) d.get("stages") : d.putArray("stages")).add(Integer.parseInt(r.p(1)));
        return "OK";
    }
}
