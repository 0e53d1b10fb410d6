/*
 * Declares the HelloCorba operations as a CORBA object type. The client stub _st_HelloCorba and
 * the server skeleton _sk_HelloCorba both implement it, so the same calls work on a remote
 * reference or a local servant. Each scalar type has a set, a get and an out operation, and
 * strings come in groups of one, two or three.
 */
package idl;

public interface HelloCorba extends org.omg.CORBA.Object
{
  public abstract void setOneString (String s);
  public abstract void setTwoStrings (String s1, String s2);
  public abstract void setThreeStrings (String s1, String s2, String s3);
  public abstract String getOneString ();
  /**
   * Results beyond the return value come back through the holder's value field, which the call
   * overwrites.
   */
  public abstract String getTwoStrings (org.omg.CORBA.StringHolder s2);
  public abstract String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3);
  public abstract void setLong (int i);
  public abstract int getLong ();
  public abstract void outLong (org.omg.CORBA.IntHolder i);
  public abstract void setShort (short s);
  public abstract short getShort ();
  public abstract void outShort (org.omg.CORBA.ShortHolder s);
  /**
   * Unsigned IDL types use Java's signed int and short of the same width, so a ulong of 4294967295
   * reads here as -1.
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
} // interface HelloCorba
