/*
 * Parses a three-level theme catalogue. The root holds class_list, each ClassListInfo holds a
 * class id, a name and its themes, and each ThemesInfo holds one theme's id, name, description and
 * picture. Gson fills every level from the annotated keys, and the accessors only read and write
 * fields. A missing list key leaves that list null rather than empty, so callers iterating
 * class_list or themes must check for null first.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeListInfo {

    @SerializedName("class_list")
    private List<ClassListInfo> class_list;

    public List<ClassListInfo> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassListInfo> class_list) {
        this.class_list = class_list;
    }

    /**
     * One entry in class_list, grouping the themes listed under one class id.
     */
    public static class ClassListInfo {

        @SerializedName("class_id")
        private Integer class_id;
        @SerializedName("class_name")
        private String class_name;
        /**
         * Nested two levels down, so each theme is reached as
         * getClass_list().get(i).getThemes().get(j).
         */
        @SerializedName("themes")
        private List<ThemesInfo> themes;

        public Integer getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public List<ThemesInfo> getThemes() {
            return themes;
        }

        public void setClass_id(Integer class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setThemes(List<ThemesInfo> themes) {
            this.themes = themes;
        }

        /**
         * One element of a class's themes list, carrying a theme's id together with its name,
         * description and picture string.
         */
        public static class ThemesInfo {

            @SerializedName("theme_desc")
            private String theme_desc;
            @SerializedName("theme_id")
            private Integer theme_id;
            @SerializedName("theme_name")
            private String theme_name;
            @SerializedName("theme_pic")
            private String theme_pic;

            public String getTheme_desc() {
                return theme_desc;
            }

            public Integer getTheme_id() {
                return theme_id;
            }

            public String getTheme_name() {
                return theme_name;
            }

            public String getTheme_pic() {
                return theme_pic;
            }

            public void setTheme_desc(String theme_desc) {
                this.theme_desc = theme_desc;
            }

            public void setTheme_id(Integer theme_id) {
                this.theme_id = theme_id;
            }

            public void setTheme_name(String theme_name) {
                this.theme_name = theme_name;
            }

            public void setTheme_pic(String theme_pic) {
                this.theme_pic = theme_pic;
            }
        }
    }
}
