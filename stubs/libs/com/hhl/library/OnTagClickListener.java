// Stand-in for the FlowTag library (com.hhl.library, not served by the registries here): only the members the app calls.
package com.hhl.library;

import android.view.View;

/** Told when a tag of a {@link FlowTagLayout} is tapped. */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
