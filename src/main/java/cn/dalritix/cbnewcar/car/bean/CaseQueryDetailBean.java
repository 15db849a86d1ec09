/*
 * Model of one case query result. It holds a title, comment, case history id and status at the top
 * level, plus three nested objects for vehicle details, the payment breakdown and extra info. The
 * nested classes are static, so each can be built on its own and attached through the outer
 * setters. Each nested reference stays null until its setter is called.
 */
package cn.dalritix.cbnewcar.car.bean;

public class CaseQueryDetailBean {
    private String title;
    private String  comment ;
    /**
     * Primitive int, so it reads 0 when never set; its accessors are getMCaseHistoryId and
     * setMCaseHistoryId.
     */
    private  int mCaseHistoryId;
    /**
     * Case-level status, kept separate from VehicleDetailBean.status; the two values can differ.
     */
    private int status;
    private MoreInfoBean moreInfo;


    /**
     * Vehicle and financing summary for the case: image, model, color, plate, case number, ids of
     * the linked preview and review instances, and a two-phase payment plan. Every numeric field
     * is an int, so each amount holds whole numbers only and defaults to 0.
     */
    public static class VehicleDetailBean {
        private String image;
        private String vehicleModel;
        private String color;
        private String vehiclePlate;
        /**
         * First phase of the plan, with its monthly payment and number of periods. For example,
         * firstPhaseMonthPay 3000 with firstPhasePeriod 12 describes twelve payments of 3000; the
         * bean computes no totals.
         */
        private int firstPhaseMonthPay;
        private int firstPhasePeriod;
        private String caseNo;
        /**
         * Stored as an int here, while PaymentDetailBean.firstPay is a String, so moving a value
         * between them needs explicit conversion.
         */
        private int firstPay;
        /**
         * The second phase follows the first, with its own monthly amount and period count.
         */
        private int secondPhaseMonthPay;
        private int secondPhasePeriod;
        private int id;
        private int previewInstanceId;
        private int reviewInstanceId;
        /**
         * Vehicle-level status, separate from the outer status field.
         */
        private int status;
        private int type;
        private int vehicleId;
        private int vehicleModelId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }

        public int getFirstPhaseMonthPay() {
            return firstPhaseMonthPay;
        }

        public void setFirstPhaseMonthPay(int firstPhaseMonthPay) {
            this.firstPhaseMonthPay = firstPhaseMonthPay;
        }

        public int getFirstPhasePeriod() {
            return firstPhasePeriod;
        }

        public void setFirstPhasePeriod(int firstPhasePeriod) {
            this.firstPhasePeriod = firstPhasePeriod;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public int getFirstPay() {
            return firstPay;
        }

        public void setFirstPay(int firstPay) {
            this.firstPay = firstPay;
        }

        public int getSecondPhaseMonthPay() {
            return secondPhaseMonthPay;
        }

        public void setSecondPhaseMonthPay(int secondPhaseMonthPay) {
            this.secondPhaseMonthPay = secondPhaseMonthPay;
        }

        public int getSecondPhasePeriod() {
            return secondPhasePeriod;
        }

        public void setSecondPhasePeriod(int secondPhasePeriod) {
            this.secondPhasePeriod = secondPhasePeriod;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPreviewInstanceId() {
            return previewInstanceId;
        }

        public void setPreviewInstanceId(int previewInstanceId) {
            this.previewInstanceId = previewInstanceId;
        }

        public int getReviewInstanceId() {
            return reviewInstanceId;
        }

        public void setReviewInstanceId(int reviewInstanceId) {
            this.reviewInstanceId = reviewInstanceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public int getVehicleModelId() {
            return vehicleModelId;
        }

        public void setVehicleModelId(int vehicleModelId) {
            this.vehicleModelId = vehicleModelId;
        }
    }

    /**
     * Payment breakdown; null until setPaymentDetail is called.
     */
    private PaymentDetailBean paymentDetail;

    public MoreInfoBean getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(MoreInfoBean moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Extra info holding only cVehicleId, an int that defaults to 0, with getCVehicleId and
     * setCVehicleId as its accessors.
     */
    public static class MoreInfoBean {

        private int cVehicleId;

        public int getCVehicleId() {
            return cVehicleId;
        }

        public void setCVehicleId(int cVehicleId) {
            this.cVehicleId = cVehicleId;
        }
    }


    public int getMCaseHistoryId() {
        return mCaseHistoryId;
    }

    public void setMCaseHistoryId(int mCaseHistoryId) {
        this.mCaseHistoryId = mCaseHistoryId;
    }

    /**
     * Payment components held as Strings: down payment, first and second pay, insurance fee and
     * purchase tax. Because they are text, nothing here sums or checks them; callers must parse
     * them for any arithmetic.
     */
    public static class PaymentDetailBean {
        private String downPayment;
        private String firstPay;
        private String insuranceFee;
        private String purchaseTax;
        private String secondPay;

        public String getDownPayment() {
            return downPayment;
        }

        public void setDownPayment(String downPayment) {
            this.downPayment = downPayment;
        }

        public String getFirstPay() {
            return firstPay;
        }

        public void setFirstPay(String firstPay) {
            this.firstPay = firstPay;
        }

        public String getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(String insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        public String getPurchaseTax() {
            return purchaseTax;
        }

        public void setPurchaseTax(String purchaseTax) {
            this.purchaseTax = purchaseTax;
        }

        public String getSecondPay() {
            return secondPay;
        }

        public void setSecondPay(String secondPay) {
            this.secondPay = secondPay;
        }
    }

    /**
     * Vehicle details, declared after the nested classes; null until setVehicleDetail is called.
     */
    private VehicleDetailBean vehicleDetail;

    public PaymentDetailBean getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(PaymentDetailBean paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public VehicleDetailBean getVehicleDetail() {
        return vehicleDetail;
    }

    public void setVehicleDetail(VehicleDetailBean vehicleDetail) {
        this.vehicleDetail = vehicleDetail;
    }
}
