package netscape.peas;

/**
 * This interface should be implemented by any class that wishes
 * to know when something has changed in a row that it is watching.
 * Register it with a row provider by calling
 * addRowChangeListener(aListener).
 */
public interface RowChangeListener extends java.util.EventListener {
    /**
     * Called with each row change event sent by a row provider this
     * listener has been registered with.
     */
    void rowChange(RowChangeEvent oEvent);
}
