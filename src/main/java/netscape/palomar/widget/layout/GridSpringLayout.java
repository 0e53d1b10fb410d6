package netscape.palomar.widget.layout;

import netscape.application.Size;
import netscape.application.View;
import netscape.palomar.widget.layout.math.SpringVector;
import netscape.util.Enumeration;
import netscape.util.Vector;

/**
 * This is a grid layout manager whose rows and columns are either spaced
 * dynamically, based on the contents of the grid, or according to the
 * springs at the beginning of rows and columns.
 * This manager works in a way similar to GridBagLayout, but with a
 * different philosophy:
 * -It uses the subviews' implementation of <CODE>Shapeable</CODE> to
 *    figure out the layout of the grid instead of forcing views to
 *    implement Shapeable.
 * -The layout described in a given column or row will apply to all views
 *    in that particular column or row. Someone who needs finer granularity
 *    can always nest these grid layouts.
 *
 * This grid layout manager does the following operations:
 * -adds and removes rows and columns to/from the grid
 * -manages the springs associated with each grid entry in order to
 *    distribute the grid's space.
 * 
 */
public class GridSpringLayout implements ShapeableLayoutManager {
    /**
     * This methods adds a column spring to the existing grid.
     *
     * @param spring the spring describing the new column
     */
    public void addColumn(Spring spring) {
	_columns.addElement(spring);
    }

    /**
     * Similarly for inserting a new column.
     */
    public void insertColumn(Spring spring, int position) {
	_columns.insertElementAt(spring,position);
    }

    /**
     * This methods adds a row spring to the existing grid.
     *
     * @param spring the spring describing the new row
     */
    public void addRow(Spring spring) {
	_rows.addElement(spring);
    }
    
    
    /**
     * This inserts a row at the given index.
     */
    public void insertRow(Spring spring, int index) {
	_rows.insertElementAt(spring,index);
    }


    /**
     * The following two methods remove the spring of a row or column
     * from the grid, given the index of that row or column.
     */
    public void removeRow(int index) {
	_rows.removeElementAt(index);
    }
    public void removeColumn(int index) {
	_columns.removeElementAt(index);
    }

    
    
    
    /**
     * @return an Enumeration over all of the columns in the grid
     */
    public Enumeration columns() {
	return _columns.elements();
    }

    /**
     * @return an Enumeration over all of the rows in the grid
     */
    public Enumeration rows() {
	return _rows.elements();
    }


    /**
     * @return the column spring removed
     */ 
    public Spring removeColumnAt(int index) {
	return (Spring)_columns.removeElementAt(index);
    }

    /**
     * @return the column spring at the given index
     */ 
    public Spring getColumnAt(int index) {
	return (Spring)_columns.elementAt(index);
    }

    /**
     * Sets the spring at index <CODE>index</CODE> with <CODE>spring</CODE>.
     */
    public void setColumnAt(int index, Spring spring) {
	_columns.setElementAt(spring,index);
    }


    /**
     * Returns the number of columns, which is also the number of springs
     * in the column
     */
    public int columnCount() {
	return _columns.size();
    }


    /**
     * @return the row spring removed
     */ 
    public Spring removeRowAt(int index) {
	return (Spring)_rows.removeElementAt(index);
    }

    /**
     * @return the row spring at the given index
     */ 
    public Spring getRowAt(int index) {
	return (Spring)_rows.elementAt(index);
    }

    /**
     * Sets the spring at index <CODE>index</CODE> with <CODE>spring</CODE>.
     */
    public void setRowAt(int index, Spring spring) {
	_rows.setElementAt(spring,index);
    }


    /**
     * Returns the number of rows, which is also the number of springs
     * in the row.
     */
    public int rowCount() {
	return _rows.size();
    }


    /**
     * Does nothing; the grid takes its subviews from the superview
     * when laying out.
     *
     * @param subview the subview we are adding to the container
     */
    public void addSubview(View subview) {
    }

    /**
     * Does nothing; the grid takes its subviews from the superview
     * when laying out.
     *
     * @param subview the subview we are removing from the container
     */
    public void removeSubview(View subview) {
    }

    /**
     * For each row, combines the preferred, minimum and maximum heights of
     * the subviews in that row with the row spring, builds a math spring
     * from the result and stretches all rows to the superview's height.
     */
    private void calculateRows(View superview)
    {
	_stretchedRows.removeAllElements();
	int rowCount = rowCount();
	int columnCount = columnCount();
	Vector subviews = superview.subviews();
	int subviewCount = subviews.size();
	int subviewIndex = 0;
	
	/*
	 * The following integers must be reset each time we go into
	 * the inner loop.
	 */
	int springPrefSize = 0, springMinSize = 0, springMaxSize = Integer.MAX_VALUE;
	
	for (int i = 0; i < rowCount; i++) {
	    Spring spring = (Spring)_rows.elementAt(i);
	    for (int j = 0; j < columnCount; j ++) {
		View subview = null;
		// A grid cell with no subview gets null, and the size getters then report 10 for preferred
		// and minimum and Integer.MAX_VALUE for maximum.
		if ( subviewCount > (subviewIndex+j) ){

		    subview = (View) subviews.elementAt(subviewIndex+j);
		}
		int prefSize = getPreferredHeight(subview,spring);
		int minSize = getMinHeight(subview,spring);
		int maxSize = getMaxHeight(subview,spring);

		// A row is as tall as its tallest preferred and minimum entries and as short as its
		// smallest maximum; with heights 20 and 35 the preferred size is 35.
		if ( prefSize > springPrefSize ) springPrefSize = prefSize;
		if ( minSize > springMinSize ) springMinSize = minSize;
		if ( maxSize < springMaxSize ) springMaxSize = maxSize;

	    }
	    /*
	     * Isolate and insulate the math spring.
	     */
	    netscape.palomar.widget.layout.math.Spring newSpring = new netscape.palomar.widget.layout.math.Spring(springPrefSize,
							spring.springConstant(),
							springMinSize,
							springMaxSize);
	    _stretchedRows.addElement(newSpring);
	    // Reset before the next row so one row's extremes never leak into the next.
	    springPrefSize = 0;
	    springMaxSize = Integer.MAX_VALUE;
	    springMinSize = 0;

	    // Advance to the next row of views in the subview enum
	    subviewIndex += columnCount;
	}
	_stretchedRows.stretch(superview.height());
    }


    /**
     * For each column, combines the preferred, minimum and maximum widths
     * of the subviews in that column with the column spring, builds a math
     * spring from the result and stretches all columns to the superview's
     * width.  The subview in row j of column i is at index
     * <CODE>j * c + i</CODE>, where c is the number of columns.
     */
    private void calculateColumns(View superview)
    {
	_stretchedColumns.removeAllElements();
	int rowCount = rowCount();
	int columnCount = columnCount();
	Vector subviews = superview.subviews();
	int subviewCount = subviews.size();
	int subviewIndex = 0;
	int springPrefSize = 0, springMinSize = 0, springMaxSize = Integer.MAX_VALUE;
	
	for (int i = 0; i < columnCount; i++) {
	    Spring spring = (Spring)_columns.elementAt(i);
	    // This reset has no effect here; the index is computed directly as j * columnCount + i.
	    subviewIndex = 0;
	    for (int j = 0; j < rowCount; j ++) {
		View subview = null;
		// For 3 columns, the subview in row 2 of column 1 is at 2 * 3 + 1 = 7.
		if ( subviewCount > ((j * columnCount) + i) ){

		    subview = (View) subviews.elementAt((j*columnCount)+i);
		}
		int prefSize = getPreferredWidth(subview,spring);
		int minSize = getMinWidth(subview,spring);
		int maxSize = getMaxWidth(subview,spring);

		if ( prefSize > springPrefSize ) springPrefSize = prefSize;
		if ( minSize > springMinSize ) springMinSize = minSize;
		if ( maxSize < springMaxSize ) springMaxSize = maxSize;
	    }
	    /*
	     * Isolate and insulate the math spring.
	     */
	    netscape.palomar.widget.layout.math.Spring newSpring = new netscape.palomar.widget.layout.math.Spring(springPrefSize,
							spring.springConstant(),
							springMinSize,
							springMaxSize);
	    _stretchedColumns.addElement(newSpring);
	    springPrefSize = 0;
	    springMaxSize = Integer.MAX_VALUE;
	    springMinSize = 0;
	}
	_stretchedColumns.stretch(superview.width());
    }


    public int getPreferredHeight(View subview, Spring spring)
    {
	int height = 0;
	// An empty cell counts as 10 pixels so it still takes some space.
	if ( subview == null ) {
	    return 10;
	}
	// A size set on the row or column spring overrides what the subview reports.
	if (spring.isPreferredSizeSet){
	    height = spring.preferredSize();
	}
	else {


	    if ( subview instanceof Shapeable) {
		Shapeable shapeable = (Shapeable) subview;
		Size size = shapeable.preferredSize();
		height = size.height;
	    }
	    else {
		Size size = subview.minSize();
		height = size.height;
	    }
	}
	return height;
    }

    public int getMaxHeight(View subview, Spring spring)
    {
	int height = 0;
	if ( subview == null ) {
	    return Integer.MAX_VALUE;
	}
	if ( spring.isMaxSizeSet ){
	    height = spring.maxSize();
	}
	else {
	    if ( subview instanceof Shapeable ) {
		Shapeable shapeable = (Shapeable) subview;
		Size size = shapeable.maxSize();
		height = size.height;
	    }
	    else {
		// A non-Shapeable view places no upper bound on its cell.
		height = Integer.MAX_VALUE;
	    }
	}
	
	return height;
    }

    public int getMinHeight(View subview, Spring spring)
    {
	int height = 0;
	if ( subview == null ) {
	    return 10;
	}
	if ( spring.isMinSizeSet ) {
	    height = spring.minSize();
	}
	else {
	    Size size = subview.minSize();
	    height = size.height;
	}
	
	return height;
    }


    public int getPreferredWidth(View subview, Spring spring)
    {
	int width = 0;
	if ( subview == null ){
	    return 10;
	}
	if (spring.isPreferredSizeSet){
	    width = spring.preferredSize();
	}
	else {

	    if ( subview instanceof Shapeable) {
		Shapeable shapeable = (Shapeable) subview;
		Size size = shapeable.preferredSize();
		width = size.width;
	    }
	    else {
		Size size = subview.minSize();
		width = size.width;
	    }
	}
	
	return width;
    }

    public int getMaxWidth(View subview, Spring spring)
    {
	int width = 0;
	if ( subview == null ) {
	    return Integer.MAX_VALUE;
	}
	if ( spring.isMaxSizeSet ) {
	    width = spring.maxSize();
	}
	else {
	
	    if ( subview instanceof Shapeable ) {
		Shapeable shapeable = (Shapeable) subview;
		Size size = shapeable.maxSize();
		width = size.width;
	    }
	    else {
		width = Integer.MAX_VALUE;
	    }
	}
	
	return width;
    }

    public int getMinWidth(View subview, Spring spring)
    {
	int width = 0;
	if ( subview == null ){
	    return 10;
	}
	if ( spring.isMinSizeSet ) {
	    width = spring.minSize();
	}
	else {
	    Size size = subview.minSize();
	    width = size.width;
	}

	return width;
    }

    /**
     * In order to layout this view, we need access to its subviews, the
     * number of rows, columns, and so the springs involved in the
     * calculation of the layout.  Once the springs have been calculated we
     * move through the list of subviews setting the bounds.
     * @param superview The view that contains this layout.
     */
    public void layoutView(View superview, int aWidth, int aHeight)
    {
	Vector subviews = superview.subviews();
	int subviewCount = subviews.size();
	int columnCount = columnCount();
	int rowCount = rowCount();

	// With no columns or rows there are no stretched springs to read below, so layout leaves the
	// subviews untouched.
	if ( columnCount == 0) return;
	if ( rowCount == 0 ) return;

	int currentHorizontalOffset = 0;
	int currentVerticalOffset = 0;
	int columnIndex = 0;
	int rowIndex = 0;

	// Both passes must run before placement, since each subview needs its column width and its row
	// height.
	calculateRows(superview);
	calculateColumns(superview);

	// Only valid because the early returns above guarantee at least one row; calculateRows filled
	// _stretchedRows with exactly rowCount springs.
	netscape.palomar.widget.layout.math.Spring rowSpring = (netscape.palomar.widget.layout.math.Spring) _stretchedRows.elementAt(0);
	netscape.palomar.widget.layout.math.Spring columnSpring = null;
	
	// Subviews fill the grid row by row, left to right. Subviews beyond rowCount * columnCount are
	// left with their old bounds; with 2 rows, 3 columns and 8 subviews, the last two are not
	// moved.
	for ( int i = 0; i <subviewCount && rowIndex < rowCount; i++) {
	    columnSpring = (netscape.palomar.widget.layout.math.Spring) _stretchedColumns.elementAt(columnIndex);
	    View subview = (View) subviews.elementAt(i);
	    subview.setBounds(currentHorizontalOffset,
			      currentVerticalOffset,
			      columnSpring._currentSize,
			      rowSpring._currentSize);
	    currentHorizontalOffset += columnSpring._currentSize;
	    columnIndex ++;
	    // Wrapping to the next row: the vertical offset grows by the finished row's stretched size
	    // and x restarts at 0.
	    if ( columnIndex >= columnCount ) {
		currentVerticalOffset += rowSpring._currentSize;
		currentHorizontalOffset = 0;
		columnIndex = 0;
		rowIndex ++;
		// Guards the last wrap, which would otherwise read one past the end of _stretchedRows.
		if ( rowIndex < rowCount ) {
		    rowSpring = (netscape.palomar.widget.layout.math.Spring) _stretchedRows.elementAt(rowIndex);
		}
	    }
	}

	/*
	 * Release all of the references.
	 */
	_stretchedColumns.removeAllElements();
	_stretchedRows.removeAllElements();
    }



    /**
     * This methods loops through all of the subviews, and for each call
     * the requested sizing methods, and adds the size getter to the correct
     * overall size dimension
     *
     * @param type  : The ending size getter that we want to associate with this method.  Currently a PREFERRED_SIZE, MIN_SIZE, or a MAX_SIZE
     * @param superview : The view which contains this layout we are calculating the size for.
     */
    private Size calculateSizeFor(View superview, int type)
    {
	Vector subviews = superview.subviews();
	int subviewCount = subviews.size();
	int columnCount = columnCount();
	int rowCount = rowCount();
	
	int totalSubviews = 0;
	
	int currentWidthOffset = 0, currentHeightOffset = 0;
	int springRowIndex = 0, springColumnIndex = 0;
	int overallWidth = 0, overallHeight = 0;
	
	totalSubviews = rowCount*columnCount;
	// With no rows there is no subview to measure, and the size is zero.
	Spring spring = rowCount > 0 ? (Spring)_rows.elementAt(0) : null;
	Spring columnSpring = null;
	
	// Each subview adds its width to the running row width; heights are only taken once per
	// completed row.
	for (int k = 0; k < subviewCount && k < totalSubviews; k ++) {
	    columnSpring = (Spring) _columns.elementAt(springColumnIndex);
	    View subview = (View) subviews.elementAt(k);
	    switch ( type) {
	    case PREFERRED_SIZE:
		currentWidthOffset += getPreferredWidth(subview,columnSpring);
		break;
	    case MAX_SIZE:
		// A spring with constant 0.0 does not stretch, so its preferred size is used for the
		// maximum and minimum too.
		if ( columnSpring.springConstant() == 0.0 )
		    currentWidthOffset += getPreferredWidth(subview,columnSpring);
		else currentWidthOffset = (int) Math.min(Integer.MAX_VALUE, (long) currentWidthOffset + getMaxWidth(subview,columnSpring));
		break;
	    case MIN_SIZE:
		if ( columnSpring.springConstant() == 0.0 )
		    currentWidthOffset += getPreferredWidth(subview,columnSpring);
		else currentWidthOffset += getMinWidth(subview,columnSpring);
		break;
	    }
	    
	    springColumnIndex++;
	    // At the end of a row its height is read from each of its subviews: as in calculateRows, the
	    // tallest one, or the smallest maximum when a stretching row's maximum is asked for.
	    if ( springColumnIndex >= columnCount ){
		boolean smallest = type == MAX_SIZE && spring.springConstant() != 0.0;
		int rowHeightSize = smallest ? Integer.MAX_VALUE : 0;
		for (int c = k + 1 - columnCount; c <= k; c++) {
		    subview = (View) subviews.elementAt(c);
		    int newHeightSize = 0;
		    switch (type) {
		    case PREFERRED_SIZE:
			newHeightSize = getPreferredHeight(subview, spring);
			break;
		    case MAX_SIZE:
			if ( spring.springConstant() == 0.0 )
			    newHeightSize = getPreferredHeight(subview, spring);
			else newHeightSize = getMaxHeight(subview, spring);
			break;
		    case MIN_SIZE:
			if ( spring.springConstant() == 0.0 )
			    newHeightSize = getPreferredHeight(subview, spring);
			else newHeightSize = getMinHeight(subview, spring);
			break;
		    }
		    if (smallest ? newHeightSize < rowHeightSize : newHeightSize > rowHeightSize)
			rowHeightSize = newHeightSize;
		}
		// Once a height is Integer.MAX_VALUE, the total is pinned to that value instead of being
		// added, which avoids int overflow; a later finite row is still added onto it.
		if (rowHeightSize != Integer.MAX_VALUE)
		    currentHeightOffset += rowHeightSize;
		else currentHeightOffset = rowHeightSize;
		// Heights accumulate across rows, so the last completed row gives the total; widths keep
		// the widest row. Rows left only partly filled are not counted.
		if ( currentHeightOffset > overallHeight ) overallHeight = currentHeightOffset;
		if ( currentWidthOffset > overallWidth ) overallWidth = currentWidthOffset;
		currentWidthOffset = 0;
		springColumnIndex = 0;
		springRowIndex++;
		if ( springRowIndex < rowCount)
		    spring = (Spring) _rows.elementAt(springRowIndex);
		}
	}

	return new Size(overallWidth, overallHeight);
    }
    
    /**
     * Returns the size this area wants to be.
     * @return The preferred size
     */
    public Size preferredSize(View superview)
    {
	return calculateSizeFor(superview, PREFERRED_SIZE);
    }


    /**
     * Returns the minimum size this area will allow.
     * @return The minimum size
     */
    public Size minSize(View superview)
    {
	return calculateSizeFor(superview, MIN_SIZE);
    }


    /**
     * Returns the maximum size this area will allow.
     * @return The maximum size
     */
    public Size maxSize(View superview)
    {
	return calculateSizeFor(superview, MAX_SIZE);
    }


    private Vector _columns = new Vector();
    private Vector _rows = new Vector();
    private SpringVector _stretchedRows = new SpringVector();
    private SpringVector _stretchedColumns = new SpringVector();
    /**
     * These values are the cases of the switch statements in calculateSizeFor.
     */
    private final static int PREFERRED_SIZE = 0;
    private final static int MAX_SIZE = 1;
    private final static int MIN_SIZE = 2;

}
