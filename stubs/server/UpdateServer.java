// Stand-in for the update server: serves on localhost over https the version it is started with, or fails when told to.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class UpdateServer implements AutoCloseable {
    /** One certificate for every server of this run, so a client that trusts it once keeps trusting it. */
    public static final HeldCertificate certificate = new HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost").build();

    public final HttpsServer server;
    /** While set, every request is answered with status 500. */
    public volatile boolean failing;
    /** Each request waits until this is counted down; a new latch holds the answers back. */
    public volatile CountDownLatch answering = new CountDownLatch(0);

    /** Serves {"versionCode":…,"version":…,"notes":…} at /version.json. */
    public UpdateServer(long versionCode, String version, String notes) throws IOException {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("versionCode", versionCode);
        info.put("version", version);
        info.put("notes", notes);
        byte[] body = new Gson().toJson(info).getBytes(StandardCharsets.UTF_8);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(new HandshakeCertificates.Builder()
                .heldCertificate(certificate).build().sslContext()));
        server.createContext("/", exchange -> {
            try {
                answering.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failing) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "https://localhost:" + server.getAddress().getPort() + "/version.json";
    }

    /**
     * Makes the certificate the host JVM's default trust (javax.net.ssl.trustStore), which clients
     * built after this call use.
     */
    public static void trustByDefault() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("update-server", (Certificate) certificate.certificate());
        File file = File.createTempFile("update-server", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
