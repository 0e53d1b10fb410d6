package netscape.peas;

/**
 * This interface defines the methods needed to make an object visible
 * to RowListeners and TableListeners as well as tell the listeners
 * where to find this table object.
 *
 * Each of these methods are documented where they are declared.
 *
 * This interface extends RowProvider. So there should be no need to
 * implement both RowProvider and TableProvider. Implement TableProvider
 * and you will automatically support RowProvider.
 */
public interface TableProvider extends RowProvider {
    /** Returns a Java reference to the object being used to store table
	description info. */
    public Table getTable();
 

    /** Returns the current row of information. */
    public RowProvider getCurrentRowValues();
    
    /**
     * Get the number of rows that have been fetched at the current point.
     */
    public int getNumRowsFetched();

  /** Register to receive table change events */
    public void addTableChangeListener(TableChangeListener oListener);
  
  /** Deregister to receive table change events */
    public void removeTableChangeListener(TableChangeListener oListener);

  /** Send out table change events */
    public void fireTableChange(int iChangeType, int iRowAffected, 
				int iColumnAffected, Object oNewValue, 
				TableProvider oTableProvider, NotifyList oNotify);

    /** Get all the values from a non-current row as an Object[] */
    public Object[] getNonCurrentRowValues(int iRowNumber);


    /** Read the new values for the current row from a front end view */
    public void updateCurrentRow();


    /**
     * Update the columnNames (from aColumNames) with values (aNewValues)
     * The oldValues are sent in for updating things like bitmap files
     * that might need to be deleted fro the filesystem.
     */
    public void doUpdateRow(Object[] aColumnNames, Object[] aNewValues,
			    Object[] aOldValues);

    /**
     * Returns whether or not the DB or object model is different from
     * what the views are showing.  In particular if this is called from
     * inside a databaseGet() then the database is different and you need
     * to update your DDBB, otherwise if you're being called from inside
     * an objectGet() then the object model is different and you should
     * update its values.
     */
   public boolean isCurrentRowChanged();

}
