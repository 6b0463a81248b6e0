/*
 * Request body with a city code alongside the inherited user token.
 */
package com.mellador.tiptoe.api.request;

import com.mellador.tiptoe.common.User;

public class CityCodeBody extends UserTokenBody {
    private String cityCode;

    public CityCodeBody(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Copies User.get().getCityCode() once at construction; later changes there are not reflected.
     */
    public CityCodeBody() {
        cityCode = User.get().getCityCode();
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
