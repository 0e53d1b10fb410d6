package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

/**
 * -----------------------------------------------------------
 * class SGMLComment - specialized SGML tag for embeding comments
 * -----------------------------------------------------------
 *  * 
 */
public class SGMLComment extends SGMLTagImpl {
	public SGMLComment() {
		// generateTag builds this class for any tag whose type starts with '!', such as "<!-- x
		// -->" (type "!--") or "<!DOCTYPE html>".
		_tagType = "!";
	}

	/*
	 * methods to override from SGMLTag
	 */
	/**
	 * Test whether a child of the given tag type may be added to this tag.
	 */
	public boolean allowedChildType(String testTag) {
		// comments can't have any children
		return false;
	}

	/**
	 * Method to reconstruct a line image from tag attribute values. Comments keep their line image as read, so this
	 * does nothing.
	 */
	protected void reconstructLineImage() {
	}

	/*
	 * public interface
	 */
	/**
	 * Method to get a parameter; comments have none
	 */
	public SGMLAttribute getAttribute(String name) throws CascadedException {
		// Always null, so callers must handle a missing attribute on comments.
		return null;
	}

	/**
	 * Method to set a parameter; ignored for comments
	 */
	public void setAttribute(SGMLAttribute attr) throws CascadedException {
		// don't allow this to work...
	}

	/**
	 * internal method for setting up the attribute names and values from an SGML tag line.
	 */
	protected synchronized void setUpParamVals() throws CascadedException {
		// do nothing
	}

	/**
	 * method to create an attribute for this tag; comments have no attributes, so none is created.
	 */
	public SGMLAttribute createAttribute(String key, String rawValue) throws CascadedException {
		// Always null. Callers creating attributes for a comment get nothing to add.
		return null;
	}
}
