/*
 * A replacement of ksoap2's SoapObject: a named element in a namespace with ordered properties,
 * used both for a request and for what a reply is read into.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;
import java.util.Vector;

public class SoapObject implements KvmSerializable {
	protected String namespace;
	protected String name;
	protected Vector<PropertyInfo> properties = new Vector<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.addElement(propertyInfo);
		return this;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo propertyInfo = new PropertyInfo();
		propertyInfo.name = name;
		propertyInfo.type = value == null ? Object.class : value.getClass();
		propertyInfo.value = value;
		return addProperty(propertyInfo);
	}

	/** The value of the first property of that name; a missing one throws. */
	public Object getProperty(String name) {
		for (PropertyInfo p : properties) {
			if (p.name.equals(name)) {
				return p.value;
			}
		}
		throw new RuntimeException("illegal property: " + name);
	}

	@Override
	public Object getProperty(int index) {
		return properties.elementAt(index).value;
	}

	@Override
	public int getPropertyCount() {
		return properties.size();
	}

	@Override
	public void setProperty(int index, Object value) {
		properties.elementAt(index).value = value;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		PropertyInfo p = properties.elementAt(index);
		info.name = p.name;
		info.type = p.type;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(name).append("{");
		for (PropertyInfo p : properties) {
			buf.append(p.name).append("=").append(p.value).append("; ");
		}
		return buf.append("}").toString();
	}
}
