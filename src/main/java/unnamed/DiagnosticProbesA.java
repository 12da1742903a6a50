/*
 * Groups standalone probe methods that exercise the console, the exception path, the system clock
 * and an empty loop. The static methods print a fixed greeting and ignore their arguments. The
 * instance methods throw, return a fresh timestamp, compare clock readings, or count to ten. The
 * class has no fields, so no method shares state with another and they can be called in any order.
 */
package unnamed;

import java.util.Date;

public class DiagnosticProbesA {

  /**
   * The args array is never read, so a null or empty array changes nothing; each call writes one
   * line to standard output.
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

  public static void sayHelloNine(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Never returns normally: it throws an unchecked RuntimeException whose cause is the checked
   * Exception built just above, so callers need no throws clause but get the failure on every
   * call.
   */
  public void throwWrappedOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      // The original exception is kept as the cause, so its message and stack trace stay reachable
      // through getCause().
      throw new RuntimeException(ex);
    }
  }

  public void throwWrappedTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Each call allocates a new Date holding the current wall-clock time in milliseconds, so two
   * calls may return equal or different values.
   */
  public Date currentDateOne() {
    return new Date();
  }

  public Date currentDateTwo() {
    return new Date();
  }

  public Date currentDateThree() {
    return new Date();
  }

  /**
   * Takes one reading as t1 and then reads the clock again for each comparison, so the branch
   * taken depends on separate readings.
   */
  public void checkClockOne() {
    final long t1 = System.currentTimeMillis();
    // currentTimeMillis follows the system wall clock, which can be set backwards; only then is
    // this branch taken. If this test fails, the else-if reads the clock a third time: with t1 =
    // 1000, a second read of 1000 fails here and a third read of 1001 skips the equality test,
    // printing the forward message.
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public void throwWrappedFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void throwWrappedFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void throwWrappedSeven() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public Date currentDateFour() {
    return new Date();
  }

  /**
   * The three branches exclude each other, so exactly one line is printed per call.
   */
  public void checkClockTwo() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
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

  public void checkClockFour() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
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

  public void checkClockThree() {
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

  public void throwWrappedThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public Date currentDateFive() {
    return new Date();
  }

  public void throwWrappedEight() {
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

  public Date currentDateSix() {
    return new Date();
  }

  public Date currentDateSeven() {
    return new Date();
  }

  public void throwWrappedNine() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void checkClockEight() {
    final long t1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t1)
      System.out.println("Time travelling, woo hoo!");
    else if (System.currentTimeMillis() == t1)
      System.out.println("Time stood still!");
    else
      System.out.println("Ok, time still moving forward");
  }

  public Date currentDateEight() {
    return new Date();
  }

  /**
   * The loop body is empty and the counter is local, so the only effect is the time spent on ten
   * iterations; a JIT compiler may remove the loop.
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
}
