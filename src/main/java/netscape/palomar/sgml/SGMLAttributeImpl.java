package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

/**
 * -----------------------------------------------------------------------------
 * class SGMLAttributeImpl - generic implementation for most HTML tag attributes
 * -----------------------------------------------------------------------------
 * 
 */
public class SGMLAttributeImpl implements SGMLAttribute {
	/**
	 * The value is stored as the raw (escaped) form. Its Unicode form is built from it on the
	 * first getUnicode call.
	 */
	public SGMLAttributeImpl(String name, String value, SGMLParser parser) {
		_name = name;
		_rawValue = value;
		_parser = parser;
	}

	/*
	 * methods of SGMLAttribute interface
	 */
	/**
	 * retrieve the raw image of the attribute value string
	 */
	public String getRawValue() {
		// values starting with a backquote are passed through without escaping
		if (_rawValue == null && _unicodeValue != null) {
			// The raw form is rebuilt only when none is cached. If both forms are null, null is
			// returned.
			if ((_unicodeValue.length() > 0) && (_unicodeValue.charAt(0) == '`')) {
				_rawValue = _unicodeValue;
			} else {
				_rawValue = _parser.escapeText(_unicodeValue);
			}
		}
		return _rawValue;
	}

	/**
	 * set the raw image of the attribute value string
	 */
	public void setRawValue(String newValue) {
		// Setting one form drops the other so the two never disagree. The dropped form is derived
		// again on the next get.
		_rawValue = newValue;
		_unicodeValue = null; // clear old parsed value
	}

	/**
	 * retrieve a Unicode image of the attribute value string
	 */
	public String getUnicode() throws CascadedException {
		// values starting with a backquote are passed through without unescaping
		if (_unicodeValue == null && _rawValue != null) {
			if ((_rawValue.length() > 0) && (_rawValue.charAt(0) == '`')) {
				_unicodeValue = _rawValue;
			} else {
				_unicodeValue = _parser.unEscapeText(_rawValue);
			}
		}
		return _unicodeValue;
	}

	/**
	 * set the Unicode string value of the attribute
	 */
	public void setUnicode(String newUni) throws CascadedException {
		// The raw form is cleared here and rebuilt by escaping this value on the next getRawValue.
		_unicodeValue = newUni;
		_rawValue = null;
	}

	/**
	 * return the name of the attribute, as it will appear in the HTML output
	 */
	public String getName() {
		return _name;
	}

	/*
	 * non-public instance data
	 */
	protected String _name;
	/**
	 * A null field here is filled from the other one on demand. Each setter nulls the opposite
	 * field.
	 */
	protected String _rawValue;
	protected String _unicodeValue;
	protected SGMLParser _parser;
}
