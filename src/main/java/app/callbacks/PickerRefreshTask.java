/*
 * Loads media rows into the picker's shared item list and refreshes its views, with the mode
 * chosen at construction selecting the step. Mode 3 and the default mode query MediaStore through
 * the picker's content resolver and fill picker.items. They then post a fresh task in mode 2 or 0
 * through runOnUiThread, which updates the adapter, progress view and empty view there. Mode 1
 * refreshes after a paged load that stored startPosition and addedCount on the picker, and clears
 * isLoading. Modes 0 and 2 redraw the whole list.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityPicker;

import compat.CursorCompat;
import models.PickerImageItem;

public final class PickerRefreshTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1 and 2 update views, 3 queries PDF-named files, and any other
     * value queries images.
     */
    public final int mode;
    public final ActivityPicker picker;

    public PickerRefreshTask(ActivityPicker picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {

                ActivityPicker picker = this.picker;

                // A full notifyDataSetChanged is used because the query branch appended an unknown
                // number of rows without per-item notifications.
                picker.adapter.notifyDataSetChanged();
                picker.progressView.setVisibility(View.GONE);

                // The empty view is shown only when the list holds no items after the load; the
                // progress view is hidden either way.
                if (picker.items.size() > 0) {
                    picker.emptyView.setVisibility(View.GONE);
                } else {
                    picker.emptyView.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 1: {

                ActivityPicker picker = this.picker;

                // startPosition and addedCount are read from the picker, so they must describe the
                // latest batch before this runs; for example startPosition 20 and addedCount 10
                // animate rows 20 to 29, and a count of 0 skips the notification.
                if (picker.addedCount > 0) {
                    picker.adapter.notifyItemRangeInserted(picker.startPosition, picker.addedCount);
                }

                picker.progressView.setVisibility(View.GONE);

                if (picker.items.size() > 0) {
                    picker.emptyView.setVisibility(View.GONE);
                } else {
                    picker.emptyView.setVisibility(View.VISIBLE);
                }

                // Clearing isLoading last lets the next page load start only after the views
                // reflect this batch.
                picker.isLoading = false;

                break;
            }
            case 2: {

                ActivityPicker picker = this.picker;

                picker.adapter.notifyDataSetChanged();
                picker.progressView.setVisibility(View.GONE);

                if (picker.items.size() > 0) {
                    picker.emptyView.setVisibility(View.GONE);
                } else {
                    picker.emptyView.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 3: {

                ActivityPicker picker = this.picker;

                Uri collection;

                collection = (Build.VERSION.SDK_INT > 28)? MediaStore.Files.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                ): MediaStore.Files.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                );

                final String _ID = MediaStore.MediaColumns._ID;
                final String DISPLAY_NAME = MediaStore.MediaColumns.DISPLAY_NAME;
                final String BUCKET_NAME = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME;
                final String SIZE = MediaStore.MediaColumns.SIZE;
                final String DATE = MediaStore.MediaColumns.DATE_MODIFIED;

                final String[] projection = new String[]
                        {
                                _ID,
                                BUCKET_NAME,
                                DISPLAY_NAME,
                                DATE,
                                SIZE
                        };

                // The LIKE pattern matches display names ending in .pdf, with % standing for any
                // prefix.
                final String[] selectionArgs = new String[]
                        {
                                "%.pdf"
                        };

                Cursor cursor;

                // On SDK levels above 29 the sort, selection and group-by are passed as Bundle
                // query arguments, which carry a group-by clause directly.
                if (Build.VERSION.SDK_INT > 29) {

                    Bundle queryArgs = new Bundle();
                    queryArgs.putString(ContentResolver.QUERY_ARG_SORT_COLUMNS, BUCKET_NAME);
                    queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, (DISPLAY_NAME + " LIKE ?"));
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                    // Grouping by bucket name leaves one row per folder name in the result.
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, (BUCKET_NAME));
                    cursor = CursorCompat.query(picker.contentResolver, collection, projection, queryArgs);

                } else {

                    // the group-by clause is smuggled into the selection on older releases
                    String selection = (DISPLAY_NAME + " LIKE ?) GROUP BY (" + BUCKET_NAME);
                    // The unbalanced parentheses in the selection above rely on the resolver
                    // wrapping the selection in parentheses inside WHERE, so the query reads (name
                    // LIKE ?) GROUP BY (bucket); the sort order is passed separately.
                    String sortOrder = BUCKET_NAME + " ASC";

                    try {
                        cursor = picker.contentResolver.query(
                                collection,
                                projection,
                                selection,
                                selectionArgs,
                                sortOrder
                        );
                    } catch (Exception e) {
                        // some releases reject the group-by clause; query without it
                        e.printStackTrace();
                        // The retry keeps the PDF filter and sort but drops grouping, so one row
                        // per matching file comes back rather than one per folder.
                        cursor = picker.contentResolver.query(
                                collection,
                                projection,
                                (DISPLAY_NAME + " LIKE ?"),
                                selectionArgs,
                                sortOrder
                        );
                    }

                }

                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent
                // from the cursor, which would end run before any item is added.
                final int idColumn = cursor.getColumnIndexOrThrow(_ID);
                final int pathColumn = cursor.getColumnIndexOrThrow(DISPLAY_NAME);
                final int bucketColumn = cursor.getColumnIndexOrThrow(BUCKET_NAME);
                final int dhsColumn = cursor.getColumnIndexOrThrow(SIZE);
                final int dateColumn = cursor.getColumnIndexOrThrow(DATE);

                while (cursor.moveToNext()) {

                    long imageID = cursor.getLong(idColumn);
                    String imageName = cursor.getString(pathColumn);
                    String imageBucketName = cursor.getString(bucketColumn);
                    int imageDate = cursor.getInt(dateColumn);
                    int imageSize = cursor.getInt(dhsColumn);
                    // The item URI is the collection URI with the row id appended; for example id
                    // 42 adds /42 to the path.
                    Uri contentUri = ContentUris.withAppendedId(
                            collection,
                            imageID
                    );

                    // PDF rows get the same placeholder drawable as their bitmap rather than a
                    // rendered thumbnail.
                    Bitmap file = BitmapFactory.decodeResource(picker.getResources(), R.drawable.defaultimage_shape);

                    // The MediaStore row id, as text, is the item's key, and the row's bucket name
                    // is stored with it.
                    picker.items.add(new PickerImageItem(String.valueOf(imageID), file, contentUri, imageBucketName, 10));

                }

                cursor.close();

                // Posts mode 2 so the adapter and the progress and empty views are refreshed on
                // the UI thread after the list is filled.
                picker.runOnUiThread(new PickerRefreshTask(picker, 2));

                break;
            }
            default: {

                ActivityPicker picker = this.picker;

                Uri collection;

                // SDK 29 and later name the external volume explicitly; older levels use the
                // legacy EXTERNAL_CONTENT_URI constant.
                collection = (Build.VERSION.SDK_INT > 28)? MediaStore.Images.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                ): MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String _ID = MediaStore.Images.ImageColumns._ID;
                final String BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID;
                final String DISPLAY_NAME = MediaStore.Images.ImageColumns.DISPLAY_NAME;
                final String BUCKET_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
                final String SIZE = MediaStore.Images.ImageColumns.SIZE;
                final String DATE = MediaStore.Images.ImageColumns.DATE_MODIFIED;

                final String[] projection = new String[]
                        {
                                _ID,
                                BUCKET_ID,
                                BUCKET_NAME,
                                DISPLAY_NAME,
                                DATE,
                                SIZE
                        };

                // The bound is 10 * 1024 * 1024 = 10485760 bytes, and the selection SIZE <= ?
                // keeps images of exactly that size too.
                final String[] selectionArgs = new String[]
                        {
                                String.valueOf(10 * 1024 * 1024)
                        };

                Cursor cursor;

                // On SDK levels above 29 the group-by and the ascending bucket-name sort travel as
                // Bundle arguments.
                if (Build.VERSION.SDK_INT > 29) {

                    Bundle queryArgs = new Bundle();
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, SIZE + " <= ?");
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, (BUCKET_NAME));
                    queryArgs.putString(ContentResolver.QUERY_ARG_SORT_COLUMNS, BUCKET_NAME);
                    queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
                    cursor = CursorCompat.query(picker.contentResolver, collection, projection, queryArgs);

                } else {

                    try {

                        // The same parenthesis trick as in the PDF branch appends GROUP BY to the
                        // selection for older releases.
                        String selection = SIZE + " <= ?) GROUP BY (" + BUCKET_NAME;
                        String sortOrder = BUCKET_NAME + " ASC";
                        cursor = picker.contentResolver.query(
                                collection,
                                projection,
                                selection,
                                selectionArgs,
                                sortOrder
                        );

                    } catch (Exception e) {

                        // fall back to the system image picker when the query fails
                        e.printStackTrace();
                        // The flag records that the system picker took over; return then skips the
                        // cursor loop and the refresh post, so the progress view is left as it is.
                        picker.usingSystemPicker = true;

                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);

                        picker.pickerLauncher.launch(intent);
                        return;
                    }

                }

                final int idColumn = cursor.getColumnIndexOrThrow(_ID);
                final int pathColumn = cursor.getColumnIndexOrThrow(DISPLAY_NAME);
                final int bucketColumn = cursor.getColumnIndexOrThrow(BUCKET_NAME);
                final int folderColumn = cursor.getColumnIndexOrThrow(BUCKET_ID);
                final int dhsColumn = cursor.getColumnIndexOrThrow(SIZE);
                final int dateColumn = cursor.getColumnIndexOrThrow(DATE);

                while (cursor.moveToNext()) {

                    long imageID = cursor.getLong(idColumn);
                    String imageName = cursor.getString(pathColumn);
                    String imageBucketName = cursor.getString(bucketColumn);
                    long imageFolder = cursor.getLong(folderColumn);
                    int imageDate = cursor.getInt(dateColumn);
                    int imageSize = cursor.getInt(dhsColumn);
                    Uri contentUri = ContentUris.withAppendedId(
                            collection,
                            imageID
                    );

                    try {

                        // SDK 29 and later decode a thumbnail requested at 200 by 200 pixels with
                        // loadThumbnail; earlier levels use the legacy MINI_KIND thumbnail for the
                        // row id.
                        Bitmap file = (Build.VERSION.SDK_INT > 28)? (picker.contentResolver.loadThumbnail(contentUri, new Size(200, 200), null)): (MediaStore.Images.Thumbnails.getThumbnail(picker.contentResolver, imageID, MediaStore.Images.Thumbnails.MINI_KIND, null));

                        picker.items.add(new PickerImageItem(String.valueOf(imageID), file, contentUri, imageBucketName, 10));

                    } catch (Exception e) {
                        // A row whose thumbnail cannot be loaded is logged and left out, so the
                        // list can hold fewer items than the cursor has rows.
                        e.printStackTrace();
                    }
                }

                cursor.close();

                // Posts mode 0 to redraw the whole list and settle the progress and empty views on
                // the UI thread.
                picker.runOnUiThread(new PickerRefreshTask(picker, 0));

                break;
            }
        }
    }
}
