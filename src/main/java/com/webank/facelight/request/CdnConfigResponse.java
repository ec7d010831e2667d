package com.webank.facelight.request;

import java.io.Serializable;
import java.util.List;

/**
 * The CDN settings; every field is optional.
 */
public class CdnConfigResponse {

    public static class CdnConfig implements Serializable {
        public String lightScore;
        public String faceAreaMax;
        public String faceAreaMin;
        public String faceYawMax;
        public String faceYawMin;
        public String facePitchMax;
        public String facePitchMin;
        public String faceRollMax;
        public String faceRollMin;
        public String facePointsVis;
        public String facePointsPercent;
        public String use720p;
        public int threshold;
        public List<String> lightControlList;
        public List<String> rolateControlList;
        public List<String> lightRecordList;
    }
}
