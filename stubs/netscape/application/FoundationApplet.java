// Stand-in for netscape.application.FoundationApplet of the netscape.application UI framework,
// which no registry serves: an applet that makes the application named by its "ApplicationClass"
// parameter, gives it a root view the size of the applet, paints the view tree, gives a clicked
// text field the focus, takes typing into it and sends its command on Return.
package netscape.application;

import java.applet.Applet;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

public class FoundationApplet extends Applet {
    private Application _application;
    private View _rootView;
    private TextField _focus;

    public void init() {
        try {
            _application = (Application) classForName(getParameter("ApplicationClass")).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can't make the application " + getParameter("ApplicationClass"), e);
        }
        _rootView = new View();
        _rootView._component = this;
        _rootView.setBounds(0, 0, getWidth(), getHeight());
        _application._rootView = _rootView;
        setFocusable(true);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                _rootView.sizeTo(getWidth(), getHeight());
                repaint();
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                TextField field = (TextField) viewAt(_rootView, e.getX(), e.getY(), TextField.class);
                if (field != null && field != _focus) {
                    _focus = field;
                    field.startFocus();
                }
                repaint();
            }

            public void mouseWheelMoved(MouseWheelEvent e) {
                ScrollGroup group = (ScrollGroup) viewAt(_rootView, e.getX(), e.getY(), ScrollGroup.class);
                if (group != null)
                    group.scrollBy(e.getWheelRotation() * 20);
                repaint();
            }
        };
        addMouseListener(mouse);
        addMouseWheelListener(mouse);
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                if (_focus == null || !_focus._editable || _focus.root() != _rootView)
                    return;
                char ch = e.getKeyChar();
                String value = _focus.stringValue();
                if (ch == '\n' || ch == '\r') {
                    if (_focus._target != null && _focus._command != null)
                        _focus._target.performCommand(_focus._command, _focus);
                } else if (ch == '\b') {
                    if (value.length() > 0)
                        _focus.setStringValue(value.substring(0, value.length() - 1));
                } else if (ch >= ' ' && ch != KeyEvent.CHAR_UNDEFINED && ch != 127) {
                    _focus.setStringValue(value + ch);
                }
                repaint();
            }
        });
        _application.init();
    }

    public Class classForName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public Application application() {
        return _application;
    }

    public void paint(Graphics g) {
        if (_rootView != null)
            paintView(g, _rootView);
    }

    private void paintView(Graphics g, View view) {
        Graphics vg = g.create(view._x, view._y, view._width, view._height);
        try {
            if (view instanceof TextField) {
                TextField field = (TextField) view;
                if (!field._transparent) {
                    vg.setColor(field._backgroundColor._awtColor);
                    vg.fillRect(0, 0, view._width, view._height);
                }
                FontMetrics metrics = vg.getFontMetrics();
                vg.setColor(java.awt.Color.black);
                vg.drawString(field._stringValue, 3, (view._height + metrics.getAscent() - metrics.getDescent()) / 2);
                vg.setColor(field == _focus ? java.awt.Color.black : java.awt.Color.lightGray);
                vg.drawRect(0, 0, view._width - 1, view._height - 1);
            }
            netscape.util.Vector subviews = view.subviews();
            for (int i = 0; i < subviews.size(); i++)
                paintView(vg, (View) subviews.elementAt(i));
        } finally {
            vg.dispose();
        }
    }

    /** the innermost view of the given kind at x, y of the superview of view */
    private View viewAt(View view, int x, int y, Class kind) {
        if (x < view._x || y < view._y || x >= view._x + view._width || y >= view._y + view._height)
            return null;
        netscape.util.Vector subviews = view.subviews();
        for (int i = subviews.size() - 1; i >= 0; i--) {
            View found = viewAt((View) subviews.elementAt(i), x - view._x, y - view._y, kind);
            if (found != null)
                return found;
        }
        return kind.isInstance(view) ? view : null;
    }
}
