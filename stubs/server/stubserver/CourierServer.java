// Stand-in for the courier platform backend: an in-memory HTTP stub serving seed.json data to tests and local runs.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CourierServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // Order fields the seed keeps for the server only.
    private static final List<String> ORDER_PRIVATE = List.of("courier_id", "courier_income", "over_days_ago");

    private final HttpServer http;
    private final Path seedFile;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private JSONObject seed;

    private CourierServer(int port, Path seedFile) throws IOException {
        this.seedFile = seedFile;
        reload();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CourierServer start(int port, Path seedFile) {
        try {
            return new CourierServer(port, seedFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        CourierServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("courier stub on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live data, for tests that need another courier or order than the seed's. */
    public JSONObject data() {
        return seed;
    }

    public void stop() {
        http.stop(0);
    }

    /** Re-reads the seed; order times are derived from the seed's minute and day offsets and the clock now. */
    public synchronized void reload() {
        try {
            seed = JSON.parseObject(Files.readString(seedFile, UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Object item : seed.getJSONArray("orders")) {
            JSONObject o = (JSONObject) item;
            o.put("create_time", ago(now, o.remove("minutes_ago")));
            Integer days = o.getInteger("over_days_ago");
            o.put("over_times_str", days == null ? "" : TIME.format(now.minusDays(days)));
            o.put("update_time", days == null ? o.getString("create_time") : o.getString("over_times_str"));
            for (Object log : o.getJSONArray("abnormal_order_log")) {
                JSONObject entry = (JSONObject) log;
                entry.put("create_time", ago(now, entry.remove("minutes_ago")));
            }
        }
    }

    private static String ago(LocalDateTime now, Object minutes) {
        return TIME.format(now.minusMinutes(((Number) minutes).longValue()));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("uploads/")) {
            byte[] file = uploads.get(path.substring("uploads/".length()));
            send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(form(new String(body, UTF_8)));
        }
        JSONObject reply;
        try {
            reply = route(path, p, type, body);
        } catch (RuntimeException e) {
            reply = reply(201, "参数错误", null);
        }
        if (reply == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(UTF_8));
        }
    }

    private JSONObject route(String path, Map<String, String> p, String type, byte[] body) {
        switch (path) {
            case "courier/getInfo":
                return ok(seed.getJSONObject("courier"));
            case "upload/image":
                return upload(type, body);
            case "courier/updateState":
                return updateState(p);
            case "courier/todayMoneyStat":
                return todayMoneyStat();
            case "courier/openOtherMode":
                return seed.getJSONArray("allowed_modes").contains(p.get("mode")) ? ok(null) : reply(201, "未开通该模式", null);
            case "courier/gpsState":
                return ok(seed.getJSONObject("gps_state"));
            case "order/detail": {
                JSONObject o = findOrder(p);
                return o == null ? reply(201, "订单不存在", null) : ok(publicOrder(o));
            }
            case "order/distance":
                return distance(p);
            case "order/delaySet": {
                JSONObject team = seed.getJSONObject("team_settings");
                JSONObject data = new JSONObject(true);
                data.put("allow_delay_order_count", team.getIntValue("allow_delay_order_count"));
                data.put("open_courier_delay_limit", team.getIntValue("open_courier_delay_limit"));
                return ok(data);
            }
            case "order/transferSet":
                return transferSet(p.get("merchant_id"));
            case "order/checkTransfer":
                return checkTransfer(findOrder(p));
            case "order/transferObjects":
                return transferObjects();
            default:
                return null;
        }
    }

    private JSONObject upload(String type, byte[] body) {
        int b = type.indexOf("boundary=");
        byte[] file = null;
        if (type.startsWith("multipart/form-data") && b >= 0) {
            String boundary = "--" + type.substring(b + "boundary=".length()).split(";")[0].replace("\"", "").trim();
            // ISO-8859-1 maps each byte to one char, so the file bytes survive the split unchanged.
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h > 0 && part.substring(0, h).contains("; name=\"file\"")) {
                    String content = part.substring(h + 4);
                    file = content.substring(0, Math.max(0, content.length() - 2)).getBytes(ISO_8859_1);
                }
            }
        }
        if (file == null || file.length == 0) {
            return reply(201, "请选择要上传的图片", null);
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        uploads.put(name, file);
        JSONObject data = new JSONObject(true);
        data.put("url", base() + "uploads/" + name);
        return ok(data);
    }

    private JSONObject updateState(Map<String, String> p) {
        JSONObject courier = seed.getJSONObject("courier");
        String state = p.get("state");
        if (courier.getString("state").equals(state)) {
            return reply(204, "当前已是该状态", null);
        }
        String list = p.get("photo_list");
        JSONArray photos = list == null || list.isEmpty() ? new JSONArray() : JSON.parseArray(list);
        String prefix = base() + "uploads/";
        boolean photosOk = !photos.isEmpty() && photos.stream().allMatch(u -> u instanceof String
                && ((String) u).startsWith(prefix) && uploads.containsKey(((String) u).substring(prefix.length())));
        if (!photosOk) {
            return reply(203, "照片检测未通过，请重新拍照", null);
        }
        double[] at = point(p.get("tag"));
        JSONObject area = seed.getJSONObject("attendance");
        if (at != null && !"1".equals(p.get("force_check"))
                && meters(at, new double[]{area.getDoubleValue("lng"), area.getDoubleValue("lat")}) > area.getDoubleValue("radius")) {
            return reply(214, "您未在规定地点进行操作", null);
        }
        courier.put("state", state);
        return ok(null);
    }

    private JSONObject todayMoneyStat() {
        String today = LocalDate.now().toString();
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject o : orders()) {
            if (isMine(o) && "6".equals(o.getString("status")) && o.getString("over_times_str").startsWith(today)) {
                count++;
                money = money.add(new BigDecimal(o.getString("courier_income")));
            }
        }
        JSONObject account = seed.getJSONObject("account");
        JSONObject data = new JSONObject(true);
        data.put("count", count);
        data.put("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("balance", account.getString("balance"));
        data.put("total_balance", account.getString("total_balance"));
        return ok(data);
    }

    private JSONObject distance(Map<String, String> p) {
        JSONObject o = findOrder(p);
        if (o == null) {
            return reply(201, "订单不存在", null);
        }
        String nav = p.get("nav_type");
        double[] from = point(p.get("courier_tag"));
        double[] to = point("1".equals(nav) ? o.getString("get_tag") : "2".equals(nav) ? o.getString("customer_tag") : null);
        if (from == null || to == null) {
            return reply(201, "缺少位置信息，无法计算距离", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("distance", (int) Math.round(meters(from, to)));
        data.put("nav_type", nav);
        return ok(data);
    }

    private JSONObject transferSet(String merchantId) {
        for (Object m : seed.getJSONArray("merchants")) {
            JSONObject merchant = (JSONObject) m;
            if (merchant.getString("merchant_id").equals(merchantId)) {
                JSONObject transfer = merchant.getJSONObject("transfer");
                return transfer.getIntValue("open_transfer") == 1 ? ok(transfer) : reply(201, "该商家未开启转单", null);
            }
        }
        return reply(201, "商家不存在", null);
    }

    private JSONObject checkTransfer(JSONObject o) {
        if (o == null) {
            return reply(201, "订单不存在", null);
        }
        if (!isMine(o)) {
            return reply(201, "该订单不属于您，无法转单", null);
        }
        String status = o.getString("status");
        return "3".equals(status) || "4".equals(status) ? ok(null) : reply(201, "当前订单状态不可转单", null);
    }

    private JSONObject transferObjects() {
        if (seed.getJSONObject("team_settings").getIntValue("allow_transfer") != 1) {
            return reply(215, "团队未开启转单功能，请联系团队", null);
        }
        JSONArray list = new JSONArray();
        for (Object c : seed.getJSONArray("team_couriers")) {
            JSONObject mate = (JSONObject) c;
            if ("0".equals(mate.getString("state")) && !mate.getString("courier_id").equals(seed.getString("courier_id"))) {
                JSONObject item = new JSONObject(true);
                item.put("courier_id", mate.getString("courier_id"));
                item.put("user_name", mate.getString("user_name"));
                item.put("tel", mate.getString("tel"));
                list.add(item);
            }
        }
        return ok(list.isEmpty() ? "" : list.toJSONString());
    }

    private List<JSONObject> orders() {
        return seed.getJSONArray("orders").toJavaList(JSONObject.class);
    }

    private JSONObject findOrder(Map<String, String> p) {
        String key = p.getOrDefault("order_id", "").isEmpty() ? "trade_no" : "order_id";
        for (JSONObject o : orders()) {
            if (o.getString(key).equals(p.get(key))) {
                return o;
            }
        }
        return null;
    }

    private boolean isMine(JSONObject order) {
        return seed.getString("courier_id").equals(order.getString("courier_id"));
    }

    private static JSONObject publicOrder(JSONObject o) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(o);
        ORDER_PRIVATE.forEach(copy::remove);
        return copy;
    }

    /** Parses "lng,lat"; null or "" gives null. */
    private static double[] point(String tag) {
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        String[] parts = tag.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Great-circle distance in metres (haversine) between two {lng, lat} points. */
    private static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    private static JSONObject ok(Object data) {
        return reply(200, "成功", data);
    }

    private static JSONObject reply(int code, String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
