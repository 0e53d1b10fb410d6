/*
 * Shows a table as a grid of text fields placed by a GridSpringLayout. Subviews are kept in
 * row-major order, with one header row of column names first, so data cell (r, c) sits at subview
 * (1+r)*numColumns+c. getIndex and getField convert between subview positions and data-cell
 * indexes by one header row's width. setColumnInfo must run before addRow, which ignores value
 * arrays whose length differs from the column count. Editable cells send "change" and "startFocus"
 * commands to the target given at construction, and miCurrentRow records the pink row, with -1
 * meaning none.
 */
package netscape.peas;

import netscape.application.Color;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;
import netscape.palomar.widget.layout.GridSpringLayout;
import netscape.palomar.widget.layout.Spring;
import netscape.util.Vector;

// a GridView is a simple grid view in which textfields are laid out linearly
public class GridView extends View {
  public GridView(Target oTarget) {
    moTarget = oTarget;
    moLayout = new GridSpringLayout();
    setLayoutManager(moLayout);
  }

  /**
   * Subview index of a row's first cell; with 3 columns, row 0 starts at 3 and row 2 at 9.
   */
  public int getRowIndex(int iRow) {
    return (1+iRow)*getNumColumns();
  }

  // setCurrentRow - in Edit mode this hilights the current row
  public void setCurrentRow(int iNewCurrentRow) {
    // Both the old and the new row must exist; -1 on either side skips that half.
    if ( miCurrentRow != iNewCurrentRow )  {
      int iNumColumns = getNumColumns();
      Vector vSubViews = subviews();
      // Turn the old row off.
      if ( miCurrentRow != -1 ) {
        int iIndex = getRowIndex(miCurrentRow);
        for ( int i = 0; i < iNumColumns; i++ ) {
          TextField oTF = (TextField)vSubViews.elementAt(iIndex+i);
          oTF.setBackgroundColor(Color.white);
        }
      }
      // Turn the new row on.
      if ( iNewCurrentRow != -1 ) {
        int iIndex = getRowIndex(iNewCurrentRow);
        for ( int i = 0; i < iNumColumns; i++ ) {
          TextField oTF = (TextField)vSubViews.elementAt(iIndex+i);
          oTF.setBackgroundColor(Color.pink);
        }
      }
      miCurrentRow = iNewCurrentRow;
    }
  }

  public void sizeTo() {
    int w = 0;
    for(int i=0; i<getNumColumns(); i++) {
      w += getWidth(i);
    }
    // Height is the 30-pixel header plus 20 per row, so 5 rows give 130.
    sizeTo(w, miHeaderHeight+getNumRows()*getHeight());
  }

  public int getIndex(Object oElement) {
    Vector vSubViews = subviews();
    // With 3 columns, subview 7 gives 4, which is row 1, column 1; header cells give negative
    // values.
    return (vSubViews.indexOf(oElement)-getNumColumns());
  }

  public TextField getField(int iIndex) {
    Vector vSubViews = subviews();
    return (TextField)vSubViews.elementAt(iIndex+getNumColumns());
  }

  // Remove the requested row.
  public void removeRowAt( int iRow) {
    // Data row iRow is layout row iRow+1 because layout row 0 is the header.
    moLayout.getRowAt( iRow );
    Vector vSubViews = subviews();
    int iNumColumns = getNumColumns();
    // offset one for the header
    int iRemoveIndex = (1+iRow)*iNumColumns;
    for ( int i = 0; i < iNumColumns; i++ ) {
      // The same index is read on each pass, relying on each removal to move the row's next cell
      // into that position.
      View oView = (View)vSubViews.elementAt(iRemoveIndex);
      removeSubview(oView);
    }
    // Tell the layout manager that the row is removed
    moLayout.removeRowAt( iRow + 1 );
    setNumRows(getNumRows()-1);
    // The hilighted row moves up with the rows below it; when it is the one removed, none is left.
    if ( iRow < miCurrentRow )
      miCurrentRow--;
    else if ( iRow == miCurrentRow )
      miCurrentRow = -1;
  }

  // Removes all the data.
  public void removeAll() {
    // Layout columns and rows are removed from the end so the remaining indexes stay valid; row
    // and column counts are left unchanged.
    for (int i = moLayout.columnCount() - 1; i >= 0; --i) {
       moLayout.removeColumnAt(i);
    }
    for (int j = moLayout.rowCount() - 1; j >= 0; --j) {
        moLayout.removeRowAt(j);
    }
    Vector vSubViews = subviews();
    int iCount = vSubViews.size();
    for ( int i = 0; i < iCount; i++ ) {
      View oView = (View)vSubViews.elementAt(0);
      removeSubview(oView);
    }
    miCurrentRow = -1;
  }

  public void addRow(Object aValues[]) {
    if (aValues.length != getNumColumns())
      return;

    // Each data row gets a fixed 20-pixel spring; its cells are GridTextFields, which report focus
    // to the target.
    setNumRows(getNumRows()+1);
    Spring fixedRow = new Spring();
    fixedRow.setPreferredSize(getHeight());
    moLayout.addRow(fixedRow);
        
    for (int c = 0; c < getNumColumns(); c++) {
      TextField tf = new GridTextField();
      tf.setStringValue(aValues[c].toString());
      tf.setTransparent(false);
      tf.setEditable(true);
      tf.setBackgroundColor(Color.white);
      tf.setCommand("change");
      tf.setTarget(moTarget);
      addSubview(tf);
    }
  }

  /**
   * Resets the row count and column widths; a width of -1 or a null array keeps the default 100.
   * aColumnNames needs at least iNumColumns entries.
   */
  public void setColumnInfo(int iNumColumns, String []aColumnNames, int []aColumnWidths) {
    setNumRows(0);
    setNumColumns(iNumColumns);
    Spring fixedRow = new Spring();
    fixedRow.setPreferredSize(miHeaderHeight);
    moLayout.addRow(fixedRow);
    for (int i = 0; i < getNumColumns(); i++) {
      Spring fixedCol = new Spring();
      if(aColumnWidths != null && aColumnWidths[i] != -1)
        setWidth(i, aColumnWidths[i]);
      fixedCol.setPreferredSize(getWidth(i));
      moLayout.addColumn(fixedCol);
    }

    for (int i = 0; i < getNumColumns(); i++) {
      TextField tf = new TextField();
      tf.setStringValue(aColumnNames[i]);
      tf.setTransparent(false);
      tf.setEditable(false); 
      tf.setWrapsContents(true);
      tf.setBackgroundColor(Color.yellow);    
      addSubview(tf);
    }
  }

  public void setNumRows(int iNewValue) {
    miNumRows = iNewValue;
  }
  
  public int getNumRows() {
    return miNumRows;
  }
  
  public void setNumColumns(int iNewValue) {
    miNumColumns = iNewValue;
    // Reallocating discards earlier widths, so every column returns to miWidth.
    miColWidth = new int[miNumColumns];
    for (int i=0; i<getNumColumns(); i++)
      setWidth(i,getWidth());
  }
  
  public int getNumColumns() {
    return miNumColumns;
  }

  public int getHeight() {
    return miHeight;
  }

  public int getWidth() {
    return miWidth;
  }

  public int getWidth(int i) {
    return miColWidth[i];
  }
  
  public void setWidth(int ind, int w)  {
    miColWidth[ind] = w;
  }

  private int miHeaderHeight = 30;
  private int miHeight = 20;
  private int miWidth = 100;
  private int []miColWidth = new int[1];
  private int miNumRows;
  private int miNumColumns;
  private GridSpringLayout moLayout;
  private Target moTarget;
  private int miCurrentRow = -1;
}
