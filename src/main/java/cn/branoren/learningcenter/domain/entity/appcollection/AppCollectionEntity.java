/*
 * Describes a collection of apps: the inherited name and description plus a title, a cover image,
 * and lists of apps, related items, categories and ad images. The cover and list setters ignore
 * null, so those fields keep their last non-null value, while setTitle stores whatever it is
 * given. Parcelling is inherited unchanged from BaseEntity.
 */
package cn.branoren.learningcenter.domain.entity.appcollection;

import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;
import cn.branoren.learningcenter.domain.entity.base.BaseEntity;

import java.util.List;

/**
 * <h3>应用专辑列表 实体</h3> <p/>
 */
public class AppCollectionEntity extends BaseEntity {

    private String title = null; // 标题，可为null
    private ImgUrlEntity cover = null; // 封面URL实体
    private List apps = null;
    private List relatedApps = null;
    private List categories = null;
    private List adImages = null;

    public AppCollectionEntity() {
    }

    /**
     * Hands both values straight to BaseEntity, which stores them even when they are null.
     */
    public AppCollectionEntity(String name, String description) {
        super(name, description);
    }

    /**
     * 获取标题
     * 
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置专辑封面URL实体
     * 
     * @param cover
     */
    public void setCover(ImgUrlEntity cover) {
        if (cover != null) {
            this.cover = cover;
        }
    }

    /**
     * 设置标题
     * 
     * @param title
     */
    public void setTitle(String title) {
        // Unlike the other setters here, null is stored and clears the title.
        this.title = title;
    }

    /**
     * 设置应用列表
     * 
     * @param apps
     */
    public void setApps(List apps) {
        // The caller's list reference is kept, not copied, so later changes the caller makes to it
        // show through here.
        if (apps != null) {
            this.apps = apps;
        }

    }

    /**
     * 设置相关专辑列表
     * 
     * @param relatedApps
     *            相关专辑列表
     */
    public void setRelatedApps(List relatedApps) {
        if (relatedApps != null) {
            this.relatedApps = relatedApps;
        }
    }

    /**
     * 设置广告图URL列表
     * 
     * @param adImages
     */
    public void setAdImages(List adImages) {
        if (adImages != null) {
            this.adImages = adImages;
        }
    }

    /**
     * 设置分类列表
     * 
     * @param categories
     *            分类列表
     */
    public void setCategories(List categories) {
        if (categories != null) {
            this.categories = categories;
        }
    }
}
