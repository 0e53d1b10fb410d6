package netscape.palomar.sgml;

import java.io.DataOutputStream;

import netscape.palomar.util.CascadedException;
import netscape.palomar.util.TreeImpl;

/**
 * -----------------------------------------------------------
 * abstract class SGMLElementImpl - Superclass for SGML Tags and Text
 * -----------------------------------------------------------
 * 
 */
public abstract class SGMLElementImpl extends TreeImpl implements SGMLElement {
	/**
	 * return the type of the SGML Element, for text it will be empty string, for a generic tag it will be the uppercase
	 * name in the opening tag, i.e. <B> returns "B".
	 */
	public String getTagType() {
		// Text elements keep this empty default and tag classes override it.
		return "";
	}

	/**
	 * clients wanting to change the raw image of HTML at a particular point, can do so with these (get/set) images
	 */
	public String getRawValue() throws CascadedException {
		return _rawValue;
	}

	public void setRawValue(String newValue) {
		_rawValue = newValue;
	}

	/**
	 * <p>
	 * The most basic form of the SGMLElement class is the method to write out itself to a stream.
	 * </p>
	 * <p>
	 * The base implementation writes the raw value and then each child in turn.
	 * 
	 * Note that the children are expected to handle themselves, so that if they alter their shape, the effect of
	 * writeOut is not altered.
	 * </p>
	 */
	public void writeYourself(DataOutputStream dos) throws CascadedException {
		try {
			// writeBytes keeps only the low 8 bits of each char, so characters above 255 must
			// already be escaped ("&#N;" from escapeText). A null raw value makes this throw.
			dos.writeBytes(getRawValue());
			// Children follow this element's own raw value in order, so the tree is written
			// depth-first in input order.
			int last = numChildren();
			for (int i = 0; i < last; i++) {
				((SGMLElement)childAt(i)).writeYourself(dos);
			}
		} catch (Exception e) {
			// Every failure, including I/O errors, is reported as PAGE_ELEMENT_WRITE with the
			// cause attached. A failure deep in the tree is wrapped again at each enclosing level.
			throw new SGMLException(SGMLException.PAGE_ELEMENT_WRITE, e);
		}
	}

	/*
	 * internal abstracts (which must be overridden by subclasses)
	 */
	/**
	 * get the parser instance which handles the current tree
	 */
	public abstract SGMLParser getParser();

	/**
	 * <p>
	 * note if this method is true for an instance of a node class, the class should take special steps to protect itself
	 * from mischief.
	 * </p>
	 */
	public boolean isAllowedAnywhere() {
		return false;
	}

	/**
	 * the raw image of this element
	 */
	protected String _rawValue;
}
