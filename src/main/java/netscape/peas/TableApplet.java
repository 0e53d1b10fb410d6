/*
 * Puts a TableApplication behind an applet that itself implements the Table and Row contracts, so
 * code holding the applet can drive the table. The applet keeps no table state of its own. Apart
 * from the two lookup helpers at the top, each method casts application() to TableApplication and
 * forwards the call, returning the application's result unchanged. Two methods differ slightly:
 * tableChange drops events already marked as visited by the application, and the one-argument
 * setValueByName fills in a null NotifyList before forwarding.
 */
package netscape.peas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import netscape.application.FoundationApplet;

//--------------------------------------------------------------
//TableApplet
//--------------------------------------------------------------
public class TableApplet
	extends FoundationApplet
	implements Row, Table
{
	/**
	 * Class ID parameter
	 */
	public static final String gsApplicationClass = "ApplicationClass";

	/**
	 * TableApplication class name.
	 */
	public static final String gsApplicationClassValue = "netscape.peas.TableApplication";

	/**
	 * Converts a class name string to a Class object.
	 */
	public Class classForName(String className) throws ClassNotFoundException
	{
		// Class.forName with one argument loads through the class loader that loaded TableApplet,
		// so the named class must be reachable from it. A missing class reaches the caller as
		// ClassNotFoundException.
		return Class.forName(className);
	}

	//----------------------------------------------------------
	//getParameter
	//----------------------------------------------------------
	public String getParameter(String sName)
	{
		// With the constant on the left of equals, a null sName does not throw here; it falls to
		// the superclass branch.
		if (gsApplicationClass.equals(sName))
		{
			// This fixed answer holds whatever the embedding page sets for this name, keeping the
			// parameter in step with the TableApplication casts in every method below.
			return gsApplicationClassValue;
		}
		else
		{
			// Every other name, including null, is left to the superclass.
			return super.getParameter(sName);
		}
	}

	//----------------------------------------------------------
	//getInterface
	//----------------------------------------------------------
	public Object getInterface(String sInterfaceName)
	{
		// This cast throws ClassCastException if application() is not a TableApplication, and the
		// call throws NullPointerException if it returns null. The same holds for every forwarding
		// method below.
		return ((TableApplication)application()).getInterface(sInterfaceName);
	}

	//----------------------------------------------------------
	//getQuery
	//----------------------------------------------------------
	public String getQuery()
	{
		// Nothing is cached in the applet, so each call reads the application's current query.
		return ((TableApplication)application()).getQuery();
	}

	//----------------------------------------------------------
	//setQuery
	//----------------------------------------------------------
	public void setQuery(String sNewQuery)
	{
		((TableApplication)application()).setQuery(sNewQuery);
	}

	//----------------------------------------------------------
	//getFetchBufferSize
	//----------------------------------------------------------
	public int getFetchBufferSize()
	{
		// setFetchBufferSize below passes the new size on without any range check here, so zero or
		// negative values reach the application as given.
		return ((TableApplication)application()).getFetchBufferSize();
	}

	//----------------------------------------------------------
	//setFetchBufferSize
	//----------------------------------------------------------
	public void setFetchBufferSize(int iNewBufferSize)
	{
		((TableApplication)application()).setFetchBufferSize(iNewBufferSize);
	}

	//----------------------------------------------------------
	//executeQuery
	//----------------------------------------------------------
	public void executeQuery()
	{
		((TableApplication)application()).executeQuery();
	}

	//----------------------------------------------------------
	//deleteRow
	//----------------------------------------------------------
	public void deleteRow(int iDeletedRow, boolean bUpdateView)
	{
		((TableApplication)application()).deleteRow(iDeletedRow, bUpdateView);
	}

	//----------------------------------------------------------
	//deleteRow
	//----------------------------------------------------------
	public void deleteRow()
	{
		((TableApplication)application()).deleteRow();
	}

	//----------------------------------------------------------
	//addRow()
	//----------------------------------------------------------
	public void addRow()
	{
		((TableApplication)application()).addRow();
	}

	//----------------------------------------------------------
	//setTableValue
	//----------------------------------------------------------
	public void setTableValue(int iRow, int iColumn, Object oNewValue,
		NotifyList oNotifyList)
	{
		((TableApplication)application()).setTableValue(iRow, iColumn,
			oNewValue, oNotifyList);
	}

	//----------------------------------------------------------
	//getNumRowsFetched
	//----------------------------------------------------------
	public int getNumRowsFetched()
	{
		// Both this count and getRowsPending come straight from the application, so a caller
		// deciding whether to call fetchMoreRows always sees the application's own state.
		return ((TableApplication)application()).getNumRowsFetched();
	}

	//----------------------------------------------------------
	//getRowsPending
	//----------------------------------------------------------
	public boolean getRowsPending()
	{
		return ((TableApplication)application()).getRowsPending();
	}

	//----------------------------------------------------------
	//fetchMoreRows
	//----------------------------------------------------------
	public void fetchMoreRows()
	{
		((TableApplication)application()).fetchMoreRows();
	}

	//----------------------------------------------------------
	//getCurrentRowNumber
	//----------------------------------------------------------
	public int getCurrentRowNumber()
	{
		// The row number's base and range belong to the application; this applet does no bounds
		// checking on any cursor move.
		return ((TableApplication)application()).getCurrentRowNumber();
	}

	//----------------------------------------------------------
	//setCurrentRowNumber
	//----------------------------------------------------------
	public boolean setCurrentRowNumber(int iNewRowNumber)
	{
		// The short form of the row move. doSetCurrentRowNumber below exposes the notify,
		// view-update and NotifyList choices, and here those are left to the application.
		return ((TableApplication)application()).setCurrentRowNumber(iNewRowNumber);
	}

	//----------------------------------------------------------
	//doSetCurrentRowNumber
	//----------------------------------------------------------
	public boolean doSetCurrentRowNumber(int iNewRowNumber, boolean bNotify,
		boolean bUpdateView, NotifyList oNotifyList)
	{
		// All four arguments, a null NotifyList included, go through untouched.
		return ((TableApplication)application()).doSetCurrentRowNumber(
			iNewRowNumber, bNotify, bUpdateView, oNotifyList);
	}

	//----------------------------------------------------------
	//nextRow
	//----------------------------------------------------------
	public boolean nextRow()
	{
		// The boolean from the application is returned as is, so a loop on nextRow or previousRow
		// stops only when the application reports false.
		return ((TableApplication)application()).nextRow();
	}

	//----------------------------------------------------------
	//previousRow
	//----------------------------------------------------------
	public boolean previousRow()
	{
		return ((TableApplication)application()).previousRow();
	}

	//----------------------------------------------------------
	//getTable
	//----------------------------------------------------------
	public Table getTable()
	{
		return ((TableApplication)application()).getTable();
	}

	//----------------------------------------------------------
	//getCurrentRowValues
	//----------------------------------------------------------
	public RowProvider getCurrentRowValues()
	{
		// The RowProvider the application returns is handed back without wrapping.
		return ((TableApplication)application()).getCurrentRowValues();
	}

	//----------------------------------------------------------
	//addTableChangeListener
	//----------------------------------------------------------
	public void addTableChangeListener(TableChangeListener oListener)
	{
		((TableApplication)application()).addTableChangeListener(oListener);
	}

	//----------------------------------------------------------
	//removeTableChangeListener
	//----------------------------------------------------------
	public void removeTableChangeListener(TableChangeListener oListener)
	{
		((TableApplication)application()).removeTableChangeListener(oListener);
	}

	//----------------------------------------------------------
	//fireTableChange
	//----------------------------------------------------------
	public void fireTableChange(int iChangeType, int iRowAffected,
		int iColumnAffected, Object oNewValue, TableProvider oTableProvider,
		NotifyList oNotifyList)
	{
		((TableApplication)application()).fireTableChange(iChangeType,
			iRowAffected, iColumnAffected, oNewValue, oTableProvider,
			oNotifyList);
	}

	//----------------------------------------------------------
	//getNonCurrentRowValues
	//----------------------------------------------------------
	public Object[] getNonCurrentRowValues(int iRowNumber)
	{
		// The row number is passed as given; any range checking is the application's.
		return ((TableApplication)application()).getNonCurrentRowValues(iRowNumber);
	}

	//----------------------------------------------------------
	//updateCurrentRow
	//----------------------------------------------------------
	public void updateCurrentRow()
	{
		((TableApplication)application()).updateCurrentRow();
	}
	
	//----------------------------------------------------------
	//doUpdateRow
	//----------------------------------------------------------
	public void doUpdateRow(Object[] aColumnNames, Object[] aNewValues, Object[] aOldValues)
	{
		((TableApplication)application()).doUpdateRow(aColumnNames, aNewValues, aOldValues);
	}
	
	//----------------------------------------------------------
	//isCurrentRowChanged
	//----------------------------------------------------------
	public boolean isCurrentRowChanged()
	{
		// updateCurrentRow and doUpdateRow above also hand all update work to the application, so
		// this flag is the only view of pending changes that the applet offers.
		return ((TableApplication)application()).isCurrentRowChanged();

	}

	//----------------------------------------------------------
	//tableChange
	//----------------------------------------------------------
	public void tableChange(TableChangeEvent oEvent)
	{
		// The application's own changes come back here from the tables it sent them to; it has them.
		if (!oEvent.isOnVisitedList(application()))
			((TableApplication)application()).tableChange(oEvent);
	}

	//----------------------------------------------------------
	//setColumnNames
	//----------------------------------------------------------
	public void setColumnNames(String[] aColumnNames, int[] aColumnWidths,
		NotifyList oNotifyList)
	{
		((TableApplication)application()).setColumnNames(aColumnNames,
			aColumnWidths, oNotifyList);
	}

	//----------------------------------------------------------
	//getNumColumns
	//----------------------------------------------------------
	public int getNumColumns()
	{
		// Column metadata is read from the application. setColumnNames above forwards names and
		// widths as two separate arrays without checking here that their lengths match.
		return ((TableApplication)application()).getNumColumns();
	}

	//----------------------------------------------------------
	//getColumnNames
	//----------------------------------------------------------
	public String[] getColumnNames()
	{
		// The array reference is returned without copying in this method, so the caller gets
		// exactly what the application returned.
		return ((TableApplication)application()).getColumnNames();
	}

	//----------------------------------------------------------
	//getColumnWidths
	//----------------------------------------------------------
	public int[] getColumnWidths()
	{
		return ((TableApplication)application()).getColumnWidths();
	}

	//----------------------------------------------------------
	//getColumnName
	//----------------------------------------------------------
	public String getColumnName(int iColumnNumber)
	{
		// The column number goes to the application with no range check in the applet.
		return ((TableApplication)application()).getColumnName(iColumnNumber);
	}

	//----------------------------------------------------------
	//getColumnValues
	//----------------------------------------------------------
	public Object[] getColumnValues()
	{
		return ((TableApplication)application()).getColumnValues();
	}

	//----------------------------------------------------------
	//getValueByName
	//----------------------------------------------------------
	public Object getValueByName(String sColumnName)
	{
		// Both lookup by name and lookup by number below defer entirely to the application,
		// including the result for an unknown name or an out-of-range number.
		return ((TableApplication)application()).getValueByName(sColumnName);
	}

	//----------------------------------------------------------
	//getValueByNumber
	//----------------------------------------------------------
	public Object getValueByNumber(int iColumnNumber)
	{
		return ((TableApplication)application()).getValueByNumber(iColumnNumber);
	}

	//----------------------------------------------------------
	//addPropertyChangeListener
	//----------------------------------------------------------
	public void addPropertyChangeListener(PropertyChangeListener x)
	{
		((TableApplication)application()).addPropertyChangeListener(x);
	}

	//----------------------------------------------------------
	//removePropertyChangeListener
	//----------------------------------------------------------
	public void removePropertyChangeListener(PropertyChangeListener x)
	{
		((TableApplication)application()).removePropertyChangeListener(x);
	}

	//----------------------------------------------------------
	//firePropertyChange
	//----------------------------------------------------------
	public void firePropertyChange(String propertyName, Object oldValue,
		Object newValue)
	{
		((TableApplication)application()).firePropertyChange(propertyName,
			oldValue, newValue);
	}

	//----------------------------------------------------------
	//addRowChangeListener
	//----------------------------------------------------------
	public void addRowChangeListener(RowChangeListener oRowReceiver)
	{
		((TableApplication)application()).addRowChangeListener(oRowReceiver);
	}

	//----------------------------------------------------------
	//removeRowChangeListener
	//----------------------------------------------------------
	public void removeRowChangeListener(RowChangeListener oRowReceiver)
	{
		((TableApplication)application()).removeRowChangeListener(oRowReceiver);
	}

	//----------------------------------------------------------
	//fireRowChange
	//----------------------------------------------------------
	public void fireRowChange(int iChangeType, String sColumnAffected,
		Object oOldValue, Object oNewValue, RowProvider oRowProvider,
		NotifyList oNotifyList)
	{
		((TableApplication)application()).fireRowChange(iChangeType,
			sColumnAffected, oOldValue, oNewValue, oRowProvider,
			oNotifyList);
	}

	//----------------------------------------------------------
	//propertyChange
	//----------------------------------------------------------
	public void propertyChange(PropertyChangeEvent oEvent)
	{
		((TableApplication)application()).propertyChange(oEvent);
	}
	
	//----------------------------------------------------------
	//rowChange
	//----------------------------------------------------------
	public void rowChange(RowChangeEvent oEvent)
	{
		((TableApplication)application()).rowChange(oEvent);
	}
	
	//----------------------------------------------------------
	//setValueByName
	//----------------------------------------------------------
	public void setValueByName(String sColumnName, Object oNewValue)
	{
		// Supplies a null NotifyList so that callers without a notification list can set a value
		// by column name. The three-argument overload then forwards it.
		setValueByName(sColumnName, oNewValue, null);
	}
	
	//----------------------------------------------------------
	//setValueByName
	//----------------------------------------------------------
	public void setValueByName(String sColumnName, Object oNewValue,
		NotifyList oNotifyList)
	{
		((TableApplication)application()).setValueByName(sColumnName,
			oNewValue, oNotifyList);
	}
	
	//----------------------------------------------------------
	//setValueByNumber
	//----------------------------------------------------------
	public void setValueByNumber(int iColumnNumber, Object oNewValue,
		NotifyList oNotifyList)
	{
		((TableApplication)application()).setValueByNumber(iColumnNumber,
			oNewValue, oNotifyList);
	}
	
	//----------------------------------------------------------
	//initializeColumnInfo
	//----------------------------------------------------------
	public boolean initializeColumnInfo(RowProvider oRowProvider)
	{
		// Passes the RowProvider on and returns the application's boolean unchanged.
		return ((TableApplication)application()).initializeColumnInfo(oRowProvider);
	}
}
