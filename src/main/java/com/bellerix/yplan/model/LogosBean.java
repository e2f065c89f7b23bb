/*
 * Groups three lists of logo entries, one for the home screen and one each for the tab bar's off
 * and on states; each entry is an image string and an int type.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * 首页与底部导航的图标配置，每组四个：图片地址与类型（1 为动画 json，其它为 png）
 */
public class LogosBean {

    /**
     * No list size is enforced here, so check the size before indexing into any of the three
     * lists.
     */
    private List<LogoItem> indexLogos;
    private List<LogoItem> tabBarOff;
    private List<LogoItem> tabBarOn;

    public List<LogoItem> getIndexLogos() {
        return indexLogos;
    }

    public List<LogoItem> getTabBarOff() {
        return tabBarOff;
    }

    public List<LogoItem> getTabBarOn() {
        return tabBarOn;
    }

    public static class LogoItem {
        private String image;
        private int img_type;

        public String getImage() {
            return image;
        }

        public int getImg_type() {
            return img_type;
        }
    }
}
