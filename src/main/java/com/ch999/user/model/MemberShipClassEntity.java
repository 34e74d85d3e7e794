/*
 * A one-field wrapper around the welfare partitions, each a MembershipDivisionEntity with its id
 * and name.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The membership divisions of the welfare partition.
 */
public class MemberShipClassEntity {
    private List<MembershipDivisionEntity> partition;

    public List<MembershipDivisionEntity> getPartition() {
        return partition;
    }

    public void setPartition(List<MembershipDivisionEntity> partition) {
        this.partition = partition;
    }
}
