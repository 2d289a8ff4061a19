/*
 * Reads a whole file into a byte array by copying it through a 1024-byte buffer into an in-memory
 * stream sized to the file's length, and throws FileNotFoundException first when the path does not
 * exist.
 */
package app.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

    public static byte[] readFileBytes(String fileName) throws IOException {
        File file = new File(fileName);

        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }

        BufferedInputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());

        try {
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at end of stream, so every chunk of len bytes (possibly fewer
            // than 1024) is appended until then.
            while (-1 != (len = in.read(buf, 0, buf.length))) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            // A close failure is only printed, so it cannot replace the returned array or an
            // exception already thrown from the loop.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            out.close();
        }
    }
}
