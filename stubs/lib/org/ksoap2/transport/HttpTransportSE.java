/*
 * A replacement of ksoap2's HttpTransportSE: POSTs the envelope to the url with the SOAPAction
 * and the given headers and reads the reply (a 500 carries a Fault) into the envelope.
 */
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {
	protected String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * This stub returns nothing, unlike ksoap2's HttpTransportSE, whose call returns the reply's
	 * HTTP headers as a List; it also passes a null soapAction straight on, where ksoap2 sends an
	 * empty quoted action.
	 */
	public void call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		XmlSerializer writer = Xml.newSerializer();
		writer.setOutput(body, "UTF-8");
		envelope.write(writer);
		writer.flush();

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		if (headers != null) {
			for (Object h : headers) {
				HeaderProperty hp = (HeaderProperty) h;
				connection.setRequestProperty(hp.getKey(), hp.getValue());
			}
		}
		OutputStream os = connection.getOutputStream();
		os.write(body.toByteArray());
		os.close();

		int status = connection.getResponseCode();
		if (status != 500 && status >= 300) {
			connection.disconnect();
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
		InputStream is = status == 500 ? connection.getErrorStream() : connection.getInputStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(is, null);
			envelope.parse(parser);
		} finally {
			is.close();
		}
	}
}
