/*
 * Carries one ranking row as an int rank, which reads 0 until set, plus name and amount strings,
 * which stay null until set.
 */
package com.ch999.order.model.bean;

/** One row of the staff reward ranking (shop/api/staff/getRewardRank/v1; fields chosen here). */
public class RewardData {
    private int rank;
    private String name;
    /**
     * Kept as text, so no numeric formatting or rounding happens here.
     */
    private String amount;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
