/*
 * Appends every log line it is given, whatever its priority, to a per-day file under the folder
 * passed in, and creates that folder on first use. Each call opens the file, appends one line and
 * closes it, so a line goes to the file for the day the call is made.
 */
package cn.briretix.upime;

import com.orhanobut.logger.LogAdapter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the SDK's log lines into one file a day, "yyyy-MM-dd.log", in the given folder.
 */
public class SDKDiskLogAdapter implements LogAdapter {
    /**
     * Indexed by priority: 2 to 7 give V, D, I, W, E and A. Priorities 0 and 1 give an empty
     * level, and any other value prints the number itself.
     */
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private final File dir;
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public SDKDiskLogAdapter(String dir) {
        this.dir = new File(dir);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    /**
     * Synchronized so that only one thread at a time uses the two shared SimpleDateFormat fields,
     * which keep state while they format.
     */
    @Override
    public synchronized void log(int priority, String tag, String message) {
        Date now = new Date();
        // If the folder is missing and cannot be made, the line is dropped.
        if (!dir.exists() && !dir.mkdirs()) return;
        try (Writer out = new FileWriter(new File(dir, day.format(now) + ".log"), true)) {
            String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
            out.write(time.format(now) + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException ignored) {
            // logging must never break the caller
        }
    }
}
