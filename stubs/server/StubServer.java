// Stand-in for the app's data servers (the wallpaper list, hot words and top sites, the clock style
// lists with their previews and style files, the weather answer), which cannot be had here. A plain
// file server on this machine: it answers each request path (the query aside) with the file of that
// path in this folder, stubs/server/, and 404 where there is none; no answer is computed here.
// The start (src/test/java/start/Start.java) runs it.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {
    /** Serves stubs/server/ of the working folder on the port; a BindException where the port is taken. */
    public static HttpServer start(int port) throws IOException {
        File root = new File("stubs/server").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.toPath().startsWith(root.toPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
