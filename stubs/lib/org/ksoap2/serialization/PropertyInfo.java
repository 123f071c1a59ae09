/*
 * A replacement of ksoap2's PropertyInfo: name, type and value of one property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	public static final Class STRING_CLASS = String.class;
	public static final Class BOOLEAN_CLASS = Boolean.class;

	public String name;
	public Object type = Object.class;
	public Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
