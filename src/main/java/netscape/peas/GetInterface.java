package netscape.peas;

// This is a simple interface for any class that supports getInterface()
// There needs to be some way to retrieve an interface
// without doing a full-scale documentprovider publishInterface()
public interface GetInterface
{
    /**
     * Returns the object for the given interfaceID; the caller casts it.
     */
    public Object getInterface(String interfaceID);
}
