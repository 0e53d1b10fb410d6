package netscape.peas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

//******************************************************************************
/**
 * A helper class for implementing rows: the column info and the values of
 * one row, the values it was loaded with, and its listeners.
 * Events are fired with the row delegator as their source.
 */
public class RowSupport implements Row {

  /**
   *  Creates the row support, using this object as the row.
   *  (Whether it owns its data context is not kept here.)
   */
  public RowSupport(boolean bOwnsDataContext) {
    this(null, bOwnsDataContext);
  }

  public RowSupport(Row oDelegator, boolean bOwnsDataContext) {
    moDelegator = oDelegator;
    // getRowDelegator is called only after moDelegator is set, so property events name the
    // delegator as their source.
    moPropertyChangeSupport = new PropertyChangeSupport(getRowDelegator());
  }

  /**
   *  Returns the object that stands for this row: the delegator, or this.
   */
  public Row getRowDelegator() {
    return moDelegator == null ? this : moDelegator;
  }

  /**
   *  Sets the number of columns; names, widths and values start empty.
   */
  public void setNumColumns(int iNumColumns) {
    // The values and the original values are discarded too, and the widths become null.
    miNumColumns = iNumColumns;
    maColumnNames = new String[iNumColumns];
    maColumnWidths = null;
    maColumnValues = new Object[iNumColumns];
    maOriginalValues = new Object[iNumColumns];
  }

  /**
   *  Sets the column names and widths (widths may be null) and fires a
   *  column change.
   */
  public void setColumnNames(String[] aColumnNames, int[] aColumnWidths, NotifyList oNotify) {
    // Only a change of count clears the values; the same count keeps them.
    if (aColumnNames.length != miNumColumns)
      setNumColumns(aColumnNames.length);
    // Copies, so later changes to the caller's arrays do not reach this row.
    maColumnNames = aColumnNames.clone();
    maColumnWidths = (aColumnWidths == null) ? null : aColumnWidths.clone();
    // Fired even when only the names or widths changed.
    fireRowChange(1001, null, null, null, getRowDelegator(), oNotify);
  }

  public int getNumColumns() {
    return miNumColumns;
  }

  public String[] getColumnNames() {
    // The array itself, not a copy: changing it renames this row's columns.
    return maColumnNames;
  }

  public int[] getColumnWidths() {
    return maColumnWidths;
  }

  public String getColumnName(int iColumnNumber) {
    // A number out of range gives null, not an exception.
    return isValidColumnNumber(iColumnNumber) ? maColumnNames[iColumnNumber] : null;
  }

  public boolean isValidColumnNumber(int iColumnNumber) {
    return (iColumnNumber >= 0 && iColumnNumber < miNumColumns);
  }

  /**
   *  Copies the provider's column count, names and widths, and fires
   *  nothing. Returns whether the provider had them.
   */
  public boolean initializeColumnInfo(RowProvider oRowProvider) {
    String[] aColumnNames = oRowProvider.getColumnNames();
    // A provider whose names do not match its count is refused, and this row is left as it was.
    if (aColumnNames == null || aColumnNames.length != oRowProvider.getNumColumns())
      return false;
    int[] aColumnWidths = oRowProvider.getColumnWidths();
    // Unlike setColumnNames, this always clears the values and the original values.
    setNumColumns(aColumnNames.length);
    maColumnNames = aColumnNames.clone();
    maColumnWidths = (aColumnWidths == null) ? null : aColumnWidths.clone();
    return true;
  }

  /**
   *  Returns a copy of the values of the row.
   */
  public Object[] getColumnValues() {
    // Only the array is copied; the values in it are shared.
    return maColumnValues.clone();
  }

  public Object getValueByName(String sColumnName) {
    return getValueByNumber(getColumnNumber(sColumnName));
  }

  public Object getValueByNumber(int iColumnNumber) {
    return isValidColumnNumber(iColumnNumber) ? maColumnValues[iColumnNumber] : null;
  }

  public void setValueByName(String sColumnName, Object oNewValue) {
    setValueByName(sColumnName, oNewValue, null);
  }

  public void setValueByName(String sColumnName, Object oNewValue, NotifyList oNotify) {
    setValueByNumber(getColumnNumber(sColumnName), oNewValue, oNotify);
  }

  /**
   *  Stores the value, then fires a row change and a property change named
   *  by the column. A column number that is not valid does nothing.
   */
  public void setValueByNumber(int iColumnNumber, Object oNewValue, NotifyList oNotify) {
    if (isValidColumnNumber(iColumnNumber)) {
      Object oOldValue;
      // Only the swap is locked. The events below fire outside the lock, so listeners run without
      // this row's lock held.
      synchronized (this) {
        oOldValue = maColumnValues[iColumnNumber];
        maColumnValues[iColumnNumber] = oNewValue;
      }
      String sColumnName = maColumnNames[iColumnNumber];
      fireRowChange(1002, sColumnName, oOldValue, oNewValue, getRowDelegator(), oNotify);
      // A column with no name fires no property change.
      if (sColumnName != null)
        firePropertyChange(sColumnName, oOldValue, oNewValue);
    }
  }

  /**
   *  Loads a copy of a row's values, which also become the original values.
   *  Optionally fires a row change.
   */
  public void setColumnValues(Object[] aValues, boolean bNotify) {
    synchronized (this) {
      // Two separate copies, so changing a current value leaves its original alone.
      maColumnValues = aValues.clone();
      maOriginalValues = aValues.clone();
    }
    // No notify list is passed, so the new row's event starts a fresh chain.
    if (bNotify)
      fireRowChange(1003, null, null, null, getRowDelegator(), null);
  }

  /**
   *  Returns a copy of the values the row was loaded with.
   */
  public Object[] getOriginalColumnValues() {
    return maOriginalValues.clone();
  }

  /**
   *  The current values become the original values.
   */
  public synchronized void resetOriginalValues() {
    maOriginalValues = maColumnValues.clone();
  }

  /**
   *  Reports if a value is not its original. A changed value is known by its
   *  new reference.
   */
  public synchronized boolean isRowChanged() {
    // Values are compared by reference. Setting an equal but new String counts as a change, and
    // setting the original object back counts as no change.
    for (int i = 0; i < maColumnValues.length; i++)
      if (maColumnValues[i] != maOriginalValues[i])
        return true;
    return false;
  }

  /**
   *  Reports if the original values are those of a new row, which
   *  TableSupport.addRow makes of empty strings.
   */
  public boolean isNewRow(Object[] aOldValues) {
    // An empty array counts as new; a null value does not.
    for (int i = 0; i < aOldValues.length; i++)
      if (!"".equals(aOldValues[i]))
        return false;
    return true;
  }

  public void addPropertyChangeListener(PropertyChangeListener x) {
    moPropertyChangeSupport.addPropertyChangeListener(x);
  }

  public void removePropertyChangeListener(PropertyChangeListener x) {
    moPropertyChangeSupport.removePropertyChangeListener(x);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    moPropertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  public synchronized void addRowChangeListener(RowChangeListener oRowReceiver) {
    mvRowChangeListeners.addElement(oRowReceiver);
  }

  public synchronized void removeRowChangeListener(RowChangeListener oRowReceiver) {
    mvRowChangeListeners.removeElement(oRowReceiver);
  }

  /**
   *  Sends a row change to the listeners that the event has not reached yet.
   */
  public void fireRowChange(int iChangeType, String sColumnAffected, Object oOldValue, Object oNewValue,
      RowProvider oRowProvider, NotifyList oNotify) {
    Vector vTargets;
    synchronized (this) {
      // Copied under the lock, so listeners added or removed during firing take effect from the
      // next event.
      vTargets = (Vector)mvRowChangeListeners.clone();
    }
    // With no listeners, no event is made and the notify list is not marked.
    if (vTargets.isEmpty())
      return;
    RowChangeEvent oEvent = new RowChangeEvent(iChangeType, sColumnAffected, oNewValue, oRowProvider, oNotify);
    // The row itself is marked first, so a change that comes back round to it is not delivered
    // again.
    oEvent.addToVisitedList(getRowDelegator());
    for (int i = 0; i < vTargets.size(); i++) {
      RowChangeListener oTarget = (RowChangeListener)vTargets.elementAt(i);
      // Marked before the call, so the same event, passed on from this listener, skips it.
      if (!oEvent.isOnVisitedList(oTarget)) {
        oEvent.addToVisitedList(oTarget);
        oTarget.rowChange(oEvent);
      }
    }
  }

  /**
   *  A bound property named like a column sets that column.
   */
  public void propertyChange(PropertyChangeEvent oEvent) {
    String sName = oEvent.getPropertyName();
    // Property names that are not columns are ignored.
    if (getColumnNumber(sName) >= 0)
      getRowDelegator().setValueByName(sName, oEvent.getNewValue());
  }

  /**
   *  Takes the new column info, a new value or a new row from a row provider.
   */
  public void rowChange(RowChangeEvent oEvent) {
    // Other change types are ignored.
    switch (oEvent.getChangeType()) {
      case 1001: // columns changed
        getRowDelegator().initializeColumnInfo(oEvent.getRowProvider());
        break;
      case 1002: // value changed
        // The event's notify list is passed on, so the change does not return to objects it has
        // already reached.
        getRowDelegator().setValueByName(oEvent.getColumnName(), oEvent.getNewValue(), oEvent.getNotifyList());
        break;
      case 1003: // row changed
        // Not notifying keeps a new row from being passed on. The provider's values are copied in
        // and become the originals.
        setColumnValues(oEvent.getRowProvider().getColumnValues(), false);
        break;
    }
  }

  /*
   * The number of the column with this name, or -1.
   */
  int getColumnNumber(String sColumnName) {
    // The first match wins when names repeat; null names never match.
    for (int i = 0; i < miNumColumns; i++)
      if (maColumnNames[i] != null && maColumnNames[i].equals(sColumnName))
        return i;
    return -1;
  }

  private Row moDelegator;
  private int miNumColumns;
  /**
   * Empty arrays let a row with no columns answer before setNumColumns is called.
   */
  private String[] maColumnNames = new String[0];
  private int[] maColumnWidths;
  private Object[] maColumnValues = new Object[0];
  private Object[] maOriginalValues = new Object[0];
  private PropertyChangeSupport moPropertyChangeSupport;
  private Vector mvRowChangeListeners = new Vector();
}
