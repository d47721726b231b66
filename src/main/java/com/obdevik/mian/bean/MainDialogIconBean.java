/*
 * The outer class has no fields; only its nested DataBean carries a card.
 */
package com.obdevik.mian.bean;

/**
 * The blessing cards (birthday, festival) shown on entry, one dialog each
 * (blessing/getBlessingCard: a list of DataBean).
 */
public class MainDialogIconBean {

    /**
     * One card: its title, its content text and an image address in img_url.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String img_url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
