/*
 * Combines the provider, receiver, row and interface-lookup contracts into one table contract. It
 * adds a query string, a fetch buffer size, paged fetching of pending rows, a current-row cursor
 * with next and previous moves, and row add, row delete and cell update.
 */
package netscape.peas;

//--------------------------------------------------------------
//Table
//
//	Defines the operations for accessing data in a table.
//
//--------------------------------------------------------------
public interface Table
	extends TableProvider, TableReceiver, Row, GetInterface
{
// Properties
	String getQuery();
	void setQuery(String sNewQuery);
	int getFetchBufferSize();
	void setFetchBufferSize(int iNewBufferSize);

// Operations
	void executeQuery();

// Properties
	boolean getRowsPending();
	void fetchMoreRows();

// Operations
	int getCurrentRowNumber();
	/**
	 * The long form of setCurrentRowNumber, taking notify and view-update flags plus a NotifyList.
	 */
	boolean doSetCurrentRowNumber(int iNewRowNumber, boolean bNotify,
		boolean bUpdateView, NotifyList oNotifyList);
	boolean setCurrentRowNumber(int iNewRowNumber);

	boolean nextRow();
	boolean previousRow();

	void deleteRow();
	void deleteRow(int iDeletedRow, boolean bUpdateView);

	void addRow();

	void setTableValue(int iRow, int iColumn, Object oNewValue,
		NotifyList oNotifyList);
}
