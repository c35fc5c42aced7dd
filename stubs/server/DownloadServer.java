// Stand-in for the app's download server, which can't be had here. It serves the files of the
// folder it is given over HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443, with the self-signed
// key in stubs/cmapps.jks: 200 and the bytes for a file, 200 for a folder, 404 for what is not there.
// Run from the project's root: java stubs/server/DownloadServer.java <folder>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DownloadServer {

    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/cmapps.jks")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        System.out.println("serving " + root);
    }

    static void serve(Path root, HttpExchange exchange) throws java.io.IOException {
        Path path = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        byte[] body = new byte[0];
        int status = 404;
        if (Files.isDirectory(path)) {
            status = 200;
        } else if (Files.isRegularFile(path)) {
            status = 200;
            body = Files.readAllBytes(path);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
