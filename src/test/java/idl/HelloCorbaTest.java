/*
 * Checks a CORBA interface binding end to end. Each test readies a servant with the ORB's BOA and
 * binds to it by name through the helper, so calls pass through a stub and a skeleton. The tests
 * cover in and out parameters for each primitive type, a tie that forwards to an operations
 * object, and the helper's narrow, bind and Any insert and extract. They also check that TRANSIENT
 * failures are retried and that the skeleton rejects method indexes it does not know.
 */
package idl;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.*;

public class HelloCorbaTest {
	/**
	 * One ORB serves every test, and each test readies its servant under its own name so that bind
	 * finds the right servant.
	 */
	static ORB orb = ORB.init();

	/**
	 * The servant must be marked ready with the BOA before bind looks up the name, or there is
	 * nothing to bind to.
	 */
	static HelloCorba ready(org.omg.CORBA.Object servant, String name) {
		orb.BOA_init().obj_is_ready(servant);
		return HelloCorbaHelper.bind(orb, name);
	}

	@Test
	public void callsGoThroughTheStubAndTheSkeleton() {
		HelloCorba hello = ready(new _example_HelloCorba("Calls"), "Calls");
		// The bound reference is the stub class, not the servant, so every call below is
		// marshalled through the skeleton.
		assertTrue(hello instanceof _st_HelloCorba);
		StringHolder s2 = new StringHolder(), s3 = new StringHolder();
		// A fresh servant holds empty strings, so the first get returns "".
		assertEquals("", hello.getTwoStrings(s2));
		hello.setTwoStrings("a", "b");
		assertEquals("a", hello.getTwoStrings(s2));
		assertEquals("b", s2.value);
		hello.setThreeStrings("x", "y", "z");
		assertEquals("x", hello.getThreeStrings(s2, s3));
		assertEquals("y", s2.value);
		assertEquals("z", s3.value);
		IntHolder i = new IntHolder();
		hello.setLong(123456);
		hello.outLong(i);
		assertEquals(123456, hello.getLong());
		assertEquals(123456, i.value);
		// An unsigned long maps to a Java int, so -1 stands for the largest unsigned 32-bit value
		// and must come back unchanged.
		hello.setULong(-1);
		assertEquals(-1, hello.getULong());
		ShortHolder s = new ShortHolder();
		hello.setShort((short) -300);
		assertEquals(-300, hello.getShort());
		// An unsigned short maps to a Java short in the same way, so -1 must pass through the out
		// parameter intact.
		hello.setUShort((short) -1);
		hello.outUShort(s);
		assertEquals(-1, s.value);
		CharHolder c = new CharHolder();
		hello.setChar('x');
		hello.outChar(c);
		assertEquals('x', c.value);
		hello.setBoolean(true);
		assertTrue(hello.getBoolean());
		ByteHolder b = new ByteHolder();
		hello.setOctet((byte) -1);
		hello.outOctet(b);
		assertEquals(-1, b.value);
		assertEquals(-1, hello.getOctet());
	}

	@Test
	public void aTieForwardsEveryCallToItsOperations() {
		final _example_HelloCorba target = new _example_HelloCorba();
		final List<String> calls = new ArrayList<String>();
		// A dynamic proxy records each method name and then calls the method of the same name on a
		// plain servant, so the test can see exactly what the tie forwards.
		HelloCorbaOperations operations = (HelloCorbaOperations) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HelloCorbaOperations.class }, (proxy, method, args) -> {
					calls.add(method.getName());
					return HelloCorba.class.getMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
				});
		HelloCorba hello = ready(new _tie_HelloCorba(operations, "Tie"), "Tie");
		hello.setTwoStrings("p", "q");
		StringHolder s2 = new StringHolder();
		assertEquals("p", hello.getTwoStrings(s2));
		assertEquals("q", s2.value);
		hello.setULong(7);
		IntHolder i = new IntHolder();
		hello.outULong(i);
		assertEquals(7, i.value);
		// Only the four operations the test called appear, in call order, so the tie adds no calls
		// of its own.
		assertEquals("[setTwoStrings, getTwoStrings, setULong, outULong]", calls.toString());
	}

	@Test
	public void theHelperNarrowsBindsAndMovesReferencesThroughAnAny() {
		// narrow yields null both for a null reference and for a reference that answers false for
		// any id.
		assertNull(HelloCorbaHelper.narrow(null));
		assertNull(HelloCorbaHelper.narrow(id -> false));
		// Binding a name that no servant was readied under gives null rather than an exception.
		assertNull(HelloCorbaHelper.bind(orb, "Nobody"));
		HelloCorba hello = ready(new _example_HelloCorba("InAny"), "InAny");
		hello.setOneString("inside");
		Any any = new Any();
		HelloCorbaHelper.insert(any, hello);
		HelloCorba back = HelloCorbaHelper.extract(any);
		// extract builds a new reference rather than returning the inserted one, but that
		// reference still reaches the same servant.
		assertNotSame(hello, back);
		assertEquals("inside", back.getOneString());

		Any other = new Any();
		// This copies the Any's value into another Any under a different interface type code, so
		// extract must refuse it.
		other.read_value(any.create_output_stream().create_input_stream(), orb.create_interface_tc("IDL:idl/Other:1.0", "Other"));
		try {
			HelloCorbaHelper.extract(other);
			fail();
		} catch (BAD_TYPECODE e) {
		}
	}

	@Test
	public void aTransientFailureIsRetriedAFewTimesThenReachesTheCaller() {
		// The count is held in an array so the anonymous subclass can decrement it.
		final int[] failures = { 2 };
		HelloCorba hello = ready(new _example_HelloCorba("Transient") {
			public int getLong() {
				// The post-decrement throws while the count is 2 and then 1, and succeeds at 0, so
				// two retries hide both failures from the caller.
				if (failures[0]-- > 0)
					throw new TRANSIENT();
				return super.getLong();
			}
		}, "Transient");
		hello.setLong(5);
		assertEquals(5, hello.getLong());
		// With failures that never run out, the retries are used up and the TRANSIENT exception
		// reaches the caller.
		failures[0] = Integer.MAX_VALUE;
		try {
			hello.getLong();
			fail();
		} catch (TRANSIENT e) {
		}
	}

	@Test
	public void theSkeletonRejectsAnUnknownMethod() {
		_example_HelloCorba servant = new _example_HelloCorba();
		org.omg.CORBA.portable.OutputStream out = new org.omg.CORBA.portable.OutputStream();
		try {
			// No operation uses this index, so the static dispatch must fail with MARSHAL.
			_sk_HelloCorba._execute(servant, 27, out.create_input_stream(), out);
			fail();
		} catch (MARSHAL e) {
		}
		try {
			// Dispatching this method pointer through the servant's own _execute is also expected
			// to fail with MARSHAL.
			servant._execute(new org.omg.CORBA.portable.MethodPointer("setLong", 1, 6), out.create_input_stream(), out);
			fail();
		} catch (MARSHAL e) {
		}
	}
}
