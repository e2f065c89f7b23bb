// Replacement written for this project: FlycoDialog (com.flyco.dialog) is not served. The
// callback of a tap on one of an ActionSheetDialog's items.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
