/*
 * Prints each message on its own line to standard output.
 */
package image;

public class Logger {

    public static void log(String message) {
        System.out.println(message);
    }
}
