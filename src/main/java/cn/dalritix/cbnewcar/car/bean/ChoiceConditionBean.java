/*
 * Immutable record of a selected filter condition, built once through the constructor: content
 * text, index, position and a brandClick flag, with getters for the first three.
 */
package cn.dalritix.cbnewcar.car.bean;

public class ChoiceConditionBean {
    private String content;
    private int index;
    private int position;
    private boolean brandClick;

    public ChoiceConditionBean(String content, int index, int position, boolean brandClick) {
        this.content = content;
        this.index = index;
        this.position = position;
        this.brandClick = brandClick;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }
}
