/*
 * Carries a list of article summaries, each an int id with title, zone name, date and thumbnail
 * strings; with getters only, the class just exposes data that is filled from outside it.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * A page of hot articles (热文), each with the name of its zone.
 */
public class HotArticleBean {
    private List<WordListBean> wordList;

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public static class WordListBean {
        private int id;
        private String title;
        /**
         * The zone name sits on each article, so a row can be labelled with its zone from this
         * object alone.
         */
        private String name;
        private String date;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
