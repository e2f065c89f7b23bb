/*
 * Carries a list of zone summaries, each an int id and count plus name, description and image
 * strings; getters are the only members, so instances are filled from outside the class and are
 * read-only here.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * A page of hot information zones (热区) with their article counts.
 */
public class HotAreaBean {
    /**
     * getZoneList returns this field as it is, which is null if it was never filled.
     */
    private List<ZoneListBean> zoneList;

    public List<ZoneListBean> getZoneList() {
        return zoneList;
    }

    public static class ZoneListBean {
        private int id;
        private String name;
        private String description;
        private String introImg;
        private int count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIntroImg() {
            return introImg;
        }

        public int getCount() {
            return count;
        }
    }
}
