/*
 * Gives every subview of a superview the same bounds, the superview's size less the four margins,
 * so the subviews overlap.
 */
package netscape.palomar.widget.layout;

import netscape.application.LayoutManager;
import netscape.application.View;
import netscape.util.Vector;

/**
 * Each subview fills its superview, less the four margins.
 */
public class MarginLayout implements LayoutManager {
    public MarginLayout(int top, int left, int bottom, int right) {
	_top = top;
	_left = left;
	_bottom = bottom;
	_right = right;
    }

    public void addSubview(View subview) {
    }

    public void removeSubview(View subview) {
    }

    /**
     * For example, a 200 by 100 superview with margins 10, 5, 10, 5 gives each subview x 5, y 10,
     * 190 by 80.
     */
    public void layoutView(View superview, int aWidth, int aHeight) {
	Vector subviews = superview.subviews();
	for (int i = 0; i < subviews.size(); i++)
	    ((View) subviews.elementAt(i)).setBounds(_left, _top,
		superview.width() - _left - _right, superview.height() - _top - _bottom);
    }

    private int _top, _left, _bottom, _right;
}
