// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.download;

public abstract class UpLoadCallback {

    /** Called on the uploading thread as bytes are written; progress in percent. */
    public abstract void onProgress(Object tag, int progress, long fileSizeDownloaded, boolean done);
}
