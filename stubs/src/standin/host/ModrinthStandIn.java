// Stand-in for Modrinth's version API: an HTTP server on loopback serving the versions of a small data file
// (stubs/resources/modrinth-versions.json, or the file the system property standin.modrinthVersions names),
// filtered by the request's loaders and game_versions; the mod's update URL setting is pointed at it.
package standin.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

final class ModrinthStandIn {
    private ModrinthStandIn() {
    }

    static HttpServer start() throws IOException {
        String file = System.getProperty("standin.modrinthVersions");
        JsonArray versions;
        try (Reader reader = file != null ? Files.newBufferedReader(Path.of(file))
                : new InputStreamReader(ModrinthStandIn.class.getClassLoader().getResourceAsStream("modrinth-versions.json"), StandardCharsets.UTF_8)) {
            versions = JsonParser.parseReader(reader).getAsJsonArray();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same answer, since neither the route nor the project id in the
        // request is checked.
        http.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            JsonArray result = new JsonArray();
            for (JsonElement version : versions) {
                // Each parameter is matched as one plain string against the version's array,
                // whereas Modrinth's API takes these parameters as JSON arrays of strings; an
                // absent parameter does not filter.
                if (offers(version, "loaders", query.get("loaders")) && offers(version, "game_versions", query.get("game_versions"))) {
                    result.add(version);
                }
            }
            byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        System.setProperty("veinminer.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/v2/project/sgtveinminer/version");
        return http;
    }

    private static boolean offers(JsonElement version, String field, String wanted) {
        return wanted == null || version.getAsJsonObject().getAsJsonArray(field).contains(new JsonPrimitive(wanted));
    }
}
