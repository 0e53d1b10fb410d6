package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

/**
 * A run of text of a parsed page.
 */
public interface SGMLText extends SGMLElement {
	/**
	 * This must be set before getUnicode or setUnicode, which use the parser's character table.
	 */
	public void setParser(SGMLParser parser);

	public String getUnicode() throws CascadedException;

	public void setUnicode(String newUni) throws CascadedException;
}
