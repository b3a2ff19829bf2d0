// Stand-in for RxDownload2 (zlc.season:rxdownload2), not served here: the members this app calls.
package zlc.season.rxdownload2.entity;

/** extra1..extra4 carry icon, name, type and use_sdk; the Builder has both sets of setter names. */
public class DownloadBean {

    private String url;
    private String saveName;
    private String savePath;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public static class Builder {
        private final DownloadBean bean = new DownloadBean();

        public Builder(String url) {
            bean.url = url;
        }

        public Builder setSaveName(String saveName) {
            bean.saveName = saveName;
            return this;
        }

        public Builder setSavePath(String savePath) {
            bean.savePath = savePath;
            return this;
        }

        public Builder setSaveDir(String saveDir) {
            return setSavePath(saveDir);
        }

        public Builder setExtra1(String extra1) {
            bean.extra1 = extra1;
            return this;
        }

        public Builder setExtra2(String extra2) {
            bean.extra2 = extra2;
            return this;
        }

        public Builder setExtra3(String extra3) {
            bean.extra3 = extra3;
            return this;
        }

        public Builder setExtra4(String extra4) {
            bean.extra4 = extra4;
            return this;
        }

        public Builder setIcon(String icon) {
            return setExtra1(icon);
        }

        public Builder setName(String name) {
            return setExtra2(name);
        }

        public Builder setType(String type) {
            return setExtra3(type);
        }

        public Builder setUseSdk(String useSdk) {
            return setExtra4(useSdk);
        }

        public DownloadBean build() {
            return bean;
        }
    }
}
