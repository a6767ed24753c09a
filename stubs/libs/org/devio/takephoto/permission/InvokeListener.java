// Stand-in for the TakePhoto library (not served by the registries here): only the members the app calls.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

/** Decides, before each TakePhoto call, whether its permissions are held (see PermissionManager). */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
