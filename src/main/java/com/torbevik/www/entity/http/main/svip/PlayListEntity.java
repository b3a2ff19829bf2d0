package com.torbevik.www.entity.http.main.svip;

import com.google.gson.annotations.SerializedName;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * Reply of get_play_list (data object): the play sources of a video. tag 1 means tag_data's url
 * and title are to be requested again at once.
 */
public class PlayListEntity {
    public String error_code;
    private int tag;
    private TagDataBean tag_data;
    public String info;
    @SerializedName("list")
    public List<Play> data;

    public static class Play {
        public String url;
        public String videoName;
        public String title;
        public String icon_url;
    }

    /**
     * Also stored as JSON (blankj SPUtils key "tagData") and read back by
     * PlayVideoPopupWindow.getLineList.
     */
    public static class TagDataBean {
        private String url;
        private String title;
        private List<LineListBean> line_list;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * A group of play lines.
         */
        public static class LineListBean {
            private String name;
            private List<ChildBean> child;
            private boolean select;

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * One play line; key is the line number sent with the refresh request.
             */
            public static class ChildBean {
                private String name;
                private String url;
                private int key;
                private boolean select;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public int getKey() {
                    return key;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }

    public int getTag() {
        return tag;
    }

    public TagDataBean getTag_data() {
        return tag_data;
    }

    public String getMsg() {
        return HttpHelper.getMsg(error_code == null ? "" : error_code);
    }
}
