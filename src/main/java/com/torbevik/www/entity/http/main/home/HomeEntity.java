/*
 * Models the home screen response: a list of roll images, a flat list of mixed rows, and the error
 * code and tag of the request. Each row is a BaseHomeEntity subclass whose constructor fixes its
 * itemType to one of five constants. getItemType reports that value to the MultiItemEntity adapter
 * so it can choose a layout for each row. RollImg, DivideAD, Video and MoreItem define value
 * equality over their fields, so rows with the same content compare equal, while Type and GDT_AD
 * keep identity equality. getMsg replaces a null error code with an empty string and passes it to
 * HttpHelper.getMsg.
 */
package com.torbevik.www.entity.http.main.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

public class HomeEntity {

    public String httpTag;  //暂存HTTP请求TAG
    public String error_code;
    public List<RollImg> rollImgList;//滚动列表每幅图
    public List<BaseHomeEntity> baseHomeEntityList;

    public static class RollImg {
        public String img_url;
        public String title;
        public String video_id;
        public int type;

        public RollImg(String img_url, String title, String video_id, int type) {
            this.img_url = img_url;
            this.title = title;
            this.video_id = video_id;
            this.type = type;
        }

        /**
         * Compares type and all three strings, and the getClass check keeps subclass instances
         * from matching. The strings are dereferenced directly, so equals and hashCode expect them
         * to be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RollImg rollImg = (RollImg) o;

            if (type != rollImg.type) return false;
            if (!img_url.equals(rollImg.img_url)) return false;
            if (!title.equals(rollImg.title)) return false;
            return video_id.equals(rollImg.video_id);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals compares, so equal objects get equal
            // hashes; int overflow simply wraps.
            int result = img_url.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + video_id.hashCode();
            result = 31 * result + type;
            return result;
        }
    }

    /**
     * 用于实现 广告/主要item/分隔/分类列表type View 均可重用机制使用
     */
    public static class BaseHomeEntity implements MultiItemEntity {
        /**
         * These values are unique within this hierarchy only; ChipLibraryEntity and
         * BaseDetailsEntity use their own numbering, and the details numbering starts at 0 for
         * ads.
         */
        public static final int ITEM_TYPE_AD = 1;
        public static final int ITEM_TYPE_DIVIDE = 2;
        public static final int ITEM_TYPE_MAIN = 3;
        public static final int ITEM_TYPE_MORE = 4;
        public static final int ITEM_TYPE_TYPE = 5;

        public int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * The constructor is package-private, so rows are created through the subclasses, and each
         * subclass passes its own constant, which ties itemType to the class.
         */
        BaseHomeEntity(int itemType) {
            this.itemType = itemType;
        }
    }

    public static class GDT_AD extends BaseHomeEntity {

        public int pos;

        public GDT_AD(int pos) {
            super(BaseHomeEntity.ITEM_TYPE_AD);
            this.pos = pos;
        }

    }

    public static class DivideAD extends BaseHomeEntity {

        public String left_title;
        public String right_ad_url;
        public String right_ad_title;

        public DivideAD(String left_title, String right_ad_title, String right_ad_url) {
            super(BaseHomeEntity.ITEM_TYPE_DIVIDE);
            this.left_title = left_title;
            this.right_ad_title = right_ad_title;
            this.right_ad_url = right_ad_url;
        }

        /**
         * Compares all three strings by content; unlike MoreItem, it expects none of them to be
         * null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DivideAD divideAD = (DivideAD) o;

            if (!left_title.equals(divideAD.left_title)) return false;
            if (!right_ad_title.equals(divideAD.right_ad_title))
                return false;
            return right_ad_url.equals(divideAD.right_ad_url);
        }

        @Override
        public int hashCode() {
            int result = left_title.hashCode();
            result = 31 * result + right_ad_title.hashCode();
            result = 31 * result + right_ad_url.hashCode();
            return result;
        }
    }

    public static class Video extends BaseHomeEntity {

        public String video_id;
        public String name;
        public String img_url;
        public double score;

        public Video(String video_id, String name, String img_url, double score) {
            super(BaseHomeEntity.ITEM_TYPE_MAIN);
            this.img_url = img_url;
            this.name = name;
            this.video_id = video_id;
            this.score = score;
        }

        @Override
        public String toString() {
            return "Video{" +
                    "video_id='" + video_id + '\'' +
                    ", name='" + name + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", score=" + score +
                    '}';
        }

        /**
         * score is left out, so two videos that differ only in score are equal; hashCode uses the
         * same three strings to stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Video video = (Video) o;

            if (!video_id.equals(video.video_id)) return false;
            if (!name.equals(video.name)) return false;
            return img_url.equals(video.img_url);
        }

        /**
         * For example, with video_id, name and img_url all "a" (hash 97), the result is 97, then
         * 31*97+97 = 3104, then 31*3104+97 = 96321.
         */
        @Override
        public int hashCode() {
            int result = video_id.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + img_url.hashCode();
            return result;
        }
    }

    public static class MoreItem extends BaseHomeEntity {//更多电影
        public String bottom_title;
        public String search_key;

        public MoreItem(String bottom_title, String search_key) {
            super(BaseHomeEntity.ITEM_TYPE_MORE);
            this.bottom_title = bottom_title;
            this.search_key = search_key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MoreItem moreItem = (MoreItem) o;

            // Null-safe: two null bottom_title values count as equal, and a null on one side only
            // makes the items differ.
            if (bottom_title != null ? !bottom_title.equals(moreItem.bottom_title) : moreItem.bottom_title != null)
                return false;
            return search_key != null ? search_key.equals(moreItem.search_key) : moreItem.search_key == null;
        }

        @Override
        public int hashCode() {
            // A null field contributes 0; for example, bottom_title null and search_key "a" gives
            // 31*0+97 = 97.
            int result = bottom_title != null ? bottom_title.hashCode() : 0;
            result = 31 * result + (search_key != null ? search_key.hashCode() : 0);
            return result;
        }
    }

    /**
     * Type has no equals or hashCode, so two Type rows with identical fields stay unequal.
     */
    public static class Type extends BaseHomeEntity {

        public String color;
        public String name;
        public String search_key;//  搜索关键字
        public int type_id;//  搜索类型

        public Type(String color, String name, String search_key, int type_id) {
            super(BaseHomeEntity.ITEM_TYPE_TYPE);
            this.color = color;
            this.name = name;
            this.search_key = search_key;
            this.type_id = type_id;
        }

        @Override
        public String toString() {
            return "Type{" +
                    "color='" + color + '\'' +
                    ", name='" + name + '\'' +
                    ", search_key='" + search_key + '\'' +
                    ", type_id=" + type_id +
                    '}';
        }
    }

    /**
     * Both lists are stored by reference as passed, so later changes to the caller's lists show up
     * here.
     */
    public HomeEntity(String httpTag, String error_code, List<RollImg> rollImgList,
                      List<BaseHomeEntity> baseHomeEntityList) {
        this.httpTag = httpTag;
        this.error_code = error_code;
        this.rollImgList = rollImgList;
        this.baseHomeEntityList = baseHomeEntityList;
    }

    /**
     * Replaces a null code with an empty string before it reaches HttpHelper.getMsg.
     */
    private String getError_code() {
        return this.error_code == null ? "" : error_code;
    }

    public String getMsg() {
        return HttpHelper.getMsg(getError_code());
    }


}
