package com.android.domain;

import java.io.Serializable;

/**
 * 应用版本信息
 *
 */
public class Updata implements Serializable {

    /**
     * 安装包名称
     */
    private String apkname;
    /**
     * 应用名称
     */
    private String appname;
    /**
     * 版本号
     */
    private String verCode;
    /**
     * 版本名称
     */
    private String verName;
    /**
     * 更新说明
     */
    private String verMsg;

    /**
     * @return 安装包名称
     */
    public String getApkname() {
        return apkname;
    }

    /**
     * 设置安装包名称
     *
     * @param apkname
     */
    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    /**
     * @return 应用名称
     */
    public String getAppname() {
        return appname;
    }

    /**
     * 设置应用名称
     *
     * @param appname
     */
    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * @return 版本号
     */
    public String getVerCode() {
        // The version code is a string. Parse it before comparing versions, because string order
        // puts "10" before "9".
        return verCode;
    }

    /**
     * 设置版本号
     *
     * @param verCode
     */
    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    /**
     * @return 版本名称
     */
    public String getVerName() {
        // The version name is display text. Ordering should go by verCode.
        return verName;
    }

    /**
     * 设置版本名称
     *
     * @param verName
     */
    public void setVerName(String verName) {
        this.verName = verName;
    }

    /**
     * @return 更新说明
     */
    public String getVerMsg() {
        return verMsg;
    }

    /**
     * 设置更新说明
     *
     * @param verMsg
     */
    public void setVerMsg(String verMsg) {
        this.verMsg = verMsg;
    }

}
