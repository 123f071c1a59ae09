/*
 * A replacement of ksoap2's SoapSerializationEnvelope: writes the output SoapObject (a
 * KvmSerializable value as child elements named by getPropertyInfo) and reads the reply into a
 * SoapObject, or a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** When set, the method element's namespace is the default one, so its children are in it too. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of the reply's body element; a Fault is thrown. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		KvmSerializable ks = (KvmSerializable) bodyIn;
		return ks.getPropertyCount() == 0 ? null : ks.getProperty(0);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		SoapObject request = (SoapObject) bodyOut;
		String ns = request.getNamespace();
		writer.setPrefix(dotNet ? "" : "n0", ns);
		writer.startTag(ns, request.getName());
		writeProperties(writer, dotNet ? ns : "", request);
		writer.endTag(ns, request.getName());
	}

	private void writeProperties(XmlSerializer writer, String ns, KvmSerializable obj) throws IOException {
		for (int i = 0; i < obj.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			obj.getPropertyInfo(i, null, info);
			Object value = obj.getProperty(i);
			writer.startTag(ns, info.name);
			if (value == null) {
				writer.attribute(XSI, "nil", "true");
			} else if (value instanceof KvmSerializable) {
				writeProperties(writer, ns, (KvmSerializable) value);
			} else {
				writer.text(value.toString());
			}
			writer.endTag(ns, info.name);
		}
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject body = (SoapObject) read(parser, true);
		if ("Fault".equals(body.getName())) {
			bodyIn = new SoapFault((String) body.getProperty("faultcode"), (String) body.getProperty("faultstring"));
		} else {
			bodyIn = body;
		}
	}

	/** An element with child elements becomes a SoapObject, one with only text a String. */
	private Object read(XmlPullParser parser, boolean object) throws IOException, XmlPullParserException {
		SoapObject so = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				so.addProperty(parser.getName(), read(parser, false));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return object || so.getPropertyCount() > 0 ? so : text.toString();
	}
}
