package netscape.palomar.util;

import java.util.Enumeration;

/**
 *  This is just like java.util.Vector except its faster.
 *
    It's faster for the following reasons:
    1) it is streamlined so that this[i] doesn't result in the 
       slow method  checkIndex
    2) it is non-synchronized so that it doesn't include code to be MT safe.
  */

public class FastVector implements Cloneable {
    /**
     * The array buffer into which the elements of the vector are
     * stored. The capacity of the vector is the length of this array
     * buffer.
     */
    Object[] _children;

    /**
     * The number of valid components in this <tt>FastVector</tt> object.
     * Components <tt>_children[k]</tt> for <tt>k &lt; _count</tt> are
     * the actual items in the vector.
     */
    int _count;

    /** 
     *  FastVector if you want fast non-synchronized access.
     *  The array buffer is allocated when the first element is added.
     */
    public FastVector() {
        // _children stays null until the first element is added. Every method that touches it has
        // to allow for that.
        _count = 0;
    }

    /**
     * Constructs an empty vector with the capacity specified by
     * the <code>initialCapacity</code> argument. 
     *
     * @param   initialCapacity   the initial storage capacity of the vector.
     */
    public FastVector(int initialCapacity) {
        _children = new Object[initialCapacity];
        _count = 0;
    }

    /**
     * Returns a clone of this <tt>FastVector</tt>. The copy's capacity
     * is trimmed to its size.
     *
     * @return  a clone of this vector.
     */
    public Object clone() throws CloneNotSupportedException {
        // Elements are shared with the original; only the array is new. So replacing slots in the
        // copy, as TreeImpl.beenCloned() does, leaves the original alone.
        FastVector newVect = (FastVector)super.clone();
        if (_count == 0) {
            newVect._children = null;
        } else {
            newVect._children = new Object[_count];
            System.arraycopy(_children, 0, newVect._children, 0, _count);
        }
        return newVect;
    }

    /**
     * Returns the number of components in this vector.
     *
     * @return  the number of components in this vector.
     */
    public final int size() {
        return _count;
    }
    
    /**
     * Tests if this vector has no components.
     *
     * @return  <code>true</code> if this vector has no components;
     *          <code>false</code> otherwise.
     */
    public final boolean isEmpty() {
        return _count == 0;
    }

    public void addElements(FastVector v) {
        int addCount = v.size();
        // The size is captured before the loop, so passing this vector to itself copies its
        // original elements once instead of looping forever.
        if (_children == null || ((_count + addCount) >= _children.length)) {
            ensureCapacity(_count + addCount);
        }
        for (int i = 0; i < addCount; i++) {
            addElement(v.elementAt(i));
        }
    }
    
    public Object removeFirstElement() {
        if (_count == 0) {
            return null;    
        } else {
            return removeElementAt(0);
        }
    }
    
    public Object removeLastElement() {
        if (_count == 0) {
            return null;
        } else {
            return removeElementAt(_count - 1);
        }
    }

    public Object[] getArray() {
        // This is the live internal buffer, not a copy. Its length is the capacity, slots at or
        // after size() are null, and it is null before the first add.
        return _children;
    }       
    
    public void copyInto(Object[] anArray) {
        if (_count > 0) {
            // The target must hold at least size() slots.
            System.arraycopy(_children, 0, anArray, 0, _count);
        }
    }
    
    public void trimToSize() {
        if (_count == 0) {
            // An empty vector goes back to the unallocated state the no-arg constructor produces.
            _children = null;
        } else if (_count != _children.length) {
            Object oldArray[] = _children;
            _children = new Object[_count];
            System.arraycopy(oldArray, 0, _children, 0, _count);
        }
    }
    
    final public void removeAllElements() {
        for (int i = 0; i < _count; i++)
            _children[i] = null;
        _count = 0;
    }
    
    public void ensureCapacity(int minCapacity) {
        int currentLen = 0;
        if (_children != null) {
            currentLen = _children.length;
        }

        // Only a strictly smaller request returns early, so asking for exactly the current length
        // still grows the buffer.
        if (minCapacity < currentLen) {
            return;
        }
        // The buffer grows by about a third plus 10: 0 becomes 10, 10 becomes 23, 23 becomes 40.
        int newLength = (currentLen*4)/3 + 10;
        if (newLength < minCapacity) {
            newLength = minCapacity;
        }
        Object oldArray[] = _children;
        _children = new Object[newLength];
        if (oldArray != null) {
            System.arraycopy(oldArray, 0, _children, 0, _count);
        }
    }
    
    /**
     * Returns an enumeration of the components of this vector. The
     * returned <code>Enumeration</code> object will generate all items in
     * this vector. The first item generated is the item at index <code>0</code>, 
     * then the item at index <code>1</code>, and so on. 
     *
     * @return  an enumeration of the components of this vector.
     * @see     Enumeration
     */
    public Enumeration elements() {
    	return new FastVectorEnumerator(this);
    }

    public boolean contains(Object elem) {
        return indexOf(elem, 0) != -1;
    }

    public boolean containsIdentical(Object elem) {
        return indexOfIdentical(elem, 0) != -1;
    }    
    
    public int indexOf(Object elem) {
        return indexOf(elem, 0);
    }

    public int indexOf(Object elem, int index) {
        for (int i = index ; i < _count; i++) {
            // The stored element's equals() is called, so elem may be null, but a null stored
            // before the match throws NullPointerException.
            if (_children[i].equals(elem)) {
                return i;   
            }
        }
        return -1;
    }

    public int indexOfIdentical(Object elem, int index) {
        for (int i = index ; i < _count; i++) {
            if (_children[i] == elem) {
                return i;   
            }
        }
        return -1;
    }
    
    public int indexOfIdentical(Object elem) {
        return indexOfIdentical(elem, 0);
    }

    public int lastIndexOf(Object elem) {
        return lastIndexOf(elem, _count);
    }

    public int lastIndexOf(Object elem, int index) {
        if (index > _count) {
            throw new ArrayIndexOutOfBoundsException(index + " > " + _count);
        }
        // The search covers only indexes strictly below index, so passing _count searches the
        // whole vector.
        for (int i = index - 1 ; i >= 0; i--) {
            if (_children[i].equals(elem)) {
                return i;   
            }
        }
        return -1;
    }

    public Object elementAt(int index) {
        if (index >= _count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        }
        return _children[index];
    }

    public Object firstElement() {
        if (_count == 0) {
            return null;
        }
        return _children[0];
    }

    public Object lastElement() {
        if (_count == 0) {
            return null;
        }
        return _children[_count - 1];
    }

    public void setElementAt(int index, Object obj) {
        if (index >= _count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " +  _count);
        }
        if (obj == null) {
            throw new NullPointerException("It is illegal to store nulls in Vectors.");
        }          
        _children[index] = obj;
    }
    
    public Object removeElementAt(int index) {
        if (index >= _count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        }
        Object object = _children[index];
        // This counts the elements after index that shift left by one. For _count 5 and index 1,
        // that is 3.
        int copyCount = _count - index -1;
        if (copyCount > 0) {
            System.arraycopy(_children, index + 1, _children, index, copyCount);
        }
        _count--;
        // The vacated last slot is cleared so it does not keep the removed object alive.
        _children[_count] = null;
        return object;
    }

    public void insertElementAt(Object obj, int index) {
        // An index equal to _count is allowed and appends at the end.
        if (index >= _count + 1) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        }
        if (_children == null || _count >= _children.length) {
            ensureCapacity(_count + 1);
        }
        System.arraycopy(_children, index, _children, index + 1, _count - index);
        _children[index] = obj;
        _count++;
    }

    public void addElement(Object obj) {
        if (_children == null || _count >= _children.length) {
            ensureCapacity(_count + 1);
        }
        _children[_count] = obj;
        _count++;
    }

    public boolean removeElement(Object obj) {
        // Only the first element equal to obj is removed.
        int i = indexOf(obj);
        if (i < 0) {
            return false;
        } else {
            removeElementAt(i);
            return true;
        }
    }
    
    public boolean removeElementIdentical(Object obj) {
        int i = indexOfIdentical(obj, 0);
        if (i < 0) {
            return false;
        } else {
            removeElementAt(i);
            return true;
        }
    }

}
