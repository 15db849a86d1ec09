/*
 * Holds the string keys that sp storage is written and read under: user details, location choices,
 * order and loan values, and click or first-run flags. Each constant's value is the literal key.
 * Keys are matched case by case, so "phone" (PHONE) and "USERPHONE" (USERPHONE) are separate
 * entries.
 */
package cn.dalritix.cbnewcar.car.constants;

/**
 * sp存储的bean
 */

public class SPBean {
    /**
     * ProdBillId, ContractFile, SignatureContract and H5Token are plain static fields, not final,
     * and so are SWEEPTAKE, H5FINISH, DEVICESERIALID and IntentionSignStatus below. An assignment
     * to any of them changes the key that every later reader uses. Each of these key strings
     * matches its field name exactly.
     */
    public static String ProdBillId = "ProdBillId";
    public static String ContractFile = "ContractFile";
    public static String SignatureContract = "SignatureContract";
    public static String H5Token = "H5Token";
    /**
     * sp中存放的用户信息
     */
    public static final String USERNAME = "username";
    /**
     * TOKEN is the lowercase "token" and is a different entry from H5Token, because both spelling
     * and case must match.
     */
    public static final String TOKEN = "token";
    public static final String PHONE = "phone";
    public static final String IDCARD = "idcard";
    public static final String USERIMAGE = "userImage";

    /**
     * 扫客户端二维码和运单二维码（此字段表示运单扫码）
     */
    public static String SWEEPTAKE = "sweepTake";


    /**
     * scan  H5finish（m 端的  是否完成手持身份证照片上传的），
     */
    public static String H5FINISH = "h5finish";

    /**
     * 存的deviceserialid
     */
    public static String DEVICESERIALID = "deviceserialid";
    /*是否是第一次进入APP*/
    public static final String ISFIRST = "isfirst";

    /*首页推荐城市*/
    public static final String POSITIONJSON = "positionjson";
    /*定位到的城市 第一次*/
    public static final String FIRSTCHOICEPOSITION = "firstchoiceposition";
    /**
     * JUDGEPOSITION has no comment of its own. Its key is only the lowercase string shown,
     * alongside the other position keys.
     */
    public static final String JUDGEPOSITION = "judgeposition";
    /*当前最新的城市*/
    public static final String CURRENTPOSITION = "currentposition";
    public static final String TOTALDEFAULT = "totaldefault";

    /*调用了审核时候的订单流程 首页点的按钮和 二手车点的按钮*/
    public static final String ORDERTYPE = "ordertype";

    /**
     * HISTORY stores under "history". Any writer and reader must use this same constant to reach
     * one entry.
     */
    public static final String HISTORY = "history";

    /**
     * 首页button标记
     */
    public static final String MAINISCLICK = "MAINISCLICK";


    /**
     * 我的页面和消息页面的标记
     */
    public static final String MYFRAGMENTISCLICK = "MYFRAGMENTISCLICK";


    /**
     * 马上选车button标记
     */
    public static final String CHOICEISCLICK = "CHOICEISCLICK";

    /**
     * CHINAID and FINALPOSITION use lowercase keys equal to their names in lower case.
     */
    public static final String CHINAID = "chinaid";


    public static final String FINALPOSITION = "finalposition";

    /**
     * USERID is the upper-case "USERID". A lookup with "userId" or "userid" would name a different
     * entry.
     */
    public static final String USERID = "USERID";
    //跳到H5的用户电话号码
    public static final String USERPHONE = "USERPHONE";

    public static final String ISFIRSTGUIDE = "isfirstguide";

    /**
     * USER_HEAD ("user_head") and USERIMAGE ("userImage") are two distinct keys, so a value
     * written under one is not found under the other.
     */
    public static final String USER_HEAD = "user_head";

    //工单refrence
    public static final String CASENO = "caseNo";

    //省
    public static final String PROVINCE = "PROVINCE_NAME";
    //市
    public static final String CITY = "CITY_NAME";
    //经销商id
    public static final String AREAID = "areaId";
    //贷款id
    public static final String POLICYID = "Policyid";
    //首付
    public static final String CAPITAL = "Capital";
    //月供
    public static final String MONTHPRICE = "MONTHPRICE";
    //订单
    public static final String ORDERNO = "ORDERNO";
    //定位名称
    public static final String LOCATIONNAME = "LOCATIONNAME";

    //当前时间的年
    public static final String UPDATEYEAR = "UPDATEYEAR";
    //当前时间的月
    public static final String UPDATEMOUTH = "UPDATEMOUTH";
    //当前时间的日
    public static final String UPDATEDAY = "UPDATEDAY";
    /**
     * CASECOUNT is upper case, unlike CASENO whose key is "caseNo". The constant name and the
     * literal differ in case there, so use the constant rather than retyping the string.
     */
    public static final String CASECOUNT = "CASECOUNT";
    /**
     * USERAUTHNAME and USERREALNAME keep mixed-case keys. USERREALNAMEAUTH is the separate
     * upper-case key "USERREALNAMEAUTH".
     */
    public static final String USERAUTHNAME = "userAuthName";

    public static final String USERREALNAME = "userRealName";

    public static final String VEHICLEID = "VEHICLEID";


    public static final String USERREALNAMEAUTH = "USERREALNAMEAUTH";

    public static final String CASEAUTH = "CASEAUTH";

    /**
     * The three BROKEN keys each equal their constant name, upper case.
     */
    public static final String BROKENSUPPLY = "BROKENSUPPLY";
    public static final String BROKENSUPPLYCARTYPE = "BROKENSUPPLYCARTYPE";
    public static final String BROKENHOTSP = "BROKENHOTSP";

    //跳转到人脸时的id
    public static final String CASETEXT = "CASETEXT";

    /**
     * CarBankSupport uses its own mixed-case name as the key.
     */
    public static final String CarBankSupport = "CarBankSupport";

    public static String IntentionSignStatus = "IntentionSignStatus";

}
