/*
 * Lists the same operations as HelloCorba but does not extend org.omg.CORBA.Object, so a plain
 * Java class can implement them. _tie_HelloCorba serves such a class by forwarding every call to
 * it. Holder parameters carry results back beyond the return value: the string gets return the
 * first string and put the others into their holders.
 */
package idl;

public interface HelloCorbaOperations
{
  /* operations  */
  public abstract void setOneString (String s);
  public abstract void setTwoStrings (String s1, String s2);
  public abstract void setThreeStrings (String s1, String s2, String s3);
  public abstract String getOneString ();
  public abstract String getTwoStrings (org.omg.CORBA.StringHolder s2);
  public abstract String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3);
  public abstract void setLong (int i);
  public abstract int getLong ();
  public abstract void outLong (org.omg.CORBA.IntHolder i);
  public abstract void setShort (short s);
  public abstract short getShort ();
  public abstract void outShort (org.omg.CORBA.ShortHolder s);
  /**
   * ULong and UShort use signed Java int and short, so an unsigned value above the signed range
   * shows as negative; a ushort of 65535 arrives as -1.
   */
  public abstract void setULong (int ui);
  public abstract int getULong ();
  public abstract void outULong (org.omg.CORBA.IntHolder ui);
  public abstract void setUShort (short us);
  public abstract short getUShort ();
  public abstract void outUShort (org.omg.CORBA.ShortHolder us);
  public abstract void setChar (char c);
  public abstract char getChar ();
  public abstract void outChar (org.omg.CORBA.CharHolder c);
  public abstract void setBoolean (boolean t);
  public abstract boolean getBoolean ();
  public abstract void outBoolean (org.omg.CORBA.BooleanHolder t);
  public abstract void setOctet (byte b);
  public abstract byte getOctet ();
  public abstract void outOctet (org.omg.CORBA.ByteHolder b);
} // interface HelloCorbaOperations
