/*
 * Runnable that opens the file in append mode, writes the line plus a newline and closes the file.
 * An IOException is printed and dropped, so a failed write is lost.
 */
package report;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends one line to the log file on a pool thread.
 */
class LogWriteTask implements Runnable {
    final File file;
    final String line;

    LogWriteTask(File file, String line) {
        this.file = file;
        this.line = line;
    }

    @Override
    public void run() {
        try {
            FileWriter writer = new FileWriter(file, true);
            writer.write(line);
            writer.write("\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
