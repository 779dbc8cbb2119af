/*
 * Stands in for the app's backend: a loopback server (see ApiService) keeping its state in memory.
 * Sign-in is a plain stand-in: any nickname gets a token.
 */
package unnamed;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendStub {

    public static class User {
        public String nick, pick, msg;
        public int clicks;
        public LocalDate day;
    }

    public final HttpServer server;
    public int requests;
    public final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>();

    /** Port 0 takes a free port. */
    public BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new BackendStub(Integer.parseInt(args[0]));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        requests++;
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String p : query == null ? new String[0] : query.split("&")) {
            q.put(p.split("=")[0], URLDecoder.decode(p.substring(p.indexOf('=') + 1), StandardCharsets.UTF_8));
        }
        Map<String, Object> out = new HashMap<>(), data = new HashMap<>();
        String path = ex.getRequestURI().getPath();
        User me = tokens.get(ex.getRequestHeaders().getFirst("token"));
        int code = 0;
        if (path.equals("/login")) {
            me = users.computeIfAbsent(q.get("nick"), k -> new User());
            me.nick = q.get("nick");
            String token = UUID.randomUUID().toString();
            tokens.put(token, me);
            out.put("token", token);
        } else if (me == null) {
            code = 1;
        } else if (path.equals("/pick")) {
            me.pick = q.get("nick");
        } else if (path.equals("/message")) {
            me.msg = q.get("text");
        } else {
            // the board, or the red-heart counts with the sender's own
            User friend = users.get(me.pick);
            if (path.equals("/redHeart")) {
                me.clicks = Integer.parseInt(q.get("count"));
                me.day = LocalDate.now();
                data.put("selfClickCount", me.clicks);
                data.put("pickClickCount", friend == null || !me.day.equals(friend.day) ? 0 : friend.clicks);
            } else if (friend != null) {
                data.put("pickNick", friend.nick);
                data.put("pickUserMsg", friend.msg);
            }
            code = me.pick == null ? 2 : friend == null || !me.nick.equals(friend.pick) ? 3 : 0;
        }
        out.put("code", code);
        out.put("msg", new String[]{"成功", "请先登录", "请先选择好友", "等待好友选择你"}[code]);
        out.put("data", data);
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
