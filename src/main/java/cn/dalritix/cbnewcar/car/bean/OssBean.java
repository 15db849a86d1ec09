/*
 * Carries the four parts of a temporary OSS credential; expiration is kept as raw text, so any
 * time check must parse it first.
 */
package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:OSS临时凭证
 */
public class OssBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
