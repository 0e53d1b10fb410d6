// Stand-in for netscape.application.Color of the netscape.application UI framework, which no
// registry serves: the colors its callers name, painted as java.awt colors.
package netscape.application;

public class Color {
    public static final Color white = new Color(java.awt.Color.white);
    public static final Color pink = new Color(java.awt.Color.pink);
    public static final Color yellow = new Color(java.awt.Color.yellow);

    final java.awt.Color _awtColor;

    private Color(java.awt.Color awtColor) {
        _awtColor = awtColor;
    }
}
