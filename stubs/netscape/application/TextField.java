// Stand-in for netscape.application.TextField of the netscape.application UI framework, which no
// registry serves: a view that shows one line of text and, when editable, takes typing (see
// FoundationApplet); Return sends its command to its target.
package netscape.application;

public class TextField extends View {
    String _stringValue = "";
    boolean _editable = true;
    boolean _transparent;
    Color _backgroundColor = Color.white;
    String _command;
    Target _target;

    public String stringValue() {
        return _stringValue;
    }

    public void setStringValue(String value) {
        _stringValue = value;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }

    public void setTransparent(boolean transparent) {
        _transparent = transparent;
    }

    public void setBackgroundColor(Color color) {
        _backgroundColor = color;
    }

    /** the stand-in shows the text on one line */
    public void setWrapsContents(boolean wraps) {
    }

    public void setCommand(String command) {
        _command = command;
    }

    public void setTarget(Target target) {
        _target = target;
    }

    public Target target() {
        return _target;
    }

    /** called when the field gets the focus */
    public void startFocus() {
    }
}
