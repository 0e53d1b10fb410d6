package netscape.peas;

/**
 * This interface groups the methods related to managing a set of table data
 * which should be made available elsewhere. 
 * Its mostly a simple list of useful bookkeeping methods.
 */
public interface TableInfo { 
    /** Get the current SQL string. */
    public String getQuery();
    
    /** Set attributes of a query */
    public void setQuery(String sNewQuery);

    /** Get the buffer size of the fetch. That is the number
     * of rows that are fetched at a time. */
    public int getFetchBufferSize();

    /** Set the buffer size of the fetch. */
    public void setFetchBufferSize(int iNewBufferSize);

    /** Execute the query. */
    public void executeQuery();

    /** Return whether or not the query has been completed and there may be more rows
	to add to the table. */
    public boolean getRowsPending();

    /** Fetch more rows of the query if they exist. */
    public void fetchMoreRows();

    /** Get the current row number */
    public int getCurrentRowNumber();

    /** Set the current row number. If the move to the row is succesful then
	return true.  This method will optionally notify RowReceiver targets that 
	the row has changed.
	*/
    public boolean setCurrentRowNumber(int iNewRowNumber, boolean fNotify);

    /** Advance to the next row. */
    public boolean nextRow();

    /** Advance to the previous row. */
    public boolean previousRow();

    /** Delete a row. */
    public void deleteRow(int iRowNumber, boolean fNotify);

    /** Add a new row. */
    public void addRow();
    
    /** Set the value at a cell at a known row, column. */
    public void setTableValue(int iRow, int iColumn, Object oNewValue, NotifyList oNotify);
    

}
