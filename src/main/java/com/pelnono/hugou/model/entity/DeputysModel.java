/*
 * Wraps a list of deputy rows; Lombok's @Data adds accessors, equals, hashCode and toString over
 * that list.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.db.table.DeputyTable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DeputysModel {

    List<DeputyTable>list=new ArrayList<>();

    /**
     * The argument replaces the default empty list, so passing null leaves the list null.
     */
    public DeputysModel(List<DeputyTable> list) {
        this.list = list;
    }
}
