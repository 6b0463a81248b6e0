/*
 * Extends the paged request body with the user's latitude and longitude as strings. The
 * constructors pass paging values, and optionally a user token, on to PagedBody.
 */
package com.mellador.tiptoe.api.response;

import com.mellador.tiptoe.api.PagedBody;

public class LatLngPagedBody extends PagedBody {
    private String userLatitude;
    private String userLongitude;

    /**
     * Leaves both coordinates null until the setters run.
     */
    public LatLngPagedBody() {
    }

    /**
     * Coordinates are kept exactly as given, with no parsing or range checks.
     */
    public LatLngPagedBody(int pageNum, int pageSize, String userLatitude, String userLongitude) {
        super(pageNum, pageSize);
        this.userLongitude = userLongitude;
        this.userLatitude = userLatitude;
    }

    public LatLngPagedBody(String userToken, int pageNum, int pageSize, String userLatitude, String userLongitude) {
        super(userToken, pageNum, pageSize);
        this.userLongitude = userLongitude;
        this.userLatitude = userLatitude;
    }

    public String getUserLatitude() {
        return this.userLatitude;
    }

    public String getUserLongitude() {
        return this.userLongitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }
}
