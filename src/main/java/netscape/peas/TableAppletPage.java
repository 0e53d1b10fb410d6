package netscape.peas;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

/**
 * Does what the page that held a TableApplet did: shows the applet in a window, gives it its
 * parameters, wires a cursor and the applet to each other and runs the cursor's query.
 * The cursor is a JavaDummyCursor, or a ClientSideCursor when a server address and a select
 * are given:  TableAppletPage [http://127.0.0.1:8765 "select * from products"]
 */
public class TableAppletPage {
    public static void main(final String[] args) throws Exception {
        final TableApplet applet = new TableApplet();
        // The working directory serves as both document base and code base.
        final URL base = new File(".").toURI().toURL();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return base; }
            public URL getCodeBase() { return base; }
            // Only the application class parameter has a value. Any other name gets null.
            public String getParameter(String name) {
                return TableApplet.gsApplicationClass.equals(name) ? TableApplet.gsApplicationClassValue : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { applet.setSize(width, height); }
        });
        // All window and cursor setup runs on the AWT event thread, and main waits until it is
        // done.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // init() comes before the applet joins the window: AWT then reports property
                // changes through firePropertyChange, which TableApplet hands to its application.
                applet.init();
                Frame frame = new Frame("TableApplet");
                frame.add(applet);
                frame.setSize(420, 300);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // Closing the window ends the program. The AWT event thread would
                        // otherwise keep it running.
                        System.exit(0);
                    }
                });
                frame.setVisible(true);
                applet.start();
                TableSupport cursor;
                // Two arguments select the server cursor, and any further arguments are ignored.
                // With fewer, the dummy cursor is used.
                if (args.length >= 2) {
                    ClientSideCursor serverCursor = new ClientSideCursor();
                    serverCursor.setURL(args[0]);
                    serverCursor.setQuery(args[1]);
                    cursor = serverCursor;
                } else
                    cursor = new JavaDummyCursor();
                // Both listeners are added before the query runs. That way the query's rows reach
                // the applet and the applet's edits reach the cursor.
                cursor.addTableChangeListener(applet);
                applet.addTableChangeListener(cursor);
                cursor.executeQuery();
            }
        });
    }
}
