package app.io;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    private FileUtils() {
    }

    public static FileOutputStream openOutputStream(Context context, String fileName) {
        try {
            return context.openFileOutput(fileName, Context.MODE_PRIVATE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
