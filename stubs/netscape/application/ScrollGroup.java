// Stand-in for netscape.application.ScrollGroup of the netscape.application UI framework, which
// no registry serves: shows its content view and scrolls it vertically with the mouse wheel.
package netscape.application;

public class ScrollGroup extends View {
    private View _contentView;
    private boolean _hasVertScrollBar;

    public void setContentView(View view) {
        _contentView = view;
        addSubview(view);
    }

    /** with a vertical scroll bar the content scrolls */
    public void setHasVertScrollBar(boolean has) {
        _hasVertScrollBar = has;
    }

    /** the stand-in draws no scroll bar */
    public void setVertScrollBarDisplay(int display) {
    }

    /** the stand-in paints straight to its component */
    public void setBuffered(boolean buffered) {
    }

    /** moves the content by dy, as far as it reaches */
    void scrollBy(int dy) {
        if (!_hasVertScrollBar || _contentView == null)
            return;
        int top = Math.max(Math.min(-_contentView._y + dy, _contentView._height - _height), 0);
        _contentView.setBounds(_contentView._x, -top, _contentView._width, _contentView._height);
    }
}
