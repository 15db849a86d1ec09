/*
 * Immutable record of a main screen selection: content, id, index, brandName, position and two
 * flags, with getters for content, id, brandName and brandClick.
 */
package cn.dalritix.cbnewcar.car.bean;

public class MainFragmentOnclickBean {
    private String content;
    private String id;
    private int index;
    private String brandName;
    private boolean brandClick;
    private boolean check;
    private int position;

    /**
     * Shorter form that passes check as false to the full constructor.
     */
    public MainFragmentOnclickBean(String content, String id, int index, String brandName, boolean brandClick, int position) {
        this(content, id, index, brandName, brandClick, false, position);
    }

    /**
     * Full constructor; every field is set here and nowhere else, since the class has no setters.
     */
    public MainFragmentOnclickBean(String content, String id, int index, String brandName, boolean brandClick, boolean check, int position) {
        this.content = content;
        this.id = id;
        this.index = index;
        this.brandName = brandName;
        this.brandClick = brandClick;
        this.check = check;
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isBrandClick() {
        return brandClick;
    }
}
