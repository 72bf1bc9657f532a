// Stand-in for the AnyThink SDK's placement strategy: its bidding params and units.
package com.anythink.core.strategy;

import org.json.JSONArray;

import java.util.List;

public class PlacementStrategy {
    public final String headBiddingParams;

    public PlacementStrategy(String headBiddingParams) {
        this.headBiddingParams = headBiddingParams;
    }

    public String getHeadBiddingParams() {
        return headBiddingParams;
    }

    public void setFailedUnitGroups(List failedUnitGroups) {
    }

    /**
     * Lists the units' ids.
     */
    public static JSONArray toJsonArray(List units) {
        JSONArray array = new JSONArray();
        for (Object unit : units) {
            array.put(((UnitGroupInfo) unit).unitGroupId);
        }
        return array;
    }

    public static class UnitGroupInfo {
        public final String unitGroupId;
        public double ecpm;
        public int sourceType;

        public UnitGroupInfo(String unitGroupId) {
            this.unitGroupId = unitGroupId;
        }
    }
}
