package cn.dalritix.cbnewcar.car.bean;

/**
 * Description:续期验证码
 */
public class FinancialPlanVercodeBean {
}
