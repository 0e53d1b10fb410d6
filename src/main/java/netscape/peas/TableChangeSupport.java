/*
 * Fans table change events out to registered listeners. fireTableChange builds the event, attaches
 * the notify list and marks the delegator as visited; propegateTableChange then copies the
 * listener list under this object's lock and calls each listener not already on the event's
 * visited list.
 */
package netscape.peas;

import java.util.Vector;

public class TableChangeSupport {

  public TableChangeSupport(Object oDelegator)
  {
    moDelegator = oDelegator;
  }

  /** Register to receive table events */
  public synchronized void addTableChangeListener(TableChangeListener oListener) {
    if (mvTableChangeListeners == null) {
      mvTableChangeListeners = new Vector();
    }
    mvTableChangeListeners.addElement(oListener);
  }


  /** Deregister to receive table events */
  public synchronized void removeTableChangeListener(TableChangeListener oListener) {
    if (mvTableChangeListeners != null) {
      mvTableChangeListeners.removeElement(oListener);
    }
  }

  /** Propegate table events to listeners. */
  public void propegateTableChange(TableChangeEvent oEvent) {
    Vector vTargets;
    synchronized (this) {
      if (mvTableChangeListeners == null) {
	return;
      }
      // The copy lets listeners register or deregister during delivery without disturbing this
      // loop.
      vTargets = (Vector)(mvTableChangeListeners.clone());
    }
    for (int i = 0; i < vTargets.size(); i++) {
      TableChangeListener oTarget = (TableChangeListener)(vTargets.elementAt(i));
      if (!(oEvent.isOnVisitedList(oTarget))) {
	// Marking before the call means a listener reached again through the same event is skipped.
	oEvent.addToVisitedList(oTarget);
	oTarget.tableChange(oEvent);
      }
    }
  }

  public void fireTableChange(int iChangeType, int iRowAffected, int iColumnAffected, Object oNewValue, TableProvider oTableProvider, NotifyList oNotify) {
    TableChangeEvent oEvent = new TableChangeEvent(iChangeType, iRowAffected, iColumnAffected, oNewValue, oTableProvider);
    oEvent.setNotifyList(oNotify);
    // Keeps the event from being delivered back to the owning object if it is also a listener.
    oEvent.addToVisitedList(moDelegator);
    propegateTableChange(oEvent);
  }

  private Vector mvTableChangeListeners;
  private Object moDelegator;

}
