/*
 * An immutable value/count pair compared on both fields. equals and hashCode are final, so
 * subclasses such as CountedPair compare the same way and ignore any state they add.
 */
package decoder2;

public class IntPair
{
  private final int value;
  private final int count;
  
  public IntPair(int value, int count)
  {
    this.value = value;
    this.count = count;
  }
  
  public final int getCount()
  {
    return count;
  }
  
  public final int getValue()
  {
    return value;
  }
  
  public final boolean equals(Object o)
  {
    if (!(o instanceof IntPair)) {
      return false;
    }
    IntPair other = (IntPair)o;
    return (value == other.value) && (count == other.count);
  }
  
  public final int hashCode()
  {
    // Swapped pairs share a hash without being equal: (3,5) and (5,3) both hash to 6.
    return value ^ count;
  }
  
  public final String toString()
  {
    return value + "(" + count + ')';
  }
}
