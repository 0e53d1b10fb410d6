package netscape.palomar.htmllite;

import java.util.Vector;

import netscape.palomar.sgml.SGMLStream;
import netscape.palomar.sgml.SGMLTag;
import netscape.palomar.sgml.SGMLTagImpl;
import netscape.palomar.util.CascadedException;

/**
 * -----------------------------------------------------------
 * class LiteTag - an HTML element with content
 * -----------------------------------------------------------
 * Its children are parsed by its content model; those of SCRIPT and STYLE are kept raw.
 */
public class LiteTag extends SGMLTagImpl {
	/**
	 * SCRIPT and STYLE content is read raw up to the closing tag, so a "<" inside it is not parsed
	 * as a tag. Every other tag follows its content model.
	 */
	public SGMLTag parseChildren(SGMLStream inf, Vector parentExclusion, Vector parentInclusion) throws CascadedException {
		if (getTagType().equals("SCRIPT") || getTagType().equals("STYLE"))
			return parseChildrenScript(inf, parentExclusion, parentInclusion);
		return parseChildrenStructure(inf, parentExclusion, parentInclusion);
	}
}
