/*
 * Stand-in for the wallpaper server, which can't be had here. On 127.0.0.1 at the port it is given
 * (0: any free one) it answers GET /WAlphabets/walpha-scat-api.php?cat_id=N with the JSON array in
 * its data file stubs/wallpapers/N.json, or [] for a letter it doesn't hold, and serves the images
 * that the items name under /img/, from the same folder. "{base}" in a data file becomes its own
 * address. Run from the project root: java -cp target/classes wallpapers.WallpaperServer 8080
 */
package wallpapers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class WallpaperServer {
    static final Path DATA = Path.of("stubs", "wallpapers");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/WAlphabets/walpha-scat-api.php", exchange -> {
            String json = "[]";
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                Path file = DATA.resolve(pair.substring(pair.indexOf('=') + 1) + ".json");
                if (pair.matches("cat_id=\\d+") && Files.exists(file)) {
                    json = Files.readString(file).replace("{base}", base);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> {
            Path file = DATA.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (Files.exists(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Wallpaper server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
