// Stand-in for the MAC vendor web API, whose host can't be reached from here: a small server on
// 127.0.0.1 that answers GET <path>/<mac>.json with [{"company": <vendor>}] for the vendor of the MAC's
// first three octets in its data file (vendors.csv beside it: prefix, vendor), or [] for an unknown one.
package vendorapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class VendorApiServer {

    final Map<String, String> vendors = new HashMap<>();
    final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public VendorApiServer(Path table, int port) throws IOException {
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            int comma = line.indexOf(',');
            if (comma > 0) {
                vendors.put(line.substring(0, comma).trim().toUpperCase(), line.substring(comma + 1).trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new VendorHandler(this));
        server.start();
    }

    /** The base URL that the MAC and ".json" are appended to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/";
    }

    /** How many lookups were asked for. */
    public int getRequestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    /** The JSON answer for a MAC such as aa:bb:cc:dd:ee:ff or AA-BB-CC-DD-EE-FF. */
    String answer(String mac) {
        String prefix = mac.toUpperCase().replace('-', ':');
        String vendor = prefix.length() >= 8 ? vendors.get(prefix.substring(0, 8)) : null;
        if (vendor == null) {
            return "[]";
        }
        return "[{\"company\":\"" + vendor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]";
    }
}
