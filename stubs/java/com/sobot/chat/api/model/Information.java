// Stand-in for the Sobot chat SDK (not served by any registry): who the customer is, for a chat.
package com.sobot.chat.api.model;

public class Information {
    private String uid;
    private String tel;
    private String realname;
    private String appkey;
    private ConsultingContent consultingContent;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public ConsultingContent getConsultingContent() {
        return consultingContent;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }
}
