/*
 * Sets up the shared filter bar with the display-mode section hidden, the tab row shown with its
 * plain divider, and the sort-order section visible. The constructor applies these defaults after
 * the base class has inflated the bar. onTabSelected is empty, so a tab change only notifies the
 * listener and moves the highlight.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AssetDetailsTabsLevelTwoView extends AssetDetailsTabsBaseView {
    public AssetDetailsTabsLevelTwoView(@NonNull Context context) {
        this(context, null);
    }

    public AssetDetailsTabsLevelTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetDetailsTabsLevelTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initVisibility();
    }

    private void initVisibility() {
        setDisplayModeVisibility();
        setTabTypeVisibility();
        setSortOrderVisibility(VISIBLE);
    }

    @Override
    protected void onTabSelected(int index) {

    }

    /**
     * Sets only the sort section's _9 divider, which setSortOrderVisibility doesn't touch.
     */
    public void setBottomPachytene(int visibility) {
        sortOrderLine9.setVisibility(visibility);
    }

    public void setDisplayModeVisibility() {
        displayModeLayout.setVisibility(GONE);
        displayModeLine.setVisibility(GONE);
        displayModeLine9.setVisibility(GONE);
    }

    public void setSortOrderVisibility(int visibility) {
        sortOrderLayout.setVisibility(visibility);
        sortOrderLine.setVisibility(visibility);
    }

    public void setTabTypeVisibility() {
        tabTypeLayout.setVisibility(VISIBLE);
        tabTypeLine.setVisibility(VISIBLE);
        tabTypeLine9.setVisibility(GONE);
    }

}
