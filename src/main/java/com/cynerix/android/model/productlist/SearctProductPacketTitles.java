/*
 * Wraps a list of recommendation-group titles. Each TitleBean holds a group ID, title text,
 * product count and a selection flag. Both classes are plain serializable beans whose toString
 * prints all of their fields.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;
import java.util.List;

public class SearctProductPacketTitles implements Serializable {


    /**
     * Null until setTitleBeanList is called; the setter stores the given list itself rather than a
     * copy.
     */
    private List<TitleBean> titleBeanList;

    public List<TitleBean> getTitleBeanList() {
        return titleBeanList;
    }

    public void setTitleBeanList(List<TitleBean> titleBeanList) {
        this.titleBeanList = titleBeanList;
    }

    public static class TitleBean implements Serializable {

        private int RecommendGroupID;
        private String Title;
        private int ProductCount;

        /**
         * Starts false and changes only through setSelected, so a newly created bean is always
         * unselected.
         */
        private boolean isSelected = false;

        public int getRecommendGroupID() {
            return RecommendGroupID;
        }

        public void setRecommendGroupID(int RecommendGroupID) {
            this.RecommendGroupID = RecommendGroupID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getProductCount() {
            return ProductCount;
        }

        public void setProductCount(int ProductCount) {
            this.ProductCount = ProductCount;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String toString() {
            return "TitleBean{" +
                    "RecommendGroupID=" + RecommendGroupID +
                    ", Title='" + Title + '\'' +
                    ", ProductCount=" + ProductCount +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the nested list, so each TitleBean appears through its own toString.
        return "SearctProductPacketTitles{" +
                "titleBeanList=" + titleBeanList +
                '}';
    }
}
