package netscape.palomar.widget.layout;

import netscape.application.LayoutManager;
import netscape.application.Size;
import netscape.application.View;

/**
 * Used in conjunction with subclasses of <CODE>SpringLayout</CODE> to set
 * the size of the containing view.  The sub-class retrieves the view's
 * preferred size, max and min, and then bases its layout decisions from that.
 */
public interface ShapeableLayoutManager extends LayoutManager {


    /**
     * Return its preferred size instance
     */
    public Size preferredSize(View superview);
    /**
     * Return its minimum size instance
     */
    public Size minSize(View superview);


    /**
     * Return its maximum size instance
     */
    public Size maxSize(View superview);


}
