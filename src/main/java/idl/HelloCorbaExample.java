/*
 * Runs servant and client in one process. The servant is made ready under a name, and a stub is
 * bound by that name. Each set call is then followed by its get and out calls, whose printed
 * values show what came back.
 */
package idl;

/**
 * Makes the ORB and an _example_HelloCorba named on the command line, makes it ready, binds to it
 * by that name and calls each kind of operation through the stub, printing what comes back.
 */
public class HelloCorbaExample
{
  public static void main (String[] args)
  {
    // With no argument the name is "Hello"; the same name is passed both to the servant and to
    // bind.
    String name = args.length > 0 ? args[0] : "Hello";
    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
    orb.BOA_init().obj_is_ready(new _example_HelloCorba(name));
    HelloCorba hello = HelloCorbaHelper.bind(orb, name);
    System.out.println("bound " + name + " through " + hello.getClass().getName());

    // Holders carry the out parameters, and each call writes its result to value. s2 is reused, so
    // getThreeStrings overwrites what getTwoStrings left there.
    org.omg.CORBA.StringHolder s2 = new org.omg.CORBA.StringHolder();
    org.omg.CORBA.StringHolder s3 = new org.omg.CORBA.StringHolder();
    hello.setOneString("one");
    System.out.println("getOneString: " + hello.getOneString());
    hello.setTwoStrings("first", "second");
    System.out.println("getTwoStrings: " + hello.getTwoStrings(s2) + ", " + s2.value);
    hello.setThreeStrings("a", "b", "c");
    System.out.println("getThreeStrings: " + hello.getThreeStrings(s2, s3) + ", " + s2.value + ", " + s3.value);

    org.omg.CORBA.IntHolder i = new org.omg.CORBA.IntHolder();
    hello.setLong(-42);
    hello.outLong(i);
    System.out.println("getLong: " + hello.getLong() + ", outLong: " + i.value);
    // IDL unsigned long maps to a Java int, so -1 sends the all-ones bit pattern and reads back as
    // -1.
    hello.setULong(-1);
    hello.outULong(i);
    System.out.println("getULong: " + hello.getULong() + ", outULong: " + i.value);

    org.omg.CORBA.ShortHolder s = new org.omg.CORBA.ShortHolder();
    hello.setShort((short) 7);
    hello.outShort(s);
    System.out.println("getShort: " + hello.getShort() + ", outShort: " + s.value);
    hello.setUShort((short) -1);
    hello.outUShort(s);
    System.out.println("getUShort: " + hello.getUShort() + ", outUShort: " + s.value);

    org.omg.CORBA.CharHolder c = new org.omg.CORBA.CharHolder();
    hello.setChar('x');
    hello.outChar(c);
    System.out.println("getChar: " + hello.getChar() + ", outChar: " + c.value);

    org.omg.CORBA.BooleanHolder t = new org.omg.CORBA.BooleanHolder();
    hello.setBoolean(true);
    hello.outBoolean(t);
    System.out.println("getBoolean: " + hello.getBoolean() + ", outBoolean: " + t.value);

    org.omg.CORBA.ByteHolder b = new org.omg.CORBA.ByteHolder();
    // Octet maps to a Java byte, so -1 stands for the octet whose bits are all ones.
    hello.setOctet((byte) -1);
    hello.outOctet(b);
    System.out.println("getOctet: " + hello.getOctet() + ", outOctet: " + b.value);
  } // main

} // class HelloCorbaExample
