/*
 * Groups standalone demo methods that print a greeting, compare clock readings, wrap a checked
 * exception, return the current date or run an empty ten-step loop. The class has no fields and
 * its methods do not call each other, so they can run in any order and on any instance. The
 * instance methods keep no state, and the static ones ignore their argument array.
 */
package unnamed;

import java.util.Date;

public class DemoOne {

    /**
     * Ignores args entirely, so null or an empty array behaves the same; it prints Hello and a
     * line separator to standard output.
     */
    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Behaves exactly like printHelloFirst; the unused args parameter can be null.
     */
    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Last of six identical printers; none reads args or returns a value.
     */
    public static void printHelloSixth(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Takes up to three separate readings of the wall clock: one into now, one for the less-than
     * test and, only if that test fails, a third for the equality test. Because currentTimeMillis
     * follows the system clock, which can be set back, the first branch can run. With millisecond
     * resolution, a reading in the same millisecond gives the middle branch, and a later
     * millisecond gives the last.
     */
    public void checkClockOne() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Repeats the three-reading comparison of checkClockOne, so the same branch rules apply.
     */
    public void checkClockTwo() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockThree() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockFour() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing: the checked Exception is caught at once and rethrown as an
     * unchecked RuntimeException with it as the cause, so callers need no throws clause and
     * getCause() returns the Exception with message Failed.
     */
    public void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e keeps the original message and stack trace reachable through the cause;
            // the RuntimeException's own message becomes e.toString().
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new Date set to the current time in milliseconds, so callers get separate
     * mutable objects.
     */
    public Date currentDateOne() {
        return new Date();
    }

    public Date currentDateTwo() {
        return new Date();
    }

    /**
     * Like throwWrappedOne, it never returns normally; every call ends in a RuntimeException.
     */
    public void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Same clock comparison; the message printed depends on when the second and third readings are
     * taken, not on any field.
     */
    public void checkClockFive() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDateThree() {
        return new Date();
    }

    public void throwWrappedSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDateFour() {
        return new Date();
    }

    public void checkClockSix() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDateFive() {
        return new Date();
    }

    /**
     * Returns a fresh Date each time; two calls in the same millisecond give equal but distinct
     * objects.
     */
    public Date currentDateSix() {
        return new Date();
    }

    public void throwWrappedSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockSeven() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDateSeven() {
        return new Date();
    }

    public void checkClockEight() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockNine() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts i from 0 to 10 with an empty body; nothing outside the loop changes, so the call has
     * no observable result.
     */
    public void spinLoopOne() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopTwo() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopThree() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopFour() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopFive() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }
    public void spinLoopSix() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopSeven() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopEight() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    public void spinLoopNine() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }
    /**
     * Same empty ten-step loop as spinLoopOne; i is local and discarded when the method returns.
     */
    public void spinLoopTen() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }
}
