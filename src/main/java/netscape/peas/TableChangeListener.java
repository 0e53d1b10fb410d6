package netscape.peas;

/**
 * This interface should be implemented by any class that wishes
 * to know when something has changed in a table that it is watching.
 * Register it with a table model object by calling
 * addTableChangeListener(aListener) so that table change events can be
 * reported through the tableChange method.
 */

public interface TableChangeListener extends RowChangeListener {
/**
 * Called with each table change event sent by a table model this
 * listener has been registered with.
 */
    void tableChange(TableChangeEvent oEvent);

}
