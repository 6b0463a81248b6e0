/*
 * Holds city-picker data: a flat list of hot cities, plus open cities grouped under a first-letter
 * string, where each group carries its own CityInfo list.
 */
package com.mellador.tiptoe.api.response;

import com.mellador.tiptoe.api.entity.CityInfo;

import java.util.List;

public class SelectCityData {
    /**
     * The getters return the stored lists themselves, or null if they were never set.
     */
    private List<CityInfo> hotCityInfo;
    private List<OpenCityInfoBean> openCityInfo;

    public List<CityInfo> getHotCityInfo() {
        return this.hotCityInfo;
    }

    public List<OpenCityInfoBean> getOpenCityInfo() {
        return this.openCityInfo;
    }

    public void setHotCityInfo(List<CityInfo> hotCityInfo) {
        this.hotCityInfo = hotCityInfo;
    }

    public void setOpenCityInfo(List<OpenCityInfoBean> openCityInfo) {
        this.openCityInfo = openCityInfo;
    }

    /**
     * Holds one group of open cities. Nothing here checks that each city in serviceCityInfo
     * matches serviceCityNameFirstLetter.
     */
    public static class OpenCityInfoBean {
        private List<CityInfo> serviceCityInfo;
        private String serviceCityNameFirstLetter;

        public List<CityInfo> getServiceCityInfo() {
            return this.serviceCityInfo;
        }

        public String getServiceCityNameFirstLetter() {
            return this.serviceCityNameFirstLetter;
        }

        public void setServiceCityInfo(List<CityInfo> serviceCityInfo) {
            this.serviceCityInfo = serviceCityInfo;
        }

        public void setServiceCityNameFirstLetter(String serviceCityNameFirstLetter) {
            this.serviceCityNameFirstLetter = serviceCityNameFirstLetter;
        }
    }
}
