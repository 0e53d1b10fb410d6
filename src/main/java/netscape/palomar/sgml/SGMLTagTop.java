package netscape.palomar.sgml;

import java.io.DataOutputStream;
import java.util.Vector;

import netscape.palomar.util.CascadedException;

/**
 * -----------------------------------------------------------
 * class SGMLTagTop - the top of a parsed tree
 * -----------------------------------------------------------
 * Its line image "<TOP>" is made up by the parser, so only its children are written.
 */
public class SGMLTagTop extends SGMLTagImpl {
	public SGMLTag parseChildren(SGMLStream inf, Vector parentExclusion, Vector parentInclusion) throws CascadedException {
		return parseChildrenTop(inf, parentExclusion, parentInclusion);
	}

	public boolean isTopTag() {
		return true;
	}

	/**
	 * The made-up "<TOP>" is not written, so the output holds only what the input held.
	 */
	public void writeYourself(DataOutputStream dos) throws CascadedException {
		int last = numChildren();
		// The cast is needed because childAt returns a Tree.
		for (int i = 0; i < last; i++)
			((SGMLElement) childAt(i)).writeYourself(dos);
	}
}
