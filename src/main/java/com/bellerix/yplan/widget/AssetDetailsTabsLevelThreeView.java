/*
 * Sets up the shared filter bar so that only the display-mode section shows at first: the tab row
 * and its dividers are hidden, and the sort-order section is GONE. The constructor applies these
 * defaults after the base class has inflated the bar and found its views. Hosts can show sections
 * later through the int-visibility overloads. onTabSelected uses the plain tab divider for index 2
 * and the _9 divider for indexes 0, 1 and 3.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AssetDetailsTabsLevelThreeView extends AssetDetailsTabsBaseView {

    public AssetDetailsTabsLevelThreeView(@NonNull Context context) {
        this(context, null);
    }

    public AssetDetailsTabsLevelThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetDetailsTabsLevelThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initVisibility();
    }

    private void initVisibility() {
        setDisplayModeVisibility();
        setTabTypeVisibility();
        setSortOrderVisibility();
    }

    @Override
    protected void onTabSelected(int index) {
        switch (index){
            case 0:
            case 1:
            case 3:
                tabTypeLine.setVisibility(GONE);
                tabTypeLine9.setVisibility(VISIBLE);
                break;
            case 2:
                tabTypeLine.setVisibility(VISIBLE);
                tabTypeLine9.setVisibility(GONE);
                break;
        }
    }

    /**
     * Sets only the sort section's _9 divider, which neither setSortOrderVisibility overload
     * touches.
     */
    public void setBottomPachytene(int visibility) {
        sortOrderLine9.setVisibility(visibility);
    }

    public void setDisplayModeVisibility() {
        displayModeLayout.setVisibility(VISIBLE);
        displayModeLine.setVisibility(VISIBLE);
        displayModeLine9.setVisibility(GONE);
    }

    public void setSortOrderVisibility() {
        setSortOrderVisibility(GONE);
    }

    public void setSortOrderVisibility(int visibility) {
        sortOrderLayout.setVisibility(visibility);
        sortOrderLine.setVisibility(visibility);
    }

    public void setTabTypeVisibility() {
        tabTypeLayout.setVisibility(GONE);
        tabTypeLine.setVisibility(GONE);
        tabTypeLine9.setVisibility(GONE);
    }

    /**
     * Unlike the no-argument version, this leaves the plain tab divider tabTypeLine as it is.
     */
    public void setTabTypeVisibility(int visibility) {
        tabTypeLayout.setVisibility(visibility);
        tabTypeLine9.setVisibility(visibility);
    }
}
