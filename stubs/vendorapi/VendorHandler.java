// Stand-in for the MAC vendor web API: answers one request with the vendor of the MAC in its path.
package vendorapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class VendorHandler implements HttpHandler {
    final VendorApiServer server;

    VendorHandler(VendorApiServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        if (!"GET".equals(exchange.getRequestMethod()) || !file.endsWith(".json")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        server.requests.incrementAndGet();
        byte[] body = server.answer(file.substring(0, file.length() - ".json".length()))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
