// Replacement written for this project: youth Banner 1.x (com.youth.banner) is not served. The
// callback of a tap on a banner page, with the index of its image in the list given.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
