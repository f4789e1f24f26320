/*
 * Stand-in for the app's API server, which can't be had here. It answers POST
 * /mm.api/MMService/<name> with the form field param ("k=v&k=v") from memory: one seeded
 * user (demo, password demo1234) with three vehicles, 24 hours of track for two of them, two
 * stations, three notification events and the overspeed alerts found in the tracks.
 * Started on 127.0.0.1 by the README's command, with the port as its argument.
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo1234";
    private static final String USER_ID = "1";
    private static final String OVERSPEED = "ความเร็วเกินกำหนด";
    private static final int OVERSPEED_KMH = 70;

    private final Gson gson = new Gson();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final Set<String> sessions = new HashSet<>();
    private final Map<String, Map<String, Object>> vehicles = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tracks = new HashMap<>();
    private final Map<String, Map<String, Object>> stations = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> events = new LinkedHashMap<>();
    private int nextStationId = 1;
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = new ApiServer().start(Integer.parseInt(args[0]));
        System.out.println("API stand-in at http://127.0.0.1:" + port + "/mm.api/ (" + USER + " / " + PASSWORD + ")");
    }

    /** Seeds the data and serves it on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        seed(System.currentTimeMillis());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mm.api/MMService/", this::answer);
        server.createContext("/mm.api/icon.png", this::icon);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void seed(long now) {
        String[][] cars = {{"101", "กข 1234", "moving", "สมชาย ใจดี"}, {"102", "กค 5678", "parked", "สมศรี มีสุข"},
                {"103", "ขง 9012", "offline", ""}};
        for (int v = 0; v < cars.length; v++) {
            String vid = cars[v][0];
            List<Map<String, Object>> track = new ArrayList<>();
            // A point every 15 minutes over the 24 hours before now; the last vehicle has none.
            // The parked one's last point, where it stands, has no speed and no direction.
            for (int i = 96; i >= 0 && v < 2; i--) {
                int step = 96 - i;
                boolean standing = v == 1 && i == 0;
                track.add(map("vid", vid, "vehicle_registration", cars[v][1], "driver_name", cars[v][3],
                        "type_model_code", "car", "vehicle_status", cars[v][2],
                        "lat", String.valueOf(13.70 + v * 0.1 + step * 0.002), "lon", String.valueOf(100.45 + step * 0.001),
                        "speed", standing ? "0" : String.valueOf((step * 37 + v * 11) % 100), "course", String.valueOf((step * 15) % 360),
                        "dir_status", standing ? "" : "direction.png", "address", "ถนนพหลโยธิน กม. " + step,
                        "datetime", format.format(new Date(now - i * 15 * 60000L))));
            }
            tracks.put(vid, track);
            Map<String, Object> last = track.isEmpty() ? map("lat", "13.9", "lon", "100.6", "speed", "0",
                    "address", "ลานจอด", "datetime", format.format(new Date(now))) : track.get(track.size() - 1);
            Map<String, Object> vehicle = new LinkedHashMap<>(last);
            vehicle.putAll(map("vid", vid, "vehicle_registration", cars[v][1], "type_model_code", "car",
                    "vehicle_status", cars[v][2], "near_place", map("results", List.of(map("name_l", "ลานจอด " + vid,
                            "admin_level4_l", "จตุจักร", "admin_level3_l", "ลาดยาว", "admin_level2_l", "กรุงเทพมหานคร",
                            "admin_level1_l", "ประเทศไทย")))));
            vehicles.put(vid, vehicle);
        }
        addStation(map("station_name", "คลังสินค้า", "latitude", "13.75", "longtitude", "100.5", "radius", "500"));
        addStation(map("station_name", "สำนักงาน", "latitude", "13.8", "longtitude", "100.55", "radius", "300"));
        String[] names = {OVERSPEED, "เข้าสถานี", "ดับเครื่อง"};
        for (int i = 0; i < names.length; i++) {
            String id = String.valueOf(i + 1);
            events.put(id, map("event_id", id, "event_name", names[i], "status", i == 0 ? "Y" : "N"));
        }
    }

    private Map<String, Object> addStation(Map<String, Object> station) {
        String id = String.valueOf(nextStationId++);
        station.put("station_id", id);
        stations.put(id, station);
        return station;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/mm.api/MMService/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = fields(body, true);
        Map<String, String> p = fields(form.getOrDefault("param", ""), name.equals("mm_login"));
        Map<String, Object> reply = name.equals("mm_login") ? login(p)
                : !sessions.contains(p.get("usrid") + ":" + p.get("skey")) ? fail("session expired")
                : call(name, p, exchange.getRequestHeaders().getFirst("Host"));
        if (reply == null) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private Map<String, Object> login(Map<String, String> p) {
        if (!USER.equals(p.get("usrname")) || !PASSWORD.equals(p.get("pwd"))) {
            return fail("ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง");
        }
        String skey = UUID.randomUUID().toString();
        sessions.add(USER_ID + ":" + skey);
        return ok("usrid", USER_ID, "skey", skey, "usrname", USER, "vehicle", new ArrayList<>(vehicles.values()));
    }

    private Map<String, Object> call(String name, Map<String, String> p, String host) {
        switch (name) {
            case "mm_real_list":
                return ok("data", new ArrayList<>(vehicles.values()));
            case "mm_real_item": {
                Map<String, Object> vehicle = vehicles.get(p.get("vid"));
                return vehicle == null ? fail("unknown vehicle") : ok("data", List.of(vehicle));
            }
            case "mm_history": {
                List<Map<String, Object>> track = tracks.get(p.get("vid"));
                if (track == null) {
                    return fail("unknown vehicle");
                }
                try {
                    Date from = format.parse(p.get("sdate"));
                    Date to = format.parse(p.get("edate"));
                    List<Map<String, Object>> locations = new ArrayList<>();
                    for (Map<String, Object> point : track) {
                        Date at = format.parse((String) point.get("datetime"));
                        if (!at.before(from) && !at.after(to)) {
                            locations.add(point);
                        }
                    }
                    return ok("history", map("locations", locations));
                } catch (ParseException | NullPointerException e) {
                    return fail("bad date range");
                }
            }
            case "mm_list_sta":
                return ok("info", new ArrayList<>(stations.values()));
            case "mm_set_sta": {
                Map<String, Object> station = p.get("raw") == null ? null : gson.fromJson(p.get("raw"), Map.class);
                return station == null ? fail("no station") : ok("info", List.of(addStation(station)));
            }
            case "mm_del_sta":
                return stations.remove(p.get("sta_id")) == null ? fail("unknown station") : ok();
            case "mm_get_notify_event":
                return ok("data", new ArrayList<>(events.values()));
            case "mm_set_notify_event": {
                Map<String, Object> event = events.get(p.get("event_id"));
                String status = p.get("status");
                if (event == null || !("Y".equals(status) || "N".equals(status))) {
                    return fail("unknown event or status");
                }
                event.put("status", status);
                return ok();
            }
            case "mm_get_alert": {
                List<Map<String, Object>> alerts = new ArrayList<>();
                for (List<Map<String, Object>> track : tracks.values()) {
                    for (Map<String, Object> point : track) {
                        if (Integer.parseInt((String) point.get("speed")) > OVERSPEED_KMH) {
                            alerts.add(map("datetime", point.get("datetime"), "vehicle_registration",
                                    point.get("vehicle_registration"), "name_th", OVERSPEED,
                                    "icon_url", "http://" + host + "/mm.api/icon.png"));
                        }
                    }
                }
                return ok("data", alerts);
            }
            default:
                return null;
        }
    }

    /** A plain red square, so that the alert rows' image loads have something to show. */
    private void icon(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, png.toByteArray(), "image/png");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Splits "k=v&k=v" at the first '=' of each pair, URL-decoding the form body's and login's pairs. */
    private static Map<String, String> fields(String text, boolean decode) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                fields.put(decode ? URLDecoder.decode(key, StandardCharsets.UTF_8) : key,
                        decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        return fields;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = map("code", "OK", "message", "success");
        reply.putAll(map(keysAndValues));
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        return map("code", "ERROR", "message", message);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
