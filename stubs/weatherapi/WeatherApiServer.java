// Stand-in for the OpenWeatherMap web API (no network here): a small HTTP server on 127.0.0.1
// that answers /data/2.5/find, /data/2.5/weather and /data/2.5/forecast in the API's JSON shape.
// Cities come from cities.csv beside this file; every reading is computed from the city's row,
// its coordinates and the time asked about. Temperatures are in kelvin, as the API sends them
// when no units parameter is given.
package weatherapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class WeatherApiServer {
    static final String[][] CONDITIONS = {
            {"800", "Clear", "clear sky"}, {"801", "Clouds", "few clouds"}, {"803", "Clouds", "broken clouds"},
            {"500", "Rain", "light rain"}, {"300", "Drizzle", "light intensity drizzle"},
            {"211", "Thunderstorm", "thunderstorm"}, {"600", "Snow", "light snow"}, {"701", "Mist", "mist"}};

    static class City {
        String id, name, country;
        double lat, lon, mean, swing;
    }

    private final List<City> cities = new ArrayList<>();
    private final HttpServer server;
    /** Requests served, by endpoint name; tests read it to tell a stored answer from a new request. */
    public final Map<String, Integer> requests = new HashMap<>();

    public WeatherApiServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/weatherapi/cities.csv"))) {
            if (line.startsWith("#") || line.trim().isEmpty()) continue;
            String[] f = line.split(",");
            City c = new City();
            c.id = f[0]; c.name = f[1]; c.country = f[2];
            c.lat = Double.parseDouble(f[3]); c.lon = Double.parseDouble(f[4]);
            c.mean = Double.parseDouble(f[5]); c.swing = Double.parseDouble(f[6]);
            cities.add(c);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/", this::handle);
        server.start();
    }

    /** The base address to give the app as the setting weather.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherApiServer s = new WeatherApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Weather API stand-in at " + s.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/data/2.5/".length());
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        synchronized (requests) {
            requests.merge(endpoint, 1, Integer::sum);
        }
        int status = 200;
        JsonObject body;
        long now = System.currentTimeMillis() / 1000;
        // Any non-empty appid is accepted, where the real API answers 401 to a key it does not
        // know. Parameters other than appid, q, id, lat and lon, such as units or lang, are
        // ignored, so temperatures stay in kelvin where the real API would convert them.
        if (q.getOrDefault("appid", "").isEmpty()) {
            status = 401;
            body = error("401", "Invalid API key.");
        } else if (endpoint.equals("find")) {
            body = find(q.getOrDefault("q", ""), now);
        } else if (endpoint.equals("weather") || endpoint.equals("forecast")) {
            City city = lookup(q);
            if (city == null) {
                status = 404;
                body = error("404", "city not found");
            } else {
                body = endpoint.equals("weather") ? current(city, now) : forecast(city, now);
            }
        } else {
            status = 404;
            body = error("404", "Internal error");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private City lookup(Map<String, String> q) {
        if (q.containsKey("id")) {
            for (City c : cities) if (c.id.equals(q.get("id"))) return c;
            return null;
        }
        double lat, lon;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lon"));
        } catch (RuntimeException e) {
            return null;
        }
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City c : cities) {
            double dLon = (c.lon - lon) * Math.cos(Math.toRadians(lat));
            double d = (c.lat - lat) * (c.lat - lat) + dLon * dLon;
            if (d < bestDistance) { bestDistance = d; best = c; }
        }
        return best;
    }

    private JsonObject find(String text, long now) {
        JsonArray list = new JsonArray();
        // Only the text before the first comma is matched, as a case-insensitive prefix of the
        // name, so a country code after the comma does not narrow the results as it does in the
        // real API.
        String wanted = text.split(",")[0].trim().toLowerCase(Locale.ROOT);
        for (City c : cities)
            if (!wanted.isEmpty() && c.name.toLowerCase(Locale.ROOT).startsWith(wanted)) {
                JsonObject item = reading(c, now);
                item.addProperty("id", Integer.parseInt(c.id));
                item.addProperty("name", c.name);
                item.add("coord", coord(c));
                JsonObject sys = new JsonObject();
                sys.addProperty("country", c.country);
                item.add("sys", sys);
                list.add(item);
            }
        JsonObject body = new JsonObject();
        body.addProperty("message", "accurate");
        body.addProperty("cod", "200");
        body.addProperty("count", list.size());
        body.add("list", list);
        return body;
    }

    private JsonObject current(City c, long now) {
        JsonObject body = reading(c, now);
        body.add("coord", coord(c));
        JsonObject sys = new JsonObject();
        sys.addProperty("country", c.country);
        sys.addProperty("sunrise", sun(c, now, true));
        sys.addProperty("sunset", sun(c, now, false));
        body.add("sys", sys);
        // Always 0 here, while the real API sends the city's shift from UTC in seconds.
        body.addProperty("timezone", 0);
        body.addProperty("id", Integer.parseInt(c.id));
        body.addProperty("name", c.name);
        body.addProperty("cod", 200);
        return body;
    }

    private JsonObject forecast(City c, long now) {
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long first = (now / 10800 + 1) * 10800;
        // Forty 3-hour steps, or five days, as the real API sends when no cnt is given, and a cnt
        // parameter is ignored here.
        for (int i = 0; i < 40; i++) {
            long t = first + i * 10800L;
            JsonObject item = reading(c, t);
            double pop = popAt(c, t);
            item.addProperty("pop", pop);
            if (pop > 0.5) {
                JsonObject rain = new JsonObject();
                rain.addProperty("3h", Math.round((pop - 0.5) * 80) / 10.0);
                item.add("rain", rain);
            }
            item.addProperty("dt_txt", format.format(new Date(t * 1000)));
            list.add(item);
        }
        JsonObject city = new JsonObject();
        city.addProperty("id", Integer.parseInt(c.id));
        city.addProperty("name", c.name);
        city.add("coord", coord(c));
        city.addProperty("country", c.country);
        city.addProperty("sunrise", sun(c, now, true));
        city.addProperty("sunset", sun(c, now, false));
        JsonObject body = new JsonObject();
        body.addProperty("cod", "200");
        body.addProperty("message", 0);
        body.addProperty("cnt", list.size());
        body.add("list", list);
        body.add("city", city);
        return body;
    }

    /** The readings at time t (epoch seconds): main, weather, wind, clouds and dt. */
    private JsonObject reading(City c, long t) {
        double localHour = ((t / 3600.0 + c.lon / 15.0) % 24 + 24) % 24;
        double dayOfYear = (t / 86400.0) % 365.25;
        double season = Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.25) * (c.lat >= 0 ? 1 : -1);
        double celsius = c.mean + c.swing * season + 4 * Math.sin(2 * Math.PI * (localHour - 9) / 24);
        double kelvin = Math.round((celsius + 273.15) * 100) / 100.0;
        int slot = (int) Math.floorMod(t / 10800 + c.id.hashCode(), 97L);
        String[] condition = CONDITIONS[slot % CONDITIONS.length];
        JsonObject main = new JsonObject();
        main.addProperty("temp", kelvin);
        main.addProperty("feels_like", Math.round((kelvin - 1.5) * 100) / 100.0);
        main.addProperty("temp_min", Math.round((kelvin - 1) * 100) / 100.0);
        main.addProperty("temp_max", Math.round((kelvin + 1) * 100) / 100.0);
        main.addProperty("pressure", 1000 + slot % 30);
        main.addProperty("humidity", 40 + (slot * 7) % 55);
        JsonObject weather = new JsonObject();
        weather.addProperty("id", Integer.parseInt(condition[0]));
        weather.addProperty("main", condition[1]);
        weather.addProperty("description", condition[2]);
        // The same icon for every condition and hour, where the real API's icon follows the
        // condition and whether it is day or night.
        weather.addProperty("icon", "01d");
        JsonArray weatherList = new JsonArray();
        weatherList.add(weather);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", Math.round((1 + (slot * 13) % 90 / 10.0) * 10) / 10.0);
        wind.addProperty("deg", (slot * 37) % 360);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", (slot * 11) % 100);
        JsonObject item = new JsonObject();
        item.addProperty("dt", t);
        item.add("main", main);
        item.add("weather", weatherList);
        item.add("wind", wind);
        item.add("clouds", clouds);
        return item;
    }

    private static double popAt(City c, long t) {
        return Math.floorMod(t / 10800 * 31 + c.id.hashCode(), 11L) / 10.0;
    }

    /** Sunrise or sunset of the day of t at the city, from its longitude (6:00 and 18:00 local solar time). */
    private static long sun(City c, long t, boolean rise) {
        // Unlike the real API, day length never changes with latitude or season.
        long noon = (t / 86400) * 86400 + 43200 - Math.round(c.lon / 15.0 * 3600);
        return noon + (rise ? -6 : 6) * 3600L;
    }

    private static JsonObject coord(City c) {
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", c.lat);
        coord.addProperty("lon", c.lon);
        return coord;
    }

    private static JsonObject error(String cod, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("cod", cod);
        body.addProperty("message", message);
        return body;
    }
}
