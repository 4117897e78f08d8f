/*
 * Stand-in for the app's own server (api.example, api.shop.example) and for the teacher API that
 * Address names (www.imooc.com): neither can be had here. A single-file program on the JDK's
 * com.sun.net.httpserver, run as `java stubs/ApiServer.java [port]` from the project folder.
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so requests arrive
 * with absolute URIs and are routed by path. Data comes from the .tsv files beside this file;
 * sign-ups are kept in memory.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    private static final Path DIR = Path.of(System.getProperty("stubs.dir", "stubs"));
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> accounts = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer listening on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            if (path.startsWith("/app/images/")) {
                Path file = DIR.resolve("images").resolve(Path.of(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String photoBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/app/images/";
            switch (path) {
                case "/app/index":
                    json(exchange, index(photoBase));
                    break;
                case "/app/datas/citys2":
                    json(exchange, array(rows("cities.tsv"), "city_id", "name"));
                    break;
                case "/app/datas/community":
                    json(exchange, community(params.get("city_id")));
                    break;
                case "/app/Passport/register.html":
                    json(exchange, register(params.get("account"), params.get("password")));
                    break;
                case "/app/Passport/login.html":
                    json(exchange, known(params) ? status(200, "登录成功") : status(401, "帐号或密码错误"));
                    break;
                case "/app/mcenter/member.html":
                    json(exchange, known(params)
                            ? "{\"status\":200,\"member\":{\"nickname\":" + quote(params.get("account")) + "}}"
                            : status(401, "帐号或密码错误"));
                    break;
                case "/app/Passport/logout.html":
                    json(exchange, status(200, "已退出登录"));
                    break;
                case "/app/datas/agreement.html":
                    send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(DIR.resolve("agreement.html")));
                    break;
                case "/api/teacher":
                    json(exchange, teachers(photoBase, params.get("num")));
                    break;
                default:
                    send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The home reply: the first city, the group-buy offers with their seconds left, life and ads. */
    private static String index(String photoBase) throws IOException {
        String[] city = rows("cities.tsv").get(0);
        List<String> tuan = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (String[] row : rows("tuan.tsv")) {
            long left = Math.max(0, Duration.between(now, LocalDateTime.parse(row[5], DATE)).getSeconds());
            tuan.add("{\"tuan_id\":" + quote(row[0]) + ",\"photo\":" + quote(photoBase + row[1])
                    + ",\"title\":" + quote(row[2]) + ",\"price\":" + quote(row[3])
                    + ",\"tuan_price\":" + quote(row[4]) + ",\"end_date\":" + quote(row[5])
                    + ",\"count_down\":" + left + "}");
        }
        List<String[]> life = withPhoto(rows("life.tsv"), 1, photoBase);
        List<String[]> ads = withPhoto(rows("ads.tsv"), 0, photoBase);
        return "{\"city_name\":" + quote(city[1]) + ",\"city_id\":" + quote(city[0])
                + ",\"tuan\":[" + String.join(",", tuan) + "]"
                + ",\"life\":" + array(life, "life_id", "photo", "title", "is_shop", "top_date", "urgent_date")
                + ",\"ad\":" + array(ads, "photo") + "}";
    }

    private static String community(String cityId) throws IOException {
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows("communities.tsv")) {
            if (row[1].equals(cityId)) {
                found.add(new String[] {row[0], row[2]});
            }
        }
        if (found.isEmpty()) {
            return status(404, "该城市还没有添加小区");
        }
        return "{\"status\":200,\"community\":" + array(found, "community_id", "name") + "}";
    }

    private static String register(String account, String password) {
        if (account == null || account.isEmpty()) {
            return status(400, "帐号不能为空");
        }
        if (accounts.putIfAbsent(account, password == null ? "" : password) != null) {
            return status(409, "帐号已存在");
        }
        return status(200, "注册成功");
    }

    private static boolean known(Map<String, String> params) {
        String account = params.get("account");
        return account != null && params.getOrDefault("password", "").equals(accounts.get(account));
    }

    /** The teacher list: at most num entries. */
    private static String teachers(String photoBase, String num) throws IOException {
        List<String[]> all = withPhoto(withPhoto(rows("teachers.tsv"), 2, photoBase), 3, photoBase);
        int limit = num == null ? all.size() : Math.min(all.size(), Math.max(0, Integer.parseInt(num)));
        return "{\"status\":1,\"msg\":\"成功\",\"data\":"
                + array(all.subList(0, limit), "id", "name", "picSmall", "picBig", "description") + "}";
    }

    private static List<String[]> withPhoto(List<String[]> rows, int column, String photoBase) {
        for (String[] row : rows) {
            row[column] = photoBase + row[column];
        }
        return rows;
    }

    /** The rows of a tab-separated data file, without its header line. */
    private static List<String[]> rows(String name) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve(name), StandardCharsets.UTF_8);
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    private static String array(List<String[]> rows, String... keys) {
        List<String> objects = new ArrayList<>();
        for (String[] row : rows) {
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < keys.length; i++) {
                fields.add(quote(keys[i]) + ":" + quote(row[i]));
            }
            objects.add("{" + String.join(",", fields) + "}");
        }
        return "[" + String.join(",", objects) + "]";
    }

    private static String status(int status, String msg) {
        return "{\"status\":" + status + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    /** Query-string and form-body parameters together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void json(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
