package network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import progress.StepListener;

public final class ProgressRequestBody extends RequestBody {
    public final File file;
    public final String contentType;
    public final StepListener listener;

    public ProgressRequestBody(File file, String contentType, StepListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        int lastStep = -1;
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                int step = total > 0 ? (int) (uploaded * 100 / total) : 100;
                if (step != lastStep) {
                    lastStep = step;
                    listener.onStep(step);
                }
            }
        } finally {
            in.close();
        }
    }
}
