package netscape.peas;

import netscape.palomar.util.FastVector;

/**
 * The objects that a chain of change events has already reached. Handlers
 * pass it on to the changes they make, so that a change that comes back
 * round is not delivered again.
 */
public class NotifyList extends FastVector {
}
