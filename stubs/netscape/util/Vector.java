// Stand-in for netscape.util.Vector of the netscape.application UI framework, which no registry
// serves: a growable list with the members its callers use.
package netscape.util;

import java.util.ArrayList;

public class Vector {
    private ArrayList _elements = new ArrayList();

    public synchronized void addElement(Object element) {
        _elements.add(element);
    }

    public synchronized void insertElementAt(Object element, int index) {
        _elements.add(index, element);
    }

    public synchronized void setElementAt(Object element, int index) {
        _elements.set(index, element);
    }

    /** removes the element at index and returns it */
    public synchronized Object removeElementAt(int index) {
        return _elements.remove(index);
    }

    public synchronized Object elementAt(int index) {
        return _elements.get(index);
    }

    public synchronized int indexOf(Object element) {
        return _elements.indexOf(element);
    }

    public synchronized int size() {
        return _elements.size();
    }

    public synchronized void removeAllElements() {
        _elements.clear();
    }

    /** enumerates a copy, so the vector may change meanwhile */
    public synchronized Enumeration elements() {
        final Object[] copy = _elements.toArray();
        return new Enumeration() {
            int next;

            public boolean hasMoreElements() {
                return next < copy.length;
            }

            public Object nextElement() {
                return copy[next++];
            }
        };
    }
}
