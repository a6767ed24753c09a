/*
 * Empty common supertype extended by the reward-video and splash listener interfaces.
 */
package com.beltetra.ad.ad;

public interface BaseAdListener {
   
}
