/*
 * Opens the URL of the tapped newModule entry of the product info with an ACTION_VIEW intent.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;


class ZoneUrlClickListener implements AdapterView.OnItemClickListener {

    final RapidinvestmentdetailsActivity activity;

    ZoneUrlClickListener(RapidinvestmentdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a bad position, a null URL or no app to open the link, is printed
        // and otherwise ignored.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(activity.info.getNewModule().get(position).getUrl());
            intent.setData(url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
