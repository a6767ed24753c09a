// Stand-in for the Kuaishou ad SDK (see KsAdSDK): one ad request (position id and count).
package com.kwad.sdk.api;

public class KsScene {

    private final long posId;
    private int adNum;
    private final boolean needShowMiniWindow;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
        needShowMiniWindow = builder.needShowMiniWindow;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    long getPosId() {
        return posId;
    }

    int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private boolean needShowMiniWindow;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder needShowMiniWindow(boolean need) {
            needShowMiniWindow = need;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
