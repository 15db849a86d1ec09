/*
 * Data holder for one string, base64File, read and written through its getter and setter.
 */
package cn.dalritix.cbnewcar.car.bean;

public class Base64FileBean {
    private String base64File;

    public String getBase64File() {
        return base64File;
    }

    public void setBase64File(String base64File) {
        this.base64File = base64File;
    }
}
