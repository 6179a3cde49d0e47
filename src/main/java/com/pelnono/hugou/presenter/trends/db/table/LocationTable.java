/*
 * Maps location data onto the localAddress table by extending LocationBean with a LocationId
 * primary key that the caller must set, because the ORM is told not to generate it.
 */
package com.pelnono.hugou.presenter.trends.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.model.entity.LocationBean;

@Table("localAddress")
public class LocationTable extends LocationBean {

    @PrimaryKey(AssignType.BY_MYSELF)
    private long LocationId;

    public long getLocationId() {
        return LocationId;
    }

    public void setLocationId(long locationId) {
        LocationId = locationId;
    }

    /**
     * Copies each address field of the given bean through its setters, so the row holds the same
     * values under the supplied key.
     */
    public LocationTable(long locationId, LocationBean table) {
        setLocationId(locationId);
        setName(table.getName());
        setMobile(table.getMobile());
        setLatitude(table.getLatitude());
        setLongitude(table.getLongitude());
        setCountry(table.getCountry());
        setProvince(table.getProvince());
        setCity(table.getCity());
        setDistrict(table.getDistrict());
        setStreet(table.getStreet());
        setPoint(table.getPoint());
        setDetail(table.getDetail());
        setImgFileName(table.getImgFileName());
    }

    /**
     * Leaves LocationId at 0 until setLocationId is called.
     */
    public LocationTable() {
    }


}
