package netscape.peas;

import java.beans.PropertyChangeListener;

/**
 * The side of a row that has the column info and the values, and tells
 * its listeners when they change.
 */
public interface RowProvider {
    /** Return the number of columns in the row. */
    public int getNumColumns();

    /** Return the names of the columns. */
    public String[] getColumnNames();

    /** Return the widths of the columns, or null when none were given. */
    public int[] getColumnWidths();

    /** Return name of the nth column. */
    public String getColumnName(int iColumnNumber);

    /** Return all the column values in an array of Java Object. */
    public Object[] getColumnValues();

    /** Return a value of a column by its name */
    public Object getValueByName(String sColumnName);

    /** Return a value of a column by its number */
    public Object getValueByNumber(int iColumnNumber);

    /** Register to receive Java property change events */
    public void addPropertyChangeListener(PropertyChangeListener x);

    /** Deregister to receive Java property change events */
    public void removePropertyChangeListener(PropertyChangeListener x);

    /** Send out Java property change events */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue);

    /** Register to receive row change events */
    public void addRowChangeListener(RowChangeListener oRowReceiver);

    /** Deregister to receive row change events */
    public void removeRowChangeListener(RowChangeListener oRowReceiver);

    /** Send out row change events */
    public void fireRowChange(int iChangeType, String sColumnAffected, Object oOldValue, Object oNewValue,
            RowProvider oRowProvider, NotifyList oNotify);
}
