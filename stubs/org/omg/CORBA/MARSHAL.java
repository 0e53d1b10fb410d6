// Stand-in for org.omg.CORBA.MARSHAL of the CORBA runtime that the idl bindings were generated
// for, which the JDK no longer has and no registry serves with these members: a request or reply
// that can't be read.
package org.omg.CORBA;

/**
 * Extends RuntimeException, unlike CORBA, where it is a SystemException.
 */
public class MARSHAL extends RuntimeException {
}
