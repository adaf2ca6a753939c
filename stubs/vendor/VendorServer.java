// Stand-in for the vendor's server, which can't be had here (not the vendor's code). It serves
// the files of a folder (the update information update.txt, the APK) and records each device
// registration (/register?...) by appending its query to registrations.txt in that folder,
// answering success. Run: java stubs/vendor/VendorServer.java FOLDER PORT
// and point the app's sys row SERVER_URL at http://127.0.0.1:PORT.
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VendorServer {

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns it. */
    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/register", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            synchronized (VendorServer.class) {
                try (FileWriter out = new FileWriter(new File(folder, "registrations.txt"), StandardCharsets.UTF_8, true)) {
                    out.write((query == null ? "" : query) + "\n");
                }
            }
            send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Vendor server stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + " serving " + args[0]);
    }
}
