/*
 * Collects self-contained probes: greeting printers, wrap-and-rethrow exception methods,
 * current-time factories, clock comparisons and empty loops. The class holds no fields, so every
 * method works alone and they can be called in any order. Results come only from standard output,
 * the wall clock, or the exception each method raises itself.
 */
package unnamed;

import java.util.Date;

public class DiagnosticProbesC {

  /**
   * args is ignored, so any array, including null, yields the same single output line.
   */
  public static void sayHelloOne(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloTwo(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloThree(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloFour(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloFive(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloSix(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloSeven(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloEight(String[] args) {
    System.out.println("Hello");
  }

  /**
   * A fresh Date is built on each call from the current wall-clock time, so successive results may
   * differ by any number of milliseconds.
   */
  public Date currentDateOne() {
    return new Date();
  }

  /**
   * The stored reading t1 is compared against later, independent readings rather than one saved
   * second value.
   */
  public void checkClockOne() {
    final long t1 = System.currentTimeMillis();
    // True only when the wall clock was set back between reads; otherwise the else-if takes a
    // third reading, so a tick after the second read sends control to the forward message.
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public void checkClockTwo() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  /**
   * Every call ends in a RuntimeException; the checked Exception created in the try is its cause.
   */
  public void throwWrappedOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      // Wrapping lets the method declare no checked exceptions while keeping the original
      // reachable through getCause().
      throw new RuntimeException(ex);
    }
  }

  public Date currentDateTwo() {
    return new Date();
  }

  public Date currentDateThree() {
    return new Date();
  }

  public void throwWrappedTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void throwWrappedThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public Date currentDateFour() {
    return new Date();
  }

  public void checkClockThree() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public Date currentDateFive() {
    return new Date();
  }

  public void checkClockFour() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public Date currentDateSix() {
    return new Date();
  }

  public void throwWrappedFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void checkClockFive() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public Date currentDateSeven() {
    return new Date();
  }

  public Date currentDateEight() {
    return new Date();
  }

  public void throwWrappedFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Each call returns a separate Date instance, never one cached between calls.
   */
  public Date currentDateNine() {
    return new Date();
  }

  public Date currentDateTen() {
    return new Date();
  }

  public Date currentDateEleven() {
    return new Date();
  }

  public void checkClockSix() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public void throwWrappedSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void checkClockSeven() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public Date currentDateTwelve() {
    return new Date();
  }

  /**
   * Ten empty iterations of a local counter; nothing outside the method changes.
   */
  public void spinLoopOne() {
    for (int i = 0; i < 10; ++i) {
    }
  }

  public void spinLoopTwo() {
    for (int i = 0; i < 10; ++i) {
    }
  }

  public void spinLoopThree() {
    for (int i = 0; i < 10; ++i) {
    }
  }

  public void spinLoopFour() {
    for (int i = 0; i < 10; ++i) {
    }
  }

  public void spinLoopFive() {
    for (int i = 0; i < 10; ++i) {
    }
  }

  public void spinLoopSix() {
    for (int i = 0; i < 10; ++i) {
    }
  }

  /**
   * As with the other loop methods, a JIT compiler may remove the empty loop, so no timing can be
   * relied on.
   */
  public void spinLoopSeven() {
    for (int i = 0; i < 10; ++i) {
    }
  }
}
