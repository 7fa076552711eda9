// Stands in for the app's server script communicate.php, which is not part of this project.
package communicate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class CommunicateServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String EXPIRED = "登录已过期，请重新登录";

    private final JsonNode store;
    private final HttpServer server;

    private CommunicateServer() throws IOException {
        store = MAPPER.readTree(CommunicateServer.class.getResourceAsStream("/communicate/store.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    public static CommunicateServer start() {
        try {
            CommunicateServer s = new CommunicateServer();
            s.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The live store; tests shape what the server answers through it. */
    public JsonNode store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void serve(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().endsWith("/communicate.php")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, String> q = new HashMap<String, String>();
        for (String p : ex.getRequestURI().getRawQuery().split("&")) {
            String[] kv = p.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1].replace("+", "%2B"), "UTF-8") : "");
        }
        byte[] body;
        synchronized (store) {
            body = MAPPER.writeValueAsBytes(answer(q.get("command"), MAPPER.readTree(q.get("info"))));
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private ObjectNode answer(String cmd, JsonNode in) {
        String uid = in.path("userid").asText();
        ObjectNode u;
        ArrayNode data = MAPPER.createArrayNode();
        switch (cmd) {
            case "System.GetConfig":
                return ok(store.get("config"));
            case "Index.GetIndex":
                for (JsonNode s : store.get("sections")) {
                    List<JsonNode> list = items(s.get("casekey").asText(), 0, null);
                    ObjectNode sec = data.addObject();
                    sec.put("casename", s.get("casename"));
                    sec.putArray("list").addAll(list.subList(0, Math.min(s.get("size").asInt(), list.size())));
                }
                return ok(data);
            case "Edu.GetModules":
                for (JsonNode m : store.get("modules")) {
                    ObjectNode c = copy(m, "name", "url");
                    c.put("ico", "upload/edu/" + in.path("type").asText() + "/" + m.get("ico").asText());
                    data.add(c);
                }
                return ok(data);
            case "User.Login":
                u = find("users", "phone", in.path("phone").asText());
                if (u == null || !u.get("password").asText().equals(in.path("password").asText()))
                    return fail("手机号或密码错误");
                u.put("session", UUID.randomUUID().toString().replace("-", ""));
                return ok(profile(u));
            case "User.GetProfile":
            case "User.UploadProfile":
                u = session(in);
                if (u == null || !u.get("phone").asText().equals(in.path("phone").asText()))
                    return fail(EXPIRED);
                if (cmd.equals("User.UploadProfile"))
                    u.put("nickname", in.path("nickname").asText());
                return ok(profile(u));
            case "User.BindDevice":
                u = session(in);
                if (u == null)
                    return fail(EXPIRED);
                u.put("channelid", in.path("channleid").asText());
                return ok(null);
            case "User.Sign":
                u = find("users", "id", uid);
                if (u == null)
                    return fail("用户不存在");
                String today = LocalDate.now().toString();
                if (today.equals(u.get("lastsign").asText()))
                    return fail("今日已经签到");
                int points = store.get("sign_points").asInt();
                u.put("integral", u.get("integral").asInt() + points);
                u.put("lastsign", today);
                ObjectNode sign = MAPPER.createObjectNode();
                sign.put("integral", points);
                return ok(sign);
            case "User.GetNotices":
                for (JsonNode n : store.get("notices"))
                    if (uid.equals(n.get("userid").asText()) || "0".equals(n.get("userid").asText()))
                        data.add(copy(n, "id", "title", "content", "date"));
                return ok(data);
            case "Information.GetInformation":
                return page(items(in.path("casekey").asText(), in.path("type").asInt(), null),
                        in.path("page").asInt(), in.path("count").asInt());
            case "Information.PostInformation":
                if (find("users", "id", uid) == null)
                    return fail("用户不存在");
                ArrayNode all = (ArrayNode) store.get("items");
                String id = String.valueOf(all.get(all.size() - 1).get("id").asInt() + 1);
                ObjectNode it = all.addObject();
                it.put("id", id);
                it.put("casekey", in.path("casekey").asText());
                it.put("type", 0);
                it.put("userid", uid);
                it.put("title", in.path("title").asText());
                it.put("content", in.path("content").asText());
                it.put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                it.put("photo", in.path("photo").asText());
                return ok(null);
            case "Information.MyCollection":
                return refs("collections", uid);
            case "Information.MyPostComments":
                return refs("comments", uid);
            case "Information.MyPostInformation":
                return ok(data.addAll(items(null, 0, uid)));
            default:
                return fail("未知命令");
        }
    }

    // 会话为空的用户不算登录
    private ObjectNode session(JsonNode in) {
        String s = in.path("session").asText();
        return s.isEmpty() ? null : find("users", "session", s);
    }

    private ObjectNode profile(ObjectNode u) {
        boolean signed = LocalDate.now().toString().equals(u.get("lastsign").asText());
        ObjectNode p = copy(u, "id", "phone", "session", "nickname", "level", "integral");
        p.put("integraltoday", signed ? store.get("sign_points").asInt() : 0);
        p.put("ifcheck", signed ? 1 : 0);
        p.put("headico", store.get("config").get("site_url").asText() + u.get("headico").asText());
        return p;
    }

    private ObjectNode find(String table, String field, String value) {
        for (JsonNode n : store.get(table))
            if (value.equals(n.get(field).asText()))
                return (ObjectNode) n;
        return null;
    }

    // 新的在前（id 从大到小）；null / 0 表示不过滤
    private List<JsonNode> items(String casekey, int type, String uid) {
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (JsonNode it : store.get("items"))
            if ((casekey == null || casekey.equals(it.get("casekey").asText()))
                    && (type == 0 || type == it.get("type").asInt())
                    && (uid == null || uid.equals(it.get("userid").asText())))
                list.add(0, it);
        return list;
    }

    private ObjectNode refs(String table, String uid) {
        Set<String> ids = new LinkedHashSet<String>();
        for (JsonNode r : store.get(table))
            if (uid.equals(r.get("userid").asText()))
                ids.add(r.get("itemid").asText());
        ArrayNode data = MAPPER.createArrayNode();
        for (String id : ids)
            data.add(find("items", "id", id));
        return ok(data);
    }

    private static ObjectNode page(List<JsonNode> list, int page, int count) {
        int from = Math.min((page - 1) * count, list.size()), to = Math.min(page * count, list.size());
        ObjectNode r = ok(MAPPER.createArrayNode().addAll(list.subList(from, to)));
        ObjectNode p = r.putObject("paginated");
        p.put("total", list.size());
        p.put("count", to - from);
        p.put("more", page * count < list.size() ? 1 : 0);
        return r;
    }

    private static ObjectNode copy(JsonNode src, String... fields) {
        ObjectNode c = MAPPER.createObjectNode();
        for (String f : fields)
            c.put(f, src.get(f));
        return c;
    }

    private static ObjectNode ok(JsonNode data) {
        ObjectNode r = fail("");
        r.with("status").put("succeed", 1);
        r.put("data", data);
        return r;
    }

    private static ObjectNode fail(String desc) {
        ObjectNode r = MAPPER.createObjectNode();
        ObjectNode s = r.putObject("status");
        s.put("succeed", 0);
        s.put("error_desc", desc);
        return r;
    }
}
