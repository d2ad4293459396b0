/*
 * Stand-in for the app's backend, for local runs and tests; it is not the real service. An in-memory
 * server on the JDK's com.sun.net.httpserver that answers the requests the app makes, with the keys
 * the app reads. State starts empty and lives while it runs.
 *
 * Routes (base = baseUrl(), the value to give the system property api.base.url):
 *   <base>/<id>   the ids of utils/URLs, form-encoded POST (or query) params, JSON replies
 *   <base>/config the configuration request (GET): point URLs.NVDOS_CONFIGURATION at it
 *   <base>/26, /27, /28  Terms of Service, FAQ (copyright policy), Privacy Policy as HTML
 * Categories, languages, configuration values and page texts come from backend-data.json beside
 * this file (from the classpath, else stubs/backend/backend-data.json under the working directory).
 * Lists page by PAGE_SIZE: request nxtpage "" or "0" is the first page; the reply's nxtpage is the
 * next page's number, 0 on the last page.
 *
 * Start: java -cp <classes>:<org.json jar> com.melrivan.teluguvideostatus.backend.BackendStandIn [port]
 */
package com.melrivan.teluguvideostatus.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendStandIn {

    static final int PAGE_SIZE = 10;
    static final String[] COUNTERS = {"contentviewed", "contentwatched", "contentdownloaded", "contentshared", "contentliked", "contentunliked"};
    static final String[] NOTE_TITLES = {"", "New follower", "New like", "New comment"};
    static final String[] NOTE_TEXTS = {"", "started following you", "liked your post", "commented on your post"};

    static class User {
        String id, email, name, identity, password = "", image = "", gender = "", dob = "0000-00-00", bio = "", device = "", oauth = "", categories = "";
        boolean guest, profileSaved;
        Set<String> follows = new LinkedHashSet<>(), blocked = new HashSet<>(), liked = new LinkedHashSet<>(), downloaded = new LinkedHashSet<>(), favs = new HashSet<>(), hidden = new HashSet<>();
    }

    static class Content {
        String id, userid, url, name, source, title;
        int categoryId, languageId, statusType, contentType;
        List<Integer> tags = new ArrayList<>();
        int[] counts = new int[COUNTERS.length];
    }

    static class Comment {
        String id, contentid, userid, text, parent;
        long created;
    }

    static class Note {
        String id, to, from, contentid;
        int type;
        long created;
    }

    private final HttpServer server;
    private final JSONObject data;
    private int lastId;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Content> contents = new LinkedHashMap<>();
    private final Map<Integer, String> hashtags = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, String> reports = new HashMap<>();

    private BackendStandIn(int port) throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("/backend-data.json");
        try {
            data = new JSONObject(read(in != null ? in : new FileInputStream("stubs/backend/backend-data.json")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts a server on the port, or on a free local port when it is 0. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    /** For tests: runs request id on the state as a POST with these key, value pairs would. */
    public JSONObject call(int id, String... keyValues) throws JSONException {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        return handle(id, p);
    }

    /** For tests: the content as lists show it (with its counters), or null when it does not exist. */
    public synchronized JSONObject content(String id) throws JSONException {
        Content c = contents.get(id);
        return c == null ? null : item(c, null);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), type = "application/json; charset=utf-8", body;
        int status = 200;
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(read(ex.getRequestBody())));
            JSONArray page = data.getJSONObject("pages").optJSONArray(path);
            if (path.equals("config")) {
                body = new JSONObject().put("systemDetails", new JSONObject().put("android", data.getJSONObject("config"))).toString();
            } else if (page != null) {
                type = "text/html; charset=utf-8";
                body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString(0) + "</title></head><body><h1>"
                        + page.getString(0) + "</h1><p>" + page.getString(1) + "</p></body></html>";
            } else {
                JSONObject reply = path.matches("\\d{1,9}") ? handle(Integer.parseInt(path), p) : null;
                status = reply == null ? 404 : 200;
                body = reply == null ? "Not found" : reply.toString();
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private synchronized JSONObject handle(int id, Map<String, String> p) throws JSONException {
        // The account named by userid: the caller, or the profile owner for the profile requests.
        User user = users.get(s(p, "userid"));
        switch (id) {
            case 1: // GET_LANGUAGES
                return ok("1").put("contentDetails", data.getJSONArray("languages"));
            case 2: // GET_CATEGORIES
                return ok("1").put("contentDetails", data.getJSONArray("categories"));
            case 3: // GET_TRENDING_STATUSES
            case 4: // GET_STATUS_CONTENT_LIST
                return contentList(id == 3, id == 3 ? user : users.get(s(p, "loggeduserid")), p);
            case 5: { // LOGIN
                String email = s(p, "accountEmail").trim();
                User u = null;
                if (p.containsKey("account_oauth_id")) {
                    String oauth = s(p, "account_oauth_provider") + ":" + s(p, "account_oauth_id").trim();
                    for (User x : users.values()) if (x.oauth.equals(oauth)) u = x;
                    if (u == null && !email.isEmpty()) u = byLogin(email);
                    if (u == null) u = newUser(email, s(p, "accountFirstname").trim());
                    u.oauth = oauth;
                } else {
                    u = byLogin(email);
                    if (u == null || u.password.isEmpty() || !u.password.equals(s(p, "accountPassword")))
                        return err("failure", "Invalid email or password.");
                }
                u.device = s(p, "accountDeviceId");
                return account(u);
            }
            case 6: { // GUEST_LOGIN
                User u = null;
                for (User x : users.values()) if (x.guest && x.device.equals(s(p, "accountDeviceId"))) u = x;
                if (u == null) {
                    u = newUser("", "");
                    u.guest = true;
                    u.device = s(p, "accountDeviceId");
                }
                return account(u);
            }
            case 7: { // REGISTRATION
                String email = s(p, "accountEmail").trim(), password = s(p, "accountPassword");
                if (email.isEmpty() || password.isEmpty()) return err("failure", "Please enter email and password.");
                if (!password.equals(s(p, "accountConfPassword"))) return err("failure", "Passwords do not match.");
                if (byLogin(email) != null) return err("failure", "This email is already registered.");
                User u = newUser(email, s(p, "accountFirstname").trim());
                u.password = password;
                u.device = s(p, "accountDeviceId");
                return account(u);
            }
            case 8: { // FORGOT_PASSWORD
                User u = byLogin(s(p, "accountEmail").trim());
                if (u == null || u.email.isEmpty()) return err("failure", "No account is registered with this email.");
                return ok("success").put("message", "Password reset instructions have been sent to " + u.email + ".");
            }
            case 9: // ADD_STATUS_VIDEO
            case 33: { // UPDATE_CONTENT
                Content c = id == 9 ? new Content() : contents.get(s(p, "contentid"));
                if (user == null || c == null || id == 33 && !c.userid.equals(user.id)) return err("failure", "Content not found.");
                if (find("categories", "categoryId", n(s(p, "categoryId"))) == null) return err("failure", "Please select a category.");
                if (find("languages", "lang_id", n(s(p, "languageId"))) == null) return err("failure", "Please select a language.");
                if (id == 9 && !s(p, "statusType").equals("3") && s(p, "contentURL").isEmpty()) return err("failure", "Please upload a file.");
                c.categoryId = n(s(p, "categoryId"));
                c.languageId = n(s(p, "languageId"));
                c.statusType = n(s(p, "statusType"));
                c.contentType = n(s(p, "contentType"));
                c.source = s(p, "sourceName");
                c.title = s(p, "statusTitle");
                c.tags.clear();
                for (String t : s(p, "tag").split(",")) if (hashtags.containsKey(n(t)) && !c.tags.contains(n(t))) c.tags.add(n(t));
                if (id == 9) {
                    c.id = String.valueOf(++lastId);
                    c.userid = user.id;
                    c.url = s(p, "contentURL");
                    c.name = s(p, "videoName");
                    contents.put(c.id, c);
                }
                return ok("success").put("contentid", c.id).put("message", "Status updated successfully.");
            }
            case 10: { // UPDATE_VIDEO_STATUS: contentid may be a comma list
                int code = n(s(p, "statusType")), found = 0;
                for (String cid : s(p, "contentid").split(",")) {
                    Content c = contents.get(cid.trim());
                    if (c == null) continue;
                    found++;
                    if (code >= 1 && code <= 4) c.counts[code - 1]++;
                    if (user == null) continue;
                    if (code == 3) {
                        user.downloaded.remove(c.id);
                        user.downloaded.add(c.id);
                    } else if (code == 5 && user.liked.add(c.id)) {
                        c.counts[4]++;
                        note(c.userid, user.id, 2, c.id);
                    } else if (code == 6 && user.liked.remove(c.id)) {
                        c.counts[4]--;
                    } else if (code == 6 && user.hidden.add(c.id)) {
                        c.counts[5]++;
                    } else if (code == 8) {
                        user.favs.add(c.id);
                    } else if (code == 9) {
                        user.favs.remove(c.id);
                    }
                }
                return found == 0 ? err("0", "Content not found.") : ok("1");
            }
            case 12: { // GET_USER_PROFILE_STATUS
                User viewer = users.get(s(p, "loggeduserid"));
                if (user == null) return err("0", "User not found.");
                int followers = 0, likes = 0;
                for (User x : users.values()) if (x.follows.contains(user.id)) followers++;
                for (Content c : contents.values()) if (c.userid.equals(user.id)) likes += c.counts[4];
                return ok("1").put("listDetails", new JSONObject().put("accountIdentifier", user.identity).put("accountName", user.name)
                        .put("accountProfileImage", user.image).put("gender", user.gender).put("dob", user.dob).put("biodata", user.bio)
                        .put("followerscnt", followers).put("followingscnt", user.follows.size()).put("likedcnt", likes)
                        .put("isFollowingMe", viewer != null && viewer.follows.contains(user.id) ? 1 : 0)
                        .put("isBlocked", viewer != null && viewer.blocked.contains(user.id) ? 1 : 0));
            }
            case 13: { // GET_MY_FOLLOWS: followtype 1 followers, 2 following
                User viewer = users.get(s(p, "loggeduserid"));
                if (user == null) return err("0", "User not found.");
                boolean followers = s(p, "followtype").equals("1");
                List<JSONObject> rows = new ArrayList<>();
                for (User x : followers ? users.values() : byIds(user.follows)) {
                    if (followers && !x.follows.contains(user.id)) continue;
                    rows.add(new JSONObject().put("accountname", x.name).put("accountIdentifier", x.identity).put("accountProfileImage", x.image)
                            .put(followers ? "followedby" : "follows", x.id).put("isFollowing", viewer != null && viewer.follows.contains(x.id) ? 1 : 0));
                }
                return page(rows, s(p, "nxtpage"));
            }
            case 14: { // SET_FOLLOWERS: followerid is the user to follow, action 1 follow, 2 unfollow
                User u = users.get(s(p, "followerid"));
                if (user == null || u == null || u == user) return err("0", "User not found.");
                if (s(p, "action").equals("2")) user.follows.remove(u.id);
                else if (user.follows.add(u.id)) note(u.id, user.id, 1, "");
                return ok("1");
            }
            case 15: // UPDATE_USER_PROFILE
                if (user == null) return err("0", "User not found.");
                user.name = s(p, "firstName").trim();
                user.gender = s(p, "gender");
                user.dob = s(p, "dob").isEmpty() ? "0000-00-00" : s(p, "dob");
                user.bio = s(p, "biodata");
                user.profileSaved = true;
                return ok("1");
            case 16: { // SET_USER_IDENTIFY
                String identity = s(p, "useridentity").trim();
                if (user == null || identity.isEmpty()) return err("0", "Please enter a user identification name.");
                for (User x : users.values())
                    if (x != user && x.identity.equalsIgnoreCase(identity)) return ok("3").put("message", "This user identification name is already taken.");
                user.identity = identity;
                return ok("1");
            }
            case 17: // UPDATE_USER_PROFILE_IMAGE
                if (user == null) return err("0", "User not found.");
                user.image = s(p, "profileimageurl");
                return ok("1");
            case 18: { // GET_STATUS_DB_HISTORY: actionflag 7 posts, 5 likes, 3 downloads
                if (user == null) return err("0", "User not found.");
                User viewer = users.get(s(p, "loggeduserid"));
                int flag = n(s(p, "actionflag"));
                List<String> ids = new ArrayList<>(flag == 5 ? user.liked : flag == 3 ? user.downloaded : Collections.<String>emptySet());
                if (flag == 7) for (Content c : contents.values()) if (c.userid.equals(user.id)) ids.add(c.id);
                Collections.reverse(ids);
                List<JSONObject> items = new ArrayList<>();
                for (String cid : ids) {
                    Content c = contents.get(cid);
                    if (c != null && c.statusType == n(s(p, "statusType"))) items.add(item(c, viewer));
                }
                return page(items, s(p, "nxtpage"));
            }
            case 19: { // GET_HASHTAGS
                String q = s(p, "hashtagquery").replace("#", "").trim().toLowerCase();
                JSONArray tags = new JSONArray();
                for (Map.Entry<Integer, String> t : hashtags.entrySet())
                    if (t.getValue().toLowerCase().contains(q)) tags.put(tag(t.getKey()));
                return tags.length() == 0 ? err("0", "No hashtags found.") : ok("1").put("contentDetails", tags);
            }
            case 20: { // ADD_HASHTAGS
                String name = s(p, "hashtagname").replace("#", "").trim();
                if (user == null || name.isEmpty()) return err("0", "Please enter a hashtag.");
                for (Map.Entry<Integer, String> t : hashtags.entrySet())
                    if (t.getValue().equalsIgnoreCase(name)) return ok("1").put("hashtagid", t.getKey()).put("hashtagname", t.getValue());
                hashtags.put(++lastId, name);
                return ok("1").put("hashtagid", lastId).put("hashtagname", name);
            }
            case 21: { // GET_SEARCH_QUREY: searchtype 1 users, 2 hashtags, 3 content titles
                String q = s(p, "searchquery").trim().toLowerCase();
                User viewer = users.get(s(p, "loggeduserid"));
                List<JSONObject> items = new ArrayList<>();
                if (s(p, "searchtype").equals("1")) {
                    for (User x : users.values())
                        if (!x.guest && (x.identity.toLowerCase().contains(q) || x.name.toLowerCase().contains(q)))
                            items.add(new JSONObject().put("userid", x.id).put("accountname", x.name).put("accountIdentifier", x.identity)
                                    .put("accountProfileImage", x.image).put("isFollowing", viewer != null && viewer.follows.contains(x.id) ? 1 : 0));
                } else if (s(p, "searchtype").equals("2")) {
                    for (Map.Entry<Integer, String> t : hashtags.entrySet())
                        if (t.getValue().toLowerCase().contains(q)) items.add(tag(t.getKey()));
                } else {
                    for (Content c : contents.values()) if (c.title.toLowerCase().contains(q)) items.add(0, item(c, viewer));
                }
                return page(items, s(p, "nxtpage"));
            }
            case 22: { // CHANGE_PASSWORD
                User u = users.get(s(p, "accountId"));
                String password = s(p, "accountPassword");
                if (u == null) return err("failure", "User not found.");
                if (!u.password.equals(s(p, "accountOldPassword"))) return err("failure", "Current password is incorrect.");
                if (password.isEmpty() || !password.equals(s(p, "accountPassword2"))) return err("failure", "New passwords do not match.");
                u.password = password;
                return ok("success").put("message", "Password changed successfully.");
            }
            case 23: { // GET_COMMENTS: threads by date, sortby DESC (default) or ASC
                List<JSONObject> threads = new ArrayList<>();
                for (Comment x : comments.values())
                    if (x.contentid.equals(s(p, "contentid")) && x.parent.isEmpty())
                        threads.add(s(p, "sortby").equalsIgnoreCase("ASC") ? threads.size() : 0, comment(x));
                return page(threads, s(p, "nxtpage"));
            }
            case 24: { // SET_COMMENTS: parentid "" (or "0") for a new thread
                Content c = contents.get(s(p, "contentid"));
                Comment parent = comments.get(s(p, "parentid"));
                String parentId = s(p, "parentid").equals("0") ? "" : s(p, "parentid");
                if (user == null || c == null || s(p, "description").trim().isEmpty() || !parentId.isEmpty() && parent == null)
                    return err("0", "Comment could not be posted.");
                Comment x = new Comment();
                x.id = String.valueOf(++lastId);
                x.contentid = c.id;
                x.userid = user.id;
                x.text = s(p, "description").trim();
                x.parent = parent == null ? "" : parent.parent.isEmpty() ? parent.id : parent.parent;
                x.created = System.currentTimeMillis();
                comments.put(x.id, x);
                note(c.userid, user.id, 3, c.id);
                return ok("1").put("commentid", x.id);
            }
            case 25: // REPORT_ABUSE
            case 29: { // REPORT_COMMENT_ABUSE
                String target = s(p, id == 25 ? "contentid" : "commentid");
                if (user == null || !(id == 25 ? contents : comments).containsKey(target)) return err("0", "Not found.");
                if (reports.put(id + ":" + target + ":" + user.id, s(p, "reportmsg")) != null) return err("0", "You have already reported this.");
                return ok("1").put("message", "Report message posted successfully.");
            }
            case 30: // SET_FAV_CATOGERY
                if (user == null) return err("0", "User not found.");
                user.categories = s(p, "categories");
                return ok("1");
            case 31: { // DELETE_COMMENTS: by its author or the content's owner
                final Comment x = comments.get(s(p, "commentid"));
                Content c = x == null ? null : contents.get(x.contentid);
                if (user == null || x == null || !x.userid.equals(user.id) && (c == null || !c.userid.equals(user.id))) return err("0", "Comment not found.");
                comments.values().removeIf(y -> y == x || y.parent.equals(x.id));
                return ok("1");
            }
            case 32: { // DELETE_USER_CONTENT
                final Content c = contents.get(s(p, "contentid"));
                if (user == null || c == null || !c.userid.equals(user.id)) return err("0", "Content not found.");
                contents.remove(c.id);
                comments.values().removeIf(y -> y.contentid.equals(c.id));
                return ok("1").put("message", "Content deleted successfully.");
            }
            case 34: { // SET_BLOCK_UNBLOCK_USER: actionflag 1 block, 2 unblock
                User viewer = users.get(s(p, "loggeduserid")), u = users.get(s(p, "blockeduserid"));
                if (viewer == null || u == null || u == viewer) return err("0", "User not found.");
                if (s(p, "actionflag").equals("2")) viewer.blocked.remove(u.id);
                else viewer.blocked.add(u.id);
                return ok("1");
            }
            case 35: { // GET_NOTIFICATION: sortby 0 all, else the notificationtype (1 follow, 2 like, 3 comment)
                if (user == null) return err("0", "User not found.");
                List<JSONObject> items = new ArrayList<>();
                for (Note x : notes) {
                    User from = users.get(x.from);
                    Content c = contents.get(x.contentid);
                    if (!x.to.equals(user.id) || n(s(p, "sortby")) != 0 && n(s(p, "sortby")) != x.type || x.type != 1 && c == null) continue;
                    JSONObject o = new JSONObject().put("unid", x.id).put("notificationtype", String.valueOf(x.type)).put("title", NOTE_TITLES[x.type])
                            .put("Msg", from.identity + " " + NOTE_TEXTS[x.type]).put("createdon", String.valueOf(x.created))
                            .put("isFollowing", user.follows.contains(from.id) ? 1 : 0)
                            .put("userdetails", new JSONObject().put("Userid", from.id).put("accountname", from.name)
                                    .put("accountIdentifier", from.identity).put("accountProfileImage", from.image));
                    if (c != null)
                        o.put("contentdetails", new JSONObject().put("contentid", c.id).put("statusType", String.valueOf(c.statusType))
                                .put("videoURL", c.statusType == 1 ? c.url : "").put("audioURL", "")
                                .put("imageURL", c.statusType == 2 ? c.url : "").put("videoThumb", c.statusType == 1 ? c.url : ""));
                    items.add(0, o);
                }
                return page(items, s(p, "nxtpage"));
            }
            default:
                return null;
        }
    }

    /** Trending (score order, skips the ids in excludeRec) or the list by category, hashtag or content id and sortby; languagecode is a comma list. */
    private JSONObject contentList(boolean trending, final User viewer, Map<String, String> p) throws JSONException {
        String type = s(p, "statusType"), lang = s(p, "languagecode"), cat = s(p, "categoryId"), tag = s(p, "hashtagid"), cid = s(p, "contentid"), exclude = s(p, "excludeRec");
        int contentType = n(s(p, "contentType")), page = n(s(p, "nxtpage"));
        List<Content> list = new ArrayList<>();
        for (Content c : contents.values())
            if (cid.isEmpty() ? (type.isEmpty() || n(type) == c.statusType) && (contentType == 0 || c.contentType == 0 || c.contentType == contentType)
                    && (lang.isEmpty() || ("," + lang + ",").contains("," + language(c).optString("languagecode") + ","))
                    && (viewer == null || !viewer.hidden.contains(c.id) && !viewer.blocked.contains(c.userid))
                    && (cat.isEmpty() || n(cat) == c.categoryId) && (tag.isEmpty() || c.tags.contains(n(tag))) : cid.equals(c.id))
                list.add(0, c);
        final int sort = trending ? -1 : n(s(p, "sortby"));
        Collections.sort(list, (a, b) -> score(b, sort, viewer) - score(a, sort, viewer));
        Set<String> excluded = new HashSet<>(Arrays.asList(exclude.split(",")));
        List<JSONObject> items = new ArrayList<>();
        for (Content c : list) if (!trending || !excluded.contains(c.id)) items.add(item(c, viewer));
        if (!trending) return page(items, page, page * PAGE_SIZE).put("excludeRec", "");
        JSONObject reply = page(items, page, 0);
        JSONArray videos = reply.optJSONArray("listDetails");
        if (videos == null) return reply;
        StringBuilder served = new StringBuilder(exclude);
        for (int i = 0; i < videos.length(); i++) served.append(served.length() > 0 ? "," : "").append(videos.getJSONObject(i).getString("statusdbId"));
        return reply.put("listDetails", new JSONObject().put("Video", videos)).put("excludeRec", served.toString());
    }

    /** sortby 1 views, 2 downloads, 3 likes, 4 shared, other newest first; -1 is trending (favourite categories first). */
    private static int score(Content c, int sort, User viewer) {
        if (sort == -1)
            return (viewer != null && ("," + viewer.categories + ",").contains("," + c.categoryId + ",") ? 1000000 : 0)
                    + c.counts[0] + c.counts[1] + 2 * (c.counts[2] + c.counts[3]) + 3 * c.counts[4];
        return sort >= 1 && sort <= 4 ? c.counts[new int[]{0, 0, 2, 4, 3}[sort]] : 0;
    }

    private JSONObject item(Content c, User viewer) throws JSONException {
        User u = users.get(c.userid);
        JSONObject category = find("categories", "categoryId", c.categoryId), language = language(c);
        JSONArray tags = new JSONArray();
        StringBuilder tagIds = new StringBuilder();
        for (int t : c.tags) {
            tags.put(tag(t));
            tagIds.append(tagIds.length() > 0 ? "," : "").append(t);
        }
        int commentCount = 0;
        for (Comment x : comments.values()) if (x.contentid.equals(c.id)) commentCount++;
        JSONObject o = new JSONObject().put("statusdbId", c.id).put("statusTitle", c.title).put("statusType", c.statusType).put("tag", tagIds.toString())
                .put("hashTag", tags).put("categoryId", c.categoryId).put("categoryTitle", category == null ? "" : category.getString("categoryTitle"))
                .put("languagename", language.optString("lang_text")).put("languagecode", language.optString("languagecode"))
                .put("userid", c.userid).put("sourceName", c.source).put("accountname", u.name).put("accountIdentifier", u.identity)
                .put("accountProfileImage", u.image).put("commentscnt", commentCount).put("contentPage", c.url);
        for (int i = 0; i < COUNTERS.length; i++) o.put(COUNTERS[i], c.counts[i]);
        if (c.statusType == 1) o.put("videoURL", c.url).put("videoName", c.name).put("videoThumb", c.url);
        if (c.statusType == 2) o.put("imageURL", c.url).put("imageName", c.name);
        if (viewer != null)
            o.put("likedbyuser", viewer.liked.contains(c.id) ? 1 : 0).put("favbyuser", viewer.favs.contains(c.id) ? 1 : 0)
                    .put("contentfollowedbyuser", viewer.follows.contains(c.userid) ? 1 : 0);
        return o;
    }

    private JSONObject comment(Comment x) throws JSONException {
        User u = users.get(x.userid);
        JSONArray replies = new JSONArray();
        for (Comment y : comments.values()) if (y.parent.equals(x.id)) replies.put(comment(y));
        return new JSONObject().put("id", n(x.id)).put("userid", x.userid).put("contentid", x.contentid).put("description", x.text)
                .put("parentid", n(x.parent)).put("createdon", String.valueOf(x.created)).put("accountIdentifier", u.identity)
                .put("accountProfileImage", u.image).put("childData", replies);
    }

    private JSONObject account(User u) throws JSONException {
        return ok("success").put("userDetails", new JSONArray().put(new JSONObject().put("accountId", u.id).put("accountEmail", u.email)
                .put("accountFirstname", u.name).put("accountIdentifier", u.identity).put("accountProfileImage", u.image)
                .put("isnewuser", u.profileSaved ? 1 : 0)));
    }

    private User newUser(String email, String name) {
        User u = new User();
        u.id = String.valueOf(++lastId);
        u.email = email;
        u.name = name;
        String identity = (email.contains("@") ? email.substring(0, email.indexOf('@')) : name).replaceAll("[^A-Za-z0-9_.]", "").toLowerCase();
        u.identity = identity.isEmpty() || byLogin(identity) != null ? "user" + u.id : identity;
        users.put(u.id, u);
        return u;
    }

    /** The account whose e-mail or identity is this text. */
    private User byLogin(String login) {
        for (User x : users.values())
            if (!login.isEmpty() && (login.equalsIgnoreCase(x.email) || login.equalsIgnoreCase(x.identity))) return x;
        return null;
    }

    private List<User> byIds(Collection<String> ids) {
        List<User> list = new ArrayList<>();
        for (String id : ids) list.add(users.get(id));
        return list;
    }

    private void note(String to, String from, int type, String contentid) {
        if (to.equals(from)) return;
        Note x = new Note();
        x.id = String.valueOf(++lastId);
        x.to = to;
        x.from = from;
        x.type = type;
        x.contentid = contentid;
        x.created = System.currentTimeMillis() / 1000;
        notes.add(x);
    }

    private JSONObject tag(int id) throws JSONException {
        return new JSONObject().put("hashtagid", id).put("hashtagname", hashtags.get(id));
    }

    private JSONObject language(Content c) throws JSONException {
        JSONObject language = find("languages", "lang_id", c.languageId);
        return language == null ? new JSONObject() : language;
    }

    private JSONObject find(String list, String key, int id) throws JSONException {
        JSONArray a = data.getJSONArray(list);
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getInt(key) == id) return a.getJSONObject(i);
        return null;
    }

    private static JSONObject page(List<JSONObject> all, String nxtpage) throws JSONException {
        return page(all, n(nxtpage), n(nxtpage) * PAGE_SIZE);
    }

    /** Page number p, starting at item skip; result "0" when it is empty. */
    private static JSONObject page(List<JSONObject> all, int p, int skip) throws JSONException {
        int to = Math.min(skip + PAGE_SIZE, all.size());
        if (skip >= to) return err("0", "No data found.");
        return ok("1").put("listDetails", new JSONArray(all.subList(skip, to)))
                .put("totalPages", p + (all.size() - skip + PAGE_SIZE - 1) / PAGE_SIZE).put("nxtpage", to < all.size() ? p + 1 : 0);
    }

    private static JSONObject ok(String result) throws JSONException {
        return new JSONObject().put("result", result);
    }

    private static JSONObject err(String result, String error) throws JSONException {
        return ok(result).put("error", error);
    }

    private static String s(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static int n(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        if (body != null && !body.isEmpty())
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        return p;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int k; (k = in.read(buffer)) > 0; ) out.write(buffer, 0, k);
        in.close();
        return out.toString("UTF-8");
    }
}
