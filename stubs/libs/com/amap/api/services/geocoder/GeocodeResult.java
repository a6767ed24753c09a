// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json): only the members the app calls.
package com.amap.api.services.geocoder;

/** The answer to an address-to-point query; the app never asks one, so none is ever made. */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
