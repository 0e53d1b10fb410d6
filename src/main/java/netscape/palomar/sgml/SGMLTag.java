package netscape.palomar.sgml;

import java.util.Vector;

import netscape.palomar.util.CascadedException;

/**
 * A tag of a parsed page, with its attributes and the children that its content model lets it hold.
 */
public interface SGMLTag extends SGMLElement {
	public void preParseSetup(String newValue, SGMLParseTableEntry pte);

	/**
	 * parentExclusion and parentInclusion carry the tag types that ancestors exclude and include
	 * down to the children.
	 */
	public SGMLTag parseChildren(SGMLStream inf, Vector parentExclusion, Vector parentInclusion) throws CascadedException;

	public void finishProcessing() throws CascadedException;

	public boolean allowedChildType(String testTag);

	/**
	 * SGMLTagTop answers true.
	 */
	public boolean isTopTag();

	public void checkContext(Vector parentExclusion, Vector parentInclusion) throws CascadedException;

	public SGMLAttribute getAttribute(String name) throws CascadedException;

	public void setAttribute(SGMLAttribute attr) throws CascadedException;

	public SGMLAttribute createAttribute(String key, String rawValue) throws CascadedException;
}
