// Stand-in for org.omg.CORBA.TRANSIENT of the CORBA runtime that the idl bindings were generated
// for, which the JDK no longer has and no registry serves with these members: a request that may
// succeed when tried again.
package org.omg.CORBA;

/**
 * Extends RuntimeException, unlike CORBA, where it is a SystemException.
 */
public class TRANSIENT extends RuntimeException {
}
