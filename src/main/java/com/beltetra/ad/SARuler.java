/*
 * Caps how often an ad position may be requested, filled or clicked per day. Counts sit in a map
 * keyed type_posId, which is loaded from shared preferences under "ruler" plus today's yyyyMMdd
 * date when the singleton is built. update bumps one count and writes the whole map back, and
 * check compares the stored counts with a per-channel JSON rule to decide whether a load may go
 * ahead. ymd and lastYmd are computed once in the constructor; destory drops the instance, so the
 * next getInstance builds a new one with fresh dates.
 */
package com.beltetra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.beltetra.ad.utils.DeveloperLog;
import com.beltetra.ad.utils.QSpUtils;
import com.beltetra.ad.utils.json.QJSON;
import com.beltetra.ad.utils.json.QJSONException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SARuler {

    private static SARuler ins;
    private Context mContext;
    /**
     * Per-key counters; each key is type + "_" + posId, as built by getHashKey.
     */
    private HashMap<String, Ruler> rulers;
    /**
     * Both dates are yyyyMMdd strings: ymd names today's preference key, and lastYmd names the key
     * for the previous day, which saveLog deletes.
     */
    private String lastYmd, ymd;
    private String rulerValue;

    public        static String  RULER_ASK                = "ask";
    public        static String  RULER_SUC                = "suc";
    public        static String  RULER_CLK                = "clk";
    public        static String  RULER_TYPE_SPLASH        = "ruler_splash";
    public        static String  RULER_TYPE_BANNER        = "ruler_banner";
    public        static String  RULER_TYPE_INTERSTITIAL        = "ruler_Interstitial";
    public        static String  RULER_TYPE_NATIVE        = "ruler_native";
    public        static String  RULER_TYPE_REWARD_VIDEO        = "ruler_reward_video";
    public        static String  RULER_TYPE_EXPRESSNATIVE= "ruler_express_native";
    public SARuler(Context ctx){
        mContext = ctx.getApplicationContext();
        ymd = getDateNoLineToString(System.currentTimeMillis() / 1000);
        // Subtracts 86,400,000 ms, which is one day, before converting to seconds, so lastYmd
        // holds the previous day's date string.
        lastYmd = getDateNoLineToString((System.currentTimeMillis() - (1000 * 60 * 60 * 24)) / 1000);
        rulers = new HashMap<>();
        // A missing stored value leaves the empty map, and a failure while reading falls back to
        // an empty map, so storage errors start the day with no counts.
        try {
            rulerValue = QSpUtils.getFromSP(mContext, "ruler" + ymd, null);
            if (rulerValue != null) rulers = getMapForJson(rulerValue);
        } catch (Exception e) {
            rulers = new HashMap<>();
        }
    }

    /**
     * Only the ctx from the first call is used; its application context is kept, and ctx arguments
     * passed later are ignored.
     */
    public static synchronized SARuler getInstance(Context ctx) {
        if (ins == null) {
            ins = new SARuler(ctx);
        }
        return ins;
    }

    public static void destory() {
        if (ins != null) {
            ins = null;
        }
    }

    /**
     * Returns true to let a load proceed and false to block it. posRuler is a JSON object keyed by
     * channel, and each value holds ask, suc and clk limits. An empty or "{}" rule, a missing
     * channel entry or any exception lets the load proceed.
     */
    public boolean check(String type, String channel, String posRuler) {
        DeveloperLog.LogE("ADS     isLoadAdData=:   check  ", posRuler);

        try {
            if(TextUtils.isEmpty(posRuler))
                return true;

            if(posRuler.equals("{}"))
                return true;

            // l holds the stored counts for type_channel in the order ask, suc, clk.
            int[] l = getLog(type, channel);
            Ruler  r = null;
            // The JSONObject constructor throws on malformed text, and the catch below then lets
            // the load proceed.
            JSONObject obj = new JSONObject(posRuler);
            if (obj.has(channel)) {
                r = SARuler.parseObject(obj.getJSONObject(channel).toString(), Ruler.class);
            }
            if (r == null) return true;

            DeveloperLog.LogE("ADS r= ",""+QJSON.toJSONString(r));
            DeveloperLog.LogE("ADS ask ck= ",""+r.ask+r.clk+r.suc );

            // Only limits above zero apply, and they are tested clk, then suc, then ask; e.g. with
            // {"ask":5}, 5 stored asks block the load, while 4 stored asks pass.
            if (r.clk > 0 && l[2] >= r.clk) {
                Log.e("ApiManager", "clk is memory");
                return false;
            }
            if (r.suc > 0 && l[1] >= r.suc) {
                Log.e("ApiManager", "suc is memory");
                return false;
            }

            if (r.ask > 0 && l[0] >= r.ask) {
                Log.e("ApiManager", "ask is memory");
                return false;
            }
            // A rule holding zero for all three limits also blocks.
            if (r.clk == 0 && r.suc == 0 && r.ask == 0) { Log.e("ApiManager", "all is empty");return false;}

        } catch (Exception e) {
            return true;
        }
            return true;
        }

    /**
     * Returns the stored counts as {ask, suc, clk}, or all zeros when nothing has been recorded
     * for the key. If rulers is null, the map is first reloaded from today's preference value.
     */
    private int[] getLog(String id, String name) {
        if (rulers == null) {
            if (rulerValue == null) rulerValue = QSpUtils.getFromSP(mContext, "ruler" + ymd, null);
            rulers = getMapForJson(rulerValue);
        }
        int[] log = new int[3];
        Ruler r = getRuler(id, name);
        if (r == null) {
            log[0] = 0;
            log[1] = 0;
            log[2] = 0;
        } else {
            log[0] = r.ask;
            log[1] = r.suc;
            log[2] = r.clk;
        }
        return log;
    }

    /**
     * 请求加1; 成功加1；点击加1；
     */

    public void update(String type, String posId, String opr) {
        try {

            // A first event for a key creates a Ruler with 1 in the named counter and 0 in the
            // others, while later events increment the matching field in place. An opr other than
            // ask, suc or clk changes no count but is still stored and saved.
            Ruler r = getRuler(type, posId);
            String hashKey = getHashKey(type, posId);


            if (r == null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (opr.equals(RULER_ASK)) {
                        jsonObject.put(RULER_ASK, 1);
                    } else {
                        jsonObject.put(RULER_ASK, 0);
                    }
                    if (opr.equals(RULER_SUC)) {
                        jsonObject.put(RULER_SUC, 1);
                    } else {
                        jsonObject.put(RULER_SUC, 0);
                    }
                    if (opr.equals(RULER_CLK)) {
                        jsonObject.put(RULER_CLK, 1);
                    } else {
                        jsonObject.put(RULER_CLK, 0);
                    }
                    r = new Ruler(jsonObject);
                    if (rulers == null) rulers = new HashMap<>();
                    rulers.put(hashKey, r);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (opr.equals(RULER_ASK)) {
                    r.ask++;
                } else if (opr.equals(RULER_SUC)) {
                    r.suc++;
                } else if (opr.equals(RULER_CLK)) {
                    r.clk++;
                }
                if (rulers == null) rulers = new HashMap<>();
                rulers.put(hashKey, r);
            }

            // Every call rewrites the whole map to storage, so counts survive an app restart
            // within the same day; any exception in this method is swallowed.
            saveLog(type, posId, opr);
        } catch (Exception e) {
        }
    }


    /**
     * Serializes the entire map as JSON under today's key, then deletes the key for the previous
     * day.
     */
    private void saveLog(String type, String posId, String opr) {
        if (rulers == null) rulers = new HashMap<>();
        String value = QJSON.toJSONString(rulers);
        // 保存JSON字符串到SP
        QSpUtils.saveToSP(mContext, "ruler" + ymd, value);
        //清理上一个时间的数据
        QSpUtils.removeToSP(mContext, "ruler" + lastYmd);
    }


    /**
     * Looks up the entry by type_posId and returns null when it is absent, creating an empty map
     * first if none exists.
     */
    private Ruler getRuler(String type, String posId) {
        String hashKey = getHashKey(type, posId);

        if (rulers == null) rulers = new HashMap<>();
        if (rulers.containsKey(hashKey)) {
            return rulers.get(hashKey);
        }
        return null;
    }


    /**
     * Serves both as stored counts and, when parsed from the rule string in check, as limits.
     */
    static class Ruler {
        public int suc = 0;
        public int clk = 0;
        public int ask = 0;

        public Ruler() {
        }

        /**
         * Keys that are missing default to 0.
         */
        public Ruler(JSONObject json) {
            try {
                suc = json.optInt(SARuler.RULER_SUC, 0);
                clk = json.optInt(SARuler.RULER_CLK, 0);
                ask = json.optInt(SARuler.RULER_ASK, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public String toString() {
            // Produces JSON-shaped text, e.g. suc 2, clk 0, ask 5 gives {"suc":2, "clk":0,
            // "ask":5}.
            StringBuilder s = new StringBuilder();
            s.append("{");
            s.append("\"suc\":" + suc);
            s.append(", \"clk\":" + clk);
            s.append(", \"ask\":" + ask);
            s.append("}");
            return s.toString();
        }
    }

    /**
     * Parses a JSON object whose values are Ruler objects into a map keyed the same way. Any
     * failure, such as a value that is not an object, returns an empty map rather than a partly
     * filled one.
     */
    public static HashMap<String, Ruler> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            HashMap<String, Ruler> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                String vs = ((JSONObject) jsonObject.get(key)).toString();
                valueMap.put(key, SARuler.parseObject(vs, Ruler.class));
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }


    /**
     * Returns null instead of throwing when QJSON rejects the text; check treats a null rule as no
     * limit, and getRuler treats a null count as no record.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        try {
            return QJSON.parseObject(text, clazz);
        } catch (QJSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes seconds since the epoch, multiplies them by 1000 for Date, and formats the result in
     * the device's default time zone.
     */
    public static String getDateNoLineToString(long timestamp) {
        Date d = new Date(timestamp * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        return sf.format(d);
    }


    private String getHashKey(String type, String posId) {
        return type + "_" + posId;
    }


}
