/*
 * Models one page of the video library list: a mixed list of ad, header and video rows, the page
 * number and the error code. Each row's constructor fixes its itemType to one of three constants,
 * which getItemType hands to the MultiItemEntity adapter to pick a layout. getMsg replaces a null
 * error code with an empty string and sends it to HttpHelper.getMsg.
 */
package com.torbevik.www.entity.http.main.home.chip;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torbevik.www.httpwork.HttpHelper;

import java.util.List;

/**
 * 视频库实体类
 */

public class ChipLibraryEntity {

    public static class BaseChipLibraryEntity implements MultiItemEntity {

        /**
         * ChipAD uses 1, ChipHead uses 2 and ChipVideo uses 3; these numbers match only within
         * this hierarchy.
         */
        public static final int ITEM_TYPE_AD = 1;
        public static final int ITEM_TYPE_HEAD = 2;
        public static final int ITEM_TYPE_MAIN = 3;

        @Override
        public int getItemType() {
            return itemType;
        }

        public int itemType;

        /**
         * The constructor is package-private, so rows are created through the three subclasses,
         * each passing its own constant.
         */
        BaseChipLibraryEntity(int itemType) {
            this.itemType = itemType;
        }
    }

    public static class ChipAD extends BaseChipLibraryEntity {//广告
        public int pos;

        public ChipAD(int pos) {
            super(BaseChipLibraryEntity.ITEM_TYPE_AD);
            this.pos = pos;
        }

    }

    public static class ChipVideo extends BaseChipLibraryEntity {//视频

        public String video_id;
        public String name;
        public String img_url;
        public double score;

        public ChipVideo(String video_id, String name, String img_url, double score) {
            super(BaseChipLibraryEntity.ITEM_TYPE_MAIN);
            this.img_url = img_url;
            this.name = name;
            this.video_id = video_id;
            this.score = score;
        }

        /**
         * Ignores score, and reads the three strings directly, so they must not be null. hashCode
         * hashes the same strings, so equal videos share a hash.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ChipVideo chipVideo = (ChipVideo) o;

            if (!video_id.equals(chipVideo.video_id)) return false;
            if (!name.equals(chipVideo.name)) return false;
            return img_url.equals(chipVideo.img_url);
        }

        @Override
        public int hashCode() {
            int result = video_id.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + img_url.hashCode();
            return result;
        }
    }

    public static class ChipHead extends BaseChipLibraryEntity {//头布局
        public int postion;

        public ChipHead(int postion) {
            super(BaseChipLibraryEntity.ITEM_TYPE_HEAD);
            this.postion = postion;
        }
    }

    public String error_code;
    public List<BaseChipLibraryEntity> list;
    public int page;

    /**
     * The list is stored by reference, not copied.
     */
    public ChipLibraryEntity(String error_code, List<BaseChipLibraryEntity> list,
                             int page) {
        this.error_code = error_code;
        this.list = list;
        this.page = page;
    }

    private String getError_code() {
        return this.error_code == null ? "" : error_code;
    }

    public String getMsg() {
        return HttpHelper.getMsg(getError_code());
    }
}
