package netscape.palomar.widget.layout;

/**
 * The spring of a row or a column of a grid: the sizes it asks for and how much it stretches.
 * A new spring does not stretch (constant 0); a size that is set overrides what the views report.
 */
public class Spring {
    /**
     * These flags say which sizes override what the views report.
     */
    public boolean isPreferredSizeSet;
    public boolean isMinSizeSet;
    public boolean isMaxSizeSet;

    private int _preferredSize;

    public void setPreferredSize(int size) {
	_preferredSize = size;
	isPreferredSizeSet = true;
    }

    public int preferredSize() {
	return _preferredSize;
    }

    /**
     * No bounds: the minimum is 0 and the maximum is Integer.MAX_VALUE.
     */
    public int minSize() {
	return 0;
    }

    public int maxSize() {
	return Integer.MAX_VALUE;
    }

    public double springConstant() {
	return 0;
    }
}
