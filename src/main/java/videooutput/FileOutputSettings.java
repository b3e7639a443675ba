/*
 * Wraps the output File in an Options object built at construction; the file is the only option
 * held.
 */
package videooutput;

import java.io.File;

public final class FileOutputSettings {
    public final Options options;

    public FileOutputSettings(File file) {
        this.options = new Options(file);
    }

    public static final class Options {
        public final File file;

        public Options(File file) {
            this.file = file;
        }
    }
}
