/*
 * Walks a FastVector from index 0 upward and rereads its live count on each call, so adding or
 * removing elements during the walk changes what is returned.
 */
package netscape.palomar.util;

import java.util.Enumeration;

class FastVectorEnumerator implements Enumeration {
    FastVector vector;
    int index;
    FastVectorEnumerator(FastVector vector) {
        this.vector = vector;
        this.index = 0;
    }       
    public boolean hasMoreElements() {      
        return index < vector._count;
    }
    public Object nextElement() {    
        return vector.elementAt(index++);
    }
}
