package netscape.palomar.sgml;

import java.io.DataOutputStream;

import netscape.palomar.util.CascadedException;
import netscape.palomar.util.Tree;

/**
 * This defines the most basic interface for the elements of a parsed HTML page.
 * 
 */
public interface SGMLElement extends Tree {
	/**
	 * Empty string for text elements. Tags give their uppercase type, e.g. "B" for <B>.
	 */
	public String getTagType();

	public void writeYourself(DataOutputStream dos) throws CascadedException;

	public String getRawValue() throws CascadedException;

	public void setRawValue(String newValue) throws CascadedException;

	public SGMLParser getParser();

	public boolean isAllowedAnywhere();
}
