package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the configuration server (an ad service): GET /PACKAGE answers the JSON stored in
 * PACKAGE.json in its folder, and 404 for a package that has none.
 * Run alone: java stubs/server/configserver/ConfigServer.java [port]
 */
public class ConfigServer {
    private final HttpServer server;

    public ConfigServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File config = new File(folder, path.substring(path.lastIndexOf('/') + 1) + ".json");
            byte[] body = config.isFile() ? Files.readAllBytes(config.toPath()) : "no configuration".getBytes();
            exchange.getResponseHeaders().set("Content-Type", config.isFile() ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(config.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * The address to set as AppData.SERVER_URL.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer configServer = new ConfigServer(new File("stubs/server/configserver"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Configuration server at " + configServer.url());
    }
}
