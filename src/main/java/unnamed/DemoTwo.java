/*
 * Holds another set of independent demo methods: six static greeting printers, clock-reading
 * comparisons, methods that always throw a wrapped exception, current-date factories and empty
 * ten-step loops. No fields exist, so nothing is shared between calls and no method depends on
 * another having run first.
 */
package unnamed;

import java.util.Date;

public class DemoTwo {

    /**
     * Prints Hello with a line separator to standard output; the args array is never read, so null
     * is accepted.
     */
    public static void printHelloSeventh(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEighth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNinth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTenth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEleventh(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Identical to printHelloSeventh; the static methods need no instance.
     */
    public static void printHelloTwelfth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock once into now and again inside each condition. If the system clock is set
     * back between readings the first message prints; a reading still in the same millisecond
     * prints the second; otherwise the third. Example: now is 1000, the first test reads 1000 and
     * the equality test reads 1001, so the else branch runs although the clock had not moved at
     * the first test.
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
     * Throws and catches a checked Exception in one block, then rethrows it wrapped in
     * RuntimeException, so the method always fails and declares no checked exception.
     */
    public void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper's message becomes the cause's toString(), and getCause() returns the
            // caught Exception.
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

    /**
     * Same logic as checkClockOne; its output varies between runs with clock timing.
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

    /**
     * Returns a new Date capturing the time of the call; callers may mutate it without affecting
     * later calls.
     */
    public Date currentDateOne() {
        return new Date();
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

    public void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDateTwo() {
        return new Date();
    }

    public void throwWrappedSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every call throws; a caller that wants to continue must catch RuntimeException and can
     * unwrap the original with getCause().
     */
    public void throwWrappedEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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

    public Date currentDateThree() {
        return new Date();
    }

    /**
     * Same wrap-and-rethrow pattern; the message Failed is fixed and carries no call-specific
     * data.
     */
    public void throwWrappedNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwWrappedTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date currentDateFour() {
        return new Date();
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

    public void throwWrappedEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Last date factory; like the others it keeps no reference to the Date it returns.
     */
    public Date currentDateFive() {
        return new Date();
    }

    /**
     * Runs ten empty iterations with i from 0 to 9; no field or output changes, so the call has no
     * observable effect.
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
    public void spinLoopTen() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }

    /**
     * Final empty loop; its counter is local and reaches 10 when the condition fails.
     */
    public void spinLoopEleven() {
        for(int i = 0; i < 10; i++) {
            //spin
        }
    }
}
