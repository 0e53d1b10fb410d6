package netscape.peas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import netscape.application.Application;
import netscape.application.ScrollGroup;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.palomar.widget.layout.MarginLayout;

/**
 * Application that is both the table model and its display: table calls are handed to
 * moTableSupport, while table change events and field commands update the GridView.
 */
public class TableApplication extends Application
  implements Target, Row, Table {

  public void init() {
    super.init();
    createViews();
  }

  /**
   * Use this to set up any visual components when the app first
   * starts up.
   */
  private void createViews() {

    // The grid is created first because the scroll group below uses it as its content view.
    moGridView = new GridView(this);

    mainRootView().setLayoutManager(new MarginLayout(0,0,0,0));

    ScrollGroup scrollGroup  = new ScrollGroup();
    scrollGroup.setHasVertScrollBar(true);
    scrollGroup.setVertScrollBarDisplay(2);
    scrollGroup.setBuffered(true);
    scrollGroup.setContentView(moGridView);

    mainRootView().addSubview(scrollGroup);

    // The MarginLayout supplies the real bounds; the coordinates
    // passed to the next two calls only trigger the layout.

    mainRootView().layoutView(0, 0);

    moGridView.layoutView(0, 0);
  }

  /**
   * Passing false lets a caller clear the grid and then draw once after further changes.
   */
  private void clearView(boolean bDraw) {
    moGridView.removeAll();       
    if (bDraw) {
      mainRootView().draw();
    }
  }

  private void removeViewRow(int iRow) {
    moGridView.removeRowAt(iRow);
    // sizeTo follows every change to the grid's rows or columns.
    moGridView.sizeTo();
    mainRootView().draw();
  }

  private void setViewColumnNames(String[] aColumnNames, int[] aColumnWidths, 
				  boolean bDraw) {
    moGridView.setColumnInfo(aColumnNames.length, aColumnNames, aColumnWidths);
    moGridView.sizeTo();    
    mainRootView().layoutView(0, 0);
    if (bDraw) {
      mainRootView().draw();
    }
  }

  /**
   * Passing false lets a caller add many rows and draw once at the end, as the 1006 case does.
   */
  private void addRowToView(Object[] aValues, boolean bDraw) {
    moGridView.addRow(aValues);
    moGridView.sizeTo();
    if (bDraw) {
      mainRootView().draw();
    }
  }

  private void drawView() {
    mainRootView().draw();
  }


	   
  /** Use this method to generate BIG time changes to the display
      (i.e. changing the current row)
      Because of this optimizations like the "optimized" calls below
      will NOT make sense in this case, since views like fields should
      only be displaying the current row anyway.
  */
  public void setViewCurrentRow(int iNewCurrentRow) {
    moGridView.setCurrentRow(iNewCurrentRow);
  }

  /**
   * This is the method that gets executed when an event occurs on
   * an object using the Target abstraction. You name the event you
   * want to handle by putting a tag on the object in the resource
   * file. Then you implement this method to dispatch
   * on the command type when it occurs with an object passed as the second
   * parameter if that target wants to hand off more information than it
   * can convey in a String.
   */
  public void performCommand(String command, Object data) {
    
    // Ends the whole JVM, not just this application.
    if (command.equals("exit")) {
      System.exit(0);
    }
    
    else if ("change".equals(command)) {
      
      // Grid fields are numbered row by row, so with 3 columns field 7 is row 2, column 1. The
      // column count must be nonzero, or the division throws ArithmeticException.
      int iIndex = moGridView.getIndex(data);
      int iNumColumns = moTableSupport.getNumColumns();
      int iRow = iIndex /  iNumColumns;
      int iColumn = iIndex % iNumColumns;
      
      // Now we need to hook into the table model and let it
      // get updated as well.
      String sNewValue = ((TextField) data).stringValue();
      // A null notify list keeps setTableValue from writing this text back into the field the user
      // just edited.
      setTableValue(iRow, iColumn, sNewValue, null);
      
    }
    else if ("startFocus".equals(command)) {
      int iIndex = moGridView.getIndex(data);
      int iNumColumns = moTableSupport.getNumColumns();
      int iRow = iIndex /  iNumColumns;
      int iColumn = iIndex % iNumColumns;
      // updateView is false, so the view is not moved here; the next line moves it whatever the
      // return value is.
      doSetCurrentRowNumber(iRow, true, false, null);
      setViewCurrentRow(iRow);
    }
  }

  /**
   * Optimized call to set a cell in the table.  This can be 
   * overridden and set the cell in a view at the same time.
   * This is needed <B>because if we called setViewCurrentRow() 
   * here then we would possibly get into an infinite loop 
   * since there is a call in performCommand() which ends up here</B>
   */
  public void setTableValue(int iRow,  int iColumn, Object oNewValue, 
			    NotifyList oNotify) {

    // The model is updated first, so the row and column checks below see its current state.
    moTableSupport.setTableValue(iRow,  iColumn, oNewValue, oNotify);

    // The grid cell is rewritten only when a notify list is given.
    if (oNotify != null) {
      setViewValue(iRow, iColumn, oNewValue);
    }
  }

  // oNewValue must be non-null because toString is called on it.
  private void setViewValue(int iRow, int iColumn, Object oNewValue) {
      if (moTableSupport.isValidRowNumber(iRow) && 
	  moTableSupport.isValidColumnNumber(iColumn)) {
	// valid row, column number...Lets update the display.
	
	int iIndex = (iRow * getNumColumns()) + iColumn;
	// Inverse of the split in performCommand: with 3 columns, row 2, column 1 is field 7.
	TextField oTextField = moGridView.getField(iIndex);
	oTextField.setStringValue(oNewValue.toString());
	oTextField.draw();
      }
  }

  // Implementation of the Table interface.

  /** Tell table to interface to return you will implement the named interface */
  public Object getInterface(String sInterfaceName) {
    return moTableSupport.getInterface(sInterfaceName);
  }

  /** Set the names of the columns. Must set these to receive them. */
  public void setColumnNames(String[] aColumnNames, int[] aColumnWidths, 
			     NotifyList oNotify) {
    /** Must call this before calling setValueByName() or setValueByNumber
	Also, if you're notifying people of the column change, make sure you
	notify before you pass data around
    */
    moTableSupport.setColumnNames(aColumnNames,  aColumnWidths, oNotify);
  }

  /** Return the number of columns in the table. */
  public int getNumColumns() {
    return moTableSupport.getNumColumns();
  }

  /** Return the names of the columns in a table. */
  public String[] getColumnNames() {
    return moTableSupport.getColumnNames();
  }

  /** Return the widths of the columns in the table. */
  public int[]  getColumnWidths() {
    return moTableSupport.getColumnWidths();
  }

  /** Return name of the nth column. */
  public String getColumnName(int iColumnNumber) {
    return moTableSupport.getColumnName(iColumnNumber);
  }

  /** Return all the column values in an array of Java Object. */
  public Object[] getColumnValues() {
    return moTableSupport.getColumnValues();
  }

  /** Return a value of a column by its name */
  public Object	getValueByName(String sColumnName) {
    return moTableSupport.getValueByName(sColumnName);
  }

  /** Return a value of a column by its number */
  public Object getValueByNumber(int iColumnNumber)  {
    return moTableSupport.getValueByNumber(iColumnNumber);
  }


  /** Register to receive Java property change events */
  public void addPropertyChangeListener(PropertyChangeListener x) {
    moTableSupport.addPropertyChangeListener(x);
  }

  /** Deregister to receive Java property change events */
  public void removePropertyChangeListener(PropertyChangeListener x) { 
    moTableSupport.removePropertyChangeListener(x);
  }

  /** Send out Java property change events */
  public void firePropertyChange(String propertyName, Object oldValue, 
				 Object newValue) { 
    moTableSupport.firePropertyChange(propertyName, oldValue, newValue);
  }


  /** Register to receive row change events */
  public void addRowChangeListener(RowChangeListener oRowReceiver) {
    moTableSupport.addRowChangeListener(oRowReceiver);
  }

  /** Deregister to receive row change events */
  public void removeRowChangeListener(RowChangeListener oRowReceiver) {
    moTableSupport.removeRowChangeListener(oRowReceiver);
  }

  /** Send out row change events */
  public void fireRowChange(int iChangeType, String sColumnAffected, 
			    Object oOldValue, Object oNewValue,
			    RowProvider oRowProvider, NotifyList oNotify) {
    moTableSupport.fireRowChange(iChangeType, sColumnAffected, oOldValue, oNewValue,
				 oRowProvider, oNotify);
  }

  // Implement the RowReceiver compliance methods.

  /** This is the method that gets called for Java property change events */
  public void propertyChange(PropertyChangeEvent oEvent) {
    moTableSupport.propertyChange(oEvent);
  }

  /** This is the method that gets called for row change events. */
  public void rowChange(RowChangeEvent oEvent) {
    moTableSupport.rowChange(oEvent);
  }

  /** Setup array of column info from a rowProvider object. Return success.
  */
  public boolean initializeColumnInfo(RowProvider oRowProvider) {
    // On failure the grid is left as it was.
    boolean fSuccess = moTableSupport.initializeColumnInfo(oRowProvider);
    if (fSuccess) {
      // Now we need to figure out what column information we have to 
      // communicate to the view to have it set itself up properly
      
      String[] aColumnNames = getColumnNames();
      int[] aColumnWidths = getColumnWidths();
      
      // Clearing without drawing avoids showing an empty grid before the new columns are set. All
      // existing grid rows are dropped.
      clearView(false);

      setViewColumnNames(aColumnNames, aColumnWidths, true);
      return true;
    }
    else {
      return false;
    }
  }

  /** Simple call to set a column value. Must set column names and values 
      before calling it. This is called rather than  the 
      method of the same name below because the optional 
      notification param is rare. */
  public void setValueByName(String sColumnName, Object oNewValue) { 
    // No notify list is passed.
    setValueByName(sColumnName, oNewValue, null);
  }

  /** Set a column value by name and then notify people who want to know. 
      oNewValue must be a Java class which is wrapper of
      primitive type. E.g. use Float instead of float which is
      a primitive type.
      */
  public void setValueByName(String sColumnName, Object oNewValue, 
			     NotifyList oNotify) { 
    setValueByNumber(moTableSupport.getColumnNumber(sColumnName), oNewValue, oNotify);
  }
  
  /**
     Set a column value by number and then notify people who want to know.
     oNewValue must be a Java class which is wrapper of
     primitive type. E.g. use Float instead of float which is
     a primitive type.
  */
  public void setValueByNumber(int iColumnNumber, Object oNewValue, 
			       NotifyList oNotify) {
    
    moTableSupport.setValueByNumber(iColumnNumber, oNewValue, oNotify);
    setViewValue(getCurrentRowNumber(), iColumnNumber, oNewValue);
  }

  /** Return a row provider that gives access to the values of the
      current row. */
  public RowProvider getCurrentRowValues() {
    return moTableSupport.getCurrentRowValues();
  }


  // Implementation of TableProvider interface


  /** Return this object as the table. */
  public Table getTable() {
    // This object is its own table.
    return this;
  }

  /** Register to receive table change events */
  public void addTableChangeListener(TableChangeListener oListener) {
    moTableSupport.addTableChangeListener(oListener);
  }
  
  /** Deregister to receive table change events */
  public void removeTableChangeListener(TableChangeListener oListener) {
    moTableSupport.removeTableChangeListener(oListener);
  }
  
  /** Send out table change events */
  public void fireTableChange(int iChangeType, int iRowAffected, 
			      int iColumnAffected, Object oNewValue, 
			      TableProvider oTableProvider, NotifyList oNotify) {
    moTableSupport.fireTableChange(iChangeType, iRowAffected, iColumnAffected,
				   oNewValue, oTableProvider, oNotify);
  }


  /** Fetch row values and add the names and values to your own list. */
  public Object[] getNonCurrentRowValues(int iRowNumber) { 
    return moTableSupport.getNonCurrentRowValues(iRowNumber);
  }

  /**
   * Update the affected columns in the current row.
   * User must setValueByName() before invoking this (and remember that
   * updateCurrentRow() might not do anything if the table doesn't
   * support updating.
   */
  public void updateCurrentRow() {
    moTableSupport.updateCurrentRow();
  }

  /**
   * Update the columnNames (from aColumNames) with values (aNewValues)
   * The oldValues are sent in for updating things like bitmap files
   * that might need to be deleted fro the filesystem.
   */
  public void doUpdateRow(Object[] aColumnNames, Object[] aNewValues,
			  Object[] aOldValues) {
    moTableSupport.doUpdateRow(aColumnNames, aNewValues, aOldValues);
  }




  // PEAS Specific Methods (not in any of the standard interfaces)

  /**
   * Returns whether or not the DB or object model is different from
   * what the views are showing.  In particular if this is called from
   * inside a databaseGet() then the database is different and you need
   * to update your DDBB, otherwise if you're being called from inside
   * an objectGet() then the object model is different and you should
   * update its values.
   */
  public boolean isCurrentRowChanged() {
    return moTableSupport.isCurrentRowChanged();
  }




  /** Called by the object model when something changes in the underlying table.
      That way we can update our views appropriately.
  */
  public void tableChange(TableChangeEvent oEvent) {
    // Every change type except 1005 is first passed to moTableSupport. 1005 is neither passed on
    // nor shown.
    switch (oEvent.getChangeType()) {
    case 1001:
      {
	TableProvider oTableProvider = oEvent.getTableProvider();
	int iNumColumns = oTableProvider.getNumColumns();
	int[] aColumnWidths = oTableProvider.getColumnWidths();
	String[] aColumnNames = oTableProvider.getColumnNames();
	for(int iCurrentColumn = 0; iCurrentColumn < iNumColumns; 
	    iCurrentColumn++) {
	}
	// Regardless of what happens the table model needs to be updated.
	moTableSupport.tableChange(oEvent);
      }
      break;
    case 1003:
      {
	moTableSupport.tableChange(oEvent);
      }
      break;
    case 1004:
      {
	moTableSupport.tableChange(oEvent);
      }
      break;
    case 1005:
      // Right now this requires no action.
      {
	break;
      }
    case 1006:
      {
	  // The model is updated before reading the fetched rows, so the row count and values below
	  // include the new ones.
	  moTableSupport.tableChange(oEvent);
	  // Add every row fetched from the affected row onwards to the grid.
	  TableProvider oTableProvider = oEvent.getTableProvider();
	  // Appends rows from the affected row up to the last fetched row. Nothing is added when the
	  // affected row is at or past the fetched count.
	  for (int iCurrentRow = oEvent.getRowAffected(); 
	       iCurrentRow < oTableProvider.getNumRowsFetched(); iCurrentRow++) {
	    Object[] aValues = moTableSupport.getNonCurrentRowValues(iCurrentRow); 
          addRowToView(aValues, false);
        }
        // One draw for the whole batch.
        drawView();
      }
      break;
    case 1007:
      {
	// The model is updated first, so the affected row can be read back from the provider.
	moTableSupport.tableChange(oEvent);
        Object[] aValues = oEvent.getTableProvider().getNonCurrentRowValues
          (oEvent.getRowAffected());
        addRowToView(aValues, true);
      }
      break;
    case 1008:
      {
	  // The model's deleteRow takes the grid row out too.
	  moTableSupport.tableChange(oEvent);
      }
      break;
    case 1009:
      {
	moTableSupport.tableChange(oEvent);
      }
      break;
    case 1010:
      {
	moTableSupport.tableChange(oEvent);
      }
      break;
    case 1011:
      {
	moTableSupport.tableChange(oEvent);
      }
      break;
    default:
      {
	moTableSupport.tableChange(oEvent);
      }
      break;
    }
  }
  
  /** Get the current SQL string. */
  public String getQuery() { 
    return moTableSupport.getQuery();
  }

  /** Set attributes of a query */
  public void setQuery(String sNewQuery) { 
    moTableSupport.setQuery(sNewQuery);
  }

  /** Get the buffer size of the fetch. That is the number
   * of rows that are fetched at a time. */
  public int getFetchBufferSize() { 
    return moTableSupport.getFetchBufferSize();
  }


  /** Set the buffer size of the fetch. */
  public void setFetchBufferSize(int iNewBufferSize) { 
    moTableSupport.setFetchBufferSize(iNewBufferSize);
  }


  /** Execute the query. */
  public void executeQuery() { 
    moTableSupport.executeQuery();
  }


  /** Delete a row. */
  public void deleteRow(int iRowNumber, boolean fNotify) { 
      // The grid row goes first, so the row that the model then makes current is marked.
      if (moTableSupport.isValidRowNumber(iRowNumber))
        removeViewRow(iRowNumber);
      moTableSupport.deleteRow(iRowNumber, fNotify);
  }


  /** Delete the current row */
  public void deleteRow() { 
      deleteRow(getCurrentRowNumber(), true);
  }

  /** Add a new row. */
  public void addRow() { 
      moTableSupport.addRow();
      addRowToView(moTableSupport.getNonCurrentRowValues(getNumRowsFetched() - 1), true);
  }



  /**
   * Get the number of rows that have been fetched at the current point.
   */
  public int getNumRowsFetched() { 
    return moTableSupport.getNumRowsFetched();
  }



  /** Return whether or not the query has been completed and there may be more rows
      to add to the table. */
  public boolean getRowsPending() { 
    return moTableSupport.getRowsPending();
  }


  /** Fetch more rows of the query if they exist.
    */
  public void fetchMoreRows() { 
    moTableSupport.fetchMoreRows();
  }   


  /** Get the current row number */
  public int getCurrentRowNumber() { 
    return moTableSupport.getCurrentRowNumber();
  }


  /** Set the current row number. If the move to the row is succesful then return true.
  */
  public boolean setCurrentRowNumber(int iNewRowNumber) { 
    return moTableSupport.setCurrentRowNumber(iNewRowNumber);
  }


  /** Set the current row number. If the move to the row is succesful then
      return true.  This method will optionally notify RowReceiver targets 
      that the row has changed and optionally move the view to the new row.
      
      Returns true if you were able to set the current row number.
      */
  public boolean doSetCurrentRowNumber(int iNewRowNumber, boolean fNotify,
				boolean updateView, NotifyList oNotify) {
    boolean fRetVal = moTableSupport.doSetCurrentRowNumber(iNewRowNumber,
							   fNotify,
							   updateView, oNotify);
    // The view follows only when the model actually moved and updateView was requested.
    if (fRetVal){
      if (updateView) {
	setViewCurrentRow(iNewRowNumber);
      }
      return true;
    }
    else {
      return false;
    }
  }
  

  /** Advance to the next row. */
  public boolean nextRow() { 
    return moTableSupport.nextRow();
  }


  /** Advance to the previous row. */
  public boolean previousRow() { 
    return moTableSupport.previousRow();
  }


  /**
   * Built in the field initializer, so it exists before init() runs.
   */
  private TableSupport moTableSupport = new TableSupport(this, false);

  /* **** Other Vars */
  GridView moGridView;
}
