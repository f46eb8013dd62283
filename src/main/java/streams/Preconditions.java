package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Preconditions {

    private Preconditions() {
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }
}
