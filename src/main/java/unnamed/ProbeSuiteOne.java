/*
 * Holds independent, stateless helpers that share no fields and need no call order. Some are
 * static methods that print a fixed greeting, some return a fresh Date, and some read the wall
 * clock several times and print which way it moved. Others always throw an unchecked wrapper
 * exception, and the rest run a ten-step loop with an empty body. None of them returns anything
 * computed from its arguments; apart from returned Dates and thrown exceptions, the only output is
 * text on standard output.
 */
package unnamed;

import java.util.Date;

public class ProbeSuiteOne {

    /**
     * The args array is never read, so a null or empty array works the same; each call writes
     * "Hello" plus the line separator to standard output.
     */
    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Behaves the same as every other sayHello variant here, ignoring args.
     */
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello9(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello10(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello11(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello12(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello13(String[] args) {
        System.out.println("Hello");
    }

    /**
     * One reading is taken first, and then each branch condition reads the clock again, so the <
     * test and the == test compare against two separate later readings. The < branch runs only if
     * the system clock is set backwards between reads, and the == branch runs when both reads land
     * in the same millisecond.
     */
    public void compareTimeA() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call allocates a new mutable Date holding the current time to the millisecond, so a
     * caller may change it without affecting other callers.
     */
    public Date currentDate1() {
        return new Date();
    }

    public Date currentDate2() {
        return new Date();
    }

    public Date currentDate3() {
        return new Date();
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
     * "Failed", so callers need no throws clause but must expect the unchecked exception.
     */
    public void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as compareTimeA; exactly one of the three messages is
     * printed per call.
     */
    public void compareTimeB() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally; the catch block turns the checked exception into its unchecked
     * wrapper.
     */
    public void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate4() {
        return new Date();
    }

    public Date currentDate5() {
        return new Date();
    }

    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate6() {
        return new Date();
    }

    public void compareTimeC() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareTimeD() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate7() {
        return new Date();
    }

    public Date currentDate8() {
        return new Date();
    }

    public void throwWrapped5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The counter is local and the body is empty, so the method has no observable effect and
     * returns after ten iterations.
     */
    public void spinLoop1() {
        for(int i = 0; i < 10; i++) { }
    }

    public void spinLoop2() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * Only the counter name differs from the other spinLoop methods.
     */
    public void spinLoop3() {
        for(int j = 0; j < 10; j++) { }
    }

    public void spinLoop4() {
        for(int k = 0; k < 10; k++) { }
    }

    public void spinLoop5() {
        for(int l = 0; l < 10; l++) { }
    }

    public void spinLoop6() {
        for(int m = 0; m < 10; m++) { }
    }

    public void spinLoop7() {
        for(int n = 0; n < 10; n++) { }
    }

    public void spinLoop8() {
        for(int p = 0; p < 10; p++) { }
    }

    public void spinLoop9() {
        for(int q = 0; q < 10; q++) { }
    }

    public void spinLoop10() {
        for(int r = 0; r < 10; r++) { }
    }

}
