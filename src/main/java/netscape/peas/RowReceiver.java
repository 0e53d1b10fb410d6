package netscape.peas;

import java.beans.PropertyChangeListener;

/**
 * The side of a row that is told of changes: by row change events, and
 * by Java property change events named like its columns.
 */
public interface RowReceiver extends RowChangeListener, PropertyChangeListener {
    /** Setup array of column info from a rowProvider object. Return success. */
    public boolean initializeColumnInfo(RowProvider oRowProvider);

    /** Set the names of the columns. Must set these to receive them. */
    public void setColumnNames(String[] aColumnNames, int[] aColumnWidths, NotifyList oNotify);

    /** Set a column value by name. */
    public void setValueByName(String sColumnName, Object oNewValue);

    /** Set a column value by name and then notify people who want to know. */
    public void setValueByName(String sColumnName, Object oNewValue, NotifyList oNotify);

    /** Set a column value by number and then notify people who want to know. */
    public void setValueByNumber(int iColumnNumber, Object oNewValue, NotifyList oNotify);
}
