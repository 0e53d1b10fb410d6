/*
 * Paints a blue bar across the given percent of its width inside a one-pixel black outline, and
 * repaints each time setPercent is called.
 */
package netscape.peas;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * A bar filled to its percent.
 */
public class StatusBar extends Canvas {
    public int getPercent() {
        return miPercent;
    }

    public void setPercent(int iPercent) {
        miPercent = iPercent;
        repaint();
    }

    public void paint(Graphics g) {
        g.setColor(Color.blue);
        // Multiplying before dividing keeps the integer result from dropping to zero: a width of
        // 200 at 30 percent fills 200*30/100 = 60 pixels.
        g.fillRect(0, 0, getWidth() * miPercent / 100, getHeight());
        g.setColor(Color.black);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }

    private int miPercent;
}
