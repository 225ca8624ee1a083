/*
 * Abstract base for ZXing OneDReader row decoders. Each instance owns fixed-size scratch arrays,
 * and the getters return those same arrays, so subclass writes persist between calls. Static
 * helpers adjust counts by error, check count ratios and match run lengths against patterns.
 */
package decoder2;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.NotFoundException;

public abstract class PatternRowDecoder extends OneDReader
{
  private final int[] counters = new int[4];
  private final int[] patterns = new int[8];
  private final float[] fractions = new float[4];
  private final float[] scores = new float[fractions.length];
  /**
   * Both arrays are sized to half the pattern slots, 4 each.
   */
  private final int[] evenCounts = new int[patterns.length / 2];
  private final int[] oddCounts = new int[patterns.length / 2];
  
  protected PatternRowDecoder()
  {
  }
  
  /**
   * Decrements the count with the smallest error. A later index wins only with a strictly smaller
   * error, so ties go to the lowest index.
   */
  protected static void decrementMinIndex(int[] counts, float[] errors)
  {
    int i = 0;
    float f2 = errors[0];
    for (int j = 1; j < counts.length; j++)
    {
      float f1 = errors[j];
      if (f1 < f2)
      {
        f2 = f1;
        i = j;
      }
    }
    counts[i] -= 1;
  }
  
  /**
   * Works like decrementMinIndex, but raises the count with the largest error; ties again go to
   * the lowest index.
   */
  protected static void incrementMaxIndex(int[] counts, float[] errors)
  {
    int i = 0;
    float f2 = errors[0];
    for (int j = 1; j < counts.length; j++)
    {
      float f1 = errors[j];
      if (f1 > f2)
      {
        f2 = f1;
        i = j;
      }
    }
    counts[i] += 1;
  }
  
  // Checks the share of the first two elements and that no element is ten times the smallest
  protected static boolean isValidRatio(int[] counts)
  {
    int i = Integer.MIN_VALUE;
    int j = Integer.MAX_VALUE;
    int k = counts[0];
    int m = counts[1];
    // Needs at least four counts. Example: {5,6,1,1} gives 11/13, about 0.85, which is in range,
    // and the max of 6 is below 10 times the min of 1.
    float f = (float)(k + m) / (k + m + counts[2] + counts[3]);
    if ((f < 0.7916667F) || (f > 0.89285713F)) {
      return false;
    }
    k = counts.length;
    for (m = 0; m < k; m++)
    {
      int n = counts[m];
      if (n > i) {
        i = n;
      }
      if (n < j) {
        j = n;
      }
    }
    return i < j * 10;
  }
  
  protected static int findBestMatch(int[] runLengths, int[][] patterns)
	      throws NotFoundException {
    // Returns the first pattern whose total variance is under 0.2 and whose every run is within
    // 0.45, not the lowest-scoring pattern.
    for (int i = 0; i < patterns.length; i++) {
      if (patternMatchVariance(runLengths, patterns[i], 0.45F) < 0.2F) {
        return i;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }
  
  protected final int[] getPatterns()
  {
    return patterns;
  }
  
  protected final int[] getCounters()
  {
    return counters;
  }
  
  protected final int[] getOddCounts()
  {
    return oddCounts;
  }
  
  protected final float[] getScores()
  {
    return scores;
  }
  
  protected final int[] getEvenCounts()
  {
    return evenCounts;
  }
  
  protected final float[] getFractions()
  {
    return fractions;
  }
}
