/*
 * Describes an installable app: price, channel data, package and version, download URL, APK size,
 * download count, grade, icon and image lists, and a "#"-separated classify string, on top of
 * BaseEntity's name and description. The Parcel constructor reads every parcelled field in exactly
 * the order writeToParcel writes them, after the base fields, and AppEntityCreator rebuilds
 * instances through that constructor. downloadType is not parcelled, so a rebuilt copy holds its
 * initial value. Readers reshape some fields: getGrade clamps the stored grade to [0, 5],
 * getClassifies splits classify, and formatApkSize turns megabytes into bytes for display.
 */
package cn.branoren.learningcenter.domain.entity.app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cn.welsadex.course.utils.DurationUtils;
import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;
import cn.branoren.learningcenter.domain.entity.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>应用实体</h3> <p/>
 */
public class AppEntity extends BaseEntity {

    private String classify = null; // 应用类型，多个类型以"#"分割，如：教育#多媒体阅读#养成，可为null
    private AppDetailEntity detail = null; // 应用内容信息，可为null
    private double price = 0; // 应用价格
    private String channelId; // 渠道ID，可为null
    private String channelKey = null; // 内容接入渠道秘钥，可为null
    private String packageName = null; // 应用包名，可为null
    /**
     * Hides BaseEntity.CREATOR, so that unparcelling an AppEntity goes through AppEntityCreator
     * and this class's Parcel constructor.
     */
    public static Parcelable.Creator CREATOR = new AppEntityCreator();

    private long versionCode = 0; // 应用版本号
    private String versionName = null; // 应用版本名，可为null
    private String apkUrl = null; // 应用下载页面URL地址或应用APK下载地址，可为null
    private double apkSizeMB = 0; // 应用APK的大小，单位为MB
    private int download = 0; // 下载量/下载数量
    private double grade = 0; // 应用评分

    private ImgUrlEntity iconUrl = null; // 应用图标URL地址，可为null
    /**
     * These image lists are parcelled with writeList/readList, so their elements must be values a
     * Parcel can write; they are read back with ImgUrlEntity's class loader.
     */
    private List previewImgUrls = null; // 应用预览图URL列表，可为null
    private List adImgUrls = null; // 应用广告图URL列表，可为null
    private String downloadType = "default"; // 下载方式

    public AppEntity() {
    }

    /**
     * Read order must match writeToParcel exactly: the base fields come first through super(in),
     * then detail and the remaining fields. A new parcelled field has to go at the same position
     * in both methods.
     */
    public AppEntity(Parcel in) {
        super(in);
        detail = in.readParcelable(AppDetailEntity.class.getClassLoader());
        price = in.readDouble();
        channelId = in.readString();
        channelKey = in.readString();
        packageName = in.readString();
        versionCode = in.readLong();
        versionName = in.readString();
        apkUrl = in.readString();
        apkSizeMB = in.readDouble();
        iconUrl = in.readParcelable(ImgUrlEntity.class.getClassLoader());
        // New lists are created because readList fills an existing list; after this constructor
        // both list fields are non-null.
        previewImgUrls = new ArrayList();
        adImgUrls = new ArrayList();
        in.readList(previewImgUrls, ImgUrlEntity.class.getClassLoader());
        in.readList(adImgUrls, ImgUrlEntity.class.getClassLoader());
        download = in.readInt();
        grade = in.readDouble();
        classify = in.readString();
    }

    public String getDownloadType() {
        return downloadType;
    }

    /**
     * 格式化APK大小
     * 
     * @param context
     * @return 格式化的大小
     */
    public String formatApkSize(Context context) {
        // Converts megabytes to bytes with 1 MB = 1024 × 1024 and truncates the result. For
        // example, 2.5 MB gives 2621440 bytes, which DurationUtils.formatFileSize turns into text
        // for the given context.
        return DurationUtils.formatFileSize(context, (long)(this.apkSizeMB * 1024 * 1024));
    }

    /**
     * The grade is stored as given; clamping happens only when it is read through getGrade.
     */
    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setIconUrl(ImgUrlEntity iconUrl) {
        if (iconUrl != null)
            this.iconUrl = iconUrl;
    }

    /**
     * 设置应用内容信息
     * 
     * @param detail
     */
    public void setDetail(AppDetailEntity detail) {
        if (detail != null) {
            this.detail = detail;
        }
    }

    /**
     * 设置应用类型
     * 
     * @param classify
     */
    public void setClassify(String classify) {
        if (classify != null) {
            this.classify = classify;
        }
    }

    public void setAdImgUrls(List adImgUrls) {
        if (adImgUrls != null)
            this.adImgUrls = adImgUrls;
    }

    public String getClassify() {
        return classify;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Null is stored here, unlike setChannelKey, which ignores null.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPreviewImgUrls(List previewImgUrls) {
        if (previewImgUrls != null) {
            this.previewImgUrls = previewImgUrls;
        }
    }

    public int getDownload() {
        return download;
    }

    public void setApkSizeMB(double apkSizeMB) {
        this.apkSizeMB = apkSizeMB;
    }

    /**
     * 设置内容接入渠道秘钥
     * 
     * @param channelKey
     */
    public void setChannelKey(String channelKey) {
        if (channelKey != null) {
            this.channelKey = channelKey;
        }
    }

    /**
     * 获取应用评分，评分区间为[0, 5]
     * 
     * @return
     */
    public double getGrade() {
        // Clamps on every read without changing the stored value. For example, -1 gives 0, 7.2
        // gives 5 and 3.5 is returned unchanged. NaN passes through, because both comparisons are
        // false.
        double grade_f = grade;
        if (grade_f < 0) {
            grade_f = 0;
        } else if (grade_f > 5) {
            grade_f = 5;
        }

        return grade_f;
    }

    /**
     * 设置应用描述
     * 
     * @param description
     */
    @Override
    public void setDescription(String description) {
        // Applies the same null-ignoring rule as BaseEntity and writes the inherited protected
        // field.
        if (description != null) {
            this.description = description;
        }
    }

    /**
     * 获取应用描述
     * 
     * @return
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * 设置应用包名
     * 
     * @param packageName
     */
    public void setPackageName(String packageName) {
        if (packageName != null) {
            this.packageName = packageName;
        }
    }

    /**
     * 获取应用包名
     * 
     * @return
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 设置应用版本名
     * 
     * @param versionName
     */
    public void setVersionName(String versionName) {
        if (versionName != null) {
            this.versionName = versionName;
        }
    }

    /**
     * 获取应用版本号
     * 
     * @return
     */
    public long getVersionCode() {
        return versionCode;
    }

    /**
     * 设置应用下载页面URL地址或应用APK下载地址
     * 
     * @param apkUrl
     */
    public void setApkUrl(String apkUrl) {
        if (apkUrl != null) {
            this.apkUrl = apkUrl;
        }
    }

    /**
     * 获取应用版本名
     * 
     * @return
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 获取应用下载页面URL地址或应用APK下载地址
     * 
     * @return
     */
    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * 获取应用APK的大小，单位为MB
     * 
     * @return
     */
    public double getApkSizeMB() {
        return apkSizeMB;
    }

    /**
     * 获取应用图标URL地址
     * 
     * @return
     */
    public ImgUrlEntity getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取应用预览图URL列表
     * 
     * @return
     */
    public List getPreviewImgUrls() {
        return previewImgUrls;
    }

    /**
     * 获取应用类型列表
     * 
     * @return
     */
    public String[] getClassifies() {
        // For "A#B#C" this returns three entries, and String.split drops trailing empty segments,
        // so "A#" gives one entry. A null classify returns null rather than an empty array.
        if (classify != null) {
            return classify.split("#");
        }
        return null;
    }

    @Override
    public String toString() {
        // The inherited name and description are not included in this text.
        return "AppEntity [mClassify=" + classify + ", mDetail=" + detail + ", mPrice=" + price + ", mChannelId="
                + channelId + ", mChannelKey=" + channelKey + ", mPackageName=" + packageName + ", mVersionCode="
                + versionCode + ", mVersionName=" + versionName + ", mApkUrl=" + apkUrl + ", mApkSizeMB=" + apkSizeMB
                + ", mDownload=" + download + ", mGrade=" + grade + ", mIconUrl=" + iconUrl + ", mPreviewImgUrls="
                + previewImgUrls + ", mAdImgUrls=" + adImgUrls + ", mDownloadType=" + downloadType + "]";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base name and description go first, matching the super(in) call that starts the
        // Parcel constructor.
        super.writeToParcel(out, flags);
        // writeParcelable also records the object's class and accepts null; the constructor reads
        // it back with readParcelable and AppDetailEntity's class loader.
        out.writeParcelable(detail, flags);
        out.writeDouble(price);
        out.writeString(channelId);
        out.writeString(channelKey);
        out.writeString(packageName);
        out.writeLong(versionCode);
        out.writeString(versionName);
        out.writeString(apkUrl);
        out.writeDouble(apkSizeMB);
        out.writeParcelable(iconUrl, flags);
        out.writeList(previewImgUrls);
        out.writeList(adImgUrls);
        out.writeInt(download);
        out.writeDouble(grade);
        out.writeString(classify);
    }

}
