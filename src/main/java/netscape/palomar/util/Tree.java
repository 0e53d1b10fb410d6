package netscape.palomar.util;

import java.util.Enumeration;

/**
 * A node of a tree: it knows its parent and holds its children in order.
 * A child has one parent at a time.
 */
public interface Tree {
	public Tree getParent();

	public void setParent(Tree o) throws CascadedException;

	public void addChildQuiet(Tree oChild) throws CascadedException;

	public void insertChildQuiet(Tree oChild, int index) throws CascadedException;

	public void removeChildQuiet(Tree oChild) throws CascadedException;

	public int numChildren();

	/**
	 * Children are numbered from 0, in the order that getChildren() gives them.
	 */
	public Tree childAt(int index);

	public int indexOf(Tree child) throws CascadedException;

	public Enumeration getChildren();

	public Tree cloneTree() throws CascadedException;

	public void beenCloned() throws CascadedException;

	public Tree findCommonAncestor(Tree otherElement) throws CascadedException;

	public void flush() throws CascadedException;
}
