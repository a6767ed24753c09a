/*
 * Shared failure codes and messages: negative codes for load outcomes, 4000x codes for business
 * errors, and short text messages to go with them.
 */
package com.beltetra.ad;

public class ErrorMsg {

    public static int SPLEASH_LOAD_FAILE=-1;
    public static int SPLEASH_LOAD_NOAD=-4;
    public static int REWARDVIDEO_LOAD_NOAD=-5;
    public static int NATIVE_LOAD_NOAD=-7;

    public static String LOAD_FAILE_NOAD="no ad";

    public static String ADCONFIG_ERROR="广告权重配置下发错误";

    public static String PLACE_EMPTY="ad pos id is empty";


    public static String SDKINIT_ERROR="sdk need init";
    public static  String AD_LOOPNUM_ZONE="ad load faile Lp";
    /**
     * The codes in this group are negative, which keeps them apart from the positive 4000x
     * business codes below.
     */
    public static int LOAD_LOOP0_CONGIF=-11;
    public static int LOAD_RETURN_LOOP=-12;


    /**业务异常**/
    public static int INIT_ERROR=40001;
    public static int PLACEID_NULL=40002;
    public static int ADCONFIG_NULL=40003;
    public static int CHANNEL_POSITION_NULL=40004;
    public static int CHANNEL_MATCh_EXCEPTION=40005;



}
