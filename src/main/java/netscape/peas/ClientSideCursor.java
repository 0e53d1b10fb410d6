/*
 * Runs a SQL query through a server page and turns the HTML reply into table rows, then sends row
 * inserts, updates and deletes back through the same page as SQL text. executeQuery calls fetch,
 * which downloads and parses the reply into _data. It then calls processHTML, which reads the
 * first TABLE as column headers plus data rows and the next TABLE as column name/type pairs.
 * fetchMoreRows hands rows to the superclass in batches. The write paths need _queryTables, which
 * setSQL fills, and they quote values using the types in _columnDataTypes. A failed insert or
 * update sets mbUpdateFailed, and the next resetOriginalValues reads and clears it.
 */
package netscape.peas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import netscape.palomar.htmllite.LiteParser;
import netscape.palomar.sgml.SGMLElement;
import netscape.palomar.sgml.SGMLTag;
import netscape.palomar.sgml.SGMLText;
import netscape.palomar.sgml.SGMLTextImpl;
import netscape.palomar.util.CascadedException;
import netscape.palomar.util.TreeEnumeration;

// it attempts to read the result of the query using a server-side live CGI
public class ClientSideCursor extends TableSupport {
    
    /**
     * Each fetchMoreRows call hands over at most 100 rows.
     */
    public ClientSideCursor() {
        super(true);
        setFetchBufferSize(100);
    }
    private static final String selectClause = "select ";
    private static final String fromClause = " from ";

    private String _url; // base URL of the server
    private String _sql;
    private String _raw; // the raw text from the server
    private SGMLTag _data; // the parsed text
    private SGMLTag _tableElement; // the top level
    // this needs to match the server page name
    private static final String cursorAppName = "/_CSCursor.html";
    private static final String queryCmdPrefix = cursorAppName + "?SQL=";
    private static final String updateCmdPrefix = cursorAppName + "?update=";

    public void setURL(String url) {
        _url = url;
    }
    public String getURL() {
        return _url;
    }

    public void setSQL(String sql) {
        _sql = sql;
        parseQueryStatement();
    }
    public String getSQL() {
        return _sql;
    }

    public String getRawText() {
        return _raw;
    }
    public SGMLTag getParsedHTML() {
        return _data;
    }
    /**
     * Form-encodes the text so it can go in a query string; for example "select a from t" becomes
     * "select+a+from+t".
     */
    static String encodeURL(String sURL) {
        return URLEncoder.encode(sURL);
    }

    /**
     * Serializes the element into a byte buffer and decodes it with the platform default charset;
     * any exception yields null rather than a partial string.
     */
    public static String toString(SGMLTag oElement) {
        ByteArrayOutputStream aByteArrayStream = new ByteArrayOutputStream();
        DataOutputStream aOut = new DataOutputStream(aByteArrayStream);
        try {
            oElement.writeYourself(aOut);
            return aByteArrayStream.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public void fetch() {
        URL purl;
        String request;
        try {
            // A query that fails leaves no page behind, so processHTML does not read an old one.
            _data = null; _raw = null;
            // Produces url + "/_CSCursor.html?SQL=" + the encoded statement.
            request = _url + queryCmdPrefix + encodeURL(_sql);
            System.out.println("SQL Request : " + request);
            purl = new URL(request);
            InputStream oStream = purl.openStream();
            // ISO-8859-1 maps each byte to exactly one char, so the re-encoding below gives back
            // the same bytes the server sent.
            _raw = new String(oStream.readAllBytes(), "ISO-8859-1");
            oStream.close();
            Object pcontent = new ByteArrayInputStream(_raw.getBytes("ISO-8859-1"));
            if ( pcontent instanceof String) {
                _data = LiteParser.getParser().generateTag("<BODY>");
                SGMLText ht = new SGMLTextImpl();
                ht.setUnicode(pcontent.toString());
                _data.addChildQuiet(ht);
            }
            else if( pcontent instanceof InputStream ) {
                System.out.println("Got InputStream" + pcontent);
                _data = LiteParser.getParser().parseStream((InputStream)pcontent);
                System.out.println("after parseStream");
                System.out.println("===========================\r\n" + toString(_data) + "\r\n===========================");
            }
            else {
                _data = LiteParser.getParser().generateTag("<BODY>");
                SGMLText ht = new SGMLTextImpl();
                ht.setUnicode("Don't know how to handle " + pcontent.toString());
                _data.addChildQuiet(ht);
            }
        }
        catch (Exception e) {
            // Errors are only printed, so _data stays null and the processHTML call that follows
            // throws NO_TABLE.
            System.out.println("Got EXCEPTION! \n -- " + e.toString());
        }
    }

    // enumeration filter
    // given an enumeration of SGMLElements this goes through
    // repeatedly matching the type (tokenName) until an element is found
    SGMLTag filterGet(TreeEnumeration e, String tokenName) throws CascadedException {
        if(!e.hasMoreElements())
            return null;
        SGMLElement pe = (SGMLElement)e.nextElement();
        while( !tokenName.equals(pe.getTagType()) ) {
            if(!e.hasMoreElements())
                return null;
            pe = (SGMLElement)e.nextElement();
        }
        return (SGMLTag)pe;
    }

    // this version works specially for enumerations which look at children
    // it cannot do recursive filtering
    SGMLTag filterGet(Enumeration e, String tokenName) throws CascadedException {
        if(!e.hasMoreElements())
            return null;
        SGMLElement pe = (SGMLElement)e.nextElement();
        while( !tokenName.equals(pe.getTagType()) ) {
            if(!e.hasMoreElements())
                return null;
            pe = (SGMLElement)e.nextElement();
        }
        return (SGMLTag)pe;
    }

    // This just gets the text sitting under this element
    // all kinds of assumptions here
    String getUnderText(SGMLElement pe) throws CascadedException {
        Enumeration e = pe.getChildren();
        if(e.hasMoreElements()) {
            SGMLElement child = (SGMLElement)e.nextElement();
            if(child instanceof SGMLText)
                return ((SGMLText)child).getUnicode();
        }
        return "";
    }

    // this goes through the parsed HTML and looks for the columns and rows/cells
    public void processHTML() throws CascadedException {
        SGMLTag aRow, aCell, colTypeElement;
        Enumeration eRows, eCells;

        // State is cleared before any check, so a reply that fails to parse leaves empty column
        // and row lists rather than the previous query's.
        _tableElement = null;
        _columnNames = new Vector();
        _rowElements = new Vector();
        _columnDataTypes.clear();

        if(_data == null) {
            throw new CSCException(CSCException.NO_TABLE);
        }
        TreeEnumeration eDataTree = new TreeEnumeration(_data);
        _tableElement = filterGet(eDataTree, "TABLE");
        if(_tableElement == null) {
            throw new CSCException(CSCException.NO_TABLE);
        }

        eRows = _tableElement.getChildren();
        
        // get the column headers
        aRow = filterGet(eRows, "TR");
        if(aRow == null) {
            throw new CSCException(CSCException.NO_HEADER_ROW);
        }
        eCells = aRow.getChildren();
        // Only TH cells of the first row become column names; the text is kept untrimmed.
        while((aCell = filterGet(eCells, "TH")) != null) {
            _columnNames.addElement(getUnderText(aCell));
        }
        // now get the data
        while ((aRow = filterGet(eRows, "TR")) != null) {
            Vector rowSet = new Vector();
            eCells = aRow.getChildren();
            while((aCell = filterGet(eCells, "TD")) != null) {
                rowSet.addElement(getUnderText(aCell));
            }
            _rowElements.addElement(rowSet);
        }

        // get the column type table
        colTypeElement = filterGet(eDataTree, "TABLE");
        if(colTypeElement == null) {
            throw new CSCException(CSCException.NO_TABLE);
        }

        // now go through the type table looking for the rows
        eRows = colTypeElement.getChildren();
        while ((aRow = filterGet(eRows, "TR")) != null) {
            eCells = aRow.getChildren();
            // Each type row needs at least two TD cells, the name and then the type; a later row
            // with the same name overwrites the earlier type.
            aCell = filterGet(eCells, "TD");
            if(aCell == null) {
                throw new CSCException(CSCException.NO_TABLE);
            }
            String colName = getUnderText(aCell).trim();
            aCell = filterGet(eCells, "TD");
            if(aCell == null) {
                throw new CSCException(CSCException.NO_TABLE);
            }
            String colType = getUnderText(aCell).trim();
            _columnDataTypes.put(colName, colType);
        }
    }

    // some convenience methods for grabbing data out
    public Enumeration getColumnNameEnumeration() {
         return _columnNames.elements();
    }
    public Enumeration getRowVectors() {
        return _rowElements.elements();
    }

    
    // sets the SQL statement for the next query
    public void setQuery(String sNewQuery) {
        setSQL(sNewQuery);
    }

    
    // notifies data consumers of execution of new query
    public void executeQuery() {
            try {
            fetch();
            processHTML();
            
            // setup the table support columns
            int iNumColumns = 0;
            // Column names come from processHTML; with zero columns an empty name array is still
            // passed on.
            if ( _columnNames != null )
            iNumColumns = _columnNames.size();
            setNumColumns( iNumColumns );
            String aColumnNames[] = new String[ iNumColumns ];
            if ( iNumColumns > 0 ) {
                Enumeration eColumnNames = getColumnNameEnumeration();
                for ( int i = 0; eColumnNames.hasMoreElements(); i++ )
                    aColumnNames[ i ] = (String)eColumnNames.nextElement();
            }
            // No widths are given, so the consumers' default widths apply.
            setColumnNames( aColumnNames, null, null );

            System.out.println("CSC.executeQuery about to call superclass ");
            // Reached only when fetch and processHTML succeeded; a CascadedException skips it and
            // is only printed.
            super.executeQuery();
            System.out.println("CSC.executeQuery - ");
        }
        catch (CascadedException ex) {
            System.out.println(" Caught exception in executequery : " + ex);
        }
    }

    /**
     * Serves the next batch from the rows parsed in memory; no request goes to the server. With
     * 250 rows and a buffer of 100, successive calls copy rows 0..99, 100..199 and 200..249, and
     * pending turns false once the fetched count reaches 250.
     */
    public void fetchMoreRows() {
        if ( getRowsPending() ) {
            int iStartRow = getNumRowsFetched();
            int iTotalNumRows = _rowElements.size();
            int iFinishRow = Math.min( iTotalNumRows,
            iStartRow + getFetchBufferSize() ) - 1;
            int iNumCols = getNumColumns();
            Object aRowValues[] = new Object[ iNumCols ];
            for ( int iRow = iStartRow; iRow <= iFinishRow; iRow++ ) {
                // Each row vector must hold at least getNumColumns cells.
                Vector vRow = (Vector)_rowElements.elementAt(iRow);
                for ( int iCol = 0; iCol < iNumCols; iCol++ ) {
                    Object oValue = vRow.elementAt( iCol );
                    // Force a new reference.  This is how the converters know
                    // if  the value is dirty.
                    aRowValues[ iCol ] = new String(
                    (String)oValue );
                }
                addRowValues( aRowValues, false ); // don't notify
            }
            // Update with new state
            setRowsPending( getNumRowsFetched() < iTotalNumRows );
            // send notification to clients
            fireTableChange( 1006, iStartRow, 0, null, this, null);
        }
    }

    /**
     * Edits reach the server only for an updatable cursor over a single table; otherwise the call
     * does nothing.
     */
    public void updateCurrentRow() {
        if ( isCursorUpdatable() )  // this should all be moved to tablesupport
        super.updateCurrentRow();
    }
    /**
     * isNewRow decides from the original values whether the row becomes an INSERT or an UPDATE.
     */
    public void doUpdateRow(Object aColumnNames[], Object aNewValues[], Object aOldValues[]) {
        if ( isNewRow(aOldValues) ) {
            _insertRow( aColumnNames, aNewValues );
        } else {
            _updateRow( aColumnNames, aNewValues, aOldValues );
        }
    }
    /**
     * With columns id, name of types number, string and values 7 and O'Hara, the statement is
     * "INSERT INTO t ( id, name ) VALUES ( 7, 'O''Hara')".
     */
    private void _insertRow( Object aColumnNames[],Object aNewValues[])
    {
        int colCounts = aColumnNames.length;
        if ( colCounts <= 0 )
        return;
        String sqlInsertStmt = "INSERT INTO " + _queryTables + " (" ;
        for ( int i = 0; i < colCounts; ++i ) {
            if ( i > 0 ) {
                sqlInsertStmt += ",";
            }
            String colName =
            ((String)aColumnNames[i]).trim();
            sqlInsertStmt += " " + colName;
        }
        sqlInsertStmt += " ) VALUES (";
        for ( int i = 0; i < colCounts; ++i ) {
            if ( i > 0 ) {
                sqlInsertStmt += ",";
            }
            String colName =
            ((String)aColumnNames[i]).trim();
            String newVal = sqlValueEncode(aNewValues[i].toString() ,colName);
            sqlInsertStmt += " " + newVal;
        }
        sqlInsertStmt += ")";
        try {
            String request = _url + updateCmdPrefix + encodeURL(sqlInsertStmt);
            System.out.println("Insert : " + request);
            URL purl = new URL(request);
            // The reply is opened and closed without reading it; only an exception counts as
            // failure.
            InputStream oStream = purl.openStream();
            DataInputStream oDataStream = new DataInputStream( oStream );
            oDataStream.close();
        }
        catch (Exception e) {
            System.out.println("Client Side Cursor update failed : " + e);
            mbUpdateFailed = true;
        }
    }

    /**
     * The WHERE clause matches every column on its old value; new values are trimmed before
     * encoding but old values are not. Example: "UPDATE t SET id=7, name='B' WHERE id=7 AND
     * name='A'".
     */
    private void _updateRow( Object aColumnNames[],Object aNewValues[],Object aOldValues[])
    {
        int colCounts = aColumnNames.length;
        if ( colCounts <= 0 )
        return;
        String sqlUpdateStmt = "UPDATE " + _queryTables + " SET";
        for ( int i = 0; i < colCounts; ++i ) {
            if ( i > 0 ) {
                sqlUpdateStmt += ",";
            }
            String colName =
            ((String)aColumnNames[i]).trim();
            String newVal = sqlValueEncode(aNewValues[i].toString().trim(),colName);
            sqlUpdateStmt += " " + colName + "=" + newVal;
        }
        sqlUpdateStmt += " WHERE";
        for ( int i = 0; i < colCounts; ++i ) {
            if ( i > 0 ) {
                sqlUpdateStmt += " AND";
            }
            String colName =
            ((String)aColumnNames[i]).trim();
            String oldVal = sqlValueEncode(aOldValues[i].toString() ,colName);
            sqlUpdateStmt += " " + colName + "=" + oldVal;
        }
        try {
            String request = _url + updateCmdPrefix + encodeURL(sqlUpdateStmt);
            System.out.println("Update : " + request);
            URL purl = new URL(request);
            InputStream oStream = purl.openStream();
            DataInputStream oDataStream = new DataInputStream( oStream );
            oDataStream.close();
        }
        catch (Exception e) {
            System.out.println("Client Side Cursor update failed : " + e);
            mbUpdateFailed = true;
        }
    }
    /**
     * The WHERE clause is built from getOriginalColumnValues, ANDed over all columns; iRowNumber
     * is only passed on to the superclass after the server call succeeds.
     */
    public void deleteRow( int iRowNumber, boolean bNotify ) {
    // Generate the WHERE clause
    Object oldValues[] = getOriginalColumnValues();
    Object colNames[] = getColumnNames();
    int colCounts = colNames.length;
    // With no columns nothing is sent and the row is not removed locally either.
    if ( colCounts <= 0 )
        return;
    String sqlDeleteStmt = "DELETE FROM " + _queryTables + " WHERE ";
    for ( int i = 0; i < colCounts; ++i ) {
        if ( i > 0 ) {
        sqlDeleteStmt += " AND";
        }
        String colName = ((String)colNames[i]).trim();
        String oldVal = sqlValueEncode(oldValues[i].toString() ,colName);
        sqlDeleteStmt += " " + colName + "=" + oldVal;
    }
    try {
        String request = _url + updateCmdPrefix + encodeURL(sqlDeleteStmt);
        System.out.println("Delete : " + request);
        URL purl = new URL(request);
        InputStream oStream = purl.openStream();
        DataInputStream oDataStream = new DataInputStream( oStream );
        oDataStream.close();
    }
    catch (Exception e) {
        // The server still has the row, so the cursor keeps it too.
        System.out.println("Client Side Cursor delete failed : " + e);
        return;
    }
    super.deleteRow(iRowNumber, bNotify);
    }
    // A row the server did not take keeps its original values, so it still counts as changed
    // and the next updateCurrentRow sends it again.
    public synchronized void resetOriginalValues() {
        if ( !mbUpdateFailed )
            super.resetOriginalValues();
        // The flag is cleared on every call, so one failure holds back only the next reset.
        mbUpdateFailed = false;
    }
    public void addRow() {
        super.addRow();
    }
    private void parseQueryStatement() {
    _queryTables = null;
    _queryColumns = null;
    // very simple parse: columns between "select " and " from ", tables after " from " up to a
    // where, group or order clause; any whitespace counts as a space
    String sqlStmt = _sql.toLowerCase().replaceAll("\\s", " ");
    int columnNameIndex = sqlStmt.indexOf(selectClause);
    if ( columnNameIndex != -1 )
        columnNameIndex += selectClause.length();
    int tableNameIndex = sqlStmt.indexOf(fromClause);
    // Without both "select " and " from ", both fields stay null and the cursor is not updatable.
    if ( columnNameIndex != -1 && tableNameIndex != -1 ) {
        _queryColumns = _sql.substring(columnNameIndex,tableNameIndex).trim();
        tableNameIndex += fromClause.length();
        _queryTables = _sql.substring(tableNameIndex).split("(?i)\\s(where|group|order)\\s")[0].trim();
    }
    }
    private boolean isCursorUpdatable() {
    // A table list such as "t1, t2" contains a comma and is refused.
    return(mbUpdatable && _queryTables != null && _queryTables.indexOf(",") == -1);
    }
    // the typer for client side cursor
    private String sqlValueEncode( String val, String colName) {
    // Only columns typed "string" are quoted; other or unknown types are inserted as raw text, so
    // O'Hara becomes 'O''Hara' but 42 stays 42.
    String retVal = val;
    String colType = (String)_columnDataTypes.get(colName);
    if ( colType != null ) {
        if( colType.equals("string") )
        // single quote strings, doubling embedded quotes
        retVal = "'" + val.replace("'", "''") + "'";
    }
    return retVal;
    }
    
    public void setUpdatable(boolean bNewValue) {
    mbUpdatable = bNewValue;
    }
    public boolean getUpdatable() {
    return mbUpdatable;
    }
    private Vector _columnNames = new Vector();
    private Vector _rowElements = new Vector();
    /**
     * Column name to type text, filled from the second HTML table and read by sqlValueEncode.
     */
    private Hashtable _columnDataTypes = new Hashtable();
    /**
     * Target of every INSERT, UPDATE and DELETE; null until setSQL parses a usable statement.
     */
    private String _queryTables;
    private String _queryColumns;
    private boolean mbUpdatable = true;
    /**
     * Set by failed inserts and updates; a failed delete returns early without setting it.
     */
    private boolean mbUpdateFailed;
}
