package netscape.peas;

/**
 * A row: it both provides its column values and receives changes to them.
 */
public interface Row extends RowProvider, RowReceiver {
}
