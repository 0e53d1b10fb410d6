package netscape.palomar.widget.layout.math;

/**
 * A spring of a row or column being stretched: its preferred, minimum and maximum size, its
 * constant, and the size SpringVector.stretch gives it.
 */
public class Spring {
    public Spring(int preferredSize, double springConstant, int minSize, int maxSize) {
	_preferredSize = preferredSize;
	_springConstant = springConstant;
	_minSize = minSize;
	_maxSize = maxSize;
    }

    int _preferredSize;
    double _springConstant;
    int _minSize;
    int _maxSize;
    /**
     * Written only by SpringVector.stretch, which starts it at the preferred size.
     */
    public int _currentSize;
}
