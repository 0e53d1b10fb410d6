package netscape.palomar.widget.layout.math;

import java.util.Vector;

/**
 * The springs of the rows, or of the columns, of a grid.
 */
public class SpringVector extends Vector {
    /**
     * Sets each spring's current size so that together they fill the length, as far as their
     * minimum and maximum sizes allow. What the length differs from the preferred sizes is shared
     * in proportion to the spring constants; a spring of constant 0 keeps its preferred size.
     */
    public void stretch(int length) {
	int count = size();
	boolean[] fixed = new boolean[count];
	for (int i = 0; i < count; i++) {
	    Spring spring = (Spring) elementAt(i);
	    spring._currentSize = spring._preferredSize;
	    // A spring with a constant of 0 or less never stretches.
	    fixed[i] = spring._springConstant <= 0;
	}
	// Each pass shares what is left among the free springs; a spring that reaches its minimum
	// or maximum is held there, and the next pass shares what it could not take.
	boolean clamped = true;
	while (clamped) {
	    clamped = false;
	    // A long, so that summing many int sizes does not overflow.
	    long left = length;
	    double constants = 0;
	    for (int i = 0; i < count; i++) {
		Spring spring = (Spring) elementAt(i);
		left -= spring._currentSize;
		if (!fixed[i])
		    constants += spring._springConstant;
	    }
	    // Done when nothing is left to share, or when no free spring can take any of it.
	    if (left == 0 || constants == 0)
		return;
	    double before = 0;
	    for (int i = 0; i < count; i++) {
		if (fixed[i])
		    continue;
		Spring spring = (Spring) elementAt(i);
		double after = before + spring._springConstant;
		// Rounding the running total keeps the shares summing to left: 10 shared over three
		// constants of 1 gives 3, 4, 3.
		long size = spring._currentSize + Math.round(left * after / constants) - Math.round(left * before / constants);
		before = after;
		if (size < spring._minSize || size > spring._maxSize) {
		    // Springs already changed in this pass keep their share; the next pass shares out what
		    // this one could not take.
		    size = size < spring._minSize ? spring._minSize : spring._maxSize;
		    fixed[i] = true;
		    clamped = true;
		}
		spring._currentSize = (int) size;
	    }
	}
    }
}
