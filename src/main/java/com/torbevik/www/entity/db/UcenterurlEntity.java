/*
 * A LitePal record (it extends DataSupport) for one user-center link entry. It holds nine strings:
 * an id, a display name, a target address, a sort value, an icon, a loadjs value, a resource
 * domain, a related domain and a client user-agent. The constructor sets all of them at once, and
 * each can then be read or replaced alone through its getter and setter. The constructor stores
 * its arguments without checks, so any field may be null.
 */
package com.torbevik.www.entity.db;

import org.litepal.crud.DataSupport;

public class UcenterurlEntity extends DataSupport {
    private String ucenterurl_id;  //	string
    private String name ;  //	string	名称
    private String url ;  //	string	地址
    /**
     * The sort value is held as a string, so any ordering on it compares text, not numbers: "10"
     * sorts before "9".
     */
    private String sortval ;  //	string	排序
    private String icon ;  //	string	图标
    private String loadjs ;  //	string
    private String res_domain ;  //	string	资源域名
    private String rel_domain ;  //	string	关联域名
    private String user_agent ;  //	string	客户端ua

    /**
     * The parameter order matches the field order above. Swapping two adjacent string arguments
     * compiles without error, so callers must keep this order.
     */
    public UcenterurlEntity(String ucenterurl_id, String name, String url, String sortval, String icon, String loadjs, String res_domain, String rel_domain, String user_agent) {
        this.ucenterurl_id = ucenterurl_id;
        this.name = name;
        this.url = url;
        this.sortval = sortval;
        this.icon = icon;
        this.loadjs = loadjs;
        this.res_domain = res_domain;
        this.rel_domain = rel_domain;
        this.user_agent = user_agent;
    }

    public String getUcenterurl_id() {
        return ucenterurl_id;
    }

    public void setUcenterurl_id(String ucenterurl_id) {
        this.ucenterurl_id = ucenterurl_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSortval() {
        return sortval;
    }

    public void setSortval(String sortval) {
        this.sortval = sortval;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLoadjs() {
        return loadjs;
    }

    public void setLoadjs(String loadjs) {
        this.loadjs = loadjs;
    }

    public String getRes_domain() {
        return res_domain;
    }

    public void setRes_domain(String res_domain) {
        this.res_domain = res_domain;
    }

    public String getRel_domain() {
        return rel_domain;
    }

    public void setRel_domain(String rel_domain) {
        this.rel_domain = rel_domain;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }
}
