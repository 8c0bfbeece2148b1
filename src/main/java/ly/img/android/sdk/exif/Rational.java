package ly.img.android.sdk.exif;

/**
 * Utility class to handle a rational value.
 * A rational value can be represented by a pair of longs: A numerator and a
 * denominator.
 */
public class Rational {
  private final long numerator;
  private final long denominator;

  /**
   * Constructor.
   *
   * @param numerator the numerator of the rational.
   * @param denominator the denominator of the rational.
   */
  public Rational(long numerator, long denominator) {
    this.numerator = numerator;
    this.denominator = denominator;
  }

  /**
   * Copies both terms from another rational; the argument must not be null.
   */
  public Rational(Rational toCopy) {
    this.numerator = toCopy.numerator;
    this.denominator = toCopy.denominator;
  }

  /**
   * Gets the numerator of the rational.
   */
  public long getNumerator() {
    return numerator;
  }

  /**
   * Gets the denominator of the rational.
   */
  public long getDenominator() {
    return denominator;
  }

  /**
   * Gets the double value of this rational.
   */
  public double toDouble() {
    // A zero denominator is not rejected; the division then yields infinity or NaN rather than
    // throwing. For example 1/0 gives positive infinity and 0/0 gives NaN.
    return (double) numerator / denominator;
  }

  /**
   * Tests equality of numerator and denominator.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null) return false;
    if (this == o) return true;

    // Fractions are compared term by term without reduction, so 1/2 and 2/4 are not equal.
    if (o instanceof Rational) {
      Rational other = (Rational) o;
      return numerator == other.numerator && denominator == other.denominator;
    }
    return false;
  }

  @Override
  public String toString() {
    return numerator + "/" + denominator;
  }
}
