/*
 * Adds to IntPair a hit counter that starts at zero and rises through increment, and a fixed
 * ResultPointSet group.
 */
package decoder2;

final class CountedPair
  extends IntPair
{
  private int hits;
  private final ResultPointSet group;
  
  CountedPair(int value, int count, ResultPointSet group)
  {
    super(value, count);
    this.group = group;
  }
  
  int getHits()
  {
    return hits;
  }
  
  ResultPointSet getGroup()
  {
    return group;
  }
  
  void increment()
  {
    hits += 1;
  }
}
