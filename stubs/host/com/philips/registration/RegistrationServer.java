/*
 * A stand-in of the product registration service at https://registration.example: an HTTPS server
 * on 127.0.0.1:443 (the test JVM's hosts file maps the name here) that takes the
 * StartProductRegistration SOAP call and the form post, checks the Basic authorization, keeps the
 * fields it was sent and answers a SOAP response, or a Fault when a field it needs is missing.
 * Its certificate is the key store that the build makes with keytool and the test JVM trusts
 * (javax.net.ssl.trustStore).
 */
package com.philips.registration;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RegistrationServer {
	public static final String[] REQUIRED = { "Email", "Ctn", "AppId", "Language", "Country" };

	/** The credentials that the Basic authorization must carry. */
	public volatile String user = "YOUR_USERNAME", password = "YOUR_PASSWORD";
	/** The fields of each authorized request, by name, in the order they came. */
	public final List<Map<String, String>> received = new CopyOnWriteArrayList<Map<String, String>>();

	private final HttpsServer server;

	public RegistrationServer() throws Exception {
		String store = System.getProperty("javax.net.ssl.trustStore");
		char[] pass = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/MobileRegistration/ProductRegistration.svc", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = ex.getRequestBody().read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String basic = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		if (!basic.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"registration\"");
			ex.sendResponseHeaders(401, -1);
			ex.close();
			return;
		}
		Map<String, String> fields = new HashMap<String, String>();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("text/xml")) {
			readSoap(body.toByteArray(), fields);
		} else {
			for (String pair : body.toString("UTF-8").split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
		}
		received.add(fields);
		String reply = "<StartProductRegistrationResponse xmlns=\"http://tempuri.org/\"><StartProductRegistrationResult>"
				+ "<Status>Registered</Status><Ctn>" + fields.get("Ctn") + "</Ctn></StartProductRegistrationResult>"
				+ "</StartProductRegistrationResponse>";
		int status = 200;
		for (String field : REQUIRED) {
			if (!fields.containsKey(field) || fields.get(field).isEmpty()) {
				status = 500;
				reply = "<s:Fault><faultcode>s:Client</faultcode><faultstring>Missing " + field + "</faultstring></s:Fault>";
				break;
			}
		}
		byte[] out = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + reply
				+ "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Keeps the children of the RegistrationInfo element: name to text. */
	private static void readSoap(byte[] xml, Map<String, String> fields) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element info = (Element) f.newDocumentBuilder().parse(new ByteArrayInputStream(xml))
					.getElementsByTagNameNS("*", "RegistrationInfo").item(0);
			for (Node n = info == null ? null : info.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					fields.put(n.getLocalName(), n.getTextContent());
				}
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
