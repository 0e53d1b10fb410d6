package netscape.peas;

/**
 * netscape.peas.TableReceiver combines
 * the capabilities of netscape.peas.TableChangeListener and
 * netscape.peas.RowReceiver, and adds access to the table.
 */
public interface TableReceiver extends TableChangeListener, RowReceiver   {  
    /** Returns a Java reference to the object being used to store table
	description info. */
    public Table getTable();
}
