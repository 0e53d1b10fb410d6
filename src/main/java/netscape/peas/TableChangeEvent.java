package netscape.peas;

/**
 * A change of a table: its type, the row and column affected, the new
 * value and the table provider, which is the source.
 */
public class TableChangeEvent extends RowChangeEvent {
    public TableChangeEvent(int iChangeType, int iRowAffected, int iColumnAffected, Object oNewValue,
            TableProvider oTableProvider) {
        // The provider is passed as the event source, and getTableProvider casts it back from
        // there.
        super(iChangeType, null, oNewValue, oTableProvider, null);
        miRowAffected = iRowAffected;
        miColumnAffected = iColumnAffected;
    }

    public int getRowAffected() {
        return miRowAffected;
    }

    public int getColumnAffected() {
        return miColumnAffected;
    }

    public TableProvider getTableProvider() {
        return (TableProvider) getSource();
    }

    private int miRowAffected;
    private int miColumnAffected;
}
