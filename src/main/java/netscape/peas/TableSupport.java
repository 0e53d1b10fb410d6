package netscape.peas;

//******************************************************************************
/**
 * A helper class for implementing tables.
 *
 */
public class TableSupport extends RowSupport implements Table {

  /**
   *  Creates the table support, using this object as the table.
   */
  public TableSupport(boolean bOwnsDataContext){
      super(bOwnsDataContext);
      moTableChangeSupport = new TableChangeSupport(this);
  }
  
  public TableSupport(Table oDelegator, boolean bOwnsDataContext){
      super(oDelegator, bOwnsDataContext);
      moTableChangeSupport = new TableChangeSupport(oDelegator);
  }


  /**
   *  Obtains some kind of object that provides an interface, if one is
   *  implemented by this object or its delegates.
   */
  public Object getInterface(String sInterfaceName) {
    if ("netscape.peas.Table".equals(sInterfaceName)) {
      return getTableDelegator();
    }
    if ("netscape.peas.Row".equals(sInterfaceName)) {
      return getRowDelegator();
    }

    return null;
  }

  /**
   * Provides a hook for subclasses to get the query.
   */
  public String getQuery() {
    return null;
  }

  /**
   * Provides a hook for subclasses to set (and execute) the query.
   */
  public void setQuery(String sNewQuery) {
  }

  /**
   * Gets the fetch buffer size.
   */
  public int getFetchBufferSize() {
    return miFetchBufferSize;
  }

  /**
   * Sets the fetch buffer size.
   */
  public void setFetchBufferSize(int iNewBufferSize) {
    miFetchBufferSize = iNewBufferSize;
  }

  /**
   * Executes the current query.
   */
  public void executeQuery() {
    mbRowsPending = true;
    miNumRowsFetched = 0;

    // table cleared
    fireTableChange(1009, 0, 0, null, getTableDelegator(), null);

    fetchMoreRows();
    // Reset after fetching so the following call to row 0 counts as a change and loads its values
    // into the columns and fires the event.
    miCurrentRowNumber = -1;
    // Only moves to row 0 when the fetch produced rows; otherwise the cursor stays at -1.
    if (getNumRowsFetched() > 0) {
      System.out.println("TS.executeQuery 3 ");
      getTableDelegator().doSetCurrentRowNumber(0, true, true, null);
      System.out.println("TS.executeQuery 4 ");
    }  
    System.out.println("TS.executeQuery - ");
  }

  /**
   * Deletes the row at the supplied index.
   * Optionally fires a row-deleted event.
   */
   public void deleteRow(int iRowNumber, boolean bNotify) {
    int iLastRow, i, iOldRowNumber;
    // Captured before any shifting so the cursor can be repositioned relative to the deleted row
    // afterwards.
    iOldRowNumber = getCurrentRowNumber();

    if (isValidRowNumber(iRowNumber)) {
      iLastRow = getNumRowsFetched() - 1;
      // Shifts later rows down by one to close the gap; e.g. deleting row 1 of 4 moves rows 2 and
      // 3 into slots 1 and 2, leaving slot 3 to be nulled.
      for (i = iRowNumber; i < iLastRow; i++)
        maRows[i] = maRows[i+1];

      maRows[iLastRow] = null;

      // The event is fired while the old count still stands, so listeners see the row number as it
      // was before the count drops.
      if (bNotify)
        fireTableChange(1008, iRowNumber, 0, null, getTableDelegator(), null);
      miNumRowsFetched--;
      // With no rows left there is no current row, so a row added later loads when it is made
      // current; -1 fails isValidRowNumber, so the call below changes nothing more.
      if (miNumRowsFetched == 0) {
        miCurrentRowNumber = -1;
        getTableDelegator().doSetCurrentRowNumber(-1, bNotify, true, null);
      }
      else if (iOldRowNumber > iRowNumber)
        miCurrentRowNumber--;
      else if (iOldRowNumber == iRowNumber) {
        // Deleting the last row while it was current leaves the cursor one past the end, so it
        // steps back one; e.g. 3 rows, delete row 2, count becomes 2, cursor goes to 1.
        if (iOldRowNumber == miNumRowsFetched) {
          getTableDelegator().doSetCurrentRowNumber(iOldRowNumber-1, bNotify, true, null);
        }
        else {
          // The next row now stands at this number; the reset makes it load as a new current row.
          miCurrentRowNumber = -1;
          getTableDelegator().doSetCurrentRowNumber(iOldRowNumber, bNotify, true, null);
        }
      }
    }
  }

  /**
   * Deletes the current row.
   */
   public void deleteRow() {
    deleteRow(getCurrentRowNumber(), true);
  }

  /**
   * Adds a default row.
   * The new row is columns of empty strings.
   */
   public void addRow() {
    int iNumColumns, iColumn;

    iNumColumns = getNumColumns();
    Object[] aValues = new Object[iNumColumns];
    for (iColumn = 0; iColumn < iNumColumns; iColumn++)
      aValues[iColumn] = new String("");

    addRowValues(aValues, true);
  }

  /**
   *  Returns the number of rows fetched.
   */
  public int getNumRowsFetched() {
    return miNumRowsFetched;
  }

  /**
   *  Reports if there are rows are still pending.
   */
  public boolean getRowsPending() {
    return mbRowsPending;
  }

  /**
   *  Provides a hook for subclasses to fetch more rows.
   */
  public void fetchMoreRows() {
  }

  /**
   *  Returns the current row number.
   */
  public int getCurrentRowNumber() {
    return miCurrentRowNumber;
  }

  /**
   *  Sets the current row number.
   *  Can optionally update the view and/or notify listeners of the change.
   */
  public boolean doSetCurrentRowNumber(int iNewRowNumber, boolean bNotify, boolean bUpdateView, NotifyList oNotifyList) {
    if (isValidRowNumber(iNewRowNumber)) {
      // Setting the row that is already current does nothing yet still reports success.
      if (iNewRowNumber != miCurrentRowNumber) {
        synchronized (this) {
          miCurrentRowNumber = iNewRowNumber;
          // Loads a copy of the new row's values into the row columns; the lock keeps the row
          // number and values set together.
          setColumnValues((Object[])maRows[miCurrentRowNumber], bNotify);
        }

        if (bNotify)
          fireTableChange(1003, iNewRowNumber, 0, null, getTableDelegator(), oNotifyList);
      }

      return true;
    }
    else
      return false;
  }

  /**
   *  Sets the current row number through the table delegator.
   */
  public boolean setCurrentRowNumber(int iNewRowNumber) {
    return getTableDelegator().doSetCurrentRowNumber(iNewRowNumber, true, true, null);
  }

  /**
   * Makes the next row the current row.
   * Returns true iff there is a next row.
   */
  public boolean nextRow() {
    // Returns false at either end without touching the cursor, since the bound check runs first.
    if (isValidRowNumber(miCurrentRowNumber + 1)) {
      return setCurrentRowNumber(miCurrentRowNumber + 1);
    }
    return false;
  }

  /**
   * Makes the previous row the current row.
   * Returns true iff there is a previous row.
   */
  public boolean previousRow() {
    if (isValidRowNumber(miCurrentRowNumber - 1)) {
      return setCurrentRowNumber(miCurrentRowNumber - 1);
    }
    return false;
  }

  /**
   * A hook for subclasses to do the actual row update.
   */
  public void doUpdateRow(Object[] aColumnNames, Object[] aNewValues, Object[] aOldValues) {
  }

  /**
   * Reports if the current row has been changed.
   */
  public boolean isCurrentRowChanged() {
    return isRowChanged();
  }

  /**
   * Updates the current row.
   */
  public void updateCurrentRow() {
    if (isCurrentRowChanged()) {
      // Goes through the delegator so an overriding table performs the write, then the original
      // values are reset so the row no longer counts as changed.
      getTableDelegator().doUpdateRow(getColumnNames(), getColumnValues(), getOriginalColumnValues());
      resetOriginalValues();
    }
  }

  /**
   *  Returns the table.
   */
  public netscape.peas.Table getTable() {
    return getTableDelegator();
  }

  /**
   *  Returns the current row.
   */
  public RowProvider getCurrentRowValues() {
    return getTableDelegator();
  }

  /**
   *  Adds a table change listener
   */
  public void addTableChangeListener (TableChangeListener oListener) {
    // Any failure while adding a listener is printed and swallowed, so the caller never sees it.
    try {
      moTableChangeSupport.addTableChangeListener(oListener);
    }
    catch (Exception e) {
      System.out.println("Caught exception in TableSupport.addTableChangeListener");
    }
  }

  /**
   *  Removes a table change listener
   */
  public void removeTableChangeListener (TableChangeListener oListener) {
    moTableChangeSupport.removeTableChangeListener(oListener);
  }

  /**
   *  Provides a hook to fire table change events
   */
  public void fireTableChange(int iChangeType, int iRowAffected, int iColumnAffected, Object oNewValue, netscape.peas.TableProvider oTableProvider, NotifyList oNotify) {
    moTableChangeSupport.fireTableChange(iChangeType, iRowAffected, iColumnAffected, oNewValue, oTableProvider, oNotify);
  }

  /**
   *  Returns a copy of the values of the given row, or null if the row
   *  number is not valid.
   */
  public Object[] getNonCurrentRowValues(int iRowNumber) {
    Object[] aValues = null;

    if (isValidRowNumber(iRowNumber)) {
      try {
        Object[] aRow = (Object[])maRows[iRowNumber];
        // Returns a shallow copy, so callers may replace entries without touching the stored row,
        // but the element objects themselves are shared.
        aValues = aRow.clone();
      }
      catch (Exception ex) {
        System.out.println("Caught exception in getRowValues: " + ex);
      }
    }

    return aValues;
  }

  /**
   *  Provides a hook for subclasses to handle table change events, whether
   *  fired by this object or delegated objects.
   */
  public void tableChange(TableChangeEvent oEvent) {

    switch (oEvent.getChangeType()) {
      case 1001: // table changed
        // Events arriving from another table provider are mirrored here; 1006 and 1007 append rows
        // quietly and then pass the original event on to this table's own listeners.
        TableProvider oTableProvider = oEvent.getTableProvider();
        getTableDelegator().initializeColumnInfo(oTableProvider);
        break;
      
      case 1002: // value changed
        //First, find out which table provider changed the column.
        oTableProvider = oEvent.getTableProvider();
        
        //Extract the row, column to be changed and the new table value
        int iRow = oEvent.getRowAffected();
        int iColumn = oEvent.getColumnAffected();
        Object oNewValue = oEvent.getNewValue();
        getTableDelegator().setTableValue(iRow,iColumn,oNewValue, oEvent.getNotifyList());
        break;
      
      case 1003: // current row changed
        getTableDelegator().doSetCurrentRowNumber(oEvent.getRowAffected(), true, true, oEvent.getNotifyList());
        break;

      case 1006: // rows fetched
        oTableProvider = oEvent.getTableProvider();
        // Copies from the event's starting row up to the provider's current count, so rows the
        // provider fetched in one batch are appended in order.
        for (iRow = oEvent.getRowAffected(); iRow < oTableProvider.getNumRowsFetched(); iRow++) {
          Object[] aValues = oTableProvider.getNonCurrentRowValues(iRow);
          addRowValues(aValues, false);
        }
        moTableChangeSupport.propegateTableChange(oEvent);
        break;

      case 1007: // row added
        oTableProvider = oEvent.getTableProvider();
        Object[] aValues = oTableProvider.getNonCurrentRowValues(oEvent.getRowAffected());
        addRowValues(aValues, false);
        moTableChangeSupport.propegateTableChange(oEvent);
        break;

      case 1008: // row deleted
        // Deletes without notifying, then passes on the original event, so listeners get one
        // deletion event instead of two.
        getTableDelegator().deleteRow(oEvent.getRowAffected(), false);
        moTableChangeSupport.propegateTableChange(oEvent);
        break;

      case 1009: // table cleared
        synchronized (this) {
          // The count and the current row are reset, as executeQuery does, so the following call
          // to row 0 loads its values; old row slots remain until they are overwritten.
          miNumRowsFetched = 0;
          miCurrentRowNumber = -1;
        }
        moTableChangeSupport.propegateTableChange(oEvent);
        break;

            
      default:
        moTableChangeSupport.propegateTableChange(oEvent);
    }
  }

  /**
   * Sets the given row and column to have a new value.
   * Fires a value-changed event.
   * If the row and column aren't valid, does nothing.
   */
  public void setTableValue(int iRow, int iColumn, Object oNewValue, NotifyList oNotifyList) {
    if (isValidRowNumber(iRow) && isValidColumnNumber(iColumn)) {
      // Edits to the current row go through the column values so the row view and the stored table
      // stay in step; other rows are changed in place in the array.
      if(iRow == getCurrentRowNumber()){
        setValueByNumber(iColumn, oNewValue, oNotifyList);
      }
      else{
        synchronized (this) {
          ((Object[])maRows[iRow])[iColumn] = oNewValue;
        }

        fireTableChange(1002, iRow, iColumn, oNewValue, getTableDelegator(), oNotifyList);
      }
    }
  }

  /**
   *  Sets the column names and widths.
   */
  public void setColumnNames(String[] aColumnNames, int[] aColumnWidths, NotifyList oNotify) {
      super.setColumnNames(aColumnNames, aColumnWidths, oNotify);
      fireTableChange(1001, 0, 0, null, getTableDelegator(), oNotify);
  }

  /**
   * Sets whether there are still rows pending or not.
   */
  protected void setRowsPending(boolean bNewValue){
    synchronized (this) {
      mbRowsPending = bNewValue;
    }
  }
  
  /**
   * Adds the specified values as a new row.
   */
  protected void addRowValues(Object[] aValues, boolean bNotifyListeners) {
    int iNewRowNumber;
    
    // A row whose length differs from the column count is silently dropped; the count and the
    // events are left unchanged.
    if (aValues.length == getNumColumns()) {
      iNewRowNumber = miNumRowsFetched;
      
      synchronized (this) {
        try {
          // Storing a clone keeps later changes to the caller's array out of the table.
          maRows[iNewRowNumber] = aValues.clone();
          miNumRowsFetched++;
        } catch (Exception ex) {
          // Beyond miTotalBufferSize rows the store throws; the row is printed and not added.
          System.out.println("Caught exception in addRowValues: " + ex);
          return;
        }
      }
      if (bNotifyListeners) {
        fireTableChange(1007, iNewRowNumber, 0, null, getTableDelegator(), null);
      }
    }
  }

  /*
   * Sets the value at the given column number to the specified value.
   *
   * Extends RowSupport's setValueByNumber to notify listeners of the change.
   */
  public void setValueByNumber(int iColumnNumber, Object oNewValue, NotifyList oNotifyList) {
    super.setValueByNumber(iColumnNumber, oNewValue, oNotifyList);
    // The stored row keeps the value too, so the row still holds it when it is made current again.
    synchronized (this) {
      if (isValidRowNumber(getCurrentRowNumber()) && isValidColumnNumber(iColumnNumber))
        ((Object[])maRows[getCurrentRowNumber()])[iColumnNumber] = oNewValue;
    }
    fireTableChange(1002, getCurrentRowNumber(), iColumnNumber, oNewValue, getTableDelegator(), oNotifyList);
  }

  /*
   * Gets this object as a Table.
   */
  private netscape.peas.Table getTableDelegator() {
    // Every public change is routed through this delegator so an outer table that wraps this
    // support receives the calls and events.
    return (Table) getRowDelegator();
  }

  public boolean isValidRowNumber(int iRowNumber) {
    // Valid rows are 0 to count-1; -1 is used as the "no current row" value and always fails here.
    return (iRowNumber >= 0 && iRowNumber < getNumRowsFetched());
  }

  /*
   *  The maximum number of rows allowed.
   */
  private int miTotalBufferSize = 1000;

  /*
   *  The array of rows.
   */
  private Object[] maRows = new Object[miTotalBufferSize];

  /*
   *  How many rows are fetched at a time.
   */
  private int miFetchBufferSize;

  /*
   *  Whether additional rows are pending.
   */
  private boolean mbRowsPending;

  /*
   *  The number of rows fetched.
   */
  private int miNumRowsFetched;

  /*
   *  The current row number.
   */
  private int miCurrentRowNumber;

  /*
   *  The support class for multiple table change listeners.
   */
  private TableChangeSupport moTableChangeSupport;
}
