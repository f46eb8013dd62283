/*
 * Background WorkManager job that only checks whether its input data carries an image URI string.
 */
package telrano.ir.bidarz.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WorkerTest extends Worker {
    public WorkerTest(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public final Result doWork() {
        String image = getInputData().getString("IMAGE_URI");
        // Only a missing value fails; any stored string succeeds without being opened.
        return image == null ? Result.failure() : Result.success();
    }
}
