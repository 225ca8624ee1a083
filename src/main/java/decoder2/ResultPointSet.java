/*
 * Holds a value, a counts array and two points marking start and end on one row. The array is kept
 * and returned as passed in. Equality and hashing use only the value, so sets with different
 * points or counts can still be equal.
 */
package decoder2;

import com.google.zxing.ResultPoint;

public final class ResultPointSet
{
  private final int value;
  private final int[] counts;
  private final ResultPoint[] points;
  
  public ResultPointSet(int value, int[] counts, int start, int end, int rowNumber)
  {
    this.value = value;
    this.counts = counts;
    // Both points share rowNumber as y, so they mark a horizontal span.
    points = new ResultPoint[] { new ResultPoint(start, rowNumber), new ResultPoint(end, rowNumber) };
  }
  
  public ResultPoint[] getPoints()
  {
    return points;
  }
  
  public int[] getCounts()
  {
    return counts;
  }
  
  public int getValue()
  {
    return value;
  }
  
  public boolean equals(Object o)
  {
    if (!(o instanceof ResultPointSet)) {
      return false;
    }
    ResultPointSet other = (ResultPointSet)o;
    return value == other.value;
  }
  
  public int hashCode()
  {
    return value;
  }
}
