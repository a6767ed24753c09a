/*
 * Groups callback interfaces: P receives a list of ad item configs, and each of the other four
 * receives a success flag plus the app key to start one ad network with.
 */
package com.beltetra.ad;

import com.beltetra.ad.model.AdItemModel;

import java.util.List;

public interface InitCallBack {
    interface  P{
         void initPosiyion( List<AdItemModel> adConfigModels);
    }


    interface TT {
        void initTT(boolean isOk, String appKey);
    }

    interface Ks {
        void initKs(boolean isOk, String appKey);
    }

    interface Bd {
        void initBd(boolean isOk, String appKey);
    }

    interface Gdt {
        void initGdt(boolean isOk, String appKey);
    }

}
