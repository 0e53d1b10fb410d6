/*
 * Gives the two cursor-reading errors their messages; any other id is looked up by
 * CascadedException.
 */
package netscape.peas;

import netscape.palomar.util.CascadedException;

/**
 * What goes wrong reading a ClientSideCursor's page from its server.
 */
public class CSCException extends CascadedException {
    public static final int NO_TABLE = 3301;
    public static final int NO_HEADER_ROW = 3302;

    public CSCException(int id) {
        super(id);
    }

    /**
     * The switch covers only this class's ids, so every other id keeps the superclass's message.
     */
    protected String lookup(int id) {
        switch (id) {
        case NO_TABLE:
            return "The server's page has no TABLE where one must be";
        case NO_HEADER_ROW:
            return "The server's table has no header row";
        default:
            return super.lookup(id);
        }
    }
}
