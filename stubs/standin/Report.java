// Host part of the stand-in: what the console prints as the world runs, kept for tests to read.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Report {
    public static final List<String> LINES = new ArrayList<>();
    /** Game time of the line; ServerLevel sets it each tick. */
    public static long time;
    public static boolean echo = true;

    private Report() {
    }

    public static void line(String text) {
        String line = "[t" + time + "] " + text;
        LINES.add(line);
        if (echo) System.out.println(line);
    }
}
