/*
 * Holds independent static and instance methods with no shared fields. The static printers ignore
 * their arguments and print one greeting line. The clock checks compare fresh
 * System.currentTimeMillis readings against a first one and print which way time moved. The date
 * methods return the current time, and the failure methods always end by throwing an unchecked
 * exception. The spin methods run empty loops. No method calls another, so they can be invoked in
 * any order.
 */
package unnamed;

import java.util.Date;

public class DummyProbe {

    /**
     * args is never read, so a null, empty or filled array all give the same single output line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same output as printHello; the argument array is ignored here too.
     */
    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloAlt(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloLast(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    public void clockCheckA() {
        // startMillis is read once, but each condition below takes its own fresh reading, so the
        // two tests compare different samples against it.
        final long startMillis = System.currentTimeMillis();
        // With startMillis 1000 and a second reading of 1000, this test fails. If the third
        // reading, taken at the else-if, is 1001, the method prints the forward message even
        // though the first two readings matched. This branch is taken only if the wall clock is
        // set back between reads, since currentTimeMillis follows system time.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            // Reached only when the third reading still equals startMillis, which is common
            // because several reads usually fall within one millisecond.
            System.out.println("Time stood still!");
        } else {
            // The fallback also covers a second reading below start being missed: any case where
            // neither fresh reading satisfies its own test ends here.
            System.out.println("Ok, time still moving forward");
        }
    }

    public void clockCheckB() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void clockCheckC() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void clockCheckD() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void clockCheckE() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure() {
        try {
            // The checked Exception is thrown and caught inside the same method, so no throws
            // clause is needed and callers see only the unchecked wrapper.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The original is kept as the cause, so getCause().getMessage() on what the caller
            // catches yields "Failed". The method never returns normally.
            throw new RuntimeException(e);
        }
    }

    public void clockCheckF() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date dateNow() {
        // Each call allocates a separate mutable Date holding the current time in milliseconds, so
        // changing one result does not affect another.
        return new Date();
    }

    public void throwOnFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date dateToday() {
        // Returns the moment of the call, the same as dateNow, and not the start of a day.
        return new Date();
    }

    public Date dateInstant() {
        return new Date();
    }

    public Date dateEarlier() {
        // Despite the name, this holds the call time, not an earlier one.
        return new Date();
    }

    public void failNow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void clockCheckG() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void clockCheckH() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date dateLater() {
        return new Date();
    }

    public Date dateLast() {
        return new Date();
    }

    public Date clockDate() {
        return new Date();
    }

    public void throwAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date present() {
        return new Date();
    }

    public void clockCheckI() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date dateCurrent() {
        return new Date();
    }

    public void clockCheckJ() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinOnce() {
        // The body is empty and i is local, so the ten passes change no state, and the method has
        // no observable effect beyond the time it takes.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinTwice() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinBurst() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinLast() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinYield() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinMore() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
