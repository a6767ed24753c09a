/*
 * Parses two kinds of server JSON replies and reports the outcome through static callbacks
 * registered beforehand. Callers chain the static setters, which store a callback and return the
 * lazily created singleton, then call ParseChannels or ParsePositions on it. Both parsers require
 * a top-level "code" of 0 and a "result" entry. ParseChannels hands the app id for one requested
 * channel to that channel's callback, while ParsePositions builds a sorted list of AdItemModel
 * entries. A successful callback is cleared after firing, but any failure notifies every callback
 * still registered, so a failed reply reaches listeners of both parsers.
 */
package com.beltetra.ad.utils;

import android.text.TextUtils;

import com.beltetra.ad.InitCallBack;
import com.beltetra.ad.model.AdItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QJsonParser {

    // 初始化各个渠道的回调
    private static InitCallBack.TT ttCallBack;
    private static InitCallBack.Ks ksCallBack;
    private static InitCallBack.Gdt gdtCallBack;
    private static InitCallBack.Bd bdCallBack;
    private static InitCallBack.P pCallBack;



    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * instance; the callbacks are static fields and so are shared no matter which instance parses.
     */
    private static QJsonParser ins;
    public synchronized static QJsonParser getInstance(){
        if (ins == null) {
            ins = new QJsonParser();
        }
        return ins;
    }


    // 设置 回调
    public static QJsonParser setTTCallBack(InitCallBack.TT ttCallBack2){
        // Each setter replaces the stored callback for one channel and returns the singleton so
        // registration and parsing can be chained, e.g. setGDTCallBack(cb).ParseChannels(json,
        // "gdt"); passing null unregisters that channel.
        ttCallBack=ttCallBack2;
        return getInstance();
    }
    public static QJsonParser setKsCallBack(InitCallBack.Ks ksCallBack2){
        ksCallBack=ksCallBack2;
        return getInstance();
    }
    public static QJsonParser setGDTCallBack(InitCallBack.Gdt gdtCallBack2){
        gdtCallBack=gdtCallBack2;
        return getInstance();
    }
    public static QJsonParser setBdCallBack(InitCallBack.Bd bdCallBack2){
        bdCallBack=bdCallBack2;
        return getInstance();
    }
    public static  QJsonParser setPositionCallBack(InitCallBack.P pCallBack2){
        pCallBack=pCallBack2;
        return getInstance();
    }




    /**
     * The type argument selects the channel: "gdt", "bd", "ks" or "csj". Malformed JSON, a missing
     * or nonzero "code", or a missing "result" all end in callbackFaile.
     */
    public void ParseChannels(String initJson, String type){

        try {
            JSONObject root = new JSONObject(initJson);
            if(root.has("code")){
                int status= root.getInt("code");
                if(status !=0){
                    QJsonParser.callbackFaile();
                    return;
                }
            }else {
                QJsonParser.callbackFaile();
                return;
            }
            // If there is no "result" key, every registered callback receives a failure.
            if(root.has("result")){
                JSONObject msgObj = root.getJSONObject("result");
                // The values are discarded, but getString throws JSONException when either key is
                // absent, so a result lacking them goes to the catch block and fails every
                // callback.
                msgObj.getString("pageage_name");
                msgObj.getString("app_name");


                // Only the block whose key and type both match can succeed. On success the
                // callback gets true and the id, then is cleared so a later failure broadcast no
                // longer reaches it. An empty id skips the return and falls through to failure.
                if(msgObj.has("gdt_app_id")&&type.equals("gdt")){
                    String gdtAPPID= msgObj.getString("gdt_app_id");
                    if(!TextUtils.isEmpty(gdtAPPID)){
                        if (gdtCallBack!=null){
                            gdtCallBack.initGdt(true,gdtAPPID);
                        }
                        gdtCallBack=null;
                        return;
                    }
                }

                if(msgObj.has("bd_app_id")&&type.equals("bd")){
                    String bdAPPID= msgObj.getString("bd_app_id");
                    if(!TextUtils.isEmpty(bdAPPID)){
                        if (bdCallBack!=null){
                            bdCallBack.initBd(true,bdAPPID);
                        }
                        bdCallBack=null;
                        return;
                    }
                }

                if(msgObj.has("ks_app_id")&&type.equals("ks")){
                    String ksAPPID= msgObj.getString("ks_app_id");
                    if(!TextUtils.isEmpty(ksAPPID)){
                        if (ksCallBack!=null){
                            ksCallBack.initKs(true,ksAPPID);
                        }
                        ksCallBack=null;
                        return;
                    }
                }

                // For type "csj" the id comes from "csj_app_id" but is delivered through
                // ttCallBack.initTT.
                if(msgObj.has("csj_app_id")&&type.equals("csj")){// 穿山甲
                    String csjAPPID= msgObj.getString("csj_app_id");
                    if(!TextUtils.isEmpty(csjAPPID)){
                        if (ttCallBack!=null){
                            ttCallBack.initTT(true,csjAPPID);
                        }
                        ttCallBack=null;
                        return;
                    }
                }

                // Reached when no block returned, e.g. type "ks" with "ks_app_id" missing or
                // empty; every still-registered callback then gets a failure, not only the
                // requested one.
                QJsonParser.callbackFaile();


            }else {
                QJsonParser.callbackFaile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            QJsonParser.callbackFaile();
        }


    }


    /**
     * Converts the "result" array into AdItemModel entries and hands the sorted list to the
     * position callback; a null or empty string fails at once without parsing.
     */
    public void ParsePositions(String initPosition){
        if (TextUtils.isEmpty(initPosition)){
            QJsonParser.callbackFaile();
            return;
        }
        try {
            JSONObject root = new JSONObject(initPosition);

            if(root.has("code")){
                int status= root.getInt("code");
                if(status !=0){
                    QJsonParser.callbackFaile();
                    return;
                }
            }else {
                QJsonParser.callbackFaile();
                return;
            }

            if(root.has("result")){
                JSONArray positionArray=root.getJSONArray("result");
                // An empty array counts as failure; a "result" that is not an array, or an element
                // that is not an object, throws JSONException and also fails.
                if(positionArray!=null && positionArray.length()>0){
                    List<AdItemModel> positionList=new ArrayList<AdItemModel>();
                    for (int i=0;i<positionArray.length();i++){
                        JSONObject tmpObj=positionArray.getJSONObject(i);
                        AdItemModel tmpADItem=new AdItemModel();
                        // Missing fields become empty strings rather than failing, so an element
                        // {} still yields an AdItemModel with three "" fields.
                        String channel_type=tmpObj.has("channel_type") ? tmpObj.getString("channel_type"):"";
                        String position_rule=tmpObj.has("position_rule") ?tmpObj.getString("position_rule"):"";
                        String channel_position_id=tmpObj.has("channel_position_id") ? tmpObj.getString("channel_position_id"):"";

                        tmpADItem.channel_position_id=channel_position_id;
                        tmpADItem.channel_type=channel_type;
                        tmpADItem.position_rule=position_rule;

                        positionList.add(tmpADItem);
                    }
                    // Collections.sort uses AdItemModel's natural ordering, so the model must
                    // implement Comparable.
                    Collections.sort(positionList);

                    // With no position callback registered the built list is dropped without
                    // notice; the callback is cleared only after it has received the list.
                    if(pCallBack!=null){
                        pCallBack.initPosiyion(positionList);
                        pCallBack=null;
                        return;

                    }
                }else {
                    QJsonParser.callbackFaile();
                }

            }else {
                QJsonParser.callbackFaile();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            QJsonParser.callbackFaile();

        }

    }


    /**
     * Channel callbacks get false with an empty id and the position callback gets a null list.
     * None are cleared here, so they stay registered for a later call.
     */
    private static void callbackFaile(){
        if(ttCallBack!=null){
            ttCallBack.initTT(false,"");
        }
        if(ksCallBack!=null){
            ksCallBack.initKs(false,"");
        }
        if(gdtCallBack!=null){
            gdtCallBack.initGdt(false,"");
        }
        if(bdCallBack!=null){
            bdCallBack.initBd(false,"");
        }

        if(pCallBack!=null){
            pCallBack.initPosiyion(null);
        }
    }


}
