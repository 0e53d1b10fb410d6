package netscape.peas;

// This is a simple cursor for internal peas testing
public class JavaDummyCursor extends TableSupport {
    public JavaDummyCursor() {
        super(true);
        setFetchBufferSize(10);
    }

    private static final String gsName = "Product";
    private static final String gsDescription = "Description";
    private static final String gsPrice = "Price";
    private static final int giTotalNumRows = 10;
    private static final int giNumColumns = 3;
    
    public void executeQuery() {

        // setup the column headers
        String aColumnNames[] = new String[ giNumColumns ];
        aColumnNames[ 0 ] = gsName;
        aColumnNames[ 1 ] = gsDescription;
        aColumnNames[ 2 ] = gsPrice;

        // setup the table support columns
        int iNumColumns = giNumColumns;
        // The run count goes into every cell so each query's values differ. On the second query,
        // row 4 column 1 is "x2r4c1".
        miExecuteNum++;

        int[] aColumnWidths = new int[giNumColumns];
        // Widths are in the same order as the column names.
        aColumnWidths[ 0 ] = 200;
        aColumnWidths[ 1 ] = 140;
        aColumnWidths[ 2 ] = 50;

        setNumColumns(iNumColumns);
        setColumnNames(aColumnNames, aColumnWidths, null);
        super.executeQuery();
    }
    public void fetchMoreRows() {
        if ( getRowsPending() ) {
            int iStartRow = getNumRowsFetched();
            int iFinishRow = Math.min( giTotalNumRows,
            iStartRow + getFetchBufferSize() ) - 1;
            int iNumCols = getNumColumns();
            Object aRowValues[] = new Object[ iNumCols ];
            for ( int iRow = iStartRow; iRow <= iFinishRow; iRow++ ) {
                for ( int iCol = 0; iCol < iNumCols; iCol++ ) {
                    // Force a new reference.  This is how the converters know
                    // if the value is dirty.
                    aRowValues[ iCol ] = new String(
                    "x"+miExecuteNum+"r" + iRow + "c" + iCol );
                }
                addRowValues( aRowValues, false ); // don't notify
            }
            // Update with new state
            setRowsPending( getNumRowsFetched() < giTotalNumRows );
            // send notification to clients
            fireTableChange( 1006, iStartRow, 0, null, this, null);
        }
    }
    int miExecuteNum;
}
