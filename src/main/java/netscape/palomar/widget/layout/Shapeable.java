package netscape.palomar.widget.layout;

import netscape.application.Size;

/**
 * An interface implemented by a class to advertise its idea about
 * an ideal size for itself.  This is used in conjunction with subclasses
 * of <CODE>SpringLayout</CODE> to set the size of the view.
 */
public interface Shapeable {


    /**
     * Return its preferred size instance
     */
    public Size preferredSize();
    /**
     * Return its minimum size instance
     */
    public Size minSize();


    /**
     * Return its maximum size instance
     */
    public Size maxSize();


}
