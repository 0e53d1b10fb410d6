package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

/**
 * -----------------------------------------------------------
 * class SGMLTextImpl - text as read from the input
 * -----------------------------------------------------------
 * The raw (escaped) text is kept; its Unicode form goes through the parser's character table.
 */
public class SGMLTextImpl extends SGMLElementImpl implements SGMLText {
	public SGMLParser getParser() {
		return _parser;
	}

	public void setParser(SGMLParser parser) {
		_parser = parser;
	}

	public String getUnicode() throws CascadedException {
		// With no parser set, this throws NullPointerException.
		return _parser.unEscapeText(_rawValue);
	}

	public void setUnicode(String newUni) throws CascadedException {
		// Only the escaped form is stored; getUnicode unescapes it again on each call.
		_rawValue = _parser.escapeText(newUni);
	}

	protected SGMLParser _parser;
}
