// Stand-in for the photo host (lhN.googleusercontent.com), which can't be reached from here: an
// HTTPS server on 127.0.0.1:443 that serves the files of a folder by the request's path, the
// trailing "/" dropped (/some/photo/w480/ is <folder>/some/photo/w480), and answers 404 for a path
// with no file. stubs/hosts points the host names here; stubs/host.p12 holds its certificate.
package photohost;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PhotoHost {
	private final HttpsServer server;

	private PhotoHost(HttpsServer server) {
		this.server = server;
	}

	public static PhotoHost start(File folder) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/host.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
			File file = new File(folder, path);
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "image/png");
				exchange.sendResponseHeaders(200, file.length());
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			}
			exchange.close();
		});
		server.start();
		return new PhotoHost(server);
	}

	public void stop() {
		server.stop(0);
	}
}
