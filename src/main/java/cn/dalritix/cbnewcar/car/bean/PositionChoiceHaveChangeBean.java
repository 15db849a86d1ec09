/*
 * Carries one flag saying whether a position choice changed; the constructor sets it and the
 * setter can change it later.
 */
package cn.dalritix.cbnewcar.car.bean;

public class PositionChoiceHaveChangeBean {

    private boolean positionIsChange;

    public PositionChoiceHaveChangeBean(boolean positionIsChange) {
        this.positionIsChange = positionIsChange;
    }

    public boolean isPositionIsChange() {
        return positionIsChange;
    }

    public void setPositionIsChange(boolean positionIsChange) {
        this.positionIsChange = positionIsChange;
    }
}
