package netscape.palomar.util;

import java.util.Enumeration;
import java.util.Stack;

/**
 * Walks every node below a tree, depth first: a parent comes before its
 * children, and children come in order.
 */
public class TreeEnumeration {

	/** the child enumerations of the nodes on the way down */
	private Stack _path = new Stack();

	public TreeEnumeration(Tree tree) {
		// The tree itself is not returned, only the nodes below it.
		_path.push(tree.getChildren());
	}

	public boolean hasMoreElements() {
		// Popping spent enumerations leaves either one with a node waiting on top, or an empty
		// stack.
		while (!_path.empty() && !((Enumeration) _path.peek()).hasMoreElements())
			_path.pop();
		return !_path.empty();
	}

	public Object nextElement() throws CascadedException {
		if (!hasMoreElements())
			throw new CascadedException(CascadedException.END_OF_TREE);
		Tree oNext = (Tree) ((Enumeration) _path.peek()).nextElement();
		// The node's children go on top, so they come before its next sibling.
		_path.push(oNext.getChildren());
		return oNext;
	}
}
