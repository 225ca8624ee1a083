/*
 * Exact integer combinatorics: countPatterns ranks a width pattern by summing binomial counts over
 * every smaller width at each bar, optionally leaving out splits with no width-1 element and
 * splits with any element above maxWidth.
 */
package decoder2;

public abstract class Combinations
{
  /**
   * Multiplies n down to max(r, n-r)+1 while dividing by 1 up to min(r, n-r). Each division is
   * exact because a product of j consecutive integers is divisible by j!. Example: binomial(5,2)
   * gives 5, then 20/2 = 10.
   */
  private static int binomial(int n, int r)
  {
    int minDenom = n - r;
    int maxDenom = r;
    if (minDenom > maxDenom)
    {
      int swap = minDenom;
      minDenom = maxDenom;
      maxDenom = swap;
    }
    int result = 1;
    int divisor = 1;
    for (; n > maxDenom; n--)
    {
      result *= n;
      if (divisor <= minDenom)
      {
        result /= divisor;
        divisor++;
      }
    }
    for (; divisor <= minDenom; divisor++) {
      result /= divisor;
    }
    return result;
  }
  
  // Ranks a width pattern among all patterns with the same element count and total width
  public static int countPatterns(int[] widths, int maxWidth, boolean noNarrow)
  {
    int remaining = 0;
    for (int width : widths) {
      remaining += width;
    }
    int elements = widths.length;
    int bar = 0;
    int value = 0;
    int narrowMask = 0;
    while (true)
    {
      int lastBar = elements - 1;
      if (bar >= lastBar) {
        return value;
      }
      int barBit = 1 << bar;
      narrowMask |= barBit;
      int width = 1;
      while (width < widths[bar])
      {
        int rest = remaining - width;
        int barsLeft = elements - bar;
        int choose = barsLeft - 2;
        int subValue = binomial(rest - 1, choose);
        // narrowMask is zero only when no earlier bar had width 1 and the trial width is above 1.
        // In that case splits where every remaining element is at least 2 are removed.
        if (noNarrow && narrowMask == 0)
        {
          int others = barsLeft - 1;
          if (rest - others >= others) {
            subValue -= binomial(rest - barsLeft, choose);
          }
        }
        // Removes splits with an element above maxWidth. With a single element left, only rest
        // itself can exceed it.
        if (barsLeft - 1 > 1)
        {
          int lessValue = 0;
          for (int maxElement = rest - choose; maxElement > maxWidth; maxElement--) {
            lessValue += binomial(rest - maxElement - 1, barsLeft - 3);
          }
          subValue -= lessValue * (lastBar - bar);
        }
        else if (rest > maxWidth)
        {
          subValue--;
        }
        value += subValue;
        width++;
        narrowMask &= ~barBit;
      }
      remaining -= width;
      bar++;
    }
  }
}
