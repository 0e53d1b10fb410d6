// Stand-in for netscape.application.View of the netscape.application UI framework, which no
// registry serves: a node of a view tree with bounds, subviews and a layout manager. The root of
// a tree may be shown in a java.awt component (see FoundationApplet).
package netscape.application;

import netscape.util.Vector;

public class View {
    int _x, _y, _width, _height;
    View _superview;
    /** the component that shows this tree, set on its root */
    java.awt.Component _component;
    private Vector _subviews = new Vector();
    private LayoutManager _layoutManager;

    public Vector subviews() {
        return _subviews;
    }

    public void addSubview(View view) {
        _subviews.addElement(view);
        view._superview = this;
        if (_layoutManager != null)
            _layoutManager.addSubview(view);
    }

    public void removeSubview(View view) {
        int index = _subviews.indexOf(view);
        if (index < 0)
            return;
        _subviews.removeElementAt(index);
        view._superview = null;
        if (_layoutManager != null)
            _layoutManager.removeSubview(view);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        _layoutManager = layoutManager;
    }

    /** moves and sizes the view; a new size lays the subviews out */
    public void setBounds(int x, int y, int width, int height) {
        int deltaWidth = width - _width, deltaHeight = height - _height;
        _x = x;
        _y = y;
        _width = width;
        _height = height;
        if (deltaWidth != 0 || deltaHeight != 0)
            layoutView(deltaWidth, deltaHeight);
    }

    public void sizeTo(int width, int height) {
        setBounds(_x, _y, width, height);
    }

    /** lays the subviews out through the layout manager */
    public void layoutView(int deltaWidth, int deltaHeight) {
        if (_layoutManager != null)
            _layoutManager.layoutView(this, deltaWidth, deltaHeight);
    }

    public int width() {
        return _width;
    }

    public int height() {
        return _height;
    }

    public Size minSize() {
        return new Size(0, 0);
    }

    /** has the component that shows this tree painted again */
    public void draw() {
        java.awt.Component component = root()._component;
        if (component != null)
            component.repaint();
    }

    View root() {
        View view = this;
        while (view._superview != null)
            view = view._superview;
        return view;
    }
}
