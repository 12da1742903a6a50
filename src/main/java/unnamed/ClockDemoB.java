/*
 * Holds the same families of independent demo methods: static printers of a fixed greeting, clock
 * probes that compare repeated System.currentTimeMillis readings, methods that throw a wrapped
 * checked Exception, factories of new Date objects, and empty counting loops. The class has no
 * fields, so calls cannot affect one another and their order does not matter.
 */
package unnamed;

import java.util.Date;

public class ClockDemoB {
    /**
     * Static, so it can be called without an instance. It prints Hello and a line separator, the
     * same output as the other static printers here.
     */
    public static void printWave(String[] args) {
        System.out.println("Hello");
    }
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }
    public static void printMessage(String[] args) {
        System.out.println("Hello");
    }
    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }
    public static void printAlert(String[] args) {
        System.out.println("Hello");
    }
    public static void printTag(String[] args) {
        System.out.println("Hello");
    }
    public static void printLine(String[] args) {
        System.out.println("Hello");
    }
    public static void printSignal(String[] args) {
        System.out.println("Hello");
    }
    public static void printStamp(String[] args) {
        System.out.println("Hello");
    }
    public static void printRing(String[] args) {
        System.out.println("Hello");
    }
    public static void printBeep(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock once as a baseline and again inside each condition that gets evaluated. An
     * else-if condition is evaluated only after the test before it fails.
     */
    public void checkClockDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Allocates a new java.util.Date holding the current time on every call. No field keeps a
     * reference, so callers may change it freely.
     */
    public java.util.Date currentDate() {
        return new java.util.Date();
    }
    /**
     * Always ends with a RuntimeException whose cause is the checked Exception, so
     * getCause().getMessage() returns Failed.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void wrapAndThrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date nowTimestamp() {
        return new Date();
    }
    public java.util.Date nowStamp() {
        return new java.util.Date();
    }
    public Date systemDate() {
        return new Date();
    }
    public java.util.Date createDate() {
        return new java.util.Date();
    }
    public java.util.Date dateStamp() {
        return new java.util.Date();
    }
    public void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public java.util.Date newDate() {
        return new java.util.Date();
    }
    public java.util.Date todayStamp() {
        return new java.util.Date();
    }
    public void raiseAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date stampDate() {
        return new Date();
    }
    /**
     * The equality test needs its own reading to land in start's millisecond. With readings 2000,
     * 2000, 2001, the forward line is printed even though the second reading matched start.
     */
    public void watchClockE() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public java.util.Date zoneDate() {
        return new java.util.Date();
    }
    public java.util.Date epochDate() {
        return new java.util.Date();
    }
    public void compareClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void rethrowCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date pickDate() {
        return new Date();
    }
    public void verifyClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public Date timeNow() {
        return new Date();
    }
    public Date dateNow() {
        return new Date();
    }

    /**
     * Runs ten iterations of an empty loop on a local counter and returns no value.
     */
    public void idleLoopC() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idleLoopB() {
        for (int j = 0; j < 10; j++) {}
    }

    public void idleLoopE() {
        for (int k = 0; k < 10; k++) {}
    }

    public void idleLoopD() {
        for (int p = 0; p < 10; p++) {}
    }

    public void idleLoopF() {
        for (int q = 0; q < 10; q++) {}
    }

    public void idleLoopG() {
        for (int r = 0; r < 10; r++) {}
    }
}
