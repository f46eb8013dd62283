// Stands in for Firebase Crashlytics' MetadataFileStore as copied under a short package: writes a session's keys as a JSON file.
package app.metadata;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class MetadataStore {
    public final File directory;

    public MetadataStore(File directory) {
        this.directory = directory;
    }

    public void write(String sessionId, Map<String, String> keys, boolean internal) {
        File sessionDir = new File(this.directory, sessionId);
        if (!sessionDir.isDirectory() && !sessionDir.mkdirs()) {
            return;
        }
        File file = new File(sessionDir, internal ? "internal-keys" : "keys");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(new JSONObject(keys).toString());
            writer.flush();
        } catch (IOException e) {
            file.delete();
        }
    }
}
