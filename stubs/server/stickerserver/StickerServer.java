package stickerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the sticker server, for the tests and the README's start. It serves a data folder
 * on this machine: POST getjson.php with the form field app answers data/getjson/<app>.json (404
 * for an app it has no list for), and a GET of any other path answers the file at that path under
 * the folder (the sticker GIFs), or 404.
 */
public final class StickerServer {

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, find(exchange, dataDir.getCanonicalFile()));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static File find(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file;
        if (path.equals("/getjson.php") && exchange.getRequestMethod().equals("POST")) {
            String app = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                if (field.startsWith("app=")) {
                    app = URLDecoder.decode(field.substring(4), StandardCharsets.UTF_8);
                }
            }
            if (app == null) return null;
            file = new File(new File(dataDir, "getjson"), app + ".json");
        } else if (exchange.getRequestMethod().equals("GET")) {
            file = new File(dataDir, path);
        } else {
            return null;
        }
        // Nothing outside the data folder is served.
        file = file.getCanonicalFile();
        return file.isFile() && file.getPath().startsWith(dataDir.getPath() + File.separator) ? file : null;
    }

    static void answer(HttpExchange exchange, File file) throws IOException {
        byte[] body = file != null ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(file != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
