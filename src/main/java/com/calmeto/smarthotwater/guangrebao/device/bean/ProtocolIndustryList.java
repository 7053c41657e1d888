/*
 * Groups protocol products by device type. The wrapper's list holds one entry per device type, and
 * each entry holds the IndustryInfo products under it. Both nested classes are built through their
 * constructors or filled as public fields.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.util.List;

public class ProtocolIndustryList {

    public List<ProtocolIndustryInfo> items;

    public static class ProtocolIndustryInfo {

        public List<IndustryInfo> productInfo;
        public int deviceTypeId;
        public String deviceTypeName;

        public ProtocolIndustryInfo(List<IndustryInfo> productInfo,int deviceTypeId,String deviceTypeName){
            this.productInfo = productInfo;
            this.deviceTypeId = deviceTypeId;
            this.deviceTypeName = deviceTypeName;
        }
    }

    public static class IndustryInfo {

        public int id;
        public String productName;
        public String productCoverImg;
        public String brandId;
        public String brandName;
        public int protocol;
        public int productSolution;

        /**
         * This constructor leaves productSolution unassigned, so it stays 0 unless the field is
         * set directly afterwards.
         */
        public IndustryInfo(int id,String productName,String productCoverImg,String brandId,String brandName,int protocol){
            this.id = id;
            this.productName = productName;
            this.productCoverImg = productCoverImg;
            this.brandId = brandId;
            this.brandName = brandName;
            this.protocol = protocol;
        }
    }
}
