// Stand-in for the app's backend API server: serves the ApiService endpoints from JSON data.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
  private static final Pattern COUNT = Pattern.compile("/lessons/(\\d+)/count");
  private static final Pattern QUESTION = Pattern.compile("/lessons/(\\d+)/questions/(\\d+)");
  private static final Pattern AUDIO = Pattern.compile("/audio/(\\d+)/(\\d+)\\.wav");
  private static final Map<String, String> APP_PATHS = Map.of("/keys", "keys", "/version", "version",
      "/promoted-apps", "promoted_apps", "/purchases", "purchases", "/default-value", "default_value");

  private final HttpServer server;
  private final JsonObject data;

  private ApiServer(JsonObject data) throws IOException {
    this.data = data;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** Starts on an ephemeral port with the shipped data. */
  public static ApiServer start() {
    try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json")) {
      return start(new String(in.readAllBytes(), UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Starts on an ephemeral port with the given data (same shape as data.json). */
  public static ApiServer start(String dataJson) {
    try {
      return new ApiServer(new Gson().fromJson(dataJson, JsonObject.class));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> query = query(ex.getRequestURI().getRawQuery());
      Matcher m;
      if (!"GET".equals(ex.getRequestMethod())) {
        error(ex, 404, "Not found");
      } else if (APP_PATHS.containsKey(path)) {
        JsonObject app = obj(obj(data, "apps"), query.get("app"));
        String key = APP_PATHS.get(path);
        if (app == null) error(ex, 401, "Unknown app");
        else if (!app.has(key)) error(ex, 404, "Not found");
        else ok(ex, app.get(key));
      } else if (path.equals("/lessons")) {
        JsonElement set = query.containsKey("type") ? lessons().get(query.get("type")) : null;
        if (set == null) {
          error(ex, 404, "Unknown type");
        } else {
          JsonArray out = new JsonArray();
          for (JsonElement e : set.getAsJsonArray()) {
            JsonObject l = new JsonObject();
            for (String k : new String[] {"id", "name", "image"}) l.add(k, e.getAsJsonObject().get(k));
            out.add(l);
          }
          ok(ex, out);
        }
      } else if ((m = COUNT.matcher(path)).matches()) {
        JsonArray qs = questions(m.group(1), null);
        if (qs == null) error(ex, 404, "Unknown lesson");
        else ok(ex, new JsonPrimitive(qs.size()));
      } else if ((m = QUESTION.matcher(path)).matches()) {
        String q = sentence(m.group(1), m.group(2), query.get("type"));
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
        JsonObject o = new JsonObject();
        o.addProperty("correct_answer", q);
        o.addProperty("url_listen", "http://" + host + "/audio/" + m.group(1) + "/" + m.group(2) + ".wav");
        if (q == null) error(ex, 404, "Unknown question");
        else ok(ex, o);
      } else if ((m = AUDIO.matcher(path)).matches() && sentence(m.group(1), m.group(2), null) != null) {
        send(ex, 200, "audio/wav", wav(sentence(m.group(1), m.group(2), null).split("\\s+").length));
      } else {
        error(ex, 404, "Not found");
      }
    } finally {
      ex.close();
    }
  }

  private JsonObject lessons() {
    JsonObject l = obj(data, "lessons");
    return l == null ? new JsonObject() : l;
  }

  /** The questions of lesson id, looked up in set type if given, else in every set. */
  private JsonArray questions(String id, String type) {
    for (Map.Entry<String, JsonElement> s : lessons().entrySet()) {
      if (type != null && !type.equals(s.getKey())) continue;
      for (JsonElement e : s.getValue().getAsJsonArray()) {
        JsonObject l = e.getAsJsonObject();
        if (l.get("id").getAsString().equals(id)) return l.getAsJsonArray("questions");
      }
    }
    return null;
  }

  private String sentence(String id, String pos, String type) {
    JsonArray qs = questions(id, type);
    int p = pos.length() > 9 ? -1 : Integer.parseInt(pos);
    return qs == null || p < 0 || p >= qs.size() ? null : qs.get(p).getAsString();
  }

  /** An 8 kHz 8-bit mono 440 Hz tone, 0.3 s per word. */
  private static byte[] wav(int words) {
    int n = 2400 * words;
    byte[] b = new byte[44 + n];
    ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes(UTF_8)).putInt(36 + n)
        .put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
        .put("data".getBytes(UTF_8)).putInt(n);
    for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000));
    return b;
  }

  private static JsonObject obj(JsonObject o, String key) {
    JsonElement e = o == null || key == null ? null : o.get(key);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> m = new HashMap<>();
    if (raw != null) for (String kv : raw.split("&")) {
      String[] p = kv.split("=", 2);
      m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
    }
    return m;
  }

  private static void ok(HttpExchange ex, JsonElement payload) throws IOException {
    JsonObject o = new JsonObject();
    o.add("data", payload);
    send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(UTF_8));
  }

  private static void error(HttpExchange ex, int code, String message) throws IOException {
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
