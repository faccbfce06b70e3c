/*
 * Stand-in for the app's content server, which can't be had here: the JDK's HttpServer at localhost:8089. A list
 * answers from stubs/data.txt (path|posted value|list; else []), pdf/ from stubs/pdf. The tests start it.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
    private static HttpServer server;

    public static void start() throws IOException {
        final Map<String, String> lists = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/data.txt"))) {
            lists.put(line.substring(0, line.indexOf("|[")), line.substring(line.indexOf("|[") + 1));
        }
        server = HttpServer.create(new InetSocketAddress(8089), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath().substring(1);
            final boolean pdf = path.startsWith("pdf/");
            // the posted form, such as "language=English&"; the apps post none
            final String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")[0];
            final String value = URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
            final byte[] body = pdf ? Files.readAllBytes(Paths.get("stubs", path))
                : lists.getOrDefault(path + "|" + value, "[]").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", pdf ? "application/pdf" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }
}
