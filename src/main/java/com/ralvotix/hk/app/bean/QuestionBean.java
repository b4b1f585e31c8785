/*
 * Groups two plain holders for the FAQ screen as static nested classes, so each can be created
 * without a QuestionBean instance. Each holds only fields with getters and setters, and neither
 * refers to the other.
 */
package com.ralvotix.hk.app.bean;

/**
 * FAQ: ClassBean is a category tab, ListBean one question of a category.
 */
public class QuestionBean {

    public static class ClassBean {

        private String title;
        /**
         * Starts false, as every Java boolean field does, and changes only through setShow.
         */
        private boolean show;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class ListBean {

        private String title;
        private String littleTitle;
        private String text;
        /**
         * Both flags start false until a setter or a filler sets them; nothing here ties top or
         * show to the title or text fields.
         */
        private boolean top;
        private boolean show;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLittleTitle() {
            return littleTitle;
        }

        public void setLittleTitle(String littleTitle) {
            this.littleTitle = littleTitle;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
