// Stand-in for the TakePhoto library (not served by the registries here): only the members the app calls.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.TResult;

/** Takes a photo with the camera or picks images from the gallery and reports the files. */
public interface TakePhoto {

    /** Picks up to {@code limit} images from the gallery. */
    void onPickMultiple(int limit);

    /** Takes a photo into {@code outPutUri}. */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    /** To be called from the activity's onSaveInstanceState: keeps a capture or pick under way. */
    void onSaveInstanceState(Bundle outState);

    /** To be called from the activity's onActivityResult: finishes a capture or pick. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Hears how a capture or pick ended. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
