/*
 * A mutable holder for the parts of a located address, filled through its setters;
 * User.storeLocation keeps only its city code and coordinates.
 */
package com.mellador.tiptoe.common.entity;

/**
 * A located address; latitude and longitude are GCJ-02 (0 when unknown).
 */
public class AddressInfo {
    /**
     * Each String part stays null until its setter runs, and nothing here checks one part against
     * another or derives one from another.
     */
    private String address;
    private String city;
    private String cityCode;
    private String country;
    private String countryCode;
    private String district;
    private String province;
    /**
     * These are primitive doubles, so an unset coordinate reads as 0.0 rather than null, and a
     * real point at 0.0 cannot be told apart from an unset one.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * No range check: any double is stored as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
