package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

/**
 * An attribute of a tag: its name and its value, in the raw (escaped) form and in Unicode.
 */
public interface SGMLAttribute {
	public String getRawValue();

	public void setRawValue(String newValue);

	/**
	 * The Unicode form is derived from the raw value, so getting it can fail.
	 */
	public String getUnicode() throws CascadedException;

	public void setUnicode(String newUni) throws CascadedException;

	public String getName();
}
