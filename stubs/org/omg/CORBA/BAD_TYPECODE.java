// Stand-in for org.omg.CORBA.BAD_TYPECODE of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: a value
// of another type than the one asked for.
package org.omg.CORBA;

/**
 * Extends RuntimeException, unlike CORBA, where it is a SystemException.
 */
public class BAD_TYPECODE extends RuntimeException {
}
