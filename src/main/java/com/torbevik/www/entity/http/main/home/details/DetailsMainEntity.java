package com.torbevik.www.entity.http.main.home.details;

/**
 * A related video row on the details screen.
 */
public class DetailsMainEntity extends BaseDetailsEntity {
    private String video_id;
    private String name;
    private String img_url;
    private double score;

    public DetailsMainEntity() {
        super(BaseDetailsEntity.ITEM_TYPE_MAIN);
    }

    public DetailsMainEntity(String video_id, String name, String img_url, double score) {
        super(BaseDetailsEntity.ITEM_TYPE_MAIN);
        this.video_id = video_id;
        this.name = name;
        this.img_url = img_url;
        this.score = score;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public double getScore() {
        return score;
    }
}
