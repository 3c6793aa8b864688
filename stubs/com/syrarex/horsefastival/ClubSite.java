// Stand-in for the club's web site (www.equestrian-club.example), which can't be had here: an
// HTTP server on 127.0.0.1 that serves the files of a folder by the URL's path, 404 for the rest.
// The app reaches it through the JVM's http.proxyHost and http.proxyPort settings.
package com.syrarex.horsefastival;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ClubSite implements AutoCloseable {
	private final HttpServer server;

	public ClubSite(Path folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			// Not image/*: the desktop JVM would turn that into an AWT image producer.
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
