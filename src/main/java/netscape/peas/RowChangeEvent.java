package netscape.peas;

import java.util.EventObject;

/**
 * A change of a row: its type (1001 new column info, 1002 a new value,
 * 1003 a new row), the column, its new value, and the provider
 * of the row, which is the source. Its visited list is its notify list.
 */
public class RowChangeEvent extends EventObject {
    public RowChangeEvent(int iChangeType, String sColumnAffected, Object oNewValue, RowProvider oRowProvider,
            NotifyList oNotify) {
        // The provider is the event's source, which getRowProvider casts back.
        super(oRowProvider);
        miChangeType = iChangeType;
        msColumnName = sColumnAffected;
        moNewValue = oNewValue;
        moNotifyList = oNotify;
    }

    public int getChangeType() {
        return miChangeType;
    }

    public String getColumnName() {
        return msColumnName;
    }

    public Object getNewValue() {
        return moNewValue;
    }

    public RowProvider getRowProvider() {
        return (RowProvider) getSource();
    }

    public NotifyList getNotifyList() {
        return moNotifyList;
    }

    public void setNotifyList(NotifyList oNotify) {
        moNotifyList = oNotify;
    }

    /** Whether the event has reached this object already. */
    public boolean isOnVisitedList(Object oTarget) {
        // A null list means the event has reached nothing yet.
        return moNotifyList != null && moNotifyList.containsIdentical(oTarget);
    }

    /** Marks the object as reached; the notify list is made when the event has none. */
    public void addToVisitedList(Object oTarget) {
        // A list is made here only when none was passed in. Otherwise the caller's list is marked,
        // so the marks carry on along the chain.
        if (moNotifyList == null)
            moNotifyList = new NotifyList();
        moNotifyList.addElement(oTarget);
    }

    private int miChangeType;
    private String msColumnName;
    private Object moNewValue;
    private NotifyList moNotifyList;
}
