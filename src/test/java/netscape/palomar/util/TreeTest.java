/*
 * Checks TreeImpl through a named Node subclass: a child has one parent, removal is limited to
 * direct children, cloning copies the whole tree, and the tests also cover common ancestors and
 * depth-first enumeration.
 */
package netscape.palomar.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class TreeTest {
	static class Node extends TreeImpl {
		String name;

		Node(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * Builds root with children a (a1, a2) and b (b1); b1 goes in through insert at index 0 of the
	 * empty b.
	 */
	static Node tree() throws CascadedException {
		Node root = new Node("root"), a = new Node("a"), b = new Node("b");
		root.addChildQuiet(a);
		root.addChildQuiet(b);
		a.addChildQuiet(new Node("a1"));
		a.addChildQuiet(new Node("a2"));
		b.insertChildQuiet(new Node("b1"), 0);
		return root;
	}

	@Test
	public void aChildHasOneParent() throws Exception {
		Node root = tree();
		Tree a = root.childAt(0);
		try {
			// A node that already has a parent cannot be added elsewhere and raises HAS_PARENT.
			new Node("other").addChildQuiet(a);
			fail();
		} catch (CascadedException e) {
			assertEquals(CascadedException.HAS_PARENT, e.getErrorID());
			assertTrue(e.getMessage().endsWith("parent already set on a"));
		}
		try {
			// a1 is a grandchild of root, so removing it from root raises NOT_MY_CHILD.
			root.removeChildQuiet(a.childAt(0));
			fail();
		} catch (CascadedException e) {
			assertEquals(CascadedException.NOT_MY_CHILD, e.getErrorID());
		}
		root.removeChildQuiet(a);
		// Removing a child clears its parent link.
		assertNull(a.getParent());
		assertEquals(1, root.numChildren());
	}

	@Test
	public void aClonedTreeIsACopy() throws Exception {
		Node root = tree();
		Tree copy = root.cloneTree();
		assertNotSame(root.childAt(0), copy.childAt(0));
		assertSame(copy, copy.childAt(0).getParent());
		assertSame(copy.childAt(0), copy.childAt(0).childAt(1).getParent());
		copy.childAt(0).removeChildQuiet(copy.childAt(0).childAt(0));
		// The copy's nodes are linked to each other, so removing a1 from the copy leaves the
		// original a with 2 children.
		assertEquals(2, root.childAt(0).numChildren());
	}

	@Test
	public void findCommonAncestor() throws Exception {
		Node root = tree();
		Tree a1 = root.childAt(0).childAt(0), a2 = root.childAt(0).childAt(1), b1 = root.childAt(1).childAt(0);
		assertSame(root.childAt(0), a1.findCommonAncestor(a2));
		assertSame(root, a1.findCommonAncestor(b1));
		// Nodes in separate trees have no common ancestor, so the result is null.
		assertNull(a1.findCommonAncestor(new Node("alone")));
	}

	@Test
	public void treeEnumerationWalksDepthFirst() throws Exception {
		TreeEnumeration e = new TreeEnumeration(tree());
		StringBuffer seen = new StringBuffer();
		while (e.hasMoreElements())
			seen.append(e.nextElement()).append(' ');
		// The root itself is not listed, and each node comes before its children, which come
		// before the next sibling.
		assertEquals("a a1 a2 b b1 ", seen.toString());
		try {
			// Going past the end raises END_OF_TREE.
			e.nextElement();
			fail();
		} catch (CascadedException ex) {
			assertEquals(CascadedException.END_OF_TREE, ex.getErrorID());
		}
	}
}
