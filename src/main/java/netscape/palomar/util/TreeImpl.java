package netscape.palomar.util;

import java.util.Enumeration;

public class TreeImpl extends FastVector implements Tree,Cloneable {


	protected Tree _parent;

	/**
	 * get the Tree that is the parent of this child
	 * may return null
	 */
	public Tree getParent() {
		return _parent;
	}
	
	/**
	 * set the parent 
	 */
	public void setParent(Tree o) throws CascadedException {
		// No check is made here; the single-parent rule is enforced by the add, insert and remove
		// methods.
		_parent = o;
	}

	/**
	 * add a child to this tree element at the end of the list, and set the parent
	 */
	public void addChildQuiet(Tree oChild) throws CascadedException {
		// A child must be detached before it can be added. Otherwise it would sit in two child
		// lists.
		if (oChild.getParent() != null) {
			CascadedException pex = new CascadedException(CascadedException.HAS_PARENT);
			pex.addToken("child",oChild.toString());
			throw pex;
		}
		addElement(oChild);
		oChild.setParent(this);
	}
	

	/**
	 * insert a child to this tree element at the specified index, and set the parent
	 */
	public void insertChildQuiet(Tree oChild, int index) throws CascadedException {
		if (oChild.getParent() != null) {
			CascadedException pex = new CascadedException(CascadedException.HAS_PARENT);
			pex.addToken("child",oChild.toString());
			throw pex;
		}
		insertElementAt(oChild,index);
		oChild.setParent(this);
	}

	/**
	 * remove a child from this tree element, and null the parent
	 */
	public void removeChildQuiet(Tree oChild) throws CascadedException {
		// The check uses identity, but removeElement() removes the first child that is equals() to
		// oChild.
		if (oChild.getParent() != this) {
			CascadedException pex = new CascadedException(CascadedException.NOT_MY_CHILD);
			pex.addToken("child",oChild.toString());
			throw pex;
		}
		removeElement(oChild);
		oChild.setParent(null);
	}


	/**
	 * the number of children
	 */
	public int numChildren() {
		return size();
	}

	/**
	 * get the child mapped to this index
	 */
	public Tree childAt(int index) {
		return (Tree) elementAt(index);
	}
	
	/**
	 * get index of a child
	 */
	public int indexOf(Tree child) throws CascadedException {
		return super.indexOf(child);
	}
	
	public Enumeration getChildren() {
		return elements();
	}


	/**
	 * create another object at this node in the Tree, clone all the children as well
	 * , and set the parent of new object and all children
	 */
	public Tree cloneTree() throws CascadedException {
		try {
			if (!(this instanceof TreeImpl)) {
				System.out.println("NOT OK before clone");
			}
			// FastVector.clone() gives a shallow copy with its own array. beenCloned() then swaps
			// each slot for a deep copy.
			Object copy = clone();
			if (!(copy instanceof TreeImpl)) {
				System.out.println("NOT OK after clone");
			}
			
			Tree newTree = (Tree) copy;
			
			newTree.beenCloned();
			return newTree;
		} catch (Exception ex) {
			// A CHILD_CLONE failure from beenCloned() arrives here and is wrapped again, so the
			// chain shows both levels.
			CascadedException c = new CascadedException(CascadedException.PARENT_CLONE,ex);
			c.addToken("parent",this.toString());
			throw c;
		}
	}

	/** 
	 *  finish the cloning process
	 */
	public void beenCloned() throws CascadedException {
		try {
			// This runs on the copy. The copy starts detached; its new parent, if any, is set by
			// the caller's loop.
			_parent = null;		// avoid worry about cloned _parent
			if (_children != null) {
				for (int i = 0; i< _count; i++) {
					// The recursion depth equals the depth of the subtree.
					Tree oChild = ((Tree) _children[i]).cloneTree();
					oChild.setParent(this);
					_children[i] =  oChild;
				}
			}
		} catch (Exception ex) {
			CascadedException c = new CascadedException(CascadedException.CHILD_CLONE,ex);
			c.addToken("parent",this.toString());
			throw c;
		}
	}

	public Tree findCommonAncestor(Tree otherElement) throws CascadedException {
		// Each ancestor of this, itself included, is tested against every ancestor of
		// otherElement. The result is null when there is no shared root or when otherElement is
		// null.
		for (Tree grandParent = this;grandParent!=null;grandParent=grandParent.getParent()) {
			for (Tree search2 = otherElement;search2!=null;search2=search2.getParent()) {
				if (grandParent==search2) {
					return grandParent;
				}
			}
		}
		return null;
	}

	public void flush() throws CascadedException {
		// Children are dropped without clearing their parent, so they still report this node as
		// parent.
		_parent = null;
		_count = 0;
		_children = null;
	}
	
}
