/*
 * Toggles a photo's selection when its grid cell is tapped, editing the PhotoSelectAdapter's
 * shared selectedPaths directly. The cell's mask and checkmark are updated in place, without
 * rebinding. After an accepted change, the adapter's selectionListener is told.
 */
package com.bellerix.yplan.adapter;

import android.view.View;
import android.widget.Toast;

import com.bellerix.yplan.R;

/**
 * 事件监听
*/
class PhotoClickListener implements View.OnClickListener {
    final PhotoSelectAdapter adapter;

    PhotoClickListener(PhotoSelectAdapter photoSelectAdapter) {
        adapter = photoSelectAdapter;
    }

    @Override
    public void onClick(View v) {
        // The path comes from the tag that getView sets on imageview_photo in multi-select mode; v
        // is the cell's wrap layout, so the image view must be one of its descendants.
        String path = v.findViewById(R.id.imageview_photo).getTag().toString();
        if (adapter.selectedPaths.contains(path)) {
            // Deselecting is never blocked by the limit.
            v.findViewById(R.id.mask).setVisibility(View.GONE);
            v.findViewById(R.id.checkmark).setSelected(false);
            adapter.selectedPaths.remove(path);
        } else {
            //判断选择数量问题
            if (adapter.selectedPaths.size() >= adapter.maxSelectCount) {
                // At the limit, which is 9 unless changed, the tap is refused with a toast and no
                // listener fires; for example, with 9 paths selected a tenth tap only shows the
                // message.
                Toast.makeText(adapter.context, R.string.msg_maxi_capacity, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!adapter.selectedPaths.contains(path)) {
                adapter.selectedPaths.add(path);
            }
            v.findViewById(R.id.mask).setVisibility(View.VISIBLE);
            v.findViewById(R.id.checkmark).setSelected(true);
        }
        // This runs after either a selection or a deselection; the refused case returned earlier
        // and skips it.
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onChanged();
        }
    }
}
