// Stand-in for Google's OAuth2 token server; args: PORT KEYFILE (the service account key it writes)
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;

public class TokenServer {
	public static void main(String[] args) throws Exception {
		KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			byte[] body = ("{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":3600}").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String key = Base64.getEncoder().encodeToString(kp.getPrivate().getEncoded());
		Files.writeString(Path.of(args[1]), "{\"type\":\"service_account\",\"client_id\":\"stub\",\"client_email\":\"stub@localhost\",\"private_key_id\":\"stub\","
				+ "\"private_key\":\"-----BEGIN PRIVATE KEY-----\\n" + key + "\\n-----END PRIVATE KEY-----\","
				+ "\"token_uri\":\"http://localhost:" + server.getAddress().getPort() + "\"}");
	}
}
