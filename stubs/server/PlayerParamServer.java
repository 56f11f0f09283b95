// Stand-in for the game's backend: answers GET /v1/player_param with the stored player params of
// the uid that the app sends in its "uid" header. Each player is one JSON file, <uid>.json, in the
// folder given; a uid seen for the first time gets a new player with default params, stored there.
// Run: java stubs/server/PlayerParamServer.java PORT FOLDER   (listens on 127.0.0.1 only)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PlayerParamServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Paths.get(args[1]);
        Files.createDirectories(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/player_param", exchange -> answer(exchange, folder));
        server.start();
        System.out.println("player params on http://127.0.0.1:" + port + "/ from " + folder);
    }

    static void answer(HttpExchange exchange, Path folder) throws IOException {
        String uid = exchange.getRequestHeaders().getFirst("uid");
        if (!"GET".equals(exchange.getRequestMethod()) || uid == null || !uid.matches("[A-Za-z0-9_-]{1,64}")) {
            send(exchange, 400, "{\"error\":\"GET with a uid header\"}");
            return;
        }
        Path player = folder.resolve(uid + ".json");
        if (!Files.exists(player)) {
            Files.writeString(player, "{\"uid\":\"" + uid + "\"}");
        }
        System.out.println("player_param " + uid);
        send(exchange, 200, Files.readString(player));
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
