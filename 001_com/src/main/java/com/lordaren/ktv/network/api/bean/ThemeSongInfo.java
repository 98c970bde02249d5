/*
 * Parsed response for one theme's songs. The root carries has_more and total_num, while the theme
 * itself, with its picture, description, id, name and song list, sits in the nested ThemeEntity.
 * Gson fills both levels from the annotated keys, and the accessors only read and write fields.
 * Reaching the songs therefore takes getTheme().getSongs(), and either step can return null when
 * its key is absent.
 */
package com.lordaren.ktv.network.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeSongInfo {

    @SerializedName("has_more")
    private Boolean has_more;
    @SerializedName("theme")
    private ThemeEntity theme;
    @SerializedName("total_num")
    private Integer total_num;

    public Boolean getHas_more() {
        return has_more;
    }

    public ThemeEntity getTheme() {
        return theme;
    }

    public Integer getTotal_num() {
        return total_num;
    }

    public void setHas_more(Boolean has_more) {
        this.has_more = has_more;
    }

    public void setTheme(ThemeEntity theme) {
        this.theme = theme;
    }

    public void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

    /**
     * Static nested type mirroring the theme object. Its theme_* keys match those in
     * ThemeListInfo's ThemesInfo, with songs added.
     */
    public static class ThemeEntity {

        @SerializedName("theme_pic")
        private String theme_pic;
        @SerializedName("theme_desc")
        private String theme_desc;
        @SerializedName("theme_id")
        private Integer theme_id;
        @SerializedName("theme_name")
        private String theme_name;
        /**
         * Elements are KgSongInfo, the same type SingerSongInfo uses, so song rows from either
         * response have the same shape.
         */
        @SerializedName("songs")
        private List<KgSongInfo> songs;

        public String getTheme_pic() {
            return theme_pic;
        }

        public String getTheme_desc() {
            return theme_desc;
        }

        public Integer getTheme_id() {
            return theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public List<KgSongInfo> getSongs() {
            return songs;
        }

        public void setTheme_pic(String theme_pic) {
            this.theme_pic = theme_pic;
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

        public void setSongs(List<KgSongInfo> songs) {
            this.songs = songs;
        }

    }
}
